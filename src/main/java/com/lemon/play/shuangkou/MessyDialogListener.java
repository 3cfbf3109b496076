/*
 * Button handler for the dialog playCards shows on result -1; it plays sound effect 1.
 */
package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class MessyDialogListener implements DialogInterface.OnClickListener {
	final PanelView panel;

	MessyDialogListener(PanelView view) {
		panel = view;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		MainUI.instance.game.playEffect(1);
	}
}
