/*
 * Starts MainUI through Host and checks the loaded start table, the SDK hooks it installs and the
 * first-run prompt. The two prompt tests set MainUI.initialized to false before starting and then
 * expect the prompt among the shown dialogs. One test declines the prompt and the other accepts
 * it.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.telnenor.mobile.sdk.config.ExchangeConstants;
import com.telnenor.mobile.sdk.config.MMUSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startLoadsAndDrawsTheStartTable() {
		MainUI ui = Host.start();
		assertFalse(ui.progressDialog.isShowing());
		assertEquals(100, ui.progress);
		assertEquals(-1, ui.game.bgIndex);
		assertEquals(10, ui.GetState());
		assertNull(ui.bannerController);
		assertTrue(ExchangeConstants.alimmFlowTest instanceof AlimmFlowLogger);
		assertTrue(MMUSDKFactory.activities.contains(MainUI.class));
		assertSame(ui.getApplication(), AppInitializer.getInstance().application);
		Bitmap screen = Host.draw(ui);
		// The drawn start table must have exactly this opaque colour at the centre of the screen.
		assertEquals(0xFF1E3A8A, screen.getPixel(ui.screenWidth / 2, ui.screenHeight / 2));
	}

	/**
	 * Returns null when no shown dialog has that message, so a test that expects the prompt fails
	 * with a NullPointerException on it.
	 */
	private static AlertDialog prompt() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && "您可以选择喜欢的扑克和背景！".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void firstRunPromptCanBePutOffForLater() {
		MainUI.initialized = false;
		MainUI ui = Host.start();
		AlertDialog prompt = prompt();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertFalse(prompt.isShowing());
		// Declining must not start any activity for a result.
		assertNull(shadowOf(ui).getNextStartedActivityForResult());
	}

	@Test
	public void firstRunPromptOpensTheSettings() {
		MainUI.initialized = false;
		MainUI ui = Host.start();
		prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertEquals(TestPreferenctScreenActivity.class.getName(),
				shadowOf(ui).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
