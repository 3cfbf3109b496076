/*
 * Dialog click handler that ignores which dialog and button fired it and opens the settings screen
 * through the shared MainUI instance.
 */
package com.lemon.score;

import android.content.DialogInterface;

import com.lemon.play.shuangkou.MainUI;

class SettingsListener implements DialogInterface.OnClickListener {

	final SoundManager manager;

	SettingsListener(SoundManager sm){
		this.manager = sm;
	}
	@Override
	public void onClick(DialogInterface gd, int arg1) {
		MainUI.instance.openSettings();
	}

}
