package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class QuitGameClickListener implements DialogInterface.OnClickListener {
	
	QuitGameClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * The points charge and sync must happen before killProcess. Nothing after that call runs.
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
