package com.telnenor.mobile.sdk.config;

import com.telnenor.mobile.sdk.lab.AlimmFlowTest;

/** Stand-in for the ad SDK's shared settings. */
public class ExchangeConstants {
    /** Receives the SDK's config, request, response and report data where set. */
    public static AlimmFlowTest alimmFlowTest;
}
