/*
 * Covers the options menu, restart, quit and the settings screen on a started MainUI. Each test
 * starts through Host and clears the killed-process record left by earlier tests. Points are read
 * from the "jifen" preferences file: confirming restart or quit during a round costs ten, and
 * doing it between rounds costs nothing. Settings are changed by calling each preference's
 * listener and then storing the value by hand. Returning through onActivityResult copies the card
 * style and background into the game.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import net.uuapps.play.shuangkou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 8 to 11: the menu, restart, quit and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {
	MainUI ui;

	@Before
	public void start() {
		ui = Host.start();
		// The shadow's kill record outlives a single test, so without this wasKilled could report
		// an earlier test's kill.
		ShadowProcess.clearKilledProcesses();
	}

	private Menu openMenu() {
		ui.findViewById(R.id.MenuButton).performClick();
		Menu menu = shadowOf(ui).getOptionsMenu();
		// Called by hand so the items reflect the current game state, as they would when the menu
		// opens.
		ui.onPrepareOptionsMenu(menu);
		return menu;
	}

	private void select(String title) {
		Menu menu = openMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Every item with a matching title is selected.
			if (item.getTitle().equals(title)) ui.onOptionsItemSelected(item);
		}
	}

	private int points() {
		// A missing key reads as 0.
		return ui.getSharedPreferences("jifen", Context.MODE_PRIVATE).getInt("jifen", 0);
	}

	@Test
	public void menuButtonOffersRestartOnceTheGameHasStarted() {
		Menu menu = openMenu();
		// Before the start tap there are only settings and quit; after it, restart appears as the
		// third item.
		assertEquals(2, menu.size());
		assertEquals("设置", menu.getItem(0).getTitle());
		assertEquals("退出", menu.getItem(1).getTitle());
		Host.tapStart(ui);
		menu = openMenu();
		assertEquals(3, menu.size());
		assertEquals("重新开始", menu.getItem(2).getTitle());
	}

	@Test
	public void restartDealsAtOnceBetweenRoundsAndChargesTenDuringOne() {
		Host.tapStart(ui);
		Host.awaitTurn(ui);
		Host.tapCard(ui, 0);
		// One card is played so a round is underway and seat 0 holds 26.
		Host.tapPlay(ui);
		int before = points();
		select("重新开始");
		assertEquals("重新开始要扣除相应积分，您确定要重新开始吗?", Host.alertMessage());
		// Cancelling leaves the hand and the points unchanged.
		Host.clickAlert(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(26, ui.GetCardCount(0));
		assertEquals(before, points());

		select("重新开始");
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		// Confirming takes ten points from both the stored value and player.totalScore; after a
		// second the new deal holds 27 cards.
		assertEquals(before - 10, points());
		assertEquals(before - 10, ui.player.totalScore);
		Host.idle(1000);
		assertEquals(27, ui.GetCardCount(0));
		assertTrue(ui.IsBegined());

		Host.awaitTurn(ui);
		Host.playRoundOut(ui);
		// Closes the round-end dialog with its neutral button, so no new deal starts from it.
		Host.clickAlert(DialogInterface.BUTTON_NEUTRAL);
		int settled = points();
		// Between rounds, restart deals without asking and without charging points.
		select("重新开始");
		Host.idle(300);
		assertTrue(ui.IsBegined());
		assertEquals(27, ui.GetCardCount(0));
		assertEquals(settled, points());
	}

	@Test
	public void quitBetweenRoundsAsksThenEndsTheProcess() {
		select("退出");
		assertEquals("确定要退出吗?", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The back key raises the same question as the quit item, and only the positive button
		// kills the process.
		ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗?", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void quitDuringARoundWarnsAndChargesTenPoints() {
		Host.tapStart(ui);
		Host.awaitTurn(ui);
		int before = points();
		select("退出");
		assertEquals("当前局未结束，退出要扣除相应积分，您确定退出吗?", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ui.IsBegined());

		// onKeyDown must return true, consuming the back key while the question is shown.
		assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("当前局未结束，退出要扣除相应积分，您确定退出吗?", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		// The ten points are charged before the process ends.
		assertEquals(before - 10, points());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private TestPreferenctScreenActivity openSettings() {
		select("设置");
		// The settings item starts the activity for a result, and the test builds it from that
		// same intent.
		Intent intent = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(TestPreferenctScreenActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TestPreferenctScreenActivity.class, intent).setup().get();
	}

	private static void change(Preference preference, Object value) {
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
		// Calling the listener directly does not store the value, so the test sets it the way the
		// framework would.
		if (preference instanceof ListPreference) ((ListPreference) preference).setValue((String) value);
		else ((CheckBoxPreference) preference).setChecked((Boolean) value);
	}

	@Test
	public void settingsChangeTheGameAndComingBackAppliesCardsAndBackground() {
		Host.tapStart(ui);
		TestPreferenctScreenActivity settings = openSettings();
		assertEquals("男声", settings.selfPreference.getSummary());
		assertEquals("女声", settings.friendPreference.getSummary());
		change(settings.selfPreference, "1");
		change(settings.rightPreference, "0");
		change(settings.friendPreference, "0");
		change(settings.leftPreference, "0");
		assertEquals("女声", settings.selfPreference.getSummary());
		assertFalse(ui.game.selfMaleVoice);
		assertTrue(ui.game.rightMaleVoice);
		assertTrue(ui.game.friendMaleVoice);
		assertTrue(ui.game.leftMaleVoice);

		// Clearing one card bitmap shows whether the card-style change reloads the images.
		ui.panelView.handView.pokerBitmaps[0] = null;
		change(settings.viewCardPreference, "2");
		assertEquals("闪亮", settings.viewCardPreference.getSummary());
		assertNotNull(ui.panelView.handView.pokerBitmaps[0]);
		change(settings.bgPreference, "3");
		assertEquals("科技", settings.bgPreference.getSummary());

		change(settings.soundPreference, false);
		change(settings.handPreference, false);
		change(settings.tipPreference, true);
		assertFalse(ui.game.soundEnabled);
		assertFalse(ui.game.handEnabled);
		assertTrue(ui.game.showHint);
		// Turning sound off is also written into MainUI's own preferences file under "shengyin".
		assertFalse(ui.getSharedPreferences(MainUI.packageName, 0).getBoolean("shengyin", true));

		// Copies the chosen card style and background into the game and stores the background
		// index as an int.
		ui.onActivityResult(0, Activity.RESULT_OK, null);
		assertEquals(2, ui.game.viewCardIndex);
		assertEquals(3, ui.game.bgIndex);
		assertEquals(3, ui.getSharedPreferences(MainUI.packageName, 0).getInt("iBgIndex", 0));
	}

	@Test
	public void settingsOpenWhenTheProcessIsRestoredWithoutTheGame() {
		// With no game instance, the settings screen must still open and show its default
		// summaries.
		MainUI.instance = null;
		TestPreferenctScreenActivity settings = Robolectric.buildActivity(TestPreferenctScreenActivity.class).setup().get();
		assertEquals("男声", settings.selfPreference.getSummary());
	}

	@Test
	public void theStartTableKeepsItsBackgroundUntilTheGameHasStarted() {
		// With enabled false, the start table keeps bgIndex -1, yet the chosen background 5 is
		// still stored.
		MainUI.enabled = false;
		PreferenceManager.getDefaultSharedPreferences(ui).edit().putString("iBgIndex", "5").commit();
		ui.onActivityResult(0, Activity.RESULT_OK, null);
		assertEquals(-1, ui.game.bgIndex);
		assertEquals(5, ui.getSharedPreferences(MainUI.packageName, 0).getInt("iBgIndex", 0));
	}
}
