package com.lemon.play.shuangkou;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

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

	/** Taps the card at a position of the hand, as drawn. */
	public static void tapCard(MainUI ui, int pos) {
		CardTable t = ui.panelView.handView;
		tap(ui, xOf(ui, pos), (pos < t.rowCount1 ? t.rowY1 : t.rowY2) + 2);
	}

	/** An x just inside the left edge of the card at a position of the hand, as drawn. */
	public static float xOf(MainUI ui, int pos) {
		CardTable t = ui.panelView.handView;
		if (pos < t.rowCount1) return t.leftMargin + t.rowOffset1 + pos * t.rowStep1 + 2;
		return t.leftMargin + t.rowOffset2 + (pos - t.rowCount1) * t.rowStep2 + 2;
	}

	public static void tapPlay(MainUI ui) {
		CardTable t = ui.panelView.handView;
		tap(ui, t.buttonBPos.x + t.buttonSize.x / 2, t.buttonBPos.y + t.buttonSize.y / 2);
	}

	public static void tapPass(MainUI ui) {
		CardTable t = ui.panelView.handView;
		tap(ui, t.buttonAPos.x + t.buttonSize.x / 2, t.buttonAPos.y + t.buttonSize.y / 2);
	}

	/** Lets the computer seats act until seat 0 may act or the round is over; then draws. */
	public static void awaitTurn(MainUI ui) {
		for (int i = 0; i < 400 && !ui.IsWaiting() && ui.GetState() != 20; i++) idle(100);
		draw(ui);
	}

	/** Seat 0 plays its hint, or passes when it has none. */
	public static void playOrPass(MainUI ui) {
		ui.panelView.handView.clearSelection();
		if (ui.GetCurMaxIndex() >= 0 && !ui.GetTiShi()) {
			tapPass(ui);
			return;
		}
		tapPlay(ui);
		tapPlay(ui);
	}

	/** Plays the round out from seat 0's turn. */
	public static void playRoundOut(MainUI ui) {
		for (int step = 0; step < 400 && ui.GetState() != 20; step++) {
			playOrPass(ui);
			awaitTurn(ui);
		}
	}

	/** Order of the card at a position of seat 0's hand as drawn: 3..15, jokers 16 and 17. */
	public static int orderAt(MainUI ui, int pos) {
		int idx = ui.GetImgIndex(ui.panelView.handView.handCards[pos]);
		return idx >= 52 ? idx - 36 : idx / 4 + 3;
	}

	/** The message of the newest alert dialog, once the main looper has run. */
	public static String alertMessage() {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	public static void clickAlert(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Deals again, as the restart does, until seat 0's hand holds what the test needs. */
	public static void dealUntil(MainUI ui, java.util.function.Predicate<MainUI> wanted) {
		do {
			ui.SetState(10);
			ui.panelView.advanceState();
			awaitTurn(ui);
		} while (!wanted.test(ui));
	}
}
