package com.lemon.play.shuangkou;

import android.preference.Preference;

class FriendChangeListener implements Preference.OnPreferenceChangeListener {
	final TestPreferenctScreenActivity  activity;

	FriendChangeListener(TestPreferenctScreenActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {

		String indexValue = (String) newValue;
		System.out.println("firend=" + indexValue);
		// "1" sets a female voice (friendMaleVoice false); any other value sets a male voice. The
		// summary is set by hand because the entry is not reread.
		if (indexValue.equals("1")) {
			activity.friendPreference.setSummary("女声");
			MainUI.instance.game.friendMaleVoice = false;
		} else {
			activity.friendPreference.setSummary("男声");
			MainUI.instance.game.friendMaleVoice = true;
		}

		return true;

	}
}
