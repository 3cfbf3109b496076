package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;

	/**
	 * Only sets mode 1.
	 */
	public void onClick(DialogInterface dialog, int which) {
		MainUI.instance.game.setMode(1);
		return;
	}

}
