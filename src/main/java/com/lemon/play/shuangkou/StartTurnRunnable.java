/*
 * Sets the game state to 17, the card-playing state, and redraws the panel.
 */
package com.lemon.play.shuangkou;

class StartTurnRunnable implements Runnable {
	final PanelView panel;

	StartTurnRunnable(PanelView view) {
		panel = view;
	}

	public void run() {
		MainUI.instance.SetState(17);
		panel.invalidate();
	}
}
