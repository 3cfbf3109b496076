package com.telnenor.listener;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's banner listener. */
public interface MMUListener {
    void onInitFinish();

    void onRequestAd();

    void onReceiveAd(ViewGroup parent);

    void onFailedReceiveAd();

    void onClickAd();

    /** Returns true to keep the banner open. */
    boolean onCloseAd();
}
