package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	CancelClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Only plays effect 1 and leaves everything else as it was.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.game.playEffect(1);

		return;
	}

}
