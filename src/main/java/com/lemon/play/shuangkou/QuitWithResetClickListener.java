package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class QuitWithResetClickListener implements DialogInterface.OnClickListener {
	
	QuitWithResetClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Does the same as the quit listener: reset, charge 10 points, sync, then end the process.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.InitWanIndex();                   
        MainUI.instance.game.playEffect(1);
        MainUI.instance.player.addPoints(-10);
        MainUI.instance.player.totalScore = MainUI.instance.player.getPoints();
        // the next line quits the application
        android.os.Process.killProcess(android.os.Process.myPid());
		return;
	}

}
