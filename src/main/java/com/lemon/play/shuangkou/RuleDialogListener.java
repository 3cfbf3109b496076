/*
 * Button handler for the dialog playCards shows on result -2; it plays sound effect 1.
 */
package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class RuleDialogListener implements DialogInterface.OnClickListener {
	final PanelView panel;

	RuleDialogListener(PanelView view) {
		panel = view;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		MainUI.instance.game.playEffect(1);
	}
}
