package com.telnenor.adapters;

import android.view.View;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.taobao.newxp.network.SDKEntity.Ration;

/** Stand-in for the ad SDK's banner adapter base. */
public abstract class MMUBannerAdapter extends MMUAdapter {
    protected MMUConfigInterface mMUConfigInterface;
    protected MMUConfigInterface configCenter;
    protected MMUSize mmuSize;

    protected MMUBannerAdapter(MMUConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
    }

    /** Throws NullPointerException when the config the SDK handed in is gone. */
    @Override
    public void handle() {
        mMUConfigInterface = mMUConfigInterfaceReference.get();
        configCenter = mMUConfigInterface;
        mmuSize = configCenter.getMMUSize();
    }

    public abstract Ration click();

    public void clearCache() {
        shoutdownTimer();
    }

    protected void sendResult(boolean ok, View view, String message) {
        report(ok, ok ? "banner request success" : "banner request fail: " + message);
    }
}
