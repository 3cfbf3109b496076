package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu feed SDK: no network; a request answers with one placeholder ad. */
public class BaiduNative {
    /** Called with the request's result. */
    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> nativeResponses);
    }

    private final String adPlaceId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void makeRequest() {
        makeRequest(new RequestParameters());
    }

    public void makeRequest(RequestParameters parameters) {
        listener.onNativeLoad(Collections.singletonList(new NativeResponse("ad " + adPlaceId)));
    }
}
