package com.telnenor.mobile.plugin.framework.json;

/** Stand-in for the ad SDK's parse result. */
public class ParseResult {
    /** Holds one parsed value. */
    public static class Holder<T> {
        public T value;
    }
}
