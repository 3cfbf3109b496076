package com.lemon.play.shuangkou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Plays the device's part for the tests: start, screen, touch and time. */
public class Host {
	public static MainUI start() {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] {new Signature("0102")};
		MainUI ui = Robolectric.buildActivity(MainUI.class).setup().get();
		// IsFirstUsed answers true once per loaded library; later starts in this JVM load as the
		// first did.
		if (ui.progressDialog == null) ui.showLoadingDialog();
		awaitLoading(ui);
		draw(ui);
		return ui;
	}

	static void awaitLoading(MainUI ui) {
		long end = System.currentTimeMillis() + 60000;
		while (ui.progressDialog.isShowing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Bitmap draw(MainUI ui) {
		Bitmap screen = Bitmap.createBitmap(ui.screenWidth, ui.screenHeight, Bitmap.Config.ARGB_8888);
		ui.panelView.draw(new Canvas(screen));
		return screen;
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void tap(MainUI ui, float x, float y) {
		long t = SystemClock.uptimeMillis();
		ui.panelView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ui.panelView.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the start area of the start table. */
	public static void tapStart(MainUI ui) {
		tap(ui, ui.screenWidth * 0.49f, ui.screenHeight * 0.9f);
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
