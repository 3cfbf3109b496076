package com.lemon.play.shuangkou;

/**
 * Plays the lead-in clip and then the clip of the table's last order, in the voice the table's
 * last play chose.
 */
class PlayTurnRunnable implements Runnable {
	
	final CardTable table;
	
	PlayTurnRunnable(CardTable t) {
		table = t;
	}
	
	/**
	 * The flag and order are read from the table passed in, but the play goes to
	 * MainUI.instance.game.
	 */
	public void run() {
		if (table.maleVoice) {
			MainUI.instance.game.playManCombo(table.lastOrder);
		}
		// This is a separate check, not an else, so maleVoice is read again after playManCombo.
		// If that call cleared the flag, the female voice also plays in this run.
		if (!table.maleVoice) {
			MainUI.instance.game.playWomanCombo(table.lastOrder);
		}
	}
}
