package com.telnenor.mobile.sdk.config;

import com.telnenor.mobile.sdk.MMUSDK;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's entry point. */
public class MMUSDKFactory {
    private static final MMUSDK sdk = new MMUSDK();
    public static final List<Class<?>> activities = new ArrayList<Class<?>>();

    public static MMUSDK getMMUSDK() {
        return sdk;
    }

    /** Records an activity that shows ads. */
    public static void registerAcvitity(Class<?> activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }
}
