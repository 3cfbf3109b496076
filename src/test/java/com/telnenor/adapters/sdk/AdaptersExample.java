package com.telnenor.adapters.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.newxp.network.SDKEntity.Ration;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.telnenor.natives.adapters.sdk.BaiduAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Plays the mediation SDK's part for the four adapters, as that program would: hands each its
 * config and a ration, calls handle(), and prints what each reported. Run by the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {
	/** What the SDK hands an adapter: the activity, extras, and a place for its view. */
	public static class Sdk implements MMUConfigInterface {
		final Activity activity;
		final FrameLayout container;
		final Map<String, Object> extras = new HashMap<String, Object>();

		public Sdk(Activity activity) {
			this.activity = activity;
			this.container = activity == null ? null : new FrameLayout(activity);
		}

		public Activity getActivity() { return activity; }

		public Object getExtra(String key) { return extras.get(key); }

		public MMUSize getMMUSize() { return MMUSize.MMUAutomaticScreen; }

		public Object getMMUConfigCenter() { return new WelcomeProperties(activity); }

		public void addMogoView(View view, ViewGroup.LayoutParams params) { container.addView(view, params); }
	}

	public static Sdk onScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Sdk sdk = new Sdk(activity);
		activity.setContentView(sdk.container);
		return sdk;
	}

	public static Ration ration(String netset) {
		Ration ration = new Ration();
		ration.netset = netset;
		return ration;
	}

	/** What the adapters reported to the SDK, in order. */
	public static List<String> reports() {
		return ShadowLog.getLogsForTag(MMLog.ALIMM_TAG).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void run() {
		Sdk sdk = onScreen();
		new AdwoAdapter(sdk, ration("{\"appid\":\"adwo-banner\"}")).handle();
		AdwoInterstitialAdapter interstitial = new AdwoInterstitialAdapter(sdk, ration("{\"appid\":\"adwo-full\"}"));
		interstitial.handle();
		interstitial.showInterstitialAd();
		interstitial.sendAdapterCancel();
		AdwoSplashAdapter splash = new AdwoSplashAdapter(sdk, ration("{\"appid\":\"adwo-splash\"}"));
		splash.handle();
		splash.finish();
		new BaiduAdapter(sdk, ration("{\"AdPlaceID\":\"feed\",\"AppID\":\"baidu-app\"}")).handle();
		new BaiduAdapter(sdk, ration("{\"AdPlaceID\":\"feed\"}")).handle();
		for (String report : reports()) System.out.println("reported: " + report);
	}
}
