/*
 * On its own thread, refreshes the hand view and then loads the game sounds.
 */
package com.lemon.play.shuangkou;

class LoadingThread extends Thread {
	final MainUI mainUI;

	LoadingThread(MainUI mainUI1) {
		mainUI = mainUI1;
	}

	public void run() {
		mainUI.panelView.handView.refresh();
		mainUI.game.loadSounds();
	}
}
