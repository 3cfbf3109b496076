/*
 * Keeps the background preference's summary in step with the value just chosen, mapping the stored
 * string code to a display name. It changes only the summary text and always returns true, so
 * every new value is accepted and stored.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class BackgroundChangeListener implements Preference.OnPreferenceChangeListener {
	
	BackgroundChangeListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The cast requires the new value to be a String, and a null value would throw at the
		// first equals call.
		String v = (String) newValue;
		// "0" goes to the else branch and gets the default name, codes "1" to "8" each get their
		// own name, and any other string leaves the summary as it was.
		if (!v.equals("0")) {
            if (v.equals("1")) {
                activity.bgPreference.setSummary("草绿色");
            } else if (v.equals("2")) {
                activity.bgPreference.setSummary("光晕");
            }else if (v.equals("3")) {
                activity.bgPreference.setSummary("科技");
            }else if (v.equals("4")) {
                activity.bgPreference.setSummary("拉丝");
            }else if (v.equals("5")) {
                activity.bgPreference.setSummary("亚麻");
            }else if (v.equals("6")) {
                activity.bgPreference.setSummary("唯美紫");
            }else if (v.equals("7")) {
                activity.bgPreference.setSummary("花纹");
            }else if (v.equals("8")) {
                activity.bgPreference.setSummary("炫彩");
            }
         } else {
              activity.bgPreference.setSummary("经典草地绿");
         }
		return true;
	}

}
