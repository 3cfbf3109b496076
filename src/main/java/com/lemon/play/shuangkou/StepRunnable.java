/*
 * Posted by scheduleStep after a delay to run one advanceState step.
 */
package com.lemon.play.shuangkou;

class StepRunnable implements Runnable {
	final PanelView panel;

	StepRunnable(PanelView view) {
		panel = view;
	}

	public void run() {
		panel.advanceState();
	}
}
