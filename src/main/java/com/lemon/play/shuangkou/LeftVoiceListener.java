package com.lemon.play.shuangkou;

import android.preference.Preference;

/**
 * Mirrors the left voice preference into its summary and into the game's option3Enabled flag.
 */
class LeftVoiceListener implements Preference.OnPreferenceChangeListener {
	
	LeftVoiceListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String v = (String) newValue;
		
		System.out.println("left="+v);
		// "1" means female and clears option3Enabled. Every other value is treated as male.
		if (v=="1" || v.equals("1")) {
            activity.leftPreference.setSummary("女声");
            MainUI.instance.game.option3Enabled = false;
        } else {
            activity.leftPreference.setSummary("男声");
            MainUI.instance.game.option3Enabled = true;
        }
           
		return true;
	}

}
