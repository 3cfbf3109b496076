/*
 * Checks the four adapters' reports, read from the lines the stub MMUAdapter logs under
 * MMLog.ALIMM_TAG, for success, failure, timeout and bad netset keys, and checks the plug-in
 * parser. Each adapter is built as AdaptersExample builds it. Because assertReported clears the
 * log after each match, a later check sees only what came after it.
 */
package com.telnenor.adapters.sdk;

import static com.telnenor.adapters.sdk.AdaptersExample.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;
import com.lemon.play.shuangkou.Host;
import com.sixth.adwoad.j;
import com.telnenor.mobile.plugin.framework.json.JsonPluginParser;
import com.telnenor.natives.adapters.sdk.BaiduAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


/** Job 13 and 14: the adapters as the mediation SDK calls them, and the plug-in parser. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	/**
	 * The report may appear anywhere in the list, not only last, and on failure the whole list is
	 * printed.
	 */
	private static void assertReported(String report) {
		assertTrue(reports().toString(), reports().contains(report));
		ShadowLog.clear();
	}

	/**
	 * Gives an empty string when nothing was reported, so the contains and startsWith checks fail
	 * rather than throw.
	 */
	private static String last() {
		return reports().isEmpty() ? "" : reports().get(reports().size() - 1);
	}

	@Test
	public void adwoBannerReportsReceiptFailureTimeoutAndBadKeys() {
		Sdk sdk = onScreen();
		AdwoAdapter banner = new AdwoAdapter(sdk, ration("{\"appid\":\"a\"}"));
		banner.handle();
		assertReported("AdwoAdapter banner request success");
		banner.onFailedToReceiveAd(null, new j("no fill"));
		assertReported("AdwoAdapter banner request fail: ad request fail msg is no fill");
		// This is the banner view the adapter added through addMogoView, and clearCache must leave
		// it with no children.
		ViewGroup view = (ViewGroup) sdk.container.getChildAt(0);
		banner.clearCache();
		assertEquals(0, view.getChildCount());

		// Off screen the banner view never loads, so the timer reports the timeout.
		Sdk offScreen = new Sdk(Robolectric.buildActivity(Activity.class).setup().get());
		new AdwoAdapter(offScreen, ration("{\"appid\":\"a\"}")).handle();
		// 9000 ms is short of the stub's 10000 ms TIMEOUT_MS, so there is no banner result yet;
		// the next 2000 ms pass it.
		Host.idle(9000);
		assertFalse(last().contains("banner request"));
		Host.idle(2000);
		assertReported("AdwoAdapter banner request fail: ad request timeout");

		// Text that is not JSON and JSON without appid both end in the Exception report.
		new AdwoAdapter(sdk, ration("not json")).handle();
		assertTrue(last().startsWith("AdwoAdapter banner request fail: ad request Exception msg is"));
		ShadowLog.clear();
		new AdwoAdapter(sdk, ration("{}")).handle();
		assertTrue(last().startsWith("AdwoAdapter banner request fail: ad request Exception msg is"));
	}

	@Test
	public void adwoInterstitialLoadsShowsClosesAndFails() {
		Sdk sdk = onScreen();
		AdwoInterstitialAdapter early = new AdwoInterstitialAdapter(sdk, ration("{\"appid\":\"a\"}"));
		// The stub base throws IllegalStateException before a load, so this passes only if the
		// adapter keeps that exception from escaping and reports no show.
		early.showInterstitialAd();
		assertFalse(last().contains("shown"));

		AdwoInterstitialAdapter ad = new AdwoInterstitialAdapter(sdk, ration("{\"appid\":\"a\"}"));
		ad.handle();
		assertReported("AdwoInterstitialAdapter interstitial request success");
		ad.showInterstitialAd();
		assertReported("AdwoInterstitialAdapter interstitial shown");
		ad.sendAdapterCancel();
		assertReported("AdwoInterstitialAdapter interstitial closed");
		ad.onFailedToReceiveAd(new j("no fill"));
		assertReported("AdwoInterstitialAdapter interstitial request fail: ad request fail msg is no fill");
		ad.requestTimeOut();
		assertReported("AdwoInterstitialAdapter interstitial request fail: ad request timeout");
		// Without appid the interstitial reports a plain fail message, not the Exception message
		// that the banner gives.
		new AdwoInterstitialAdapter(sdk, ration("{\"id\":1}")).handle();
		assertTrue(last().startsWith("AdwoInterstitialAdapter interstitial request fail: ad request fail msg is"));
	}

	@Test
	public void adwoSplashShowsAndClosesOrFailsAndCloses() {
		Sdk sdk = onScreen();
		AdwoSplashAdapter splash = new AdwoSplashAdapter(sdk, ration("{\"appid\":\"a\"}"));
		splash.handle();
		assertEquals("[AdwoSplashAdapter splash request success, AdwoSplashAdapter splash shown]",
				reports().stream().filter(r -> r.startsWith("AdwoSplashAdapter")).toList().toString());
		ShadowLog.clear();
		splash.finish();
		assertReported("AdwoSplashAdapter splash closed");
		// A null error leaves nothing after "msg is ".
		splash.onFailedToReceiveAd(null);
		assertReported("AdwoSplashAdapter splash request fail and close: ad request fail msg is ");
		splash.requestTimeOut();
		assertReported("AdwoSplashAdapter splash request fail and close: ad request timeout");
		new AdwoSplashAdapter(sdk, ration("[]")).handle();
		assertTrue(last().startsWith("AdwoSplashAdapter splash request fail and close: ad request Exception msg is"));

		// A request that fails after the timer started is failed and closed once, with no timeout.
		ShadowLog.clear();
		// An empty appid makes the stub fail at once. The splash base only logs and does not stop
		// the timer, so a single report after 11000 ms shows that the adapter stopped the timer
		// itself.
		new AdwoSplashAdapter(sdk, ration("{\"appid\":\"\"}")).handle();
		Host.idle(11000);
		assertEquals("[AdwoSplashAdapter splash request fail and close: ad request fail msg is no publisher id]",
				reports().stream().filter(r -> r.startsWith("AdwoSplashAdapter")).toList().toString());
	}

	@Test
	public void baiduFeedConvertsTheFirstAdOrReportsFailure() {
		Sdk sdk = onScreen();
		new BaiduAdapter(sdk, ration("{\"AdPlaceID\":\"p\",\"AppID\":\"a\"}")).handle();
		assertReported("BaiduAdapter native request success: {title=ad p}");
		// A request options object in the extras must give the same success report, with the title
		// "ad " plus the place id.
		sdk.extras.put("baidu_requestParameters", new RequestParameters());
		new BaiduAdapter(sdk, ration("{\"AdPlaceID\":\"q\",\"AppID\":\"a\"}")).handle();
		assertReported("BaiduAdapter native request success: {title=ad q}");
		new BaiduAdapter(sdk, ration("{\"AdPlaceID\":\"p\"}")).handle();
		assertTrue(last().startsWith("BaiduAdapter native request fail: ad request Exception msg is"));
		ShadowLog.clear();
		// With no activity, the only line under the tag is "activity is null!", with no adapter
		// prefix.
		new BaiduAdapter(new Sdk(null), ration("{\"AdPlaceID\":\"p\",\"AppID\":\"a\"}")).handle();
		assertEquals("[activity is null!]", reports().toString());
	}

	@Test
	public void pluginParserGivesJsonOrNull() throws Exception {
		JsonPluginParser parser = new JsonPluginParser("plugin");
		assertEquals(1, ((JSONObject) parser.parse("{\"a\":1}")).getInt("a"));
		// Content that cannot be parsed gives null instead of an exception.
		assertNull(parser.parse("not json"));
	}
}
