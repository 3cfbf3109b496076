package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity.Ration;

/** Stand-in for the ad SDK's native adapter base. */
public abstract class MMUNativeAdapter extends MMUAdapter {
    protected MMUConfigInterface configData;

    protected MMUNativeAdapter(MMUConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
        this.configData = configInterface;
    }

    @Override
    public void handle() {
    }

    protected void sendResult(boolean ok, Object data, String message) {
        report(ok, ok ? "native request success: " + data : "native request fail: " + message);
    }
}
