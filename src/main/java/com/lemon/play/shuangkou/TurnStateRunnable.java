package com.lemon.play.shuangkou;

class TurnStateRunnable implements Runnable {

	final CardTable table;
	
	TurnStateRunnable(CardTable t) {
		table = t;
	}
	
	/**
	 * Order 14 wraps to 1 and 15 wraps to 2. Every other order passes through unchanged.
	 */
	public void run() {
		if (table.lastOrder==14) {
			table.lastOrder=1;
		} else if (table.lastOrder==15) {
			table.lastOrder=2;
		}
		if (table.maleVoice) {
			MainUI.instance.game.playManBonus(table.lastOrder);
		}
		// The flag is re-read after playManBonus, so both branches can run in one pass.
		if (!table.maleVoice) {
			MainUI.instance.game.playWomanBonus(table.lastOrder);
		}
	}
}
