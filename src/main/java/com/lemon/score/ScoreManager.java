/*
 * Settles a finished round into points stored in the private "jifen" preferences file: key "jifen"
 * is the total that getPoints reads back, and "jifen1" to "jifen3" hold the other three seats.
 * settleRound reads four values with GetFen and sums seats 0 and 2 into one side's base and seats
 * 1 and 3 into the other's. It picks a case from where those seats sit in seats and writes signed
 * amounts through addPoints and the three addPlayer methods. It then shows a dialog whose two
 * buttons hand control to RestartListener or CancelListener.
 */
package com.lemon.score;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lemon.play.shuangkou.MainUI;

public class ScoreManager {
	/**
	 * A case's amount is the winning side's base times one of these multipliers, or the multiplier
	 * alone when that base is 0 or less.
	 */
	public int doubleMultiplier = 6;// 双扣返回的乘数
	public int singleMultiplier = 3;// 单扣返回的乘数
	public int flatMultiplier = 1; // 平扣倍数
	public int roundCount = 0;
	public int winCount = 0;
	public int totalScore = 0;
	public int lossCount = 0;
	public int wanCount = 0;
	Context context;
	/**
	 * Reassigned to the same "jifen" file at the start of every read or write method, so no method
	 * relies on an earlier call having set it.
	 */
	SharedPreferences prefs;

	public ScoreManager(Context context) {
		this.context = context;
	}

	// 查询积分
	public int getPoints() {
		// A missing key yields 0, so the total starts at zero.
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// 根据key得到value，第二个参数是默认值。 不会修改
		return prefs.getInt("jifen", 0);
	}

	// 加分
	public void addPoints(int points) {
		// Each call reads, adds and commits on its own, so one settlement makes four separate
		// synchronous commits.
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// 根据key得到value，第二个参数是默认值。 不会修改
		int saved = prefs.getInt("jifen", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("jifen", saved + points);
		editor.commit();
	}

	// 结算积分
	public void settleRound(int[] seats) {
		// Stays empty if no case matches; the dialog then shows only the closing question, and no
		// points are written.
		String canshu = "";

		int zhadan0 = MainUI.instance.GetFen(0);
		int zhadan1 = MainUI.instance.GetFen(1);
		int zhadan2 = MainUI.instance.GetFen(2);
		int zhadan3 = MainUI.instance.GetFen(3);
		System.out.println("zhadan0==" + zhadan0);
		System.out.println("zhadan1==" + zhadan1);
		System.out.println("zhadan2==" + zhadan2);
		System.out.println("zhadan3==" + zhadan3);
		// Seats 0 and 2 form one side and seats 1 and 3 the other; for example, GetFen values 2,
		// 0, 1, 1 give koufong 3 and koudian 1.
		int koufong = zhadan2 + zhadan0;
		int koudian = zhadan1 + zhadan3;
		// Double case: seats 0 and 2 fill the first two entries. With koufong 3, kousb is 3 * 6 =
		// 18, so jifen and jifen2 gain 18 and jifen1 and jifen3 lose 18; with koufong 0 it is 6.
		// The text lists the same amounts in the order jifen, jifen1, jifen2, jifen3.
		if (seats[0] == 0 && seats[1] == 2) {
			// In every branch, effect 9 follows a win for seats 0 and 2, and effect 10 follows a win
			// for seats 1 and 3.
			MainUI.instance.game.playEffect(9);
			int kousb = 0;
			if (koufong > 0) {
				kousb = koufong * doubleMultiplier;
			} else {
				kousb = doubleMultiplier;
			}
			canshu = "玩家双扣\n";
			canshu += "玩家积分 " + kousb + "分\n";
			canshu += "下家积分 " + (-kousb) + "分\n";
			canshu += "对家积分 " + kousb + "分\n";
			canshu += "上家积分 " + (-kousb) + "分\n";
			addPoints(kousb);
			addPlayerTwoPoints(kousb);
			addPlayerOnePoints(-kousb);
			addPlayerThreePoints(-kousb);
			totalScore = getPoints();
		}
		// The cases are separate ifs, not else-ifs, so every matching block writes its points, and
		// the last match decides the text.
		if (seats[0] == 2 && seats[1] == 0) {
			MainUI.instance.game.playEffect(9);
			int kousb = 0;
			if (koufong > 0) {
				kousb = koufong * doubleMultiplier;
			} else {
				kousb = doubleMultiplier;
			}
			canshu = "玩家双扣\n";
			canshu += "玩家积分 " + kousb + "分\n";
			canshu += "下家积分 " + (-kousb) + "分\n";
			canshu += "对家积分 " + kousb + "分\n";
			canshu += "上家积分 " + (-kousb) + "分\n";
			addPoints(kousb);
			addPlayerTwoPoints(kousb);
			addPlayerOnePoints(-kousb);
			addPlayerThreePoints(-kousb);
			totalScore = getPoints();
		}
		// Single case: seats 0 and 2 hold the first and third entries. koufong 3 gives 9, and no
		// base gives 3. Unlike the double case, SetPkStart is called.
		if (seats[0] == 0 && seats[2] == 2) {
			MainUI.instance.game.playEffect(9);
			MainUI.instance.SetPkStart(seats[0], 1);
			int skoufong = 0;
			if (koufong > 0) {
				skoufong = koufong * singleMultiplier;
			} else {
				skoufong = singleMultiplier;
			}
			canshu = "玩家单扣\n";
			canshu += "玩家积分 " + skoufong + "分\n";
			canshu += "下家积分 " + (-skoufong) + "分\n";
			canshu += "对家积分 " + skoufong + "分\n";
			canshu += "上家积分 " + (-skoufong) + "分\n";
			addPoints(skoufong);
			addPlayerTwoPoints(skoufong);
			addPlayerOnePoints(-skoufong);
			addPlayerThreePoints(-skoufong);
			totalScore = getPoints();
		}
		if (seats[0] == 2 && seats[2] == 0) {
			MainUI.instance.game.playEffect(9);
			MainUI.instance.SetPkStart(seats[0], 1);
			int skoufong = 0;
			if (koufong > 0) {
				skoufong = koufong * singleMultiplier;
			} else {
				skoufong = singleMultiplier;
			}
			canshu = "玩家单扣\n";
			canshu += "玩家积分 " + skoufong + "分\n";
			canshu += "下家积分 " + (-skoufong) + "分\n";
			canshu += "对家积分 " + skoufong + "分\n";
			canshu += "上家积分 " + (-skoufong) + "分\n";
			addPoints(skoufong);
			addPlayerTwoPoints(skoufong);
			addPlayerOnePoints(-skoufong);
			addPlayerThreePoints(-skoufong);
			totalScore = getPoints();
		}
		// Flat case won by seats 1 and 3, which hold the second and third entries. The amount
		// shown and written is pdian: koudian 4 gives 4, and 0 or less gives 1.
		if (seats[1] == 0 && seats[2] == 2) {
			MainUI.instance.game.playEffect(10);
			MainUI.instance.SetPkStart(seats[0], 0);
			int pfong = 0;
			int pdian = 0;
			if (koufong > 0) {
				pfong = koufong * flatMultiplier;
			} else {
				pfong = flatMultiplier;
			}
			if (koudian > 0) {
				pdian = koudian * flatMultiplier;
			} else {
				pdian = flatMultiplier;
			}
			canshu = "电脑平扣\n";
			canshu += "玩家积分 " + (-pdian) + "分\n";
			canshu += "下家积分 " + pdian + "分\n";
			canshu += "对家积分 " + (-pdian) + "分\n";
			canshu += "上家积分 " + pdian + "分\n";
			addPoints(-pdian);
			addPlayerTwoPoints(-pdian);
			addPlayerOnePoints(pdian);
			addPlayerThreePoints(pdian);
			totalScore = getPoints();
		}
		if (seats[1] == 2 && seats[2] == 0) {
			MainUI.instance.game.playEffect(10);
			MainUI.instance.SetPkStart(seats[0], 0);
			int pfong = 0;
			int pdian = 0;
			if (koufong > 0) {
				pfong = koufong * flatMultiplier;
			} else {
				pfong = flatMultiplier;
			}
			if (koudian > 0) {
				pdian = koudian * flatMultiplier;
			} else {
				pdian = flatMultiplier;
			}
			canshu = "电脑平扣\n";
			canshu += "玩家积分 " + (-pdian) + "分\n";
			canshu += "下家积分 " + pdian + "分\n";
			canshu += "对家积分 " + (-pdian) + "分\n";
			canshu += "上家积分 " + pdian + "分\n";
			addPoints(-pdian);
			addPlayerTwoPoints(-pdian);
			addPlayerOnePoints(pdian);
			addPlayerThreePoints(pdian);
			totalScore = getPoints();
		}
		// Double case for seats 1 and 3, the reverse of the first: koudian 2 gives 12, so jifen
		// and jifen2 lose 12 while jifen1 and jifen3 gain 12.
		if (seats[0] == 1 && seats[1] == 3) {
			MainUI.instance.game.playEffect(10);
			int kousb = 0;
			if (koudian > 0) {
				kousb = koudian * doubleMultiplier;
			} else {
				kousb = doubleMultiplier;
			}
			canshu = "电脑双扣\n";
			canshu += "玩家积分 " + (-kousb) + "分\n";
			canshu += "下家积分 " + kousb + "分\n";
			canshu += "对家积分 " + (-kousb) + "分\n";
			canshu += "上家积分 " + kousb + "分\n";
			addPoints(-kousb);
			addPlayerTwoPoints(-kousb);
			addPlayerOnePoints(kousb);
			addPlayerThreePoints(kousb);
			totalScore = getPoints();
		}
		if (seats[0] == 3 && seats[1] == 1) {
			MainUI.instance.game.playEffect(10);
			int kousb = 0;
			if (koudian > 0) {
				kousb = koudian * doubleMultiplier;
			} else {
				kousb = doubleMultiplier;
			}
			canshu = "电脑双扣\n";
			canshu += "玩家积分 " + (-kousb) + "分\n";
			canshu += "下家积分 " + kousb + "分\n";
			canshu += "对家积分 " + (-kousb) + "分\n";
			canshu += "上家积分 " + kousb + "分\n";
			addPoints(-kousb);
			addPlayerTwoPoints(-kousb);
			addPlayerOnePoints(kousb);
			addPlayerThreePoints(kousb);
			totalScore = getPoints();
		}
		// Single case for seats 1 and 3: koudian times 3, or 3 when koudian is 0 or less.
		if (seats[0] == 1 && seats[2] == 3) {
			MainUI.instance.game.playEffect(10);
			MainUI.instance.SetPkStart(seats[0], 1);
			int skoudian = 0;
			if (koudian > 0) {
				skoudian = koudian * singleMultiplier;
			} else {
				skoudian = singleMultiplier;
			}
			canshu = "电脑单扣\n";
			canshu += "玩家积分 " + (-skoudian) + "分\n";
			canshu += "下家积分 " + skoudian + "分\n";
			canshu += "对家积分 " + (-skoudian) + "分\n";
			canshu += "上家积分 " + skoudian + "分\n";
			addPoints(-skoudian);
			addPlayerTwoPoints(-skoudian);
			addPlayerOnePoints(skoudian);
			addPlayerThreePoints(skoudian);
			totalScore = getPoints();
		}
		if (seats[0] == 3 && seats[2] == 1) {
			MainUI.instance.game.playEffect(10);
			MainUI.instance.SetPkStart(seats[0], 1);
			int skoudian = 0;
			if (koudian > 0) {
				skoudian = koudian * singleMultiplier;
			} else {
				skoudian = singleMultiplier;
			}
			canshu = "电脑单扣\n";
			canshu += "玩家积分 " + (-skoudian) + "分\n";
			canshu += "下家积分 " + skoudian + "分\n";
			canshu += "对家积分 " + (-skoudian) + "分\n";
			canshu += "上家积分 " + skoudian + "分\n";
			addPoints(-skoudian);
			addPlayerTwoPoints(-skoudian);
			addPlayerOnePoints(skoudian);
			addPlayerThreePoints(skoudian);
			totalScore = getPoints();
		}
		// Flat case for seats 0 and 2 in the second and third entries; the amount is pfong, which
		// is koufong when positive and otherwise 1.
		if (seats[1] == 1 && seats[2] == 3) {
			MainUI.instance.game.playEffect(9);
			MainUI.instance.SetPkStart(seats[0], 0);
			int pfong = 0;
			int pdian = 0;
			if (koufong > 0) {
				pfong = koufong * flatMultiplier;
			} else {
				pfong = flatMultiplier;
			}
			if (koudian > 0) {
				pdian = koudian * flatMultiplier;
			} else {
				pdian = flatMultiplier;
			}
			canshu = "玩家平扣\n";
			canshu += "玩家积分 " + pfong + "分\n";
			canshu += "下家积分 " + (-pfong) + "分\n";
			canshu += "对家积分 " + pfong + "分\n";
			canshu += "上家积分 " + (-pfong) + "分\n";
			addPoints(pfong);
			addPlayerTwoPoints(pfong);
			addPlayerOnePoints(-pfong);
			addPlayerThreePoints(-pfong);
			totalScore = getPoints();
		}
		if (seats[1] == 3 && seats[2] == 1) {
			MainUI.instance.game.playEffect(9);
			MainUI.instance.SetPkStart(seats[0], 0);
			int pfong = 0;
			int pdian = 0;
			if (koufong > 0) {
				pfong = koufong * flatMultiplier;
			} else {
				pfong = flatMultiplier;
			}
			if (koudian > 0) {
				pdian = koudian * flatMultiplier;
			} else {
				pdian = flatMultiplier;
			}
			canshu = "玩家平扣\n";
			canshu += "玩家积分 " + pfong + "分\n";
			canshu += "下家积分 " + (-pfong) + "分\n";
			canshu += "对家积分 " + pfong + "分\n";
			canshu += "上家积分 " + (-pfong) + "分\n";
			addPoints(pfong);
			addPlayerTwoPoints(pfong);
			addPlayerOnePoints(-pfong);
			addPlayerThreePoints(-pfong);
			totalScore = getPoints();
		}
		// The dialog is non-cancelable, so it closes only through one of its two buttons; both
		// listeners receive this manager.
		new AlertDialog.Builder(MainUI.instance)
				.setTitle("友情提示")
				.setCancelable(false)
				.setMessage("" + canshu + "再来一局？")
				.setPositiveButton("再来一局", new RestartListener(this))
				.setNeutralButton("取消", new CancelListener(this)).show();
	}

	// 已完成的座位数
	public int countWan() {
		// A new four-slot array is passed on each call and then dropped, so only the returned
		// value is used.
		return MainUI.instance.GetWanIndex(new int[4]);
	}

	// 添加玩家一的积分
	public void addPlayerOnePoints(int points) {
		// Same read, add and commit as addPoints, on key "jifen1"; settleRound passes the amount
		// shown on the second text line.
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// 根据key得到value，第二个参数是默认值。 不会修改
		int saved = prefs.getInt("jifen1", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("jifen1", saved + points);
		editor.commit();
	}

	// 添加玩家二的积分
	public void addPlayerTwoPoints(int points) {
		// settleRound gives key "jifen2" the same signed amount as jifen.
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// 根据key得到value，第二个参数是默认值。 不会修改
		int saved = prefs.getInt("jifen2", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("jifen2", saved + points);
		editor.commit();
	}

	// 添加玩家三的积分
	public void addPlayerThreePoints(int points) {
		// settleRound gives key "jifen3" the same signed amount as jifen1.
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// 根据key得到value，第二个参数是默认值。 不会修改
		int saved = prefs.getInt("jifen3", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("jifen3", saved + points);
		editor.commit();
	}

}
