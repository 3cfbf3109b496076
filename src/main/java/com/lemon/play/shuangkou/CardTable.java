/*
 * Lays out, draws and takes touch input for a four-seat card table on an Android Canvas, reading
 * all game state from MainUI.instance. setSize must run before any loader, because refresh and the
 * loadImages variants scale every bitmap to the card and button sizes it computes. On each frame
 * onDraw re-reads seat 0's hand and splits it into one or two rows. It then draws the hand, the
 * opponents' face-down piles, each seat's played cards and the action buttons. The touch handlers
 * share touchedButton and selectedIndices with the drawing code, and handleAction turns a
 * played-hand code into sounds and animation posts.
 */
package com.lemon.play.shuangkou;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import net.uuapps.play.shuangkou.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CardTable {
	public int screenWidth;
	public int screenHeight;
	/**
	 * Face-down card image, scaled to the small card size by the loaders and drawn once for every
	 * card in the opponents' piles.
	 */
	Bitmap cardBackBitmap;
	/**
	 * Normal and pressed images for one action button; onDraw picks the pressed one when
	 * touchedButton names the slot the button currently occupies.
	 */
	Bitmap chuBitmap;
	Bitmap chuBitmapAlt;
	Bitmap backgroundBitmap;
	Bitmap chuPanelBitmap;
	/**
	 * Normal and pressed images for the other action button; which slot each pair occupies depends
	 * on game.handEnabled.
	 */
	Bitmap noChuBitmap;
	Bitmap noChuBitmapAlt;
	/**
	 * Geometry of the two hand rows, recomputed by drawHand every frame and read back by
	 * onTouchMove for hit testing. The offset centres a row between leftMargin and rightEdge, the
	 * Y value is the row's top edge, and the step is the distance between the left edges of
	 * neighbouring cards.
	 */
	int rowOffset1;
	int rowY1;
	int rowStep1;
	int rowOffset2;
	int rowY2;
	int rowStep2;
	/**
	 * Card counts of the upper and lower hand rows. rowCount1 is 0 when the whole hand fits in one
	 * row, and handCards[0..rowCount1) always belongs to the upper row.
	 */
	int rowCount1;
	int rowCount2;
	/**
	 * Pixels a selected card is raised when drawn; setSize fixes it at 15.
	 */
	int selectLift;
	public boolean maleVoice;
	/**
	 * Last maximum card order, stored by handleAction for action code 96 before
	 * tripleVoiceRunnable is posted.
	 */
	public int lastOrder;
	int selectedCount;
	public int handTop;
	public int leftMargin;
	public int rightEdge;
	public int bottomEdge;
	public int cardWidth;
	public int cardHeight;
	public int cardHeightSmall;
	public int cardWidthSmall;
	final int margin = 20;
	final byte defaultFlag = (byte) 0;
	final int refWidth = 104;
	final int refHeight = 145;
	public int spacing = 2;
	/**
	 * -1 for no button, 6 for the slot at buttonAPos and 7 for the slot at buttonBPos. Touch down
	 * sets it, touch move clears it, and onDraw reads it to choose the pressed image.
	 */
	int touchedButton = -1;
	/**
	 * Counts finished loading batches; onDraw draws only the background until it reaches 10.
	 */
	int loadProgress = 0;
	int progressTarget = 10;
	Handler handler = new Handler();
	/**
	 * Both runnables are built with this table; handleAction posts tripleVoiceRunnable with a 10
	 * ms delay for action code 96.
	 */
	Runnable comboVoiceRunnable = new PlayTurnRunnable(this);
	Runnable tripleVoiceRunnable = new TurnStateRunnable(this);
	/**
	 * Set after any explosion code 88 to 94 and cleared by the other known codes. While it is
	 * true, a following explosion plays voice 32 only when rnd is 1 and otherwise plays the Dani
	 * sound.
	 */
	public boolean lastWasBomb = false;
	public Paint fillPaint = new Paint();
	public Paint cardPaint = new Paint();
	public Paint textPaint;
	/**
	 * Seat 0's cards as engine bytes, refilled by loadHandCards; selectedIndices and the row
	 * counts index into this array.
	 */
	byte[] handCards = new byte[36];
	int[] tmpIndices = new int[5];
	byte[] tmpBytes = new byte[16];
	/**
	 * Scratch buffer that drawChuRow fills with one seat's played cards before drawing them.
	 */
	byte[] chuCards = new byte[25];
	/**
	 * Face images indexed by the value MainUI.GetImgIndex returns, all scaled to the full card
	 * size; callers skip negative indices.
	 */
	Bitmap[] pokerBitmaps = new Bitmap[54];
	/**
	 * Per-seat anchors indexed 0 to 3 like the seats; onDraw centres each seat's played row on its
	 * labelPoints entry and places the pass panel relative to it.
	 */
	public Point[] buttonPoints;
	public Point[] labelPoints;
	public Point buttonAPos;
	public Point buttonBPos;
	public Point buttonCPos;
	public Point labelPos;
	public Point buttonSize;
	/**
	 * Six evenly spaced square slots, each buttonSize.y wide, centred above the upper hand row.
	 */
	public Point[] slotPoints;
	public Point slotSize;
	/**
	 * Indices into handCards that the player has picked, kept in the order they were picked.
	 */
	ArrayList<Integer> selectedIndices;
	/**
	 * Filled by buildSelectedCards with the card bytes of the current selection.
	 */
	byte[] selectedCards;

	/**
	 * Only allocates paints, points and lists; every coordinate stays zero until setSize runs.
	 */
	public CardTable() {
		this.textPaint = new Paint();
		this.textPaint.setColor(Color.BLACK);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setStyle(Paint.Style.STROKE);
		this.textPaint.setStrokeWidth(1.0F);
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.textPaint.setTextSize(30.0F);
		this.buttonPoints = new Point[4];
		this.labelPoints = new Point[4];
		for (int i = 0; i < 4; ++i) {
			this.buttonPoints[i] = new Point();
			this.labelPoints[i] = new Point();
		}
		this.buttonAPos = new Point();
		this.buttonBPos = new Point();
		this.buttonCPos = new Point();
		this.labelPos = new Point();
		this.buttonSize = new Point();
		this.slotPoints = new Point[6];
		this.slotSize = new Point();
		for (int i = 0; i < 6; ++i) {
			this.slotPoints[i] = new Point();
		}
		this.selectedIndices = new ArrayList<Integer>(32);
		this.selectedCards = new byte[35];
	}

	/**
	 * Copies seat 0's cards from the engine and recomputes the row split; computeHandLayout then
	 * overwrites both counts set here.
	 */
	private void loadHandCards() {
		MainUI.instance.GetCards(0, this.handCards);
		this.rowCount1 = 0;
		this.rowCount2 = MainUI.instance.GetCardCount(0);
		this.computeHandLayout();
	}

	// Splits a large hand into two rows of similar size without separating cards of equal value.
	private void computeHandLayout() {
		// Example with 27 cards: the first loop tries upper rows of 3, 6 and up to 24 cards, and
		// keeps a size only when the two rows differ by less than before: 3 (21), 6 (15), 9 (9),
		// 12 (3). A split of 15 also gives a difference of 3, which is not smaller, so the rows
		// end up with 12 and 15 cards.
		int cardCount = MainUI.instance.GetCardCount(0);
		if (cardCount >= 16) {
			int bestHalf = 0;
			int triples = 0;
			for (int i = 0; i < 8; ++i) {
				triples += 3;
				int remaining1 = cardCount - triples;
				int remaining2 = cardCount - bestHalf;
				if (Math.abs(remaining1 - triples) < Math.abs(remaining2 - bestHalf))
					bestHalf = triples;
			}
			this.rowCount1 = bestHalf;
			this.rowCount2 = cardCount - bestHalf;
			// The boundary then moves right one card at a time while the cards on both sides of it
			// have the same image index divided by 4, for at most 8 moves. Each pass re-reads the
			// two cards around the new boundary.
			for (int i = 0; i < 8; ++i) {
				int cardAt = bestHalf - 1;
				int cardAfter = bestHalf;
				int idxBefore = MainUI.instance.GetImgIndex(this.handCards[cardAt]);
				int idxAfter = MainUI.instance.GetImgIndex(this.handCards[cardAfter]);
				int suitBefore = idxBefore / 4;
				int suitAfter = idxAfter / 4;
				if (suitBefore == suitAfter) {
					++bestHalf;
					this.rowCount2 = cardCount - bestHalf;
				}
			}
			this.rowCount1 = bestHalf;
		} else {
			// Below 16 cards the whole hand goes in the lower row.
			this.rowCount1 = 0;
			this.rowCount2 = cardCount - this.rowCount1;
		}
	}

	/**
	 * Draws count cards from cards[startIdx..] left to right with step gap and returns the x just
	 * past the last card. role picks the wrapping rule: roles 0 and 2 restart at a quarter of the
	 * screen width, role 1 at the middle, and role 3 at leftMargin once x reaches half the screen.
	 * An unknown role draws nothing and returns x plus count times gap.
	 */
	int drawCardRow(Canvas canvas, int role, byte[] cards, int startIdx, int count, int x, int y, int gap, int prefixGap) {
		// totalWidth is where the row would end without wrapping. If it would cross the limit, the
		// row starts at the wrap column and, except for role 2, half a small card height higher,
		// so a row that wraps once stays centred on the original y. Example: x 600, 14 cards and
		// gap 101 give 2014, past 1920, so role 0 starts at x 480.
		int totalWidth = x;
		for (int i = 0; i < count; ++i)
			totalWidth += gap;
		switch (role) {
			case 0:
				if (totalWidth + this.cardWidthSmall >= this.screenWidth) {
					x = this.screenWidth / 2 / 2;
					y -= this.cardHeightSmall / 2;
				}
				break;
			case 1:
				if (totalWidth + this.cardWidthSmall >= this.screenWidth) {
					x = this.screenWidth / 2;
					y -= this.cardHeightSmall / 2;
				}
				break;
			case 2:
				if (totalWidth + this.cardWidthSmall >= this.screenWidth) {
					x = this.screenWidth / 2 / 2;
				}
				break;
			case 3:
				if (totalWidth >= this.screenWidth / 2) {
					x = this.leftMargin;
					y -= this.cardHeightSmall / 2;
				}
				break;
			default:
				x = totalWidth;
				break;
		}
		// Each card advances x by gap; when the next card would run past the right edge, drawing
		// continues on a new line half a small card height lower.
		for (int c = 0; c < count; ++c) {
			switch (role) {
				case 0:
					byte byteVal0 = cards[c + startIdx];
					int imgIdx0 = MainUI.instance.GetImgIndex(byteVal0);
					if (imgIdx0 > -1) {
						this.drawPokerStack(canvas, imgIdx0, x, y);
					}
					x += gap;
					if (x + this.cardWidthSmall >= this.screenWidth) {
						x = this.screenWidth / 2 / 2;
						y += this.cardHeightSmall / 2;
					}
					break;
				case 1:
					byte byteVal1 = cards[c + startIdx];
					int imgIdx1 = MainUI.instance.GetImgIndex(byteVal1);
					if (imgIdx1 > -1) {
						this.drawPokerStack(canvas, imgIdx1, x, y);
					}
					x += gap;
					if (x + this.cardWidthSmall >= this.screenWidth) {
						x = this.screenWidth / 2;
						y += this.cardHeightSmall / 2;
					}
					break;
				case 2:
					byte byteVal2 = cards[c + startIdx];
					int imgIdx2 = MainUI.instance.GetImgIndex(byteVal2);
					if (imgIdx2 > -1) {
						this.drawPokerStack(canvas, imgIdx2, x, y);
					}
					x += gap;
					if (x + this.cardWidthSmall >= this.screenWidth) {
						x = this.screenWidth / 2 / 2;
						y += this.cardHeightSmall / 2;
					}
					break;
				case 3:
					byte byteVal3 = cards[c + startIdx];
					int imgIdx3 = MainUI.instance.GetImgIndex(byteVal3);
					if (imgIdx3 > -1) {
						this.drawPokerStack(canvas, imgIdx3, x, y);
					}
					x += gap;
					if (x >= this.screenWidth / 2) {
						x = this.leftMargin;
						y += this.cardHeightSmall / 2;
					}
					break;
				default:
					break;
			}
		}
		return x;
	}

	/**
	 * Draws one hand row starting at handCards index startIdx and returns the x after it. Selected
	 * cards are drawn selectLift pixels higher. x only advances for cards that have an image, so a
	 * card with a negative image index leaves no gap.
	 */
	int drawHandCards(Canvas canvas, byte[] cards, int startIdx, int count, int x, int y, int gap) {
		for (int i = 0; i < count; ++i) {
			byte byteVal = cards[i + startIdx];
			int imgIdx = MainUI.instance.GetImgIndex(byteVal);
			if (imgIdx > -1) {
				if (this.isSelected(i + startIdx))
					this.drawPokerStack(canvas, imgIdx, x, y - this.selectLift);
				else
					this.drawPokerStack(canvas, imgIdx, x, y);
				x += gap;
			}
			// Cards whose index is in panelView.selectedIndexes get a grey fill with alpha 200
			// drawn over them. x has already moved on by gap, so x - gap is the card's own left
			// edge, and the overlay follows the card's raised or normal top.
			for (int hintIdx : MainUI.instance.panelView.selectedIndexes) {
				if (i + startIdx == hintIdx) {
					this.fillPaint.setStrokeWidth(50.0F);
					if (count - 1 == hintIdx - startIdx) {
						int top = this.isSelected(i + startIdx) ? (y - this.selectLift) : y;
						RectF rect = new RectF(x - gap, top, x - gap + this.cardWidth, top + this.cardHeight);
						this.fillPaint.setStyle(Paint.Style.FILL);
						this.fillPaint.setARGB(200, 128, 138, 135);
						canvas.drawRect(rect, this.fillPaint);
					} else {
						int top = this.isSelected(i + startIdx) ? (y - this.selectLift) : y;
						RectF rect = new RectF(x - gap, top, x - gap + this.cardWidth, top + this.cardHeight);
						this.fillPaint.setStyle(Paint.Style.FILL);
						this.fillPaint.setARGB(200, 128, 138, 135);
						canvas.drawRect(rect, this.fillPaint);
					}
				}
			}
		}
		return x;
	}

	/**
	 * Reads the whole asset into a buffer sized by available() and passes the buffer and the byte
	 * count read to MainUI.GetPaiBytes. It then decodes whatever the buffer holds after that call.
	 * If opening or reading throws IOException, the placeholder drawable is decoded instead.
	 */
	Bitmap loadBitmap(String name) {
		AssetManager am = MainUI.instance.getAssets();
		Bitmap bmp = null;
		try (InputStream is = am.open(name)) {
			int size = is.available();
			byte[] buffer = new byte[size];
			int read = is.read(buffer, 0, size);
			MainUI.instance.GetPaiBytes(buffer, read);
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			bmp = BitmapFactory.decodeStream(bais);
		} catch (IOException e) {
			bmp = BitmapFactory.decodeResource(MainUI.instance.getResources(), R.drawable.placeholder);
		}
		return bmp;
	}

	/**
	 * Chooses the background by game.bgIndex and scales it to exactly screenWidth by screenHeight,
	 * so setSize has to have run first. A bgIndex of -1 is the value for which onTouchDown only
	 * reacts to its start area.
	 */
	public void loadBackground() {
		if (this.backgroundBitmap != null)
			this.backgroundBitmap = null;
		switch (MainUI.instance.game.bgIndex) {
			case -1:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 1:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 2:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 3:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 4:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 5:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 6:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 7:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			case 8:
				this.backgroundBitmap = this.loadBitmap("");
				break;
			default:
				this.backgroundBitmap = this.loadBitmap("");
				break;
		}
		this.backgroundBitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, this.screenWidth, this.screenHeight, true);
	}

	/**
	 * Handles the first contact of a touch. It records which action button is under the finger so
	 * it can be drawn pressed, after first handling two special cases: state 20 and bgIndex -1.
	 */
	void onTouchDown(float tx, float ty) {
		this.touchedButton = -1;
		// fx and fy give the touch position as fractions of the screen size and are used only by
		// the start area test below.
		float fx = tx / this.screenWidth;
		float fy = ty / this.screenHeight;
		System.out.println(MainUI.instance.game.bgIndex + "");
		// In state 20 any touch opens a dialog that back cannot dismiss; its positive button runs
		// NewGameClickListener and its neutral button RestartRoundClickListener. No other touch
		// handling happens in this state.
		if (MainUI.instance.GetState() == 20) {
			new AlertDialog.Builder(MainUI.instance).setTitle("")
					.setCancelable(false)
					.setMessage("")
					.setPositiveButton("", new NewGameClickListener(this))
					.setNeutralButton("", new RestartRoundClickListener(this))
					.show();
			return;
		}
		// While bgIndex is -1, only a tap within 41–57% of the width and 80–99% of the height does
		// anything. On a 1080 by 1920 screen, (540, 1700) gives fx 0.5 and fy about 0.885, which
		// hits. A hit reinitialises data and settings, reloads the background, hides newButton and
		// advances the panel state.
		if (MainUI.instance.game.bgIndex == -1) {
			if (fx > 0.41 && fx < 0.57 && fy > 0.8 && fy < 0.99) {
				System.out.println("");
				MainUI.enabled = true;
				MainUI.instance.game.showSignatureError(7);
				MainUI.instance.InitData();
				MainUI.instance.InitWanIndex();
				MainUI.instance.game.loadSettings();
				this.loadBackground();
				MainUI.instance.newButton.setVisibility(View.GONE);
				MainUI.instance.panelView.advanceState();
				MainUI.instance.game.playEffect(1);
			}
			return;
		}
		// Pressed feedback only applies in state 17 while MainUI reports waiting. The invalidate
		// makes the panel view redraw with the pressed image.
		switch (MainUI.instance.GetState()) {
			case 17:
				if (MainUI.instance.IsWaiting()) {
					if (tx > this.buttonBPos.x && tx < this.buttonBPos.x + this.buttonSize.x
							&& ty > this.buttonBPos.y && ty < this.buttonBPos.y + this.buttonSize.y) {
						this.touchedButton = 7;
						MainUI.instance.panelView.invalidate();
					}
					if (tx > this.buttonAPos.x && tx < this.buttonAPos.x + this.buttonSize.x
							&& ty > this.buttonAPos.y && ty < this.buttonAPos.y + this.buttonSize.y) {
						this.touchedButton = 6;
						MainUI.instance.panelView.invalidate();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Adds idx to the selection if it is absent and removes it otherwise; indices outside 0 to 26
	 * are ignored. When the hint option is on and an add brings the selection to exactly two
	 * cards, the two indices go to GetTiShiAsSelect. A true result replaces the whole selection
	 * with the engine's hint through applyHint.
	 */
	void toggleSelect(int idx) {
		if (idx < 0 || idx >= 27)
			return;
		boolean removed = false;
		for (int i = 0; i < this.selectedIndices.size(); ++i) {
			if (this.selectedIndices.get(i) == idx) {
				removed = true;
				this.selectedIndices.remove(i);
			}
		}
		if (!removed) {
			this.selectedIndices.add(idx);
			if (MainUI.instance.game.showHint && 2 == this.selectedIndices.size()) {
				int sz = this.selectedIndices.size();
				int[] arr = new int[sz];
				for (int i = 0; i < sz; ++i)
					arr[i] = this.selectedIndices.get(i);
				boolean hasTiShi = MainUI.instance.GetTiShiAsSelect(arr, this.selectedIndices.size());
				if (hasTiShi) {
					this.applyHint();
				}
			}
		}
	}

	/**
	 * Derives the whole layout from the view bounds, and the loaders size bitmaps from these
	 * values. Example with left and top 0 on a 1920 by 1080 view: the unit is 1920/160 = 12,
	 * giving leftMargin 36, handTop 18, rightEdge 1884, bottomEdge 1068, cardWidth 202, cardHeight
	 * 207, small cards 151 by 155 and rowY1 716.
	 */
	void setSize(int left, int top, int w, int h) {
		Log.v("", "" + left + "" + top + "" + w + "" + h);
		this.screenWidth = w;
		this.screenHeight = h;
		int totalWidth = w - left;
		int totalHeight = h - top;
		this.leftMargin = left + totalWidth / 160 * 3;
		this.handTop = top + totalWidth / 160 * 3 / 2;
		this.rightEdge = w - totalWidth / 160 * 3;
		this.bottomEdge = h - totalWidth / 160;
		this.cardWidth = totalWidth * 10 / 95;
		this.cardHeight = totalHeight * 10 / 52;
		this.selectLift = 15;
		this.cardHeightSmall = this.cardHeight * 3 / 4;
		this.cardWidthSmall = this.cardWidth * 3 / 4;
		// The lower row sits one card height above bottomEdge and the upper row 1.7 card heights
		// above it. The upper row's top therefore shows 0.7 of a card height, and the lower row
		// covers the rest of it.
		this.rowY1 = (int) (this.bottomEdge - this.cardHeight * 1.7);
		this.buttonPoints[0].x = (this.rightEdge - this.leftMargin - this.cardWidthSmall) / 2;
		this.buttonPoints[0].y = this.rowY1 - this.cardHeight - 5;
		this.buttonPoints[1].x = this.rightEdge - this.cardWidthSmall * 4;
		this.buttonPoints[1].y = (this.rowY1 - this.handTop - this.cardHeight) / 2 + this.handTop;
		this.buttonPoints[2].x = this.buttonPoints[0].x;
		this.buttonPoints[2].y = this.handTop + this.cardHeightSmall + 5;
		this.buttonPoints[3].x = this.leftMargin + this.cardWidthSmall + 5;
		this.buttonPoints[3].y = this.buttonPoints[1].y;
		this.labelPoints[0].x = (this.rightEdge - this.leftMargin) / 2;
		this.labelPoints[0].y = this.buttonPoints[0].y;
		this.labelPoints[2].x = this.labelPoints[0].x;
		this.labelPoints[2].y = this.buttonPoints[2].y;
		// sideGap is half the width left after two small cards. Example: (1848 - 302) / 2 = 773,
		// so seat 1 centres at 1884 - 151 - 386 = 1347, seat 3 at 36 + 151 + 386 = 573, and seats
		// 0 and 2 at 924.
		int sideGap = (this.rightEdge - this.leftMargin - this.cardWidthSmall * 2) / 2;
		this.labelPoints[1].x = this.rightEdge - this.cardWidthSmall - sideGap / 2;
		this.labelPoints[1].y = this.buttonPoints[1].y + this.cardHeight / 4;
		this.labelPoints[3].x = this.leftMargin + this.cardWidthSmall + sideGap / 2;
		this.labelPoints[3].y = this.buttonPoints[3].y + this.cardHeight / 4;
		// Buttons are a sixth of the width wide and half as tall, 320 by 160 in the example. Slot
		// A starts one button width left of centre at 604, B at 926 and C at 1248, all 170 pixels
		// above rowY1 at y 546.
		this.buttonSize.x = totalWidth * 10 / 60;
		this.buttonSize.y = this.buttonSize.x / 2;
		this.buttonAPos.x = (this.rightEdge - this.leftMargin) / 2 - this.buttonSize.x * 2 / 2;
		this.buttonAPos.y = this.rowY1 - this.buttonSize.y - 10;
		this.buttonBPos.x = this.buttonAPos.x + this.buttonSize.x + 2;
		this.buttonBPos.y = this.buttonAPos.y;
		this.buttonCPos.x = this.buttonBPos.x + this.buttonSize.x + 2;
		this.buttonCPos.y = this.buttonBPos.y;
		this.labelPos.x = (this.rightEdge - this.leftMargin) / 2 - this.buttonSize.x / 2;
		this.labelPos.y = this.buttonAPos.y;
		this.slotSize.x = this.buttonSize.y;
		this.slotSize.y = this.buttonSize.y;
		// Six square slots of side 160 with a pitch of 165 start at 924 - 495 = 429, so the group
		// is centred.
		int slotGap = this.slotSize.y + 5;
		int slotStartX = (this.rightEdge - this.leftMargin) / 2 - slotGap * 6 / 2;
		for (int i = 0; i < 6; ++i) {
			this.slotPoints[i].x = slotStartX + slotGap * i;
			this.slotPoints[i].y = this.rowY1 - this.buttonSize.y - 10;
		}
		// These two assignments override the values set above. Seat 0's button point is raised to
		// clear the slots (546 - 207 - 2 = 337), and its label, where seat 0's played cards are
		// centred, moves to rowY1 - cardHeight - 5 = 504.
		this.buttonPoints[0].y = this.slotPoints[0].y - this.cardHeight - 2;
		this.labelPoints[0].y = this.rowY1 - this.cardHeight - 5;
	}

	/**
	 * Looks up the played-hand type the engine reports for the seat and passes it to handleAction
	 * with the chosen voice.
	 */
	public void playChu(int playerIdx, boolean isMale) {
		System.out.println("" + isMale);
		int chuType = MainUI.instance.GetChuType(playerIdx);
		this.handleAction(chuType, isMale);
	}

	/**
	 * The background is always drawn, so it must be loaded before the first frame; everything else
	 * waits until loadProgress reaches 10. Seat 0's hand is re-read and re-split on every frame,
	 * so the engine can change it without notifying this class.
	 */
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, null);
		if (this.loadProgress >= 10) {
			this.loadHandCards();
			this.drawHand(canvas);
			System.out.println("" + MainUI.instance.GetState());
			switch (MainUI.instance.GetState()) {
				case 17:
					// Played cards overlap by half a card width and are centred on the seat's
					// label point. Example: five cards with cardWidth 202 give a step of 101 and a
					// width of 151 + 4 × 101 = 555, so drawing starts 277 pixels left of the
					// label.
					int stepPx = this.cardWidth / 2;
					for (int playerIdx = 0; playerIdx < 4; ++playerIdx) {
						int chuCnt = MainUI.instance.GetChuPokerCount(playerIdx);
						int rowTotalW = this.cardWidthSmall + (chuCnt - 1) * stepPx;
						// In state 17 the seat returned by GetWantChutIndex shows nothing here. A
						// seat with no played cards shows the pass panel only when GetChuCheck is
						// true and it still holds cards. While waiting, the panel is also hidden
						// for seat 0, and for every seat when GetCurMaxIndex is 0.
						if (playerIdx != MainUI.instance.GetWantChutIndex()) {
							if (chuCnt > 0) {
								this.drawChuRow(canvas, playerIdx, this.labelPoints[playerIdx].x - rowTotalW / 2, this.labelPoints[playerIdx].y, stepPx, playerIdx);
							} else if (MainUI.instance.GetChuCheck(playerIdx) && MainUI.instance.GetCardCount(playerIdx) > 0
									&& (!MainUI.instance.IsWaiting() || MainUI.instance.GetCurMaxIndex() != 0)
									&& (!MainUI.instance.IsWaiting() || playerIdx != 0)) {
								canvas.drawBitmap(this.chuPanelBitmap, this.labelPoints[playerIdx].x - this.buttonSize.x / 2, this.labelPoints[playerIdx].y + 30, this.cardPaint);
							}
						}
						// A seat whose card count is 0 gets a text marker. Seats 0 and 2 use text
						// one card height tall. Seat 1 (right edge) and seat 3 (left edge) use
						// four lines a third of a card height apart.
						switch (playerIdx) {
							case 0:
								if (MainUI.instance.GetCardCount(0) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight);
									canvas.drawText("", this.screenWidth / 2 / 2, this.screenHeight - this.cardHeight, this.textPaint);
								}
								break;
							case 1:
								if (MainUI.instance.GetCardCount(1) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight / 3);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 1, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 2, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 3, this.textPaint);
								}
								break;
							case 2:
								if (MainUI.instance.GetCardCount(2) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight);
									canvas.drawText("", this.screenWidth / 2 / 2, this.cardHeight, this.textPaint);
								}
								break;
							case 3:
								if (MainUI.instance.GetCardCount(3) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight / 3);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 1, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 2, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 3, this.textPaint);
								}
								break;
						}
						// The action buttons are drawn only during seat 0's iteration, while
						// waiting and while seat 0 still has cards. With handEnabled on, chuBitmap
						// goes in slot B and noChuBitmap in slot A; with it off they swap.
						// onTouchMove maps the slots to playCards and passTurn the same way.
						if (!MainUI.instance.IsWaiting() || playerIdx != 0 || MainUI.instance.GetCardCount(0) <= 0)
							continue;
						if (MainUI.instance.game.handEnabled) {
							if (this.touchedButton == 7) {
								canvas.drawBitmap(this.chuBitmapAlt, this.buttonBPos.x, this.buttonBPos.y, null);
							} else {
								canvas.drawBitmap(this.chuBitmap, this.buttonBPos.x, this.buttonBPos.y, null);
							}
							if (this.touchedButton == 6) {
								canvas.drawBitmap(this.noChuBitmapAlt, this.buttonAPos.x, this.buttonAPos.y, null);
							} else {
								canvas.drawBitmap(this.noChuBitmap, this.buttonAPos.x, this.buttonAPos.y, null);
							}
						}
						if (MainUI.instance.game.handEnabled)
							continue;
						if (this.touchedButton == 7) {
							canvas.drawBitmap(this.noChuBitmapAlt, this.buttonBPos.x, this.buttonBPos.y, null);
						} else {
							canvas.drawBitmap(this.noChuBitmap, this.buttonBPos.x, this.buttonBPos.y, null);
						}
						if (this.touchedButton == 6) {
							canvas.drawBitmap(this.chuBitmapAlt, this.buttonAPos.x, this.buttonAPos.y, null);
						} else {
							canvas.drawBitmap(this.chuBitmap, this.buttonAPos.x, this.buttonAPos.y, null);
						}
					}
					break;
				case 20:
					// State 20 draws every seat's played cards, including the seat that is to act,
					// and clamps a negative start x to leftMargin. No pass panel or buttons are
					// drawn in this state.
					int stepPx2 = this.cardWidth / 2;
					for (int playerIdx2 = 0; playerIdx2 < 4; ++playerIdx2) {
						int chuCnt = MainUI.instance.GetChuPokerCount(playerIdx2);
						int rowTotalW = this.cardWidthSmall + (chuCnt - 1) * stepPx2;
						if (chuCnt > 0) {
							int startX = this.labelPoints[playerIdx2].x - rowTotalW / 2;
							int startY = this.labelPoints[playerIdx2].y;
							this.drawChuRow(canvas, playerIdx2, startX < 0 ? this.leftMargin : startX, startY, stepPx2, playerIdx2);
						} else {
							MainUI.instance.GetChuCheck(playerIdx2);
						}
						switch (playerIdx2) {
							case 0:
								if (MainUI.instance.GetCardCount(0) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight);
									canvas.drawText("", this.screenWidth / 2 / 2, this.screenHeight - this.cardHeight, this.textPaint);
								}
								break;
							case 1:
								if (MainUI.instance.GetCardCount(1) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight / 3);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 1, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 2, this.textPaint);
									canvas.drawText("", this.screenWidth - this.cardHeight / 3 * 2, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 3, this.textPaint);
								}
								break;
							case 2:
								if (MainUI.instance.GetCardCount(2) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight);
									canvas.drawText("", this.screenWidth / 2 / 2, this.cardHeight, this.textPaint);
								}
								break;
							case 3:
								if (MainUI.instance.GetCardCount(3) == 0) {
									this.textPaint.setColor(Color.WHITE);
									this.textPaint.setTextSize(this.cardHeight / 3);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 1, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 2, this.textPaint);
									canvas.drawText("", this.cardHeight / 3, this.screenHeight / 2 / 2 + this.cardHeight / 3 * 3, this.textPaint);
								}
								break;
						}
					}
					break;
			}
		}
	}

	public void drawCardBack(Canvas canvas, int x, int y) {
		canvas.drawBitmap(this.cardBackBitmap, x, y, null);
	}

	/**
	 * imgIdx must be 0 to 53; the callers skip negative indices before calling.
	 */
	public void drawPokerStack(Canvas canvas, int imgIdx, int x, int y) {
		canvas.drawBitmap(this.pokerBitmaps[imgIdx], x, y, null);
	}

	/**
	 * Draws as many card backs as the seat holds, left to right from (x, y) with step gap.
	 */
	void drawCardPileAcross(Canvas canvas, int role, int x, int y, int gap) {
		int count = MainUI.instance.GetCardCount(role);
		for (int i = 0; i < count; ++i) {
			this.drawCardBack(canvas, x, y);
			x += gap;
		}
	}

	/**
	 * Copies the seat's played cards into chuCards and draws them with that seat's wrapping rule.
	 * The engine's returned count decides how many are drawn, so it has to fit the 25-byte buffer.
	 */
	void drawChuRow(Canvas canvas, int role, int x, int y, int gap, int prefixGap) {
		int cnt = MainUI.instance.GetChuCards(role, this.chuCards);
		this.drawCardRow(canvas, role, this.chuCards, 0, cnt, x, y, gap, prefixGap);
	}

	/**
	 * Plays the voice and animation for a played-hand code and always returns an empty string.
	 * Codes 95 to 100 clear lastWasBomb, 88 to 94 set it and post explosionTask on MainUI's
	 * handler, and 95 posts planeTask. Any other code does nothing.
	 */
	public String handleAction(int actionCode, boolean isMale) {
		String result = "";
		// rnd is Math.round of a value in [0, 3), so it ranges from 0 to 3, with 1 and 2 each
		// twice as likely as 0 or 3; rnd is 1 about one time in three.
		int rnd = (int) Math.round(Math.random() * 3.0);
		Log.v("", "" + actionCode);
		this.maleVoice = isMale;
		switch (actionCode) {
			// Code 96 defers its sound: unless the last max order is 0, tripleVoiceRunnable is
			// posted 10 ms later, after lastOrder has been stored.
			case 96:
				this.lastWasBomb = false;
				this.lastOrder = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + this.lastOrder);
				if (this.lastOrder == 0) {
					Log.v("", "");
				} else {
					this.handler.postDelayed(this.tripleVoiceRunnable, 10L);
				}
				break;
			// Code 98 maps the last max order to a voice: 16→14, 17→15, 14→16 and 15→17. Any other
			// order below 16 plays order + 15, so order 3 plays voice 18. Order 0 and orders above
			// 17 play nothing, and the female branch uses the same table.
			case 98:
				this.lastWasBomb = false;
				if (isMale) {
					int order = MainUI.instance.GetLastMaxPokerOrder();
					Log.v("", "" + order);
					if (order == 0) {
						Log.v("", "");
					} else if (order == 16) {
						MainUI.instance.game.playManVoice(14);
					} else if (order == 17) {
						MainUI.instance.game.playManVoice(15);
					} else if (order == 14) {
						MainUI.instance.game.playManVoice(16);
					} else if (order == 15) {
						MainUI.instance.game.playManVoice(17);
					} else if (order < 16) {
						MainUI.instance.game.playManVoice(order + 15);
					}
				} else {
					int order = MainUI.instance.GetLastMaxPokerOrder();
					Log.v("", "" + order);
					if (order == 0) {
						Log.v("", "");
					} else if (order == 16) {
						MainUI.instance.game.playWomanVoice(14);
					} else if (order == 17) {
						MainUI.instance.game.playWomanVoice(15);
					} else if (order == 14) {
						MainUI.instance.game.playWomanVoice(16);
					} else if (order == 15) {
						MainUI.instance.game.playWomanVoice(17);
					} else if (order < 16) {
						MainUI.instance.game.playWomanVoice(order + 15);
					}
				}
				break;
			// Codes 97 and 99 play the Dani sound when GetJustChuIsFirst is false, and otherwise
			// voice 31 or voice 30 respectively.
			case 97:
				this.lastWasBomb = false;
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (isMale)
						MainUI.instance.game.playManDani();
					else
						MainUI.instance.game.playWomanDani();
				} else {
					if (isMale) {
						MainUI.instance.game.playManVoice(31);
					}
					if (!isMale) {
						MainUI.instance.game.playWomanVoice(31);
					}
				}
				break;
			case 99:
				this.lastWasBomb = false;
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (isMale)
						MainUI.instance.game.playManDani();
					else
						MainUI.instance.game.playWomanDani();
				} else {
					if (isMale) MainUI.instance.game.playManVoice(30);
					if (!isMale) MainUI.instance.game.playWomanVoice(30);
				}
				break;
			// Code 100 maps 14→1, 15→2, 16→14 and 17→15, and plays any other nonzero order as its
			// own voice number, so order 5 plays voice 5.
			case 100:
				this.lastWasBomb = false;
				if (isMale) {
					int order = MainUI.instance.GetLastMaxPokerOrder();
					Log.v("", "" + order);
					if (order == 0) {
						Log.v("", "");
					} else if (order == 14) {
						MainUI.instance.game.playManVoice(1);
					} else if (order == 15) {
						MainUI.instance.game.playManVoice(2);
					} else if (order == 16) {
						MainUI.instance.game.playManVoice(14);
					} else if (order == 17) {
						MainUI.instance.game.playManVoice(15);
					} else {
						MainUI.instance.game.playManVoice(order);
					}
				} else {
					int order = MainUI.instance.GetLastMaxPokerOrder();
					Log.v("", "" + order);
					if (order == 0) {
						Log.v("", "");
					} else if (order == 14) {
						MainUI.instance.game.playWomanVoice(1);
					} else if (order == 15) {
						MainUI.instance.game.playWomanVoice(2);
					} else if (order == 16) {
						MainUI.instance.game.playWomanVoice(14);
					} else if (order == 17) {
						MainUI.instance.game.playWomanVoice(15);
					} else {
						MainUI.instance.game.playWomanVoice(order);
					}
				}
				break;
			// Codes 89 to 93 share one rule. When GetJustChuIsFirst is true, voice 32 always
			// plays. Otherwise voice 32 plays when the previous action was not a bomb or rnd is 1,
			// and the Dani sound plays in all other cases, so in a run of bombs most after the
			// first get Dani. lastWasBomb is read before this call sets it.
			case 91:
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				int thirdLast = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + thirdLast);
				System.out.println("" + this.lastWasBomb);
				System.out.println("" + MainUI.instance.GetJustChuIsFirst());
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (rnd == 1 || !this.lastWasBomb) {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManVoice(32);
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanVoice(32);
						}
					} else {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManDani();
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanDani();
						}
					}
				} else {
					if (isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playManVoice(32);
					}
					if (!isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			case 89:
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				int last = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + last);
				System.out.println("" + MainUI.instance.GetJustChuIsFirst());
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (rnd == 1 || !this.lastWasBomb) {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManVoice(32);
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanVoice(32);
						}
					} else {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManDani();
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanDani();
						}
					}
				} else {
					if (isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playManVoice(32);
					}
					if (!isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			case 90:
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				int prev = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + prev);
				System.out.println("" + this.lastWasBomb);
				System.out.println("" + MainUI.instance.GetJustChuIsFirst());
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (rnd == 1 || !this.lastWasBomb) {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManVoice(32);
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanVoice(32);
						}
					} else {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManDani();
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanDani();
						}
					}
				} else {
					if (isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playManVoice(32);
					}
					if (!isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			case 92:
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				int prevOrder = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + prevOrder);
				System.out.println("" + this.lastWasBomb);
				System.out.println("" + MainUI.instance.GetJustChuIsFirst());
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (rnd == 1 || !this.lastWasBomb) {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManVoice(32);
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanVoice(32);
						}
					} else {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManDani();
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanDani();
						}
					}
				} else {
					if (isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playManVoice(32);
					}
					if (!isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			case 93:
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				int prevMax = MainUI.instance.GetLastMaxPokerOrder();
				System.out.println("" + prevMax);
				System.out.println("" + this.lastWasBomb);
				System.out.println("" + MainUI.instance.GetJustChuIsFirst());
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (rnd == 1 || !this.lastWasBomb) {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManVoice(32);
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanVoice(32);
						}
					} else {
						if (isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playManDani();
						}
						if (!isMale) {
							this.lastWasBomb = true;
							MainUI.instance.game.playWomanDani();
						}
					}
				} else {
					if (isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playManVoice(32);
					}
					if (!isMale) {
						this.lastWasBomb = true;
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			// Code 94 plays voice 33 when the last max order is 16 or 17 and voice 32 otherwise.
			// Only the male branch checks for order 0, where it plays nothing; the female branch
			// plays voice 32 for order 0.
			case 94:
				this.lastWasBomb = true;
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				if (isMale) {
					int max = MainUI.instance.GetLastMaxPokerOrder();
					if (max == 0) {
						Log.v("", "");
					} else if (max == 16 || max == 17) {
						MainUI.instance.game.playManVoice(33);
					} else {
						MainUI.instance.game.playManVoice(32);
					}
				}
				if (!isMale) {
					int max = MainUI.instance.GetLastMaxPokerOrder();
					if (max == 16 || max == 17) {
						MainUI.instance.game.playWomanVoice(33);
					} else {
						MainUI.instance.game.playWomanVoice(32);
					}
				}
				break;
			// Code 88 always plays voice 33, whatever the order or whether the hand was first.
			case 88:
				this.lastWasBomb = true;
				MainUI.instance.handler.post(MainUI.instance.explosionTask);
				if (isMale) {
					MainUI.instance.game.playManVoice(33);
				} else {
					MainUI.instance.game.playWomanVoice(33);
				}
				break;
			// Code 95 plays the Dani sound when GetJustChuIsFirst is false and voice 34 when it is
			// true.
			case 95:
				this.lastWasBomb = false;
				MainUI.instance.handler.post(MainUI.instance.planeTask);
				if (!MainUI.instance.GetJustChuIsFirst()) {
					if (isMale) {
						MainUI.instance.game.playManDani();
					} else {
						MainUI.instance.game.playWomanDani();
					}
				} else {
					if (isMale) {
						MainUI.instance.game.playManVoice(34);
					} else {
						MainUI.instance.game.playWomanVoice(34);
					}
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Loads the 54 face images and then the back, button and pass panel images in batches. After
	 * each batch loadProgress is incremented and MainUI.updateProgress is called, ending at 12.
	 * The scaling below uses the sizes setSize computed, for example a pass panel of 320 by 128
	 * for 320 by 160 buttons.
	 */
	public void loadImages() {
		this.loadProgress = 0;
		this.pokerBitmaps[0] = this.loadBitmap("");
		this.pokerBitmaps[1] = this.loadBitmap("");
		this.pokerBitmaps[2] = this.loadBitmap("");
		this.pokerBitmaps[3] = this.loadBitmap("");
		this.pokerBitmaps[4] = this.loadBitmap("");
		this.pokerBitmaps[5] = this.loadBitmap("");
		this.pokerBitmaps[6] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[7] = this.loadBitmap("");
		this.pokerBitmaps[8] = this.loadBitmap("");
		this.pokerBitmaps[9] = this.loadBitmap("");
		this.pokerBitmaps[10] = this.loadBitmap("");
		this.pokerBitmaps[11] = this.loadBitmap("");
		this.pokerBitmaps[12] = this.loadBitmap("");
		this.pokerBitmaps[13] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[14] = this.loadBitmap("");
		this.pokerBitmaps[15] = this.loadBitmap("");
		this.pokerBitmaps[16] = this.loadBitmap("");
		this.pokerBitmaps[17] = this.loadBitmap("");
		this.pokerBitmaps[18] = this.loadBitmap("");
		this.pokerBitmaps[19] = this.loadBitmap("");
		this.pokerBitmaps[20] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[21] = this.loadBitmap("");
		this.pokerBitmaps[22] = this.loadBitmap("");
		this.pokerBitmaps[23] = this.loadBitmap("");
		this.pokerBitmaps[24] = this.loadBitmap("");
		this.pokerBitmaps[25] = this.loadBitmap("");
		this.pokerBitmaps[26] = this.loadBitmap("");
		this.pokerBitmaps[27] = this.loadBitmap("");
		this.pokerBitmaps[28] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[29] = this.loadBitmap("");
		this.pokerBitmaps[30] = this.loadBitmap("");
		this.pokerBitmaps[31] = this.loadBitmap("");
		this.pokerBitmaps[32] = this.loadBitmap("");
		this.pokerBitmaps[33] = this.loadBitmap("");
		this.pokerBitmaps[34] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[35] = this.loadBitmap("");
		this.pokerBitmaps[36] = this.loadBitmap("");
		this.pokerBitmaps[37] = this.loadBitmap("");
		this.pokerBitmaps[38] = this.loadBitmap("");
		this.pokerBitmaps[39] = this.loadBitmap("");
		this.pokerBitmaps[40] = this.loadBitmap("");
		this.pokerBitmaps[41] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[42] = this.loadBitmap("");
		this.pokerBitmaps[43] = this.loadBitmap("");
		this.pokerBitmaps[44] = this.loadBitmap("");
		this.pokerBitmaps[45] = this.loadBitmap("");
		this.pokerBitmaps[46] = this.loadBitmap("");
		this.pokerBitmaps[47] = this.loadBitmap("");
		this.pokerBitmaps[48] = this.loadBitmap("");
		this.pokerBitmaps[49] = this.loadBitmap("");
		this.pokerBitmaps[50] = this.loadBitmap("");
		this.pokerBitmaps[51] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[52] = this.loadBitmap("");
		this.pokerBitmaps[53] = this.loadBitmap("");
		// Each decoded face is replaced by a copy of the exact card size, which drawPokerStack
		// then draws without further scaling.
		for (int i = 0; i < 54; ++i) {
			this.pokerBitmaps[i] = Bitmap.createScaledBitmap(this.pokerBitmaps[i], this.cardWidth, this.cardHeight, true);
		}
		this.cardBackBitmap = this.loadBitmap("");
		this.chuBitmap = this.loadBitmap("");
		this.chuBitmapAlt = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.noChuBitmap = this.loadBitmap("");
		this.noChuBitmapAlt = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.chuPanelBitmap = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.cardBackBitmap = Bitmap.createScaledBitmap(this.cardBackBitmap, this.cardWidthSmall, this.cardHeightSmall, true);
		this.chuBitmap = Bitmap.createScaledBitmap(this.chuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmap = Bitmap.createScaledBitmap(this.noChuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmapAlt = Bitmap.createScaledBitmap(this.noChuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		this.chuPanelBitmap = Bitmap.createScaledBitmap(this.chuPanelBitmap, this.buttonSize.x, this.buttonSize.y * 8 / 10, true);
		this.chuBitmapAlt = Bitmap.createScaledBitmap(this.chuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		++this.loadProgress;
		MainUI.instance.updateProgress();
	}

	/**
	 * Lays out and draws seat 0's rows, the three opponents' piles and the score. Each row spreads
	 * its cards across the width between leftMargin and rightEdge, capped at two thirds of a card
	 * width per step, and is centred with its offset. Example: 15 cards in 1848 pixels with
	 * 202-pixel cards give (1848 - 202) / 14 = 117, under the cap of 134, and an offset of (1646 -
	 * 1638) / 2 = 4.
	 */
	void drawHand(Canvas canvas) {
		int first = 0;
		int maxStep = this.cardWidth * 2 / 3;

		this.rowY1 = (int) (this.bottomEdge - this.cardHeight * 1.7);
		if (this.rowCount1 > 0) {
			// first is where the lower row starts in handCards, so it stays 0 when the hand has a
			// single row.
			first = this.rowCount1;
			// A single card uses a full card width as its step, which avoids dividing by zero.
			if (1 == this.rowCount1) {
				this.rowStep1 = this.cardWidth;
			} else {
				this.rowStep1 = (this.rightEdge - this.leftMargin - this.cardWidth) / (this.rowCount1 - 1);
			}
			if (this.rowStep1 > maxStep)
				this.rowStep1 = maxStep;
			this.rowOffset1 = (this.rightEdge - this.leftMargin - this.cardWidth - (this.rowCount1 - 1) * this.rowStep1) / 2;
			this.drawHandCards(canvas, this.handCards, 0, this.rowCount1, this.leftMargin + this.rowOffset1, this.rowY1, this.rowStep1);
		}

		this.rowY2 = this.bottomEdge - this.cardHeight;
		if (1 == this.rowCount2) {
			this.rowStep2 = this.cardWidth;
		} else {
			this.rowStep2 = (this.rightEdge - this.leftMargin - this.cardWidth) / (this.rowCount2 - 1);
		}
		if (this.rowStep2 > maxStep)
			this.rowStep2 = maxStep;
		this.rowOffset2 = (this.rightEdge - this.leftMargin - this.cardWidth - (this.rowCount2 - 1) * this.rowStep2) / 2;
		this.drawHandCards(canvas, this.handCards, first, this.rowCount2, this.leftMargin + this.rowOffset2, this.rowY2, this.rowStep2);

		// Seat 2's backs run across the top with a step that fits 25 cards (24 gaps) into the
		// width minus two fifths. In the example the spacing is (1848 - 151 - 738) / 24 = 39 and
		// the pile starts at x 416.
		int fifth = (this.rightEdge - this.leftMargin) / 5;
		int spacing = (this.rightEdge - this.leftMargin - this.cardWidthSmall - fifth * 2) / 24;
		int startX = (this.rightEdge - this.leftMargin - this.cardWidthSmall - spacing * 24) / 2 + this.leftMargin;
		this.drawCardPileAcross(canvas, 2, startX, this.handTop, spacing);

		// Seats 1 and 3 stack their backs downward from just below seat 2's row. Their 24 steps
		// fill two thirds of the space above the upper hand row, minus one small card: (716 - 18)
		// × 2 / 3 - 155 = 310, a step of 12.
		int heightRegion = (this.rowY1 - this.handTop) * 2 / 3 - this.cardHeightSmall;
		int ySpacing = heightRegion / 24;
		this.drawCardPile(canvas, 1, this.rightEdge - this.cardWidthSmall, this.handTop + this.cardHeightSmall, ySpacing);
		this.drawCardPile(canvas, 3, this.leftMargin, this.handTop + this.cardHeightSmall, ySpacing);

		this.textPaint.setColor(Color.WHITE);
		this.textPaint.setTextSize(this.cardHeight / 4);
		// The score is drawn with its baseline on the top edge of the highest hand row, so it sits
		// just above the cards.
		if (this.rowCount1 > 0) {
			canvas.drawText("" + MainUI.instance.player.totalScore, this.leftMargin, this.rowY1, this.textPaint);
		} else {
			canvas.drawText("" + MainUI.instance.player.totalScore, this.leftMargin, this.bottomEdge - this.cardHeight, this.textPaint);
		}
	}

	/**
	 * Draws as many card backs as the seat holds, downward from (x, y) with step gap.
	 */
	void drawCardPile(Canvas canvas, int role, int x, int y, int gap) {
		int count = MainUI.instance.GetCardCount(role);
		for (int i = 0; i < count; ++i) {
			this.drawCardBack(canvas, x, y);
			y += gap;
		}
	}

	/**
	 * Acts on a moving or ending touch and returns true when it landed on a hand card. It first
	 * clears touchedButton so the pressed look goes away. In state 17 a hit on slot B or A plays
	 * or passes, with the mapping swapped by handEnabled, and returns false. Otherwise the touch
	 * falls through to the card hit test, which every other state also uses.
	 */
	boolean onTouchMove(float tx, float ty) {
		boolean result = false;
		System.out.println("" + MainUI.instance.GetState());
		this.touchedButton = -1;
		switch (MainUI.instance.GetState()) {
			case 17:
				if (tx > this.buttonBPos.x && tx < this.buttonBPos.x + this.buttonSize.x
						&& ty > this.buttonBPos.y && ty < this.buttonBPos.y + this.buttonSize.y) {
					if (MainUI.instance.game.handEnabled) {
						MainUI.instance.panelView.playCards();
					} else {
						MainUI.instance.panelView.passTurn();
					}
					break;
				}
				if (tx > this.buttonAPos.x && tx < this.buttonAPos.x + this.buttonSize.x
						&& ty > this.buttonAPos.y && ty < this.buttonAPos.y + this.buttonSize.y) {
					if (MainUI.instance.game.handEnabled) {
						MainUI.instance.panelView.passTurn();
					} else {
						MainUI.instance.panelView.playCards();
					}
					break;
				}
				// falls through to card selection
			default:
				MainUI.instance.panelView.invalidate();
				// The lower row's hit box runs from its first card's left edge to its last card's
				// right edge and one card height down from rowY2. It ignores the selectLift raise.
				int rowWidth2 = (this.rowCount2 - 1) * this.rowStep2 + this.cardWidth;
				int hitHeight = this.cardHeight;
				if (tx < this.rowOffset2 + this.leftMargin || tx > rowWidth2 + this.rowOffset2 + this.leftMargin || ty > this.rowY2 + hitHeight || ty < this.rowY2) {
					int rowWidth1 = (this.rowCount1 - 1) * this.rowStep1 + this.cardWidth;
					// The upper row only answers in the strip between rowY1 and rowY2, the part of
					// it not covered by the lower row.
					if (tx < this.rowOffset1 + this.leftMargin || tx > rowWidth1 + this.rowOffset1 + this.leftMargin || ty > this.rowY2 || ty < this.rowY1)
						break;
					int offset1 = (int) tx - this.rowOffset1 - this.leftMargin;
					if (this.rowStep1 > 0) {
						int idx = offset1 / this.rowStep1;
						int maxIdx = this.rowCount1 - 1;
						this.toggleSelect(idx > maxIdx ? maxIdx : idx);
					}
					result = true;
					break;
				}
				// Dividing by the step gives the card whose left edge precedes the touch; the last
				// card is wider than one step, so anything past the last step is clamped to it.
				// With a step of 117 and the row starting at 40, a touch at x 340 gives offset 300
				// and card 2.
				int offset2 = (int) tx - this.rowOffset2 - this.leftMargin;
				int idx2 = offset2 / this.rowStep2;
				int maxIdx2 = this.rowCount2 - 1;
				idx2 = idx2 > maxIdx2 ? maxIdx2 : idx2;
				// Adding rowCount1 turns the position within the lower row into an index into
				// handCards.
				int adjustedIdx = idx2 + this.rowCount1;
				System.out.println("" + adjustedIdx);
				this.toggleSelect(adjustedIdx);
				result = true;
				break;
		}
		return result;
	}

	/**
	 * A linear search of selectedIndices; the Integer is unboxed before comparing, so values
	 * compare numerically.
	 */
	boolean isSelected(int idx) {
		boolean found = false;
		for (int i = 0; i < this.selectedIndices.size(); ++i) {
			if (this.selectedIndices.get(i) == idx) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Runs the same sequence as loadImages with different batch sizes and advances loadProgress 11
	 * times. The count reaches 10 just after the pass panel image is loaded.
	 */
	public void loadImagesAlt() {
		this.loadProgress = 0;
		this.pokerBitmaps[0] = this.loadBitmap("");
		this.pokerBitmaps[1] = this.loadBitmap("");
		this.pokerBitmaps[2] = this.loadBitmap("");
		this.pokerBitmaps[3] = this.loadBitmap("");
		this.pokerBitmaps[4] = this.loadBitmap("");
		this.pokerBitmaps[5] = this.loadBitmap("");
		this.pokerBitmaps[6] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[7] = this.loadBitmap("");
		this.pokerBitmaps[8] = this.loadBitmap("");
		this.pokerBitmaps[9] = this.loadBitmap("");
		this.pokerBitmaps[10] = this.loadBitmap("");
		this.pokerBitmaps[11] = this.loadBitmap("");
		this.pokerBitmaps[12] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[13] = this.loadBitmap("");
		this.pokerBitmaps[14] = this.loadBitmap("");
		this.pokerBitmaps[15] = this.loadBitmap("");
		this.pokerBitmaps[16] = this.loadBitmap("");
		this.pokerBitmaps[17] = this.loadBitmap("");
		this.pokerBitmaps[18] = this.loadBitmap("");
		this.pokerBitmaps[19] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[20] = this.loadBitmap("");
		this.pokerBitmaps[21] = this.loadBitmap("");
		this.pokerBitmaps[22] = this.loadBitmap("");
		this.pokerBitmaps[23] = this.loadBitmap("");
		this.pokerBitmaps[24] = this.loadBitmap("");
		this.pokerBitmaps[25] = this.loadBitmap("");
		this.pokerBitmaps[26] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[27] = this.loadBitmap("");
		this.pokerBitmaps[28] = this.loadBitmap("");
		this.pokerBitmaps[29] = this.loadBitmap("");
		this.pokerBitmaps[30] = this.loadBitmap("");
		this.pokerBitmaps[31] = this.loadBitmap("");
		this.pokerBitmaps[32] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[33] = this.loadBitmap("");
		this.pokerBitmaps[34] = this.loadBitmap("");
		this.pokerBitmaps[35] = this.loadBitmap("");
		this.pokerBitmaps[36] = this.loadBitmap("");
		this.pokerBitmaps[37] = this.loadBitmap("");
		this.pokerBitmaps[38] = this.loadBitmap("");
		this.pokerBitmaps[39] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[40] = this.loadBitmap("");
		this.pokerBitmaps[41] = this.loadBitmap("");
		this.pokerBitmaps[42] = this.loadBitmap("");
		this.pokerBitmaps[43] = this.loadBitmap("");
		this.pokerBitmaps[44] = this.loadBitmap("");
		this.pokerBitmaps[45] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[46] = this.loadBitmap("");
		this.pokerBitmaps[47] = this.loadBitmap("");
		this.pokerBitmaps[48] = this.loadBitmap("");
		this.pokerBitmaps[49] = this.loadBitmap("");
		this.pokerBitmaps[50] = this.loadBitmap("");
		this.pokerBitmaps[51] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[52] = this.loadBitmap("");
		this.pokerBitmaps[53] = this.loadBitmap("");
		for (int i = 0; i < 54; ++i) {
			this.pokerBitmaps[i] = Bitmap.createScaledBitmap(this.pokerBitmaps[i], this.cardWidth, this.cardHeight, true);
		}
		this.cardBackBitmap = this.loadBitmap("");
		this.chuBitmap = this.loadBitmap("");
		this.chuBitmapAlt = this.loadBitmap("");
		this.noChuBitmap = this.loadBitmap("");
		this.noChuBitmapAlt = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.chuPanelBitmap = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.cardBackBitmap = Bitmap.createScaledBitmap(this.cardBackBitmap, this.cardWidthSmall, this.cardHeightSmall, true);
		this.chuBitmap = Bitmap.createScaledBitmap(this.chuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmap = Bitmap.createScaledBitmap(this.noChuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmapAlt = Bitmap.createScaledBitmap(this.noChuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		this.chuPanelBitmap = Bitmap.createScaledBitmap(this.chuPanelBitmap, this.buttonSize.x, this.buttonSize.y * 8 / 10, true);
		this.chuBitmapAlt = Bitmap.createScaledBitmap(this.chuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		++this.loadProgress;
		MainUI.instance.updateProgress();
	}

	/**
	 * Works like loadImages, but the button images come from the chu and nochu drawables instead
	 * of assets, so each pressed image matches its normal image. loadProgress ends at 12.
	 */
	public void loadImagesFromResources() {
		this.loadProgress = 0;
		this.pokerBitmaps[0] = this.loadBitmap("");
		this.pokerBitmaps[1] = this.loadBitmap("");
		this.pokerBitmaps[2] = this.loadBitmap("");
		this.pokerBitmaps[3] = this.loadBitmap("");
		this.pokerBitmaps[4] = this.loadBitmap("");
		this.pokerBitmaps[5] = this.loadBitmap("");
		this.pokerBitmaps[6] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[7] = this.loadBitmap("");
		this.pokerBitmaps[8] = this.loadBitmap("");
		this.pokerBitmaps[9] = this.loadBitmap("");
		this.pokerBitmaps[10] = this.loadBitmap("");
		this.pokerBitmaps[11] = this.loadBitmap("");
		this.pokerBitmaps[12] = this.loadBitmap("");
		this.pokerBitmaps[13] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[14] = this.loadBitmap("");
		this.pokerBitmaps[15] = this.loadBitmap("");
		this.pokerBitmaps[16] = this.loadBitmap("");
		this.pokerBitmaps[17] = this.loadBitmap("");
		this.pokerBitmaps[18] = this.loadBitmap("");
		this.pokerBitmaps[19] = this.loadBitmap("");
		this.pokerBitmaps[20] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[21] = this.loadBitmap("");
		this.pokerBitmaps[22] = this.loadBitmap("");
		this.pokerBitmaps[23] = this.loadBitmap("");
		this.pokerBitmaps[24] = this.loadBitmap("");
		this.pokerBitmaps[25] = this.loadBitmap("");
		this.pokerBitmaps[26] = this.loadBitmap("");
		this.pokerBitmaps[27] = this.loadBitmap("");
		this.pokerBitmaps[28] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[29] = this.loadBitmap("");
		this.pokerBitmaps[30] = this.loadBitmap("");
		this.pokerBitmaps[31] = this.loadBitmap("");
		this.pokerBitmaps[32] = this.loadBitmap("");
		this.pokerBitmaps[33] = this.loadBitmap("");
		this.pokerBitmaps[34] = this.loadBitmap("");
		this.pokerBitmaps[35] = this.loadBitmap("");
		this.pokerBitmaps[36] = this.loadBitmap("");
		this.pokerBitmaps[37] = this.loadBitmap("");
		this.pokerBitmaps[38] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[39] = this.loadBitmap("");
		this.pokerBitmaps[40] = this.loadBitmap("");
		this.pokerBitmaps[41] = this.loadBitmap("");
		this.pokerBitmaps[42] = this.loadBitmap("");
		this.pokerBitmaps[43] = this.loadBitmap("");
		this.pokerBitmaps[44] = this.loadBitmap("");
		this.pokerBitmaps[45] = this.loadBitmap("");
		this.pokerBitmaps[46] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.pokerBitmaps[47] = this.loadBitmap("");
		this.pokerBitmaps[48] = this.loadBitmap("");
		this.pokerBitmaps[49] = this.loadBitmap("");
		this.pokerBitmaps[50] = this.loadBitmap("");
		this.pokerBitmaps[51] = this.loadBitmap("");
		this.pokerBitmaps[52] = this.loadBitmap("");
		this.pokerBitmaps[53] = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		for (int i = 0; i < 54; ++i) {
			this.pokerBitmaps[i] = Bitmap.createScaledBitmap(this.pokerBitmaps[i], this.cardWidth, this.cardHeight, true);
		}
		this.cardBackBitmap = this.loadBitmap("");
		this.chuBitmap = BitmapFactory.decodeResource(MainUI.instance.getResources(), R.drawable.chu);
		this.chuBitmapAlt = BitmapFactory.decodeResource(MainUI.instance.getResources(), R.drawable.chu);
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.noChuBitmap = BitmapFactory.decodeResource(MainUI.instance.getResources(), R.drawable.nochu);
		this.noChuBitmapAlt = BitmapFactory.decodeResource(MainUI.instance.getResources(), R.drawable.nochu);
		++this.loadProgress;
		MainUI.instance.updateProgress();
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.chuPanelBitmap = this.loadBitmap("");
		++this.loadProgress;
		MainUI.instance.updateProgress();
		this.cardBackBitmap = Bitmap.createScaledBitmap(this.cardBackBitmap, this.cardWidthSmall, this.cardHeightSmall, true);
		this.chuBitmap = Bitmap.createScaledBitmap(this.chuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmap = Bitmap.createScaledBitmap(this.noChuBitmap, this.buttonSize.x, this.buttonSize.y, true);
		this.noChuBitmapAlt = Bitmap.createScaledBitmap(this.noChuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		this.chuPanelBitmap = Bitmap.createScaledBitmap(this.chuPanelBitmap, this.buttonSize.x, this.buttonSize.y * 8 / 10, true);
		this.chuBitmapAlt = Bitmap.createScaledBitmap(this.chuBitmapAlt, this.buttonSize.x, this.buttonSize.y, true);
		++this.loadProgress;
		MainUI.instance.updateProgress();
	}

	/**
	 * Drops the references to every face, back, button and pass panel bitmap; the background
	 * bitmap is kept.
	 */
	public void releaseBitmaps() {
		for (int i = 0; i < 54; ++i) {
			this.pokerBitmaps[i] = null;
		}
		this.cardBackBitmap = null;
		this.chuBitmap = null;
		this.noChuBitmap = null;
		this.noChuBitmapAlt = null;
		this.chuPanelBitmap = null;
		this.chuBitmapAlt = null;
	}

	public void onLoaded() {
	}

	/**
	 * Reloads the hand layout and all card images, choosing the image set by game.viewCardIndex. A
	 * value of 1 uses loadImagesFromResources and 2 uses loadImagesAlt; 0 or any other value uses
	 * loadImages. Everything runs on the calling thread, which blocks until every bitmap is
	 * decoded and scaled.
	 */
	public void refresh() {
		this.releaseBitmaps();
		this.loadHandCards();
		System.out.println("" + MainUI.instance.game.viewCardIndex);
		switch (MainUI.instance.game.viewCardIndex) {
			case 0:
				this.loadImages();
				break;
			case 1:
				this.loadImagesFromResources();
				break;
			case 2:
				this.loadImagesAlt();
				break;
			default:
				this.loadImages();
				break;
		}
		this.onLoaded();
	}

	void clearSelection() {
		this.selectedIndices.clear();
	}

	/**
	 * Copies the selected hand cards into selectedCards in selection order, not hand order, and
	 * stores how many in selectedCount. Entries beyond that count keep their old values.
	 */
	void buildSelectedCards() {
		this.selectedCount = this.selectedIndices.size();
		for (int i = 0; i < this.selectedCount; ++i) {
			this.selectedCards[i] = this.handCards[this.selectedIndices.get(i)];
		}
	}

	/**
	 * Replaces the selection with the indices GetTiShiIndex writes into a 32-slot array. Its
	 * return value is taken as the number of valid entries, so a return of 0 leaves nothing
	 * selected.
	 */
	void applyHint() {
		int[] tiShiResult = new int[32];
		int sz = MainUI.instance.GetTiShiIndex(tiShiResult);
		this.selectedIndices.clear();
		for (int i = 0; i < sz; ++i) {
			this.selectedIndices.add(tiShiResult[i]);
		}
	}
}
