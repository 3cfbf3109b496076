/*
 * Runs six finish orders through player.settleRound in one activity. Each case checks the start of
 * the alert text, the three tallies stored in the jifen preferences and the player's totalScore.
 * The tallies carry over between cases, so each check is made against the values read just before
 * it.
 */
package com.lemon.play.shuangkou;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settlement's cases: who finished where decides the result and each seat's points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScoreTest {
	@Test
	public void finishOrderDecidesResultAndStake() {
		MainUI ui = Host.start();
		ui.InitData();
		SharedPreferences jifen = ui.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		Object[][] cases = {
				{new int[] {0, 2, 1, 3}, "玩家双扣", 6},
				{new int[] {0, 1, 2, 3}, "玩家单扣", 3},
				{new int[] {0, 1, 3, 2}, "玩家平扣", 1},
				{new int[] {3, 1, 0, 2}, "电脑双扣", -6},
				{new int[] {1, 2, 3, 0}, "电脑单扣", -3},
				{new int[] {1, 0, 2, 3}, "电脑平扣", -1},
		};
		for (Object[] c : cases) {
			// jifen should move by the stake, jifen2 with it and jifen1 against it.
			int before = jifen.getInt("jifen", 0), partner = jifen.getInt("jifen2", 0), next = jifen.getInt("jifen1", 0);
			ui.player.settleRound((int[]) c[0]);
			int stake = (Integer) c[2];
			String message = Host.alertMessage();
			// For 电脑双扣 the stake is -6, so the text must begin with 玩家积分 -6分 followed by 下家积分 6分.
			assertTrue(message, message.startsWith(c[1] + "\n玩家积分 " + stake + "分\n下家积分 " + -stake + "分"));
			assertEquals(before + stake, jifen.getInt("jifen", 0));
			assertEquals(partner + stake, jifen.getInt("jifen2", 0));
			assertEquals(next - stake, jifen.getInt("jifen1", 0));
			assertEquals(before + stake, ui.player.totalScore);
		}
	}
}
