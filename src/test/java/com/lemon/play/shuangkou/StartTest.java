package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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
		Bitmap screen = Host.draw(ui);
		assertNotEquals(0, screen.getPixel(5, 5));
	}
}
