package com.telnenor.mobile.sdk.config;

import android.app.Activity;

/** Stand-in for the ad SDK's splash settings. */
public class WelcomeProperties {
    final Activity activity;

    public WelcomeProperties(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() { return activity; }
}
