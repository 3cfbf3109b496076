/*
 * Restarts play: reinitializes the game data and wan indices, reloads the settings and background,
 * hides the new-game button, advances the state once and plays a click.
 */
package com.lemon.play.shuangkou;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
	final MainUI mainUI;

	RestartClickListener(MainUI tableActivity) {
		mainUI = tableActivity;
	}

	public void onClick(View v) {
		mainUI.game.showSignatureError(7);
		mainUI.InitData();
		MainUI.instance.InitWanIndex();
		mainUI.game.loadSettings();
		mainUI.panelView.handView.loadBackground();
		mainUI.newButton.setVisibility(View.GONE);
		mainUI.panelView.advanceState();
		mainUI.game.playEffect(1);
	}
}
