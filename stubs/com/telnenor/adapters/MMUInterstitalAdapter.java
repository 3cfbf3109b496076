package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity.Ration;

/** Stand-in for the ad SDK's interstitial adapter base. */
public abstract class MMUInterstitalAdapter extends MMUAdapter {
    protected MMUConfigInterface configCenter;
    private boolean loaded;

    protected MMUInterstitalAdapter(MMUConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
    }

    /** Throws NullPointerException when the config the SDK handed in is gone. */
    @Override
    public void handle() {
        loaded = false;
        configCenter = mMUConfigInterfaceReference.get();
        configCenter.getActivity();
    }

    public abstract Ration click();

    protected void startFullTimer() {
        startTimer();
    }

    /** Throws IllegalStateException until an ad has loaded. */
    public void showInterstitialAd() {
        if (!loaded) throw new IllegalStateException("no interstitial loaded");
    }

    public void sendAdapterCancel() {
        shoutdownTimer();
    }

    protected void sendInterstitialRequestSuccess() {
        loaded = true;
        report(true, "interstitial request success");
    }

    protected void sendInterstitialRequestResult(boolean ok, String message) {
        loaded = ok;
        report(ok, ok ? "interstitial request success" : "interstitial request fail: " + message);
    }

    protected void sendInterstitialShowSucceed() {
        report(true, "interstitial shown");
    }

    protected void sendInterstitialCloseed(boolean byUser) {
        loaded = false;
        report(true, "interstitial closed");
    }
}
