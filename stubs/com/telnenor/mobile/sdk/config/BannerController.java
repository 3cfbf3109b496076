package com.telnenor.mobile.sdk.config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnenor.mobile.sdk.lab.AlimmFlowTest;

/**
 * Stand-in for the ad SDK's banner controller: load() shows a plain placeholder banner in the
 * container, with a close control, and calls the listener as the SDK would.
 */
public class BannerController<T extends ViewGroup> {
    final BannerProperties properties;
    LinearLayout banner;

    BannerController(BannerProperties properties) {
        this.properties = properties;
    }

    /** Shows a banner, in place of the one shown before. */
    public void load() {
        close();
        ViewGroup container = properties.container;
        final AlimmFlowTest flow = ExchangeConstants.alimmFlowTest;
        if (flow != null) flow.onRequestDataReady("appId=" + properties.appId);
        if (properties.listener != null) properties.listener.onRequestAd();
        banner = new LinearLayout(properties.activity);
        TextView ad = new TextView(properties.activity);
        ad.setText("广告");
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (flow != null) flow.onReportDataReady(new String[] {"click", properties.appId});
                if (properties.listener != null) properties.listener.onClickAd();
            }
        });
        Button close = new Button(properties.activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (properties.listener == null || !properties.listener.onCloseAd()) close();
            }
        });
        banner.addView(ad);
        banner.addView(close);
        container.addView(banner);
        if (flow != null) flow.onResponseDataReady("banner shown");
        if (properties.listener != null) properties.listener.onReceiveAd(container);
    }

    /** Takes the banner off the screen; nothing happens when none is shown. */
    public void close() {
        if (banner != null) {
            properties.container.removeView(banner);
            banner = null;
        }
    }

    /** The placeholder banner has nothing to fold back, so the key is left to the activity. */
    public void onBackPressed() {
    }
}
