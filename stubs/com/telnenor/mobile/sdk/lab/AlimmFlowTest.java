package com.telnenor.mobile.sdk.lab;

/** Stand-in for the ad SDK's data-flow callback: the SDK hands it each piece of data it handles. */
public abstract class AlimmFlowTest {
    public abstract void onConfigDataReady(Object data);

    public abstract void onRequestDataReady(Object data);

    public abstract void onResponseDataReady(Object data);

    public abstract void onReportDataReady(String[] data);
}
