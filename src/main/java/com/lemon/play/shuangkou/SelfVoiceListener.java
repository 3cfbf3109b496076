/*
 * Applies the player's own voice preference: "1" selects the female voice and any other value the
 * male one, setting the summary and the game's selfMaleVoice flag and always accepting the change.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class SelfVoiceListener implements Preference.OnPreferenceChangeListener {
	
	SelfVoiceListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String v = (String) newValue;
		
		System.out.println("self="+v);
		if (v.equals("1")) {
            activity.selfPreference.setSummary("女声");
            MainUI.instance.game.selfMaleVoice = false;
        } else {
            activity.selfPreference.setSummary("男声");
            MainUI.instance.game.selfMaleVoice = true;
        }
           
		return true;
	}

}
