package com.telnenor.natives.adapters.sdk;

import com.baidu.mobad.feeds.NativeResponse;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK's converter from a Baidu feed ad to its own native ad data. */
public class BaiduNativeConverter {
    public static Map<String, Object> toMMUNativeAdData(NativeResponse response) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("title", response.getTitle());
        return data;
    }
}
