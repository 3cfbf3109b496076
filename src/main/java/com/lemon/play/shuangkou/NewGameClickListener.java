package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class NewGameClickListener implements DialogInterface.OnClickListener {
	
	NewGameClickListener(CardTable t) {
		table = t;
	}
	
	final CardTable table;
	
	/**
	 * Resets the index, plays effect 1, then changes to state 10 and waits 500 in that order.
	 */
	public void onClick(DialogInterface dialog, int which) {
    	MainUI.instance.InitWanIndex();
    	MainUI.instance.game.playEffect(1);
        MainUI.instance.SetState(10);
        MainUI.instance.panelView.scheduleStep(500);
		return;
	}

}
