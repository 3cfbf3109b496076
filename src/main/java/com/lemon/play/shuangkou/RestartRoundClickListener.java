package com.lemon.play.shuangkou;

import android.content.DialogInterface;

class RestartRoundClickListener implements DialogInterface.OnClickListener {
	
	RestartRoundClickListener(CardTable t) {
		table = t;
	}
	
	final CardTable table;
	
	/**
	 * Resets the index and plays effect 1, but leaves the UI state and wait untouched, unlike a new
	 * game.
	 */
	public void onClick(DialogInterface dialog, int which) {
				MainUI.instance.InitWanIndex();
                MainUI.instance.game.playEffect(1);
		return;
	}

}
