package com.lemon.play.shuangkou;

import android.view.View;

class NoPaiEndRunnable implements Runnable {
	
	NoPaiEndRunnable(NoPaiAnimationRunnable runnable) {
		this.runnable = runnable;
	}
	
	final NoPaiAnimationRunnable runnable;
	
	/**
	 * Only hides the image. Unlike the explosion end step, it plays no effect.
	 */
	public void run() {
		runnable.ui.animationImage.setVisibility(View.GONE); 	
	}
}
