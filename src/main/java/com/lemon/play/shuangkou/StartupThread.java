/*
 * Background thread that refreshes the hand view first and then loads the game sounds.
 */
package com.lemon.play.shuangkou;

class StartupThread extends Thread {
	StartupThread(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;
	
	@Override
    public void run(){
		ui.panelView.handView.refresh();
		ui.game.loadSounds();
    }

}
