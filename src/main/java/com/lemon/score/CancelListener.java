package com.lemon.score;

import android.content.DialogInterface;

import com.lemon.play.shuangkou.MainUI;

class CancelListener implements DialogInterface.OnClickListener {
	final ScoreManager scoreManager;

	CancelListener(ScoreManager scoreManager) {
		this.scoreManager = scoreManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Plays effect 1 without starting the timer, so no new round starts from here.
		MainUI.instance.InitWanIndex();
		MainUI.instance.game.playEffect(1);
	}
}
