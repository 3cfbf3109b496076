/*
 * Applies the left-seat voice preference: "1" selects the female voice and any other value the
 * male one, updating both the summary text and the game's leftMaleVoice flag, and always accepting
 * the change.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class LeftVoiceListener implements Preference.OnPreferenceChangeListener {
	
	LeftVoiceListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String v = (String) newValue;
		
		System.out.println("left="+v);
		if (v.equals("1")) {
            activity.leftPreference.setSummary("女声");
            MainUI.instance.game.leftMaleVoice = false;
        } else {
            activity.leftPreference.setSummary("男声");
            MainUI.instance.game.leftMaleVoice = true;
        }
           
		return true;
	}

}
