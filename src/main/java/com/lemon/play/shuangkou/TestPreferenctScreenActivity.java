/*
 * Settings screen. It inflates the preference XML, reloads the game's settings when
 * MainUI.instance exists, shows each list's current entry as its summary, and syncs the sound,
 * hand and background controls from the live game flags. Each control then gets a change listener
 * that writes the new choice straight into MainUI.instance.game, so changes reach the running
 * game.
 */
package com.lemon.play.shuangkou;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import net.uuapps.play.shuangkou.R;

public class TestPreferenctScreenActivity extends PreferenceActivity {
	CheckBoxPreference soundPreference;
	CheckBoxPreference handPreference;
	CheckBoxPreference tipPreference;
	ListPreference bgPreference;
	ListPreference leftPreference;
	ListPreference rightPreference;
	ListPreference selfPreference;
	ListPreference viewCardPreference;
	ListPreference friendPreference;

	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		// 获得设置项
		if (MainUI.instance != null)
			MainUI.instance.game.loadSettings();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		selfPreference = (ListPreference) findPreference("self");
		// Summaries are filled from the current entry here; FriendChangeListener sets its own
		// summary by hand when the value changes.
		selfPreference.setSummary(selfPreference.getEntry());
		leftPreference = (ListPreference) findPreference("left");
		leftPreference.setSummary(leftPreference.getEntry());
		rightPreference = (ListPreference) findPreference("right");
		rightPreference.setSummary(rightPreference.getEntry());
		friendPreference = (ListPreference) findPreference("firend");
		friendPreference.setSummary(friendPreference.getEntry());
		viewCardPreference = (ListPreference) findPreference("iViewCardIndex");
		viewCardPreference.setSummary(viewCardPreference.getEntry());
		bgPreference = (ListPreference) findPreference("iBgIndex");
		bgPreference.setSummary(bgPreference.getEntry());
		soundPreference = (CheckBoxPreference) findPreference("shengyin");
		handPreference = (CheckBoxPreference) findPreference("hand");
		tipPreference = (CheckBoxPreference) findPreference("chupaitishi");

		if (MainUI.instance != null) {
			soundPreference.setChecked(MainUI.instance.game.soundEnabled);
			handPreference.setChecked(MainUI.instance.game.handEnabled);
			viewCardPreference.setSummary(viewCardPreference.getEntry());
			// The game's bgIndex overrides the stored list value, and the summary is refreshed
			// afterwards so it shows the new entry.
			bgPreference.setValue(Integer.toString(MainUI.instance.game.bgIndex));
			bgPreference.setSummary(bgPreference.getEntry());
		}

		// Listeners are attached only after the initial sync, so the setChecked and setValue calls
		// above run before any listener is registered.
		handPreference
				.setOnPreferenceChangeListener(new HandChangeListener(this));

		// 声音
		soundPreference
				.setOnPreferenceChangeListener(new SoundChangeListener(this));

		// 出牌提示
		tipPreference
				.setOnPreferenceChangeListener(new TipChangeListener(this));

		// 对家音色选择
		friendPreference
				.setOnPreferenceChangeListener(new FriendChangeListener(this));

		rightPreference
				.setOnPreferenceChangeListener(new RightVoiceListener(this));

		leftPreference
				.setOnPreferenceChangeListener(new LeftVoiceListener(this));

		selfPreference
				.setOnPreferenceChangeListener(new SelfVoiceListener(this));

		viewCardPreference
				.setOnPreferenceChangeListener(new CardStyleListener(this));

		// 背景选择
		bgPreference
				.setOnPreferenceChangeListener(new BackgroundChangeListener(this));

	}
}
