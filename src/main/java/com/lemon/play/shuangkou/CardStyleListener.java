/*
 * Updates the card style preference's summary for the chosen code, then reloads the hand view's
 * card images so the new style shows at once; every change is accepted.
 */
package com.lemon.play.shuangkou;

import android.preference.Preference;

class CardStyleListener implements Preference.OnPreferenceChangeListener {
	
	CardStyleListener(TestPreferenctScreenActivity act) {
		this.activity = act;
	}
	
	final TestPreferenctScreenActivity activity;
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String v = (String) newValue;
		if (!v.equals("0")) {
           
            if (v.equals("1")) {
                activity.viewCardPreference.setSummary("厚重");
            } else if (v.equals("2")) {
                activity.viewCardPreference.setSummary("闪亮");
            }

         } else {
              activity.viewCardPreference.setSummary("大字(小屏用)");
         }
		// The reload runs for every value, including unknown codes that left the summary
		// unchanged, and reaches the hand view through the static MainUI.instance.
		MainUI.instance.panelView.handView.loadImagesAlt();
		
		return true;
	}

}
