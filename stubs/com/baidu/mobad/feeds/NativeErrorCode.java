package com.baidu.mobad.feeds;

/** Stand-in for the Baidu SDK's error codes. */
public enum NativeErrorCode {
    LOAD_AD_FAILED
}
