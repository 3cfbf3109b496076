package com.telnenor.config;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for what the ad SDK hands an adapter: where and how to show its ad. */
public interface MMUConfigInterface {
    Activity getActivity();

    Object getExtra(String key);

    MMUSize getMMUSize();

    /** The splash settings, for a splash adapter. */
    Object getMMUConfigCenter();

    void addMogoView(View view, ViewGroup.LayoutParams params);
}
