package com.lemon.play.shuangkou;

import android.view.View;

class ExplosionEndRunnable implements Runnable {
	
	ExplosionEndRunnable(ExplosionAnimationRunnable runnable) {
		this.runnable = runnable;
	}
	
	final ExplosionAnimationRunnable runnable;

	/**
	 * Effect 7 plays only when sound is enabled. The image is hidden either way.
	 */
	public void run() {
		if (MainUI.instance.game.soundEnabled) {
			MainUI.instance.game.playEffect(7);	
		}        
		runnable.ui.animationImage.setVisibility(View.GONE);
	}
}
