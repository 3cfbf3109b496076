/*
 * Plays rounds by simulated taps on the drawn table through Host. Each test's setup starts the
 * app, taps start and waits until seat 0 may act. The tests check the hand layout, selection by
 * tap and drag, hint completion, rejected plays with their messages, passing, animations and
 * end-of-round settlement. Several tests keep playing or redealing until the hand or the table
 * reaches the state they need, with step caps so a miss fails the test instead of hanging.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import net.uuapps.play.shuangkou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2 to 7: a round at the table, driven by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {
	MainUI ui;
	CardTable table;

	@Before
	public void startAndDeal() {
		ui = Host.start();
		table = ui.panelView.handView;
		Host.tapStart(ui);
		Host.awaitTurn(ui);
	}

	@Test
	public void startTapDealsTwoRowsWithoutSplittingAValue() {
		for (int seat = 0; seat < 4; seat++) assertEquals(27, ui.GetCardCount(seat));
		assertTrue(ui.IsBegined());
		assertTrue(ui.IsWaiting());
		assertEquals(27, table.rowCount1 + table.rowCount2);
		assertTrue(table.rowCount1 > 0);
		// Row one's last card and row two's first card must differ in order, so no order is split
		// between the two rows.
		assertNotEquals(Host.orderAt(ui, table.rowCount1 - 1), Host.orderAt(ui, table.rowCount1));
	}

	@Test
	public void tapTogglesACardAndDragTogglesEachCrossedCardOnce() {
		Host.tapCard(ui, 0);
		assertTrue(table.isSelected(0));
		// A second tap on the same card unselects it.
		Host.tapCard(ui, 0);
		assertTrue(table.selectedIndices.isEmpty());

		int first = table.rowCount1;
		float y = table.rowY2 + 5;
		long t = SystemClock.uptimeMillis();
		ui.panelView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, Host.xOf(ui, first), y, 0));
		// Drags along row two in half-card steps from its first card. Cards touched during the
		// drag are kept in panelView.selectedIndexes until the pointer lifts.
		for (int i = 1; i <= 6; i++) {
			float x = Host.xOf(ui, first) + i * table.rowStep2 / 2f;
			ui.panelView.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		assertFalse(ui.panelView.selectedIndexes.isEmpty());
		ui.panelView.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, Host.xOf(ui, first + 3), y, 0));
		assertTrue(ui.panelView.selectedIndexes.isEmpty());
		// Six half-card steps cover three card widths, so the first four cards of row two end up
		// selected, each only once even where the pointer touched it on two moves.
		assertEquals(4, table.selectedIndices.size());
		for (int i = 0; i < 4; i++) assertTrue(table.isSelected(first + i));
	}

	@Test
	public void withHintsOnTwoSelectedCardsCompleteToAPlay() {
		ui.game.showHint = true;
		// Hints must be on before dealing so that the two taps below are completed to a five-card
		// straight.
		Host.dealUntil(ui, u -> straightStart(u) > 0);
		int lo = straightStart(ui);
		Host.tapCard(ui, firstOf(lo));
		Host.tapCard(ui, firstOf(lo + 1));
		assertEquals(5, table.selectedIndices.size());
		Host.tapPlay(ui);
		// The straight type 99 is recorded, and the five cards leave 22.
		assertEquals(99, ui.GetChuType(0));
		assertEquals(22, ui.GetCardCount(0));
	}

	/** The lowest order that starts five consecutive orders in seat 0's hand, or 0. */
	private int straightStart(MainUI u) {
		// Starting orders 3..10 keep the straight's top at A or below.
		for (int lo = 3; lo <= 10; lo++) {
			boolean all = true;
			for (int o = lo; o < lo + 5; o++) all &= firstOf(o) >= 0;
			if (all) return lo;
		}
		return 0;
	}

	private int firstOf(int order) {
		for (int i = 0; i < ui.GetCardCount(0); i++) if (Host.orderAt(ui, i) == order) return i;
		return -1;
	}

	@Test
	public void aLegalPlayGoesDownAndTheNextSeatAnswers() {
		Host.tapCard(ui, 0);
		Host.tapPlay(ui);
		assertEquals(26, ui.GetCardCount(0));
		assertEquals(100, ui.GetChuType(0));
		assertFalse(ui.IsWaiting());
		Host.idle(1000);
		// A second after seat 0 plays the lowest single, seat 1 has either passed or played.
		assertTrue(ui.GetChuCheck(1) || ui.GetChuPokerCount(1) > 0);
		Host.awaitTurn(ui);
		assertTrue(ui.IsWaiting());
	}

	@Test
	public void wrongPlaysEachGetTheirOwnAnswer() {
		// Two cards of different orders are no play at all.
		Host.tapCard(ui, 0);
		// Positions 0 and last are taken as cards of different orders, which together form no
		// play.
		Host.tapCard(ui, lastPosition());
		Host.tapPlay(ui);
		assertEquals("出乱了哦！", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ui.IsWaiting());
		// After the alert, seat 0 still acts and keeps all 27 cards.
		assertEquals(27, ui.GetCardCount(0));
		table.clearSelection();

		// Lead the lowest single; follow until an answer lies on the table that seat 0 can
		// undercut.
		Host.tapCard(ui, 0);
		Host.tapPlay(ui);
		Host.awaitTurn(ui);
		// Keeps going until another seat's single is the table maximum, seat 0's lowest card is
		// not above it, and seat 0 holds a pair.
		for (int step = 0; step < 2000 && (ui.GetCurMaxIndex() < 0 || ui.GetChuType(ui.GetCurMaxIndex()) != 100
				|| Host.orderAt(ui, 0) > ui.GetLastMaxPokerOrder() || pairPosition() < 0); step++) {
			Host.playOrPass(ui);
			Host.awaitTurn(ui);
			// A finished round is dealt again so that the search can go on.
			if (ui.GetState() == 20) Host.dealUntil(ui, u -> true);
		}
		Host.tapCard(ui, 0);
		Host.tapPlay(ui);
		assertEquals("太小了！", Host.alertMessage());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		table.clearSelection();
		int pair = pairPosition();
		Host.tapCard(ui, pair);
		Host.tapCard(ui, pair + 1);
		Host.tapPlay(ui);
		// A pair answering a single breaks the rule for the kind of play, which gets a different
		// message from a too-small single.
		assertEquals("没按规则出！", Host.alertMessage());
		assertTrue(ui.IsWaiting());
	}

	private int lastPosition() {
		return ui.GetCardCount(0) - 1;
	}

	private int pairPosition() {
		for (int i = 0; i + 1 < ui.GetCardCount(0); i++) if (Host.orderAt(ui, i) == Host.orderAt(ui, i + 1)) return i;
		return -1;
	}

	@Test
	public void playWithNothingSelectedTakesTheHintOrShowsTheNoPlayAnimation() {
		Host.tapPlay(ui);
		// Play with nothing selected first selects the hint; a second tap plays it.
		assertFalse(table.selectedIndices.isEmpty());
		Host.tapPlay(ui);
		Host.awaitTurn(ui);
		// Goes on until seat 0 must follow and has no hint.
		for (int step = 0; step < 2000 && (ui.GetCurMaxIndex() < 0 || ui.GetTiShi()); step++) {
			Host.playOrPass(ui);
			Host.awaitTurn(ui);
			if (ui.GetState() == 20) Host.dealUntil(ui, u -> true);
		}
		Host.tapPlay(ui);
		Host.idle(10);
		// With no hint, play shows the no-play image, clears the selection, and the image is gone
		// within a second.
		assertEquals(View.VISIBLE, ui.findViewById(R.id.animationIV).getVisibility());
		assertTrue(table.selectedIndices.isEmpty());
		Host.idle(1000);
		assertEquals(View.GONE, ui.findViewById(R.id.animationIV).getVisibility());
	}

	@Test
	public void passMovesTheTurnOnButNotWhenSeat0MustLead() {
		Host.tapPass(ui);
		// Seat 0 may not pass when it has to lead.
		assertEquals("你必须选择出牌！", Host.alertMessage());
		assertTrue(ui.IsWaiting());
		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		Host.playOrPass(ui);
		Host.awaitTurn(ui);
		// Goes on until another seat holds the maximum; the pass then goes through, marking seat 0
		// as passed and handing the turn to seat 1.
		for (int step = 0; step < 2000 && ui.GetCurMaxIndex() < 0; step++) {
			Host.playOrPass(ui);
			Host.awaitTurn(ui);
		}
		Host.tapPass(ui);
		assertFalse(ui.IsWaiting());
		assertTrue(ui.GetChuCheck(0));
		assertEquals(1, ui.GetWantChutIndex());
	}

	@Test
	public void computerBombsExplodeAndAPlaneFlies() {
		Host.dealUntil(ui, u -> planeStart() > 0);
		int lo = planeStart();
		int a = firstOf(lo), b = firstOf(lo + 1);
		// Taps three consecutive positions from the first card of each order, so it relies on
		// equal cards sitting next to each other.
		for (int i = 0; i < 3; i++) {
			Host.tapCard(ui, a + i);
			Host.tapCard(ui, b + i);
		}
		Host.tapPlay(ui);
		// 95 is the plane's type; its animation starts and has ended within a second, and the
		// plane view is hidden.
		assertEquals(95, ui.GetChuType(0));
		Host.idle(10);
		assertTrue(ui.animation.hasStarted());
		Host.idle(1000);
		assertTrue(ui.animation.hasEnded());
		assertEquals(View.GONE, ui.findViewById(R.id.animationplane).getVisibility());

		boolean bombed = false;
		for (int step = 0; step < 3000 && !bombed; step++) {
			if (ui.IsWaiting()) {
				Host.draw(ui);
				Host.playOrPass(ui);
			}
			if (ui.GetState() == 20) Host.dealUntil(ui, u -> true);
			// Cards held by the three computer seats, counted before one 100 ms step.
			int before = ui.GetCardCount(1) + ui.GetCardCount(2) + ui.GetCardCount(3);
			Host.idle(100);
			int seat = ui.GetCurMaxIndex();
			// Counts only as a new bomb when a computer seat holds the maximum with a type from 88
			// to 94 and the computers' card total fell during this step.
			bombed = seat > 0 && ui.GetChuType(seat) >= 88 && ui.GetChuType(seat) <= 94
					&& ui.GetCardCount(1) + ui.GetCardCount(2) + ui.GetCardCount(3) < before;
		}
		assertTrue(bombed);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.animationIV).getVisibility());
		// The explosion's frames last 450 ms; the next seat acts 1000 ms after the bomb.
		Host.idle(600);
		assertEquals(View.GONE, ui.findViewById(R.id.animationIV).getVisibility());
	}

	/** The lower order of two consecutive orders (3..A) of which seat 0 holds three each, or 0. */
	private int planeStart() {
		// lo below 14 keeps both orders at A or below.
		for (int lo = 3; lo < 14; lo++) if (count(lo) == 3 && count(lo + 1) == 3) return lo;
		return 0;
	}

	private int count(int order) {
		int n = 0;
		for (int i = 0; i < ui.GetCardCount(0); i++) if (Host.orderAt(ui, i) == order) n++;
		return n;
	}

	@Test
	public void roundEndSettlesStoresAndDealsAgain() {
		Host.playRoundOut(ui);
		assertEquals(20, ui.GetState());
		assertFalse(ui.IsBegined());
		String message = Host.alertMessage();
		// The message names the winning side and kind of win, the four seats' points, then asks
		// about another round.
		assertTrue(message, message.matches("(?s)(玩家|电脑)(双扣|单扣|平扣)\n玩家积分 -?\\d+分\n下家积分 -?\\d+分\n对家积分 -?\\d+分\n上家积分 -?\\d+分\n再来一局？"));
		int stored = ui.getSharedPreferences("jifen", Context.MODE_PRIVATE).getInt("jifen", 0);
		assertNotEquals(0, stored);
		// The stored points are nonzero and match player.totalScore.
		assertEquals(stored, ui.player.totalScore);

		Host.clickAlert(DialogInterface.BUTTON_POSITIVE);
		Host.idle(600);
		// The positive button deals again: 600 ms later the state is 17 and seat 0 holds 27 cards.
		assertEquals(17, ui.GetState());
		assertTrue(ui.IsBegined());
		assertEquals(27, ui.GetCardCount(0));
	}
}
