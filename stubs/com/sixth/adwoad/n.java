package com.sixth.adwoad;

import android.app.Activity;

/**
 * Stand-in for the Adwo SDK's full-screen ad (interstitial or splash): no network; a request
 * loads at once, or fails at once without a publisher id; b() shows it and c() closes it.
 */
public class n {
    private final o listener;
    private final String pubId;
    private byte type;
    private byte mode;
    private boolean loaded;
    private boolean shown;

    public n(Activity activity, String pubId, boolean testMode, o listener) {
        this.listener = listener;
        this.pubId = pubId;
    }

    public void b(byte type) {
        this.type = type;
    }

    public void a(byte mode) {
        this.mode = mode;
    }

    /** Requests the ad. */
    public void a() {
        if (pubId.isEmpty()) {
            listener.onFailedToReceiveAd(new j("no publisher id"));
            return;
        }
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
