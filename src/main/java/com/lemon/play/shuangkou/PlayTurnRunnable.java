package com.lemon.play.shuangkou;

/**
 * Plays the next turn for whichever side the passed table says is due.
 */
class PlayTurnRunnable implements Runnable {
	
	final CardTable game;
	
	PlayTurnRunnable(CardTable g) {
		game = g;
	}
	
	/**
	 * The flag and order are read from the table passed in, but the play goes to
	 * MainUI.instance.game.
	 */
	public void run() {
		if (game.isSelfTurn) {
			MainUI.instance.game.playManCombo(game.lastOrder);
		}
		// This is a separate check, not an else, so isSelfTurn is read again after playSelfTurn.
		// If that call cleared the flag, the other side also plays in this run.
		if (!game.isSelfTurn) {
			MainUI.instance.game.playWomanCombo(game.lastOrder);
		}
	}
}
