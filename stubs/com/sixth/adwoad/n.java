package com.sixth.adwoad;

import android.app.Activity;

/**
 * Stand-in for the Adwo SDK's full-screen ad (interstitial or splash): no network; a request
 * loads at once, b() shows it and c() closes it.
 */
public class n {
    private final o listener;
    private byte type;
    private byte mode;
    private boolean loaded;
    private boolean shown;

    public n(Activity activity, String pubId, boolean testMode, o listener) {
        this.listener = listener;
    }

    public void b(byte type) {
        this.type = type;
    }

    public void a(byte mode) {
        this.mode = mode;
    }

    /** Requests the ad. */
    public void a() {
        loaded = true;
        listener.onReceiveAd();
        listener.onLoadAdComplete();
    }

    /** Shows the loaded ad. */
    public void b() {
        shown = loaded;
    }

    /** Closes the ad if it is showing. */
    public void c() {
        if (shown) {
            shown = false;
            listener.onAdDismiss();
        }
    }
}
