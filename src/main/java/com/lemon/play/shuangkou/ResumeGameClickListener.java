/*
 * Dialog button handler that resumes play for a fee: it resets the index, plays effect 1, charges
 * 10 points, clears waiting, switches to state 10 and schedules the next step after 1000.
 */
package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class ResumeGameClickListener implements DialogInterface.OnClickListener {
	
	ResumeGameClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Charges 10 points, then copies getPoints() back into the cached totalScore so both agree.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.InitWanIndex();
        MainUI.instance.game.playEffect(1);
        MainUI.instance.player.addPoints(-10);
        MainUI.instance.player.totalScore = MainUI.instance.player.getPoints();
    	MainUI.instance.SetIsWaiting(false);
        MainUI.instance.SetState(10);
        MainUI.instance.panelView.scheduleStep(1000);					
    				
		return;
	}

}
