package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity.Ration;

/** Stand-in for the ad SDK's splash adapter base. */
public abstract class MMUSplashAdapter extends MMUAdapter {

    protected MMUSplashAdapter(MMUConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
    }

    public abstract Ration click();

    protected void startSplashTimer() {
        startTimer();
    }

    protected void sendRequestSuccess(Object data) {
        report(true, "splash request success");
    }

    protected void sendAdShow() {
        report(true, "splash shown");
    }

    protected void sendAdClosed() {
        report(true, "splash closed");
    }

    protected void sendReqFailAndClose(String message) {
        report(false, "splash request fail and close: " + message);
    }
}
