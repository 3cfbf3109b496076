/*
 * Copies the sound checkbox's new Boolean into soundEnabled and saves it at once. PanelView checks
 * this flag to choose between playing voices and posting the explosion or plane tasks.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class SoundChangeListener implements Preference.OnPreferenceChangeListener {
	final TestPreferenctScreenActivity  activity;

	SoundChangeListener(TestPreferenctScreenActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {

		System.out.println("newValue" + newValue);
		if ((Boolean) newValue)
			MainUI.instance.game.soundEnabled = true;
		else
			MainUI.instance.game.soundEnabled = false;

		MainUI.instance.game.saveSoundSettings();
		return true;

	}
}
