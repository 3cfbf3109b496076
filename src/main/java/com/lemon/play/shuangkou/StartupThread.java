package com.lemon.play.shuangkou;

class StartupThread extends Thread {
	StartupThread(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;
	
	@Override
    public void run(){
		ui.panelView.cardTable.refresh();
		ui.game.releaseBitmaps();
    }

}
