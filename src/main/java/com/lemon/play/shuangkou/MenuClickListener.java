/*
 * Plays sound effect 1 as click feedback, then opens the main activity's options menu.
 */
package com.lemon.play.shuangkou;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final MainUI mainUI;

	MenuClickListener(MainUI tableActivity) {
		mainUI = tableActivity;
	}

	public void onClick(View v) {
		mainUI.game.playEffect(1);
		mainUI.openOptionsMenu();
	}
}
