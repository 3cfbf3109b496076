package com.telnenor.mobile.sdk;

import android.app.Application;

import com.telnenor.mobile.sdk.config.BannerProperties;
import com.telnenor.mobile.sdk.config.ExchangeConstants;

/** Stand-in for the ad SDK: no network; a banner is a local placeholder view. */
public class MMUSDK {
    Application application;

    public void init(Application app) {
        application = app;
    }

    /** Hands the banner its controller and tells its listener that the SDK is ready. */
    public void attach(BannerProperties properties) {
        properties.attachController();
        if (ExchangeConstants.alimmFlowTest != null) {
            ExchangeConstants.alimmFlowTest.onConfigDataReady("appId=" + properties.getAppId());
        }
        if (properties.getMMUListener() != null) properties.getMMUListener().onInitFinish();
    }
}
