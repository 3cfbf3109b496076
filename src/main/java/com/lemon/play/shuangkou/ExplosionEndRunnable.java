package com.lemon.play.shuangkou;

import android.view.View;

class ExplosionEndRunnable implements Runnable {
	
	ExplosionEndRunnable(ExplosionAnimationRunnable runnable) {
		this.runnable = runnable;
	}
	
	final ExplosionAnimationRunnable runnable;

	/**
	 * Mode 7 is set only when effects are enabled. The image is hidden either way.
	 */
	public void run() {
		if (MainUI.instance.game.effectsEnabled) {
			MainUI.instance.game.setMode(7);	
		}        
		runnable.ui.cardImage.setVisibility(View.GONE);
	}
}
