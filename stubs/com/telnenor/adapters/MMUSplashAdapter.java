package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity.Ration;

/**
 * Stand-in for the ad SDK's splash adapter base. A splash adapter stops its own timer, so these
 * results leave it running.
 */
public abstract class MMUSplashAdapter extends MMUAdapter {

    protected MMUSplashAdapter(MMUConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
    }

    public abstract Ration click();

    protected void startSplashTimer() {
        startTimer();
    }

    protected void sendRequestSuccess(Object data) {
        log(true, "splash request success");
    }

    protected void sendAdShow() {
        log(true, "splash shown");
    }

    protected void sendAdClosed() {
        log(true, "splash closed");
    }

    protected void sendReqFailAndClose(String message) {
        log(false, "splash request fail and close: " + message);
    }
}
