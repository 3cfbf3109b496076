/*
 * Requests one Baidu feed native ad for a configured slot and reports the outcome to the base
 * adapter through sendResult. handle starts the base timeout timer, reads the app and slot IDs
 * from the ration's netset JSON, and issues the request, optionally with RequestParameters taken
 * from the config extras. The listener converts the first returned response or reports a failure,
 * and requestTimeOut reports a timeout.
 */
package com.telnenor.natives.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUNativeAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * 百度feed广告
 */
public class BaiduAdapter extends MMUNativeAdapter {

    /**
     * Extras key under which callers may supply a RequestParameters object for the request.
     */
    private final String REQUESTPARAMETERS_KEY = "baidu_requestParameters";

    public BaiduAdapter(MMUConfigInterface configData, SDKEntity.Ration ration) {
        super(configData, ration);
    }

    @Override
    public void handle() {
        super.handle();
        try {
            Activity activity = configData.getActivity();
            // With no activity nothing is requested, no timer starts and no result is sent.
            if (null == activity) {
                MMLog.e("activity is null!");
            } else {
                // Started before the request, so the timeout covers the whole network round trip.
                startTimer();

                // netset must be JSON holding AdPlaceID and AppID strings; a missing key throws
                // JSONException, which the catch below reports as a failure.
                JSONObject netSet = new JSONObject(getRation().netset);
                String adPlaceID = netSet.getString("AdPlaceID");
                AdView.setAppSid(activity, netSet.getString("AppID"));

                BaiduNative baiduNative = new BaiduNative(activity, adPlaceID, new BaiduNative.BaiduNativeNetworkListener() {
                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        MMLog.e(String.format("baidu feed errorCode is %s", errorCode));
                        sendResult(false, null, String.format("baidu feed errorCode is %s", errorCode));
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> nativeResponses) {
                        // Only the first response is converted; an empty list is reported as a
                        // failure.
                        if (nativeResponses.size() > 0) {
                            sendResult(true, BaiduNativeConverter.toMMUNativeAdData(nativeResponses.get(0)), null);
                        } else {
                            MMLog.e("baidu feed size 0");
                            sendResult(false, null, "ad request size 0");
                        }
                    }
                });

                Object requestParameters = configData.getExtra(REQUESTPARAMETERS_KEY);
                // Anything that is not a RequestParameters, including null, falls back to the
                // no-argument request.
                if (null == requestParameters || !(requestParameters instanceof RequestParameters)) {
                    baiduNative.makeRequest();
                } else {
                    baiduNative.makeRequest((RequestParameters) requestParameters);
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace();
            sendResult(false, null, String.format("ad request Exception msg is %s", exp.getMessage()));
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void requestTimeOut() {
        MMLog.e("baidu feed timeout");
        sendResult(false, null, "ad request timeout");
    }
}
