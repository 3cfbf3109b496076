/*
 * Checks the card engine's rules through a MainUI activity that is built but not set up, so no
 * screen starts. Each test resets the table with newTable and deals with PutCard. It then drives
 * seat 0 in a fixed call order: ChuPai, then SetSelPokers with PeopleCanChu, then ChuPai2 or
 * ChuPai2_Guo. Cards are bytes. card turns an order into a byte, order turns an image index back
 * into an order, and the deal helpers redeal until seat 0 holds the group a test needs.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The engine's rules, through MainUI's own native methods. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	MainUI engine;

	@Before
	public void newTable() {
		// newTable is also called partway through a test to start over on a clean table.
		engine = Robolectric.buildActivity(MainUI.class).get();
		engine.InitData();
		engine.InitWanIndex();
	}

	/** The byte of a card: order 3..15 with a suit 0..3; 16 and 17 are the jokers. */
	private static byte card(int order, int suit) {
		// Example: card(3,0) is 1, card(15,3) is 12*4+3+1 = 52, and the jokers 16 and 17 become 53
		// and 54.
		return (byte) (order >= 16 ? order + 37 : (order - 3) * 4 + suit + 1);
	}

	private static byte[] cards(int... orders) {
		byte[] out = new byte[orders.length];
		// Suits cycle 0..3 by position, so four equal orders get distinct suits; a fifth, as in
		// cards(3,3,3,3,3), repeats suit 0.
		for (int i = 0; i < orders.length; i++) out[i] = card(orders[i], i % 4);
		return out;
	}

	/**
	 * Results as the tests read them: 0 accepted, -1 no valid play, -2 a different kind of play
	 * from the table's, -3 too small, -4 nothing selected.
	 */
	private int check(byte[] selection) {
		engine.SetSelPokers(selection, selection.length);
		return engine.PeopleCanChu();
	}

	private byte[] hand() {
		byte[] hand = new byte[27];
		// 27 is the buffer size; only the first GetCardCount(0) bytes are kept.
		engine.GetCards(0, hand);
		return Arrays.copyOf(hand, engine.GetCardCount(0));
	}

	private int order(byte b) {
		int idx = engine.GetImgIndex(b);
		// Index 51 gives 51/4+3 = 15; 52 and 53 give the jokers 16 and 17.
		return idx >= 52 ? idx - 36 : idx / 4 + 3;
	}

	/** Deals until seat 0 holds n cards of one order (3..A); returns those cards. */
	private byte[] dealWithGroup(int n) {
		for (int deal = 0; deal < 1000; deal++) {
			engine.PutCard();
			byte[] hand = hand();
			for (int i = 0; i + n <= hand.length; i++) {
				// The window's first and last cards must share an order of at most 14, so 2s and
				// jokers never count as the group.
				if (order(hand[i]) == order(hand[i + n - 1]) && order(hand[i]) <= 14) return Arrays.copyOfRange(hand, i, i + n);
			}
		}
		// After 1000 deals without the group, the test fails instead of looping.
		throw new AssertionError("no deal held " + n + " of a kind");
	}

	/** Seat 0 puts these cards of its hand down. */
	private void lead(byte[] play) {
		// 10 means seat 0 is to act. 11 after ChuPai2 means the play went down, and seat 0 then
		// holds the table maximum.
		assertEquals(10, engine.ChuPai());
		assertEquals(0, check(play));
		assertEquals(11, engine.ChuPai2());
		assertEquals(0, engine.GetCurMaxIndex());
	}

	@Test
	public void playsAreRecognisedAndComparedAgainstTheTable() {
		engine.PutCard();
		assertEquals(10, engine.ChuPai());
		assertFalse(engine.ChuPai2_Guo());
		assertEquals(-4, check(new byte[0]));
		assertEquals(-1, check(cards(3, 5)));
		assertEquals(-1, check(cards(13, 14, 15, 3, 4)));
		assertEquals(-1, check(cards(16, 17)));
		assertEquals(0, check(cards(10, 11, 12, 13, 14)));
		assertEquals(0, check(cards(5, 5, 6, 6, 7, 7)));
		assertEquals(0, check(cards(8, 8, 8, 9, 9, 9)));
		assertEquals(0, check(cards(16, 16, 17)));
		assertEquals(0, check(cards(17, 17)));

		// A bomb of four on the table: a longer bomb, a higher four and three jokers beat it.
		byte[] four = dealWithGroup(4);
		int o = order(four[0]);
		lead(four);
		// 89 is the type recorded for this four of a kind, which GetFen reads as 1.
		assertEquals(89, engine.GetChuType(0));
		assertEquals(1, engine.GetFen(0));
		assertEquals(0, check(cards(3, 3, 3, 3, 3)));
		// A four of 2s beats the led four, unless the led four is itself 2s, which makes it only
		// equal.
		assertEquals(o < 15 ? 0 : -3, check(cards(15, 15, 15, 15)));
		assertEquals(-3, check(cards(3, 3, 3, 3)));
		assertEquals(0, check(cards(16, 16, 17)));
		assertEquals(-2, check(cards(15)));
		// A pass is accepted here, though it was refused before anything was played.
		assertTrue(engine.ChuPai2_Guo());

		// A single on the table: a bomb beats it, a pair is another play, a lower single too small.
		newTable();
		byte[] low = dealWithGroup(1);
		lead(low);
		assertEquals(100, engine.GetChuType(0));
		assertEquals(order(low[0]), engine.GetLastMaxPokerOrder());
		assertEquals(0, check(cards(3, 3, 3, 3)));
		assertEquals(-2, check(cards(15, 15)));
		// An equal single is too small, while a joker single beats it.
		assertEquals(-3, check(cards(order(low[0]))));
		assertEquals(0, check(cards(17)));

		// A straight of five: only a higher straight of five beats it.
		newTable();
		byte[] straight = dealWithStraight();
		lead(straight);
		assertEquals(99, engine.GetChuType(0));
		int top = engine.GetLastMaxPokerOrder();
		// Against a five-card straight, a six-card straight counts as another kind of play, not a
		// bigger one.
		assertEquals(-2, check(cards(3, 4, 5, 6, 7, 8)));
		// 10 to A beats the led straight unless the led one already tops out at A.
		assertEquals(top < 14 ? 0 : -3, check(cards(10, 11, 12, 13, 14)));
		assertEquals(-3, check(cards(3, 4, 5, 6, 7)));
	}

	/** Deals until seat 0 holds five consecutive orders (3..A); returns one card of each. */
	private byte[] dealWithStraight() {
		for (int deal = 0; deal < 1000; deal++) {
			engine.PutCard();
			// Low orders 3..10 keep the run's top at A (14) or below.
			for (int lo = 3; lo <= 10; lo++) {
				byte[] run = new byte[5];
				int found = 0;
				for (byte b : hand()) if (found < 5 && order(b) == lo + found) run[found++] = b;
				if (found == 5) return run;
			}
		}
		throw new AssertionError("no deal held a straight");
	}

	@Test
	public void roundsPlayOutWithHintsTheLeadHandedOnAndTheFinishOrderFilled() {
		boolean handedOn = false;
		// Plays up to 300 rounds, stopping once the lead has been handed on and at least three
		// rounds have run.
		for (int round = 0; round < 300 && !(handedOn && round >= 3); round++) {
			newTable();
			engine.PutCard();
			int result = -1;
			for (int step = 0; step < 2000 && result < 0; step++) {
				int seat = engine.GetWantChutIndex();
				// Read before acting: this seat has emptied its hand while holding the table
				// maximum.
				boolean outWithMax = engine.GetCardCount(seat) == 0 && engine.GetCurMaxIndex() == seat;
				int partner = (seat + 2) % 4;
				int r = engine.ChuPai();
				if (r == 10 && engine.GetCardCount(0) == 0) {
					// Seat 0 is out but is still asked to act, so the test clears the table list
					// and calls SetSysvalue instead of playing.
					engine.Mpokerlistclean();
					engine.SetSysvalue();
				} else if (r == 10) {
					result = seat0Acts();
				} else if (r >= 0 && r <= 3) {
					// A ChuPai result of 0..3 ends the round; any other value keeps the loop
					// going.
					result = r;
				}
				// A seat that went out holding the maximum hands the lead to its partner two seats
				// on: the maximum is cleared to -1 and the partner acts next.
				if (outWithMax && engine.GetCardCount(partner) > 0) {
					assertEquals(-1, engine.GetCurMaxIndex());
					assertEquals(partner, engine.GetWantChutIndex());
					handedOn = true;
				}
			}
			assertTrue(result >= 0);
			assertFalse(engine.IsBegined());
			int[] wan = new int[4];
			// The four finishing seats, once sorted, must be exactly 0..3.
			assertEquals(4, engine.GetWanIndex(wan));
			int[] sorted = wan.clone();
			Arrays.sort(sorted);
			assertArrayEquals(new int[] {0, 1, 2, 3}, sorted);
			List<Integer> out = new ArrayList<Integer>();
			// Takes the seats with empty hands in finishing order. The last of them must have its
			// partner among them too, so the round ends when one partnership is fully out.
			for (int i = 0; i < 4 && engine.GetCardCount(wan[i]) == 0; i++) out.add(wan[i]);
			int last = out.get(out.size() - 1);
			assertTrue(out.contains((last + 2) % 4));
			assertTrue(engine.GetCardCount(wan[2]) <= engine.GetCardCount(wan[3]));
		}
		assertTrue(handedOn);
	}

	/** Seat 0 plays its hint, which the engine must accept, or passes; returns 0 if it ended the round. */
	private int seat0Acts() {
		// With no hint, seat 0 must be following another seat's play, and then a pass is accepted.
		if (!engine.GetTiShi()) {
			assertTrue(engine.GetCurMaxIndex() > 0);
			assertTrue(engine.ChuPai2_Guo());
			return -1;
		}
		int[] positions = new int[32];
		// Writes the hand positions of the hinted play and returns how many there are.
		int n = engine.GetTiShiIndex(positions);
		byte[] hand = hand();
		byte[] play = new byte[n];
		for (int i = 0; i < n; i++) play[i] = hand[positions[i]];
		assertEquals(0, check(play));
		// ChuPai2 returning 0 means this play ended the round.
		return engine.ChuPai2() == 0 ? 0 : -1;
	}

	@Test
	public void aSelectionCompletesToTheSmallestPlayThatHoldsIt() {
		byte[] straight = dealWithStraight();
		byte[] hand = hand();
		int a = Arrays.asList(box(hand)).indexOf(straight[0]), b = Arrays.asList(box(hand)).indexOf(straight[1]);
		// The straight's two lowest cards are selected. The engine completes them to five
		// positions and keeps the selected two first.
		assertTrue(engine.GetTiShiAsSelect(new int[] {a, b}, 2));
		int[] positions = new int[32];
		int n = engine.GetTiShiIndex(positions);
		assertEquals(5, n);
		assertEquals(a, positions[0]);
		assertEquals(b, positions[1]);
		byte[] play = new byte[n];
		for (int i = 0; i < n; i++) play[i] = hand[positions[i]];
		assertEquals(0, check(play));
		// playType leads the play from seat 0 and reads back its recorded type; 99 is the
		// straight's type.
		assertEquals(99, playType(play));
	}

	private int playType(byte[] play) {
		engine.ChuPai();
		check(play);
		engine.ChuPai2();
		return engine.GetChuType(0);
	}

	/**
	 * Boxing lets List.indexOf find a byte's position in the hand.
	 */
	private static Byte[] box(byte[] bytes) {
		Byte[] out = new Byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) out[i] = bytes[i];
		return out;
	}
}
