package com.baidu.mobads;

import android.content.Context;

/** Stand-in for the Baidu SDK's app id setting. */
public class AdView {
    static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
