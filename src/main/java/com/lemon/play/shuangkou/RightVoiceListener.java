/*
 * Value "1" picks the female voice, and every other value, including unexpected ones, picks the
 * male voice. The listener returns true, so each change is accepted and stored.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

/**
 * Mirrors the right voice preference into the summary text and into
 * MainUI.instance.game.rightMaleVoice.
 */
class RightVoiceListener implements Preference.OnPreferenceChangeListener {
	
	RightVoiceListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The cast requires a String value, and a null value would throw at equals.
		String v = (String) newValue;
		
		System.out.println("right="+v);
		if (v.equals("1")) {
            activity.rightPreference.setSummary("女声");
            MainUI.instance.game.rightMaleVoice = false;
        } else {
            activity.rightPreference.setSummary("男声");
            MainUI.instance.game.rightMaleVoice = true;
        }
           
		return true;
	}

}
