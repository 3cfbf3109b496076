/*
 * Closes the dialog, then kills the app's own process, so nothing runs after this button is
 * pressed.
 */
package com.lemon.score;

import android.content.DialogInterface;

class SignatureErrorListener implements DialogInterface.OnClickListener {

	final SoundManager manager;

	SignatureErrorListener(SoundManager sm){
		this.manager = sm;
	}
	/**
	 * Button of the "严重警告" dialog; ends the process.
	 */
	@Override
	public void onClick(DialogInterface gd, int arg1) {
		gd.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
