package com.sixth.adwoad;

import android.view.View;

/** Stand-in for the Adwo SDK's banner listener. */
public interface b {
    void onReceiveAd(Object ad);

    void onFailedToReceiveAd(View view, j errorCode);

    void onPresentScreen();

    void onDismissScreen();
}
