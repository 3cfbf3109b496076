/*
 * Handles the restart button of the settlement dialog. Unlike CancelListener, it also sets state
 * 10 and calls scheduleStep(500) after InitWanIndex and effect 1.
 */
package com.lemon.score;

import android.content.DialogInterface;

import com.lemon.play.shuangkou.MainUI;

class RestartListener implements DialogInterface.OnClickListener {
	final ScoreManager scoreManager;

	RestartListener(ScoreManager scoreManager) {
		this.scoreManager = scoreManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainUI.instance.InitWanIndex();
		MainUI.instance.game.playEffect(1);
		MainUI.instance.SetState(10);
		MainUI.instance.panelView.scheduleStep(500);
	}
}
