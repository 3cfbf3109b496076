package com.lemon.play.shuangkou;

import android.content.Intent;
import android.graphics.Bitmap;

import com.telnenor.mobile.sdk.config.system.MMLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app as a device starts it and prints what shows; the README's start command. The
 * start table is saved as target/start.png. -DfirstRun=YYYY-MM-DD sets the day of the first run
 * before the start, so that an earlier day brings the banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		String firstRun = System.getProperty("firstRun");
		if (firstRun != null) {
			String[] day = firstRun.split("-");
			RuntimeEnvironment.getApplication().getSharedPreferences(MainUI.packageName, 0).edit()
					.putInt("FirstYear", Integer.parseInt(day[0])).putInt("FirstMonth", Integer.parseInt(day[1]))
					.putInt("FirstDay", Integer.parseInt(day[2])).commit();
		}
		MainUI ui = Host.start();
		Intent launcher = ui.getPackageManager().getLaunchIntentForPackage(ui.getPackageName());
		System.out.println("launcher activity: " + launcher.getComponent().getClassName());
		System.out.println("application: " + ui.getApplication().getClass().getName());
		System.out.println("loading dialog: reached " + ui.progress + ", showing " + ui.progressDialog.isShowing());
		System.out.println("screen " + ui.screenWidth + "x" + ui.screenHeight + ", state " + ui.GetState()
				+ ": the start table, waiting for a tap on its start area");
		System.out.println("banner: " + (ui.bannerController == null ? "none on the first day"
				: ui.bannerContainer.getChildCount() + " shown, ads received " + ui.bannerShowCount));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MMLog.ALIMM_TAG)) System.out.println("ad sdk: " + item.msg);
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			Host.draw(ui).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
