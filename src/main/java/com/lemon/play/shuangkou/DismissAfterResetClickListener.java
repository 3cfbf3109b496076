/*
 * Dialog button handler that plays sound effect 1 and then closes its dialog explicitly through
 * dialog.dismiss().
 */
package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class DismissAfterResetClickListener implements DialogInterface.OnClickListener {
	
	DismissAfterResetClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;

	/**
	 * Effect 1 plays before the dialog is dismissed.
	 */
	public void onClick(DialogInterface dialog, int which) {
		MainUI.instance.game.playEffect(1);						
		dialog.dismiss();
	}
}
