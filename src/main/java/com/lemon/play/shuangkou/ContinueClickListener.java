package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
	
	ContinueClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Only sets mode 1. It charges no coins and does no reset.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.game.setMode(1);					
		return;
	}

}
