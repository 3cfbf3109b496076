/*
 * Holds banner settings from the constructor and setters; each attachController call builds a new
 * controller from this object and replaces any earlier one.
 */
package com.telnenor.mobile.sdk.config;

import android.app.Activity;
import android.view.ViewGroup;

import com.telnenor.listener.MMUListener;

/** Stand-in for the ad SDK's banner settings. */
public class BannerProperties {
    final Activity activity;
    final String appId;
    final ViewGroup container;
    boolean stretch;
    boolean manualRefresh;
    MMUListener listener;
    BannerController<ViewGroup> controller;

    public BannerProperties(Activity activity, String appId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.container = container;
    }

    public void setStretch(boolean stretch) { this.stretch = stretch; }

    public void setManualRefresh(boolean manualRefresh) { this.manualRefresh = manualRefresh; }

    public void setMMUListener(MMUListener listener) { this.listener = listener; }

    public MMUListener getMMUListener() { return listener; }

    public String getAppId() { return appId; }

    /** Null until the SDK has attached these properties. */
    public BannerController<ViewGroup> getController() { return controller; }

    public void attachController() {
        controller = new BannerController<ViewGroup>(this);
    }
}
