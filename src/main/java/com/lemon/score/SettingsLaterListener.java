package com.lemon.score;

import android.content.DialogInterface;

class SettingsLaterListener implements DialogInterface.OnClickListener {

	final SoundManager manager;

	SettingsLaterListener(SoundManager sm){
		this.manager = sm;
	}
	/**
	 * Negative button of the first-run prompt ("以后再说"); the dialog closes and nothing else
	 * happens.
	 */
	@Override
	public void onClick(DialogInterface gd, int arg1) {
	}

}
