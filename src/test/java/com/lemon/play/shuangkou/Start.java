package com.lemon.play.shuangkou;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/**
 * Starts the app as a device starts it and prints what shows; the README's start command. The
 * start table is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		MainUI ui = Host.start();
		Intent launcher = ui.getPackageManager().getLaunchIntentForPackage(ui.getPackageName());
		System.out.println("launcher activity: " + launcher.getComponent().getClassName());
		System.out.println("application: " + ui.getApplication().getClass().getName());
		System.out.println("loading dialog: reached " + ui.progress + ", showing " + ui.progressDialog.isShowing());
		System.out.println("screen " + ui.screenWidth + "x" + ui.screenHeight + ", state " + ui.GetState()
				+ ": the start table, waiting for a tap on its start area");
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			Host.draw(ui).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
