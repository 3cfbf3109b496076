package com.sixth.adwoad;

/** Stand-in for the Adwo SDK's interstitial and splash listener. */
public interface o {
    void onReceiveAd();

    void onLoadAdComplete();

    void onFailedToReceiveAd(j errorCode);

    void onAdDismiss();
}
