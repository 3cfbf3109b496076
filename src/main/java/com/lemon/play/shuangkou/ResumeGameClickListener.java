package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class ResumeGameClickListener implements DialogInterface.OnClickListener {
	
	ResumeGameClickListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	/**
	 * Charges 10 coins, then copies getCoins() back into the cached coins field so both agree.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.InitWanIndex();
        MainUI.instance.game.setMode(1);
        MainUI.instance.player.addCoins(-10);
        MainUI.instance.player.coins = MainUI.instance.player.getCoins();
    	// Waiting is cleared before the state changes to 10.
    	MainUI.instance.SetIsWaiting(false);
        MainUI.instance.SetState(10);
        MainUI.instance.panelView.waitFor(1000);					
    				
		return;
	}

}
