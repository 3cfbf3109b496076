/*
 * Sets showHint from the tip checkbox; advanceState checks this flag before applying a hint on the
 * player's turn. Unlike the sound and hand listeners, this one saves nothing.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class TipChangeListener implements Preference.OnPreferenceChangeListener {
	final TestPreferenctScreenActivity  activity;

	TipChangeListener(TestPreferenctScreenActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if ((Boolean) newValue)
			MainUI.instance.game.showHint = true;
		else
			MainUI.instance.game.showHint = false;
		return true;

	}
}
