package com.lemon.play.shuangkou;

class TurnStateRunnable implements Runnable {

	final CardTable game;
	
	TurnStateRunnable(CardTable g) {
		game = g;
	}
	
	/**
	 * Order 14 wraps to 1 and 15 wraps to 2. Every other order passes through unchanged.
	 */
	public void run() {
		if (game.lastOrder==14) {
			game.lastOrder=1;
		} else if (game.lastOrder==15) {
			game.lastOrder=2;
		}
		if (game.isSelfTurn) {
			MainUI.instance.game.playManBonus(game.lastOrder);
		}
		// The flag is re-read after continueSelfTurn, so both branches can run in one pass.
		if (!game.isSelfTurn) {
			MainUI.instance.game.playWomanBonus(game.lastOrder);
		}
	}
}
