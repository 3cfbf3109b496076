/*
 * Turns a mostly horizontal drag over the hand into a swipe selection. Each scroll event maps the
 * finger to a card in the bottom or top row and adds that card to the panel's selectedIndexes. It
 * also sets gestureMode to 1, so the panel's release handler toggles the collected cards instead
 * of treating the release as a tap.
 */
package com.lemon.play.shuangkou;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollSelectListener extends GestureDetector.SimpleOnGestureListener {

	final PanelView panel;

	ScrollSelectListener(PanelView view) {
		panel = view;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float x = e2.getX(), y = e2.getY();

		boolean result = false;

		// Only horizontal movement selects cards. A more vertical scroll returns false and leaves
		// gestureMode unchanged.
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			panel.gestureMode = 1;

			// Cards overlap by rowStep2, so the row spans n-1 steps plus one full card. For
			// example, 10 cards with a step of 30 and a width of 70 span 9*30+70 = 340.
			int rowWidth2 = (panel.handView.rowCount2 - 1) * panel.handView.rowStep2
					+ panel.handView.cardWidth;
			int hitHeight = panel.handView.cardHeight;
			int index = 0;
			// 如果在下排手牌区内
			if (x >= panel.handView.rowOffset2 + panel.handView.leftMargin
					&& x <= (panel.handView.rowOffset2 + panel.handView.leftMargin + rowWidth2)
					&& y <= (panel.handView.rowY2 + hitHeight) && y >= panel.handView.rowY2) {
				// 对可以选中的牌进行切换状态
				index = ((int) x - panel.handView.rowOffset2 - panel.handView.leftMargin)
						/ panel.handView.rowStep2;
				// The last card is wider than one step, so a touch on it can divide past the end.
				// With the numbers above, an offset of 339 gives 339/30 = 11, which is clamped to
				// 9.
				if (index > panel.handView.rowCount2 - 1)
					index = panel.handView.rowCount2 - 1;
				// Bottom-row indices follow the top row's, so they are offset by rowCount1.
				index += panel.handView.rowCount1;
				// 记录已经选中的
				panel.selectedIndexes.add(index);
				// Redraws only when the finger moves onto a new card, not on every scroll event.
				if (panel.lastSelectedIndex != index) {
					panel.lastSelectedIndex = index;
					panel.invalidate();
				}
				result = true;
			} else {
				{
					// The vertical test ends at rowY2; the bottom row is checked first, so
					// the overlap belongs to it.
					int rowWidth1 = (panel.handView.rowCount1 - 1) * panel.handView.rowStep1
							+ panel.handView.cardWidth;
					// 如果在上排手牌区内
					if (x >= panel.handView.rowOffset1 + panel.handView.leftMargin
							&& x <= panel.handView.rowOffset1 + panel.handView.leftMargin + rowWidth1
							&& y <= (panel.handView.rowY2)
							&& (y >= (panel.handView.rowY1))) {
						// 对可以选中的牌进行切换状态
						if (panel.handView.rowStep1 > 0) {
							// The rowStep1 > 0 test above keeps this from dividing by zero.
							index = ((int) x - panel.handView.rowOffset1 - panel.handView.leftMargin)
									/ panel.handView.rowStep1;
							if (index > panel.handView.rowCount1 - 1)
								index = panel.handView.rowCount1 - 1;

							// 记录已经选中的
							panel.selectedIndexes.add(index);
							if (panel.lastSelectedIndex != index) {
								panel.lastSelectedIndex = index;
								panel.invalidate();
							}
							result = true;
						} else
							result = true;
					} else
						result = true;// 不是被包含在里面的
				}
			}

		} else
			result = false;
		return result;
	}

}
