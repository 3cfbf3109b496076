/*
 * Dialog button handler that plays sound effect 1 through the game object reached via the static
 * MainUI.instance.
 */
package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;

	/**
	 * Only plays effect 1.
	 */
	public void onClick(DialogInterface dialog, int which) {
		MainUI.instance.game.playEffect(1);
		return;
	}

}
