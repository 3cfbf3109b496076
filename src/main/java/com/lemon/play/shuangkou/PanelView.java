/*
 * Game board view that steps a four-seat card round one action at a time. advanceState reads the
 * state kept by MainUI.instance. State 10 clears the table, calls PutCard and schedules a step.
 * State 17 lets ChuPai act once and branches on its result, usually posting the next step through
 * scheduleStep, which runs StepRunnable after a delay. A ChuPai result of 10 stops the chain with
 * the waiting flag set, and passTurn and playCards resume it. Touches either tap single cards in
 * the drawn CardTable or, through ScrollSelectListener, swipe across several.
 */
package com.lemon.play.shuangkou;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class PanelView extends View {
	// 手牌显示对象
	CardTable handView;
	// 手势相关 (0: 点击, 1: 横向滑动选牌)
	public int gestureMode = 0;
	/**
	 * Card indices crossed by the current swipe: ScrollSelectListener fills it, and ACTION_UP
	 * toggles and clears it. It is a set, so a card passed over twice is toggled only once.
	 */
	public Set<Integer> selectedIndexes = new HashSet<Integer>();
	/**
	 * ScrollSelectListener uses this to redraw only when the swipe reaches a new card; it is -1
	 * before any card has been touched.
	 */
	public int lastSelectedIndex = -1;
	private GestureDetector gestureDetector;

	public PanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handView = new CardTable();

		gestureDetector = new GestureDetector(context,
				new ScrollSelectListener(this));
	}

	int flags = 0;

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the view, so delayed
	 * steps run on that thread.
	 */
	Handler delayHandler = new Handler();
	/**
	 * One shared Runnable instance, posted again by every scheduleStep call.
	 */
	Runnable stepTask = new StepRunnable(this);

	/**
	 * 根据游戏当前状态和当前人推动一步(发牌、过牌、出牌等)
	 */
	void advanceState() {
		int state = MainUI.instance.GetState();
		MainUI.instance.newButton.setVisibility(View.GONE);
		System.out.println("Goon获取状态=" + state);
		switch (state) {
		// State 17 is the play state. ChuPai acts once for the current seat, and its result picks
		// the branch: 0-3 settle the round, 10 waits for the player, 11 follows a play, 12 follows
		// a pass, and 13 steps again.
		case 17:
			int rr = MainUI.instance.ChuPai();
			System.out.println("rr===============" + rr);
			switch (rr) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Voice follows the seat that just acted, with that seat's own voice flag passed
				// to playChu.
				if (MainUI.instance.game.soundEnabled) {
					int idx = MainUI.instance.GetJustOperaterIndex();
					// 根据@idx播放出牌语音
					switch (idx) {
					case 0:
						handView.playChu(0, MainUI.instance.game.selfMaleVoice);
						break;
					case 1:
						handView.playChu(1, MainUI.instance.game.rightMaleVoice);
						break;
					case 2:
						handView.playChu(2, MainUI.instance.game.friendMaleVoice);
						break;
					case 3:
						handView.playChu(3, MainUI.instance.game.leftMaleVoice);
						break;
					default:
						break;
					}
				}

				// GetWanIndex fills up to four entries of walllist and returns how many it filled;
				// here that count is used only for logging, and settleRound receives the whole
				// array.
				int walllist[] = new int[4];
				int maxlen = MainUI.instance.GetWanIndex(walllist);
				for (int k = 0; k < maxlen; k++) {
					System.out.println("3a==" + walllist[k]);
				}
				MainUI.instance.player.settleRound(walllist);

				// State 20 ends the chain: no step is scheduled, and the outer switch only plays a
				// click effect if advanceState runs again.
				MainUI.instance.SetState(20);

				MainUI.instance.SetJustOperaterIndex();

				// Recounted after settleRound so the redraw sees the new indices.
				MainUI.instance.player.wanCount = MainUI.instance.player.countWan();
				invalidate();

				break;
			// The player's turn: nothing is scheduled here, so the game pauses until passTurn or
			// playCards is pressed.
			case 10:
				MainUI.instance.SetIsWaiting(true);
				System.out
						.println("rr==剩余牌数=MainUI.uiinstance.GetCardCount(0)============"
								+ MainUI.instance.GetCardCount(0));
				// A player with no cards left cannot act, so waiting is turned back off.
				if (MainUI.instance.GetCardCount(0) == 0) {
					MainUI.instance.SetIsWaiting(false);
				} else {
					MainUI.instance.SetIsWaiting(true);
				}
				// A hint is applied only when the setting is on and GetTiShi reports one.
				if (MainUI.instance.game.showHint) {
					if (MainUI.instance.GetTiShi()) {
						handView.applyHint();
					}
				}
				System.out.println("rr==MainUI.uiinstance.MaxIndex())====最大========"
						+ MainUI.instance.GetCurMaxIndex());
				// If the out-of-cards player also holds the current maximum (index 0), the table
				// is cleared, SetSysvalue runs and advanceState recurses at once to hand control
				// on. Otherwise the view only redraws and the chain stays stopped.
				if (MainUI.instance.GetCardCount(0) == 0) {
					if (MainUI.instance.GetCurMaxIndex() == 0) {
						MainUI.instance.Mpokerlistclean();
						MainUI.instance.SetSysvalue();
						advanceState();
						System.out.println("最大，设置下个顺序");
					} else {
						invalidate();
					}
				} else {
					invalidate();
				}

				break;
			case 11:

				int seat = MainUI.instance.GetJustOperaterIndex();

				Log.v("debug", "出牌刚操作过的========" + seat);

				// When there is no recorded operator (-1), the step recurses at once, with no
				// sound, delay or redraw.
				if (MainUI.instance.GetJustOperaterIndex() == -1) {
					advanceState();
					break;
				}
				// The play type chosen here controls the animations when sound is off; with sound
				// on, the playChu calls below voice the seat instead.
				int chuType = MainUI.instance.GetChuType(seat);
				System.out.println("获得出牌类型=" + chuType);

				// With sound off, types 88-94 post explosionTask and 95 posts planeTask; other types
				// post nothing.
				if (MainUI.instance.game.soundEnabled == false) {
					if (chuType == 94
							|| chuType == 93
							|| chuType == 92
							|| chuType == 91
							|| chuType == 90
							|| chuType == 89
							|| chuType == 88) {
						MainUI.instance.handler.post(MainUI.instance.explosionTask);
					}
					if (chuType == 95) {
						MainUI.instance.handler.post(MainUI.instance.planeTask);
					}
				}
				// Only seats 1-3 are voiced here; playCards voices seat 0 for the player's own
				// plays.
				switch (seat) {

				case 1:
					if (MainUI.instance.game.soundEnabled) {
						handView.playChu(1, MainUI.instance.game.rightMaleVoice);
					}
					break;
				case 2:
					if (MainUI.instance.game.soundEnabled) {
						handView.playChu(2, MainUI.instance.game.friendMaleVoice);
					}
					break;
				case 3:
					if (MainUI.instance.game.soundEnabled) {
						handView.playChu(3, MainUI.instance.game.leftMaleVoice);
					}
					break;
				default:
					break;
				}

				MainUI.instance.SetJustOperaterIndex();
				System.out.println("设置出牌当前操作者值=" + MainUI.instance.SetJustOperaterIndex());

				// Once the player has no cards left, the pause between steps grows from 1000 ms to
				// 1500 ms.
				if (MainUI.instance.GetCardCount(0) > 0)
					scheduleStep(1000);
				else
					scheduleStep(1500);
				invalidate();

				break;
			case 12:
				seat = MainUI.instance.GetJustOperaterIndex();
				Log.v("debug", "不要刚操作过的者=========" + seat);
				// Math.round on a value in [0,3) gives 0 with a 1/6 chance, 1 and 2 with 1/3 each,
				// and 3 with 1/6. rrr + 1 then picks pass clip 1-4.
				int rrr = (int) Math.round(Math.random() * 3);
				// The same -1 shortcut as after a play.
				if (seat == -1) {
					advanceState();
					break;
				}

				// For each seat 1-3: if the seat still has cards, it voices the pass, records the
				// operator and waits 1000 ms. If it has none, it records the operator and recurses
				// with no pause, so seats that are out of cards are passed over at once.
				switch (seat) {
				case 1:
					// 判断该家是否还有牌
					if (MainUI.instance.GetCardCount(1) > 0) {
						// 播放过语音
						if (MainUI.instance.game.soundEnabled) {

							if (MainUI.instance.game.rightMaleVoice) {
								MainUI.instance.game
										.playManBuyao(rrr + 1);
							} else {
								MainUI.instance.game
										.playWomanBuyao(rrr + 1);
							}
						}
						MainUI.instance.SetJustOperaterIndex();
						System.out.println("设置刚操作过的值1=" + MainUI.instance.SetJustOperaterIndex());
						scheduleStep(1000);
						invalidate();
					} else {
						MainUI.instance.SetJustOperaterIndex();
						System.out.println("Goon设置刚操作过的值1=" + MainUI.instance.SetJustOperaterIndex());
						advanceState();
					}
					break;
				case 2:
					// 判断该家是否还有牌
					if (MainUI.instance.GetCardCount(2) > 0) {
						// 播放过语音
						if (MainUI.instance.game.soundEnabled) {

							if (MainUI.instance.game.friendMaleVoice) {
								MainUI.instance.game
										.playManBuyao(rrr + 1);
							} else {
								MainUI.instance.game
										.playWomanBuyao(rrr + 1);
							}
						}

						MainUI.instance.SetJustOperaterIndex();
						System.out.println("设置刚操作过的值2=" + MainUI.instance.SetJustOperaterIndex());
						scheduleStep(1000);
						invalidate();
					} else {
						MainUI.instance.SetJustOperaterIndex();
						System.out.println("Goon设置刚操作过的值1=" + MainUI.instance.SetJustOperaterIndex());
						advanceState();
					}
					break;
				case 3:
					// 判断该家是否还有牌
					if (MainUI.instance.GetCardCount(3) > 0) {
						// 播放过语音
						if (MainUI.instance.game.soundEnabled) {

							if (MainUI.instance.game.leftMaleVoice) {
								MainUI.instance.game
										.playManBuyao(rrr + 1);
							} else {
								MainUI.instance.game
										.playWomanBuyao(rrr + 1);
							}
						}
						MainUI.instance.SetJustOperaterIndex();
						System.out.println("设置刚操作过的值3=" + MainUI.instance.SetJustOperaterIndex());
						scheduleStep(1000);
						invalidate();
					} else {
						MainUI.instance.SetJustOperaterIndex();
						System.out.println("Goon设置刚操作过的值1=" + MainUI.instance.SetJustOperaterIndex());
						advanceState();
					}
					break;
				default:
					break;
				}
				break;
			// Result 13 runs the next step immediately, with no delay or redraw.
			case 13:
				advanceState();
				break;
			}
			break;
		// When the round is over, a step only plays the click effect.
		case 20:
			MainUI.instance.game.playEffect(1);
			break;
		// State 10 clears the selection and the table, calls PutCard, redraws, and starts the
		// chain with a step 1000 ms later.
		case 10:
			handView.clearSelection();
			MainUI.instance.Clear();
			MainUI.instance.PutCard();
			invalidate();
			scheduleStep(1000);
			break;
		}

	}

	/**
	 * Queues the shared stepTask on delayHandler; the delay is in milliseconds.
	 */
	public void scheduleStep(int delay) {
		delayHandler.postDelayed(stepTask, delay);
	}

	Handler startHandler = new Handler();
	Runnable startTurnTask = new StartTurnRunnable(this);

	/**
	 * 过牌
	 */
	void passTurn() {
		// 判断现在是否是出牌状态
		if (MainUI.instance.GetState() == 17 && MainUI.instance.IsWaiting()) {
			// If ChuPai2_Guo returns false, the pass is refused: the dialog below appears and
			// waiting stays true.
			if (MainUI.instance.ChuPai2_Guo()) {
				// Waiting is cleared before the chain resumes, so the guard above makes a second
				// tap do nothing.
				MainUI.instance.SetIsWaiting(false);
				handView.clearSelection();

				if (MainUI.instance.game.soundEnabled) {
					System.out.println("不要按钮调用");
					// Uses the same 0-3 rounding as the computer seats, so clip 2 or 3 is twice as
					// likely as clip 1 or 4.
					int rr = (int) Math.round(Math.random() * 3);
					if (MainUI.instance.game.selfMaleVoice) {
						MainUI.instance.game.playManBuyao(rr + 1);
					} else {

						MainUI.instance.game.playWomanBuyao(rr + 1);
					}
				}

				// 设置当前出牌的人
				MainUI.instance.SetJustOperaterIndex();
				invalidate();
				// Resumes the chain, and the next seat acts 1000 ms later.
				scheduleStep(1000);
			} else {
				new AlertDialog.Builder(MainUI.instance)
						.setTitle("友情提示")
						.setMessage("你必须选择出牌！")
						.setPositiveButton("确定",
								new MustChooseDialogListener(this)).show();
			}
		}
	}

	/**
	 * 出牌
	 */
	void playCards() {
		// Uses the same guard as passTurn: the button works only in state 17 while the game is
		// waiting for the player.
		if (MainUI.instance.GetState() == 17 && MainUI.instance.IsWaiting()) {
			handView.buildSelectedCards();
			// With nothing selected and a hint available, the tap selects the hinted cards instead
			// of playing, so a later tap can play them.
			if (handView.selectedIndices.size() == 0 && MainUI.instance.GetTiShi()) {
				handView.applyHint();
				MainUI.instance.panelView.invalidate();
				return;
			}

			// The selection is passed to the game first, because PeopleCanChu checks that
			// selection.
			MainUI.instance.SetSelPokers(handView.selectedCards,
					handView.selectedCount);// 设置手中要出的牌

			// -1, -2 and -3 show a dialog and leave waiting true so the player can retry. -5
			// passes, -4 posts noPaiTask, and 0 plays.
			int erro = MainUI.instance.PeopleCanChu();
			switch (erro) {
			// Treated as a pass: the result of ChuPai2_Guo is ignored, waiting is cleared and the
			// chain resumes in 1000 ms.
			case -5:
				MainUI.instance.ChuPai2_Guo();
				MainUI.instance.SetIsWaiting(false);
				MainUI.instance.SetJustOperaterIndex();
				invalidate();
				scheduleStep(1000);
				break;
			case -1:
				new AlertDialog.Builder(MainUI.instance).setTitle("友情提示")
						.setMessage("出乱了哦！")
						.setPositiveButton("确定", new MessyDialogListener(this))
						.show();

				break;
			case -2:

				new AlertDialog.Builder(MainUI.instance).setTitle("友情提示")
						.setMessage("没按规则出！")
						.setPositiveButton("确定", new RuleDialogListener(this))
						.show();

				break;
			case -3:
				new AlertDialog.Builder(MainUI.instance).setTitle("友情提示")
						.setMessage("太小了！")
						.setPositiveButton("确定",
								new TooSmallDialogListener(this)).show();

				break;
			// noPaiTask is posted to the main handler, and waiting stays set.
			case -4:
				MainUI.instance.handler.post(MainUI.instance.noPaiTask);
				break;
			// Waiting is cleared before ChuPai2, so a repeated tap cannot play the same cards
			// twice.
			case 0:
				MainUI.instance.SetIsWaiting(false);
				int rr = MainUI.instance.ChuPai2();// 出牌
				switch (rr) {
				// ChuPai2 results 0-2 settle the round and set state 20 without scheduling a step.
				// Result 11 is an ordinary play and resumes the chain in 1000 ms.
				case 0:
				case 1:
				case 2:

					if (MainUI.instance.game.soundEnabled) {
						handView.playChu(0, MainUI.instance.game.selfMaleVoice);
					}

					int star[]=new int[4];
					int maxlen=MainUI.instance.GetWanIndex(star);
					for(int i=0;i<maxlen;i++){
						System.out.println("3a=="+star[i]);
					}
					MainUI.instance.player.settleRound(star);
					MainUI.instance.SetState(20);
					break;
				case 11:
					int chuType = MainUI.instance.GetChuType(0);
					if (MainUI.instance.game.soundEnabled == false) {
						if (chuType == 94
								|| chuType == 93
								|| chuType == 92
								|| chuType == 91
								|| chuType == 90
								|| chuType == 89
								|| chuType == 88) {
							MainUI.instance.handler.post(MainUI.instance.explosionTask);
						}
						if (chuType == 95) {
							MainUI.instance.handler.post(MainUI.instance.planeTask);
						}
					}

					MainUI.instance.SetJustOperaterIndex();
					if (MainUI.instance.game.soundEnabled) {
						handView.playChu(0, MainUI.instance.game.selfMaleVoice);
					}
					scheduleStep(1000);

					break;

				}
				// The selection is cleared and the view redrawn for any ChuPai2 result, including
				// results that match no case.
				handView.clearSelection();

				invalidate();

				break;

			}
		}
	}

	/**
	 * The hand is drawn before super.onDraw, which draws nothing for a plain View.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// 画出牌面板内容
		handView.onDraw(canvas);
		super.onDraw(canvas);
	}

	/**
	 * Every event reaches the gesture detector first, so ScrollSelectListener can set gestureMode
	 * to 1 before ACTION_UP is read here. ACTION_DOWN resets the mode to 0. On release, mode 0
	 * passes the point to handView.onTouchMove and redraws if it returns true, and mode 1 toggles
	 * each swiped index once.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureDetector.onTouchEvent(event);

		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			gestureMode = 0;
			handView.onTouchDown(x, y);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (gestureMode == 0) {
				// 检测点的是哪个物体
				if (handView.onTouchMove(x, y)) {
					invalidate();
				}
			}
			if (gestureMode == 1) {
				for (int index : selectedIndexes)
					handView.toggleSelect(index);
				selectedIndexes.clear();
				invalidate();
				return true;
			}
		}

		// The event is always consumed, so the view keeps receiving the later events of the
		// gesture.
		return true;
	}

}
