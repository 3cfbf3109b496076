package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
	
	ContinueClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Only plays effect 1. It charges no points and does no reset.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.game.playEffect(1);					
		return;
	}

}
