package com.telnenor.config;

/** Stand-in for the ad SDK's banner sizes. */
public enum MMUSize {
    MMUBanner, MMUAutomaticScreen
}
