package com.lemon.play.shuangkou;

class GameLoopThread extends Thread {
	final MainUI mainUI;

	GameLoopThread(MainUI mainUI1) {
		mainUI = mainUI1;
	}

	/**
	 * refresh runs first, then loadSounds, both on this thread rather than the caller's.
	 */
	public void run() {
		mainUI.panelView.handView.refresh();
		mainUI.game.loadSounds();
	}
}
