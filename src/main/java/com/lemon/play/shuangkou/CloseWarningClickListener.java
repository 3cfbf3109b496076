package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class CloseWarningClickListener implements DialogInterface.OnClickListener {
	
	CloseWarningClickListener(AdCallbackListener l) {
		this.listener = l;
	}
	
	final AdCallbackListener listener;

	/**
	 * Reaches the UI through the owning ad listener and only plays effect 1.
	 */
	public void onClick(DialogInterface dialog, int which) {
		listener.ui.game.playEffect(1);	
	}

}
