/*
 * Drives the banner ad through a fully started MainUI and checks it by the container's children,
 * the show and click counters, and log lines under the SDK's tag. Each test seeds the first-run
 * keys in MainUI's preferences file before starting. The first test also seeds the first-ad keys,
 * and the second leaves them out. Inside the banner, child 0 is the ad view and child 1 the close
 * control.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnenor.mobile.sdk.config.system.MMLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Job 12: the banner on a later day than the first run, through the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BannerTest {
	/**
	 * The banner is the container's first child, so callers must have a banner showing.
	 */
	private static ViewGroup banner(MainUI ui) {
		return (ViewGroup) ui.bannerContainer.getChildAt(0);
	}

	@Test
	public void bannerCountsWarnsOnCloseClosesFromNineOnAndLetsAClickedAdGo() {
		SharedPreferences dates = RuntimeEnvironment.getApplication().getSharedPreferences(MainUI.packageName, 0);
		// The first-run and first-ad keys are both set to an earlier day, so this run counts as a
		// later day and the counted close rule applies.
		dates.edit().putInt("FirstYear", 2020).putInt("FirstMonth", 1).putInt("FirstDay", 1)
				.putInt("FirstGGYear", 2020).putInt("FirstGGMonth", 1).putInt("FirstGGDay", 1).commit();
		MainUI ui = Host.start();
		assertEquals(1, ui.bannerContainer.getChildCount());
		assertTrue(ui.bannerShown);
		assertEquals(1, ui.bannerShowCount);
		// Only messages starting with "####" make up the flow: two appId lines, then the shown
		// line.
		List<String> flow = ShadowLog.getLogsForTag(MMLog.ALIMM_TAG).stream().map(l -> l.msg)
				.filter(m -> m.startsWith("####")).collect(Collectors.toList());
		assertEquals("[#### appId=YOUR_MMU_SLOT_ID, #### appId=YOUR_MMU_SLOT_ID, #### banner shown]", flow.toString());

		banner(ui).getChildAt(1).performClick();
		// Until the ad has been clicked once or shown eight times, the close control only raises
		// this warning, and confirming it leaves the banner in place.
		assertEquals("点击一次或展示八次后可关闭！", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ui.bannerContainer.getChildCount());

		// Eight more loads take the show count from 1 to 9, past the eight-show bar, so the next
		// close removes the banner.
		for (int i = 0; i < 8; i++) ui.bannerController.load();
		assertEquals(9, ui.bannerShowCount);
		banner(ui).getChildAt(1).performClick();
		assertEquals(0, ui.bannerContainer.getChildCount());

		ui.bannerController.load();
		TextView ad = (TextView) banner(ui).getChildAt(0);
		ad.performClick();
		// Clicking the ad sets bannerClicked, and after that a close also takes effect.
		assertTrue(ui.bannerClicked);
		banner(ui).getChildAt(1).performClick();
		assertEquals(0, ui.bannerContainer.getChildCount());
	}

	@Test
	public void aCloseGoesThroughOnTheDayTheFirstAdCame() {
		SharedPreferences dates = RuntimeEnvironment.getApplication().getSharedPreferences(MainUI.packageName, 0);
		// Without the first-ad keys, the test expects the very first close to remove the banner.
		dates.edit().putInt("FirstYear", 2020).putInt("FirstMonth", 1).putInt("FirstDay", 1).commit();
		MainUI ui = Host.start();
		banner(ui).getChildAt(1).performClick();
		assertEquals(0, ui.bannerContainer.getChildCount());
	}
}
