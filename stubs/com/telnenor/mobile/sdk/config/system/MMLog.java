package com.telnenor.mobile.sdk.config.system;

import android.util.Log;

/** Stand-in for the ad SDK's logger: writes to the Android log under ALIMM_TAG. */
public class MMLog {
    public static final String ALIMM_TAG = "MMU";
    public static boolean DEBUG = false;

    public static void d(String msg) { d(ALIMM_TAG, msg); }

    public static void i(String msg) { i(ALIMM_TAG, msg); }

    public static void e(String msg) { e(ALIMM_TAG, msg); }

    public static void d(String tag, String msg) { if (DEBUG) Log.d(tag, msg); }

    public static void i(String tag, String msg) { if (DEBUG) Log.i(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
