package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class DismissAndQuitClickListener implements DialogInterface.OnClickListener {
	
	DismissAndQuitClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;

	/**
	 * Dismisses and plays effect 1 before ending the process. Unlike the other quit paths, no points
	 * are charged.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        MainUI.instance.game.playEffect(1);	
		android.os.Process.killProcess(android.os.Process.myPid()); // 杀死本应用程序
		return;
	}
		
}
