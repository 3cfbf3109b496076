/*
 * Keeps the game's sound and display preferences and plays its voice and effect sounds through
 * Android SoundPool instances. loadSettings reads two preference stores: one named after
 * MainUI.packageName and the default shared preferences. On a first run it picks defaults and
 * writes them back with saveSettings. loadSounds must run before any play method, because it
 * creates the pools and the maps from fixed keys to pool sound IDs; each play method looks up a
 * key and hands the ID to its pool. All state is reached through the static MainUI.instance, which
 * must already exist, and two pairs of date methods record and compare a stored day under separate
 * keys.
 */
package com.lemon.score;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lemon.play.shuangkou.MainUI;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import net.uuapps.play.shuangkou.R;

@SuppressWarnings("deprecation")
public class SoundManager {
	/**
	 * Number of backgrounds; loadSettings draws a random bgIndex below it, so 0 through 6.
	 */
	final int	backgroundCount	= 7;

	final boolean enabled = true;
	public int soundOpened;//声音是否开启
	public boolean showHint = false;//是否显示提示
	public int viewCardIndex;//扑克类型
	public int bgIndex;//背景图
	public SoundPool manPool,womanPool;//声音播放
	public SoundPool manBuyaoPool;
	/**
	 * Keys 1..4 map to buyao1..buyao4 in manBuyaoPool; womanBuyaoSounds uses the same layout for
	 * the woman assets.
	 */
	private HashMap<Integer,Integer> manBuyaoSounds;
	public SoundPool womanBuyaoPool;
	private HashMap<Integer,Integer> womanBuyaoSounds;
	public SoundPool manDaniPool;
	/**
	 * Keys 1..3 map to dani1..dani3; playManDani and playWomanDani pick one of them at random.
	 */
	private HashMap<Integer,Integer> manDaniSounds;
	public SoundPool womanDaniPool;
	private HashMap<Integer,Integer> womanDaniSounds;
	final int stateOne =1;
	final int stateTwo =2;
	final int stateThree =3;
	final int stateFour =4;
	/**
	 * Key layout for both voice maps, set by loadSounds: 1..15 come from N.wav, 16..28 from
	 * duiN.wav as 15+N (dui4 is key 19), then 29 sange, 30 shunzi, 31 liandui, 32 zhadan, 33
	 * wangzha and 34 feiji.
	 */
	private HashMap<Integer,Integer> manSounds;
	private HashMap<Integer,Integer> womanSounds;
	public SoundPool effectPool;//效果的声音特效
	/**
	 * Keys 1..10: six raw resources, then four assets under xiaoguo; playEffect does not read this
	 * map.
	 */
	private HashMap<Integer,Integer> effectSounds;


	public boolean isSavedToday(){
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		// FirstYear 0 is the getInt default and means no day was ever saved, so the first call
		// saves today and reports it as today.
		if(sharedPreferences.getInt("FirstYear", 0)==0){
			saveFirstDay();
			return true;
		}

		int FirstYear=sharedPreferences.getInt("FirstYear", 0);
		int FirstMonth=sharedPreferences.getInt("FirstMonth", 0);
		int FirstDay=sharedPreferences.getInt("FirstDay", 0);

		Calendar d=Calendar.getInstance();
		int cYear=d.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 matches the 1-based month that saveFirstDay
		// writes; 5 March compares as month 3, day 5.
		int cMonth=d.get(Calendar.MONTH)+1;
		int cDay=d.get(Calendar.DAY_OF_MONTH);

		Log.v("onCreate", "datecompare:"+FirstYear + "," + cYear +"," + FirstMonth + "," + cMonth +"," + FirstDay + "," + cDay);

		// Only an exact year, month and day match counts; any other stored day, earlier or later,
		// gives false.
		return (FirstYear == cYear && FirstMonth == cMonth && FirstDay == cDay)?true:false;
	}

	/**
	 * Overwrites the stored day with today; commit writes synchronously, so the next isSavedToday
	 * call sees the new value.
	 */
	public void saveFirstDay(){
		Log.v("Main", "SaveFirstDay");
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor edit=sharedPreferences.edit();
		Calendar d=Calendar.getInstance();

		int year=d.get(Calendar.YEAR);
		int month=d.get(Calendar.MONTH)+1;
		int day=d.get(Calendar.DAY_OF_MONTH);

		edit.putInt("FirstYear", year);
		edit.putInt("FirstMonth", month);
		edit.putInt("FirstDay", day);
		edit.commit();
	}
	/**
	 * Same check as isSavedToday but on the separate FirstGG keys, so the two stored days never
	 * affect each other.
	 */
	public boolean isGgDateToday(){
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		if(sharedPreferences.getInt("FirstGGYear", 0)==0){
			saveFirstGgDay();
			return true;
		}

		int FirstYear=sharedPreferences.getInt("FirstGGYear", 0);
		int FirstMonth=sharedPreferences.getInt("FirstGGMonth", 0);
		int FirstDay=sharedPreferences.getInt("FirstGGDay", 0);

		Calendar d=Calendar.getInstance();
		int cYear=d.get(Calendar.YEAR);
		int cMonth=d.get(Calendar.MONTH)+1;
		int cDay=d.get(Calendar.DAY_OF_MONTH);

		Log.v("onCreate", "datecompare:"+FirstYear + "," + cYear +"," + FirstMonth + "," + cMonth +"," + FirstDay + "," + cDay);

		return (FirstYear == cYear && FirstMonth == cMonth && FirstDay == cDay)?true:false;
	}

	/**
	 * Writes today into the FirstGG keys that isGgDateToday reads.
	 */
	public void saveFirstGgDay(){
		Log.v("Main", "SaveFirstGGDay");
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor edit=sharedPreferences.edit();
		Calendar d=Calendar.getInstance();

		int year=d.get(Calendar.YEAR);
		int month=d.get(Calendar.MONTH)+1;
		int day=d.get(Calendar.DAY_OF_MONTH);

		edit.putInt("FirstGGYear", year);
		edit.putInt("FirstGGMonth", month);
		edit.putInt("FirstGGDay", day);
		edit.commit();
	}
	/**
	 * Counts finished loadSounds stages and is reset to 0 when loading starts; a run in which
	 * every asset opens increments it ten times, calling MainUI.updateProgress after each
	 * increment.
	 */
	public int loadProgress = 0;//加载进度
	public int viewCardCount = 10;
	/**
	 * Set by setVoice; true selects the male voice for that seat.
	 */
	public boolean selfMaleVoice = true;
	public boolean leftMaleVoice = false;
	public boolean rightMaleVoice = false;
	public boolean friendMaleVoice = false;
	public boolean soundEnabled = true;//声音是否可用
	public boolean handEnabled = true;

	/**
	 * Seats 0..3 are self, right, friend and left. A val of 0 sets a male voice and any other value a
	 * female one; a seat outside 0..3 changes nothing.
	 */
	public void setVoice(int seat,int val){
		switch(seat){
		case 0:
			if(val==0){
				selfMaleVoice = true;
			}else{
				selfMaleVoice = false;
			}
			break;
		case 1:
			if(val==0){
				rightMaleVoice = true;
			}else{
				rightMaleVoice = false;
			}
			break;
		case 2:
			if(val==0){
				friendMaleVoice = true;
			}else{
				friendMaleVoice = false;
			}
			break;
		case 3:
			if(val==0){
				leftMaleVoice = true;
			}else{
				leftMaleVoice = false;
			}
			break;
		default:
			break;
		}
	}

	public void setSoundEnabled(boolean enabled){ this.soundEnabled = enabled;}//声音是否可用

	/**
	 * Inverse of isSavedToday, so the very first call returns false, because that call saves today
	 * and counts it as saved.
	 */
	public boolean isNewDay() {
		return !this.isSavedToday();
	}

	public void loadSettings() {
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);

		// SoundOpened falls back to 1 when it has never been saved.
		this.soundOpened = sharedPreferences.getInt("SoundOpened", 1);
		SharedPreferences sharedPreferences1=PreferenceManager.getDefaultSharedPreferences(MainUI.instance);
		// The default store holds this value as a string, so it is parsed here; a non-numeric
		// value throws NumberFormatException, and -1 means it was never saved.
		this.viewCardIndex = Integer.parseInt(sharedPreferences1.getString("iViewCardIndex", "-1"));
		this.bgIndex = sharedPreferences.getInt("iBgIndex", 0);
		this.showHint = sharedPreferences1.getBoolean("chupaitishi", false);
		this.soundEnabled = sharedPreferences.getBoolean("shengyin", true);
		this.handEnabled = sharedPreferences.getBoolean("hand", true);

		// First-run defaults apply only when no card style was ever saved and MainUI is not yet
		// initialized.
		if (-1==viewCardIndex && !MainUI.initialized) {
			// Math.random() is below 1, so truncating it times 7 gives 0 through 6.
			this.bgIndex=(int)(Math.random() * backgroundCount);

			// Card style is chosen by screen height: 720 and up gives 2, 481 to 719 gives 1, and
			// 480 or less gives 0, so a 600-pixel screen gets 1.
			if (MainUI.instance.screenHeight >=720)
				this.viewCardIndex=2;
			else if (MainUI.instance.screenHeight>480)
				this.viewCardIndex=1;
			else
				this.viewCardIndex=0;

			// Saving stores the chosen style, so iViewCardIndex is no longer -1 and this block
			// does not run on later loads.
			saveSettings();

			// Lets the player open settings now through SettingsListener or defer through
			// SettingsLaterListener.
			new AlertDialog.Builder(MainUI.instance).setTitle("友情提示").setMessage("您可以选择喜欢的扑克和背景！")
			.setPositiveButton("进入设置界面", new SettingsListener(this))
			.setNegativeButton("以后再说", new SettingsLaterListener(this)).show();
		}
	}

	/**
	 * An IOException stops only the try block it occurs in and leaves that block's later keys
	 * absent; playing an absent key then fails when the null ID is unboxed.
	 */
	public void loadSounds() {
		loadProgress=0;
		// Each pool allows four streams at once on the music stream.
		effectPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		effectSounds=new HashMap<Integer,Integer>();
		effectSounds.put(1, effectPool.load(MainUI.instance, R.raw.button, 1));
		effectSounds.put(2, effectPool.load(MainUI.instance, R.raw.sel, 1));
		effectSounds.put(3, effectPool.load(MainUI.instance, R.raw.push, 1));
		effectSounds.put(4, effectPool.load(MainUI.instance, R.raw.wrong, 1));
		effectSounds.put(5, effectPool.load(MainUI.instance, R.raw.gamewin, 1));
		effectSounds.put(6, effectPool.load(MainUI.instance, R.raw.gameover, 1));
		loadProgress++;
		MainUI.instance.updateProgress();
		try {
			// Effects 7..10 are opened by asset path, unlike 1..6, which come from raw resources.
			effectSounds.put(7, effectPool.load(MainUI.instance.getAssets().openFd("xiaoguo/zhadan.ogg"), 1));
			effectSounds.put(8, effectPool.load(MainUI.instance.getAssets().openFd("xiaoguo/plane.ogg"), 1));
			effectSounds.put(9, effectPool.load(MainUI.instance.getAssets().openFd("xiaoguo/win.ogg"), 1));
			effectSounds.put(10, effectPool.load(MainUI.instance.getAssets().openFd("xiaoguo/lose.ogg"), 1));
		} catch (IOException e) {
			e.printStackTrace();
		}

		manPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		womanPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		manBuyaoPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		womanBuyaoPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		manDaniPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		womanDaniPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		loadProgress++;
		MainUI.instance.updateProgress();
		manSounds = new HashMap<Integer,Integer>();
		womanSounds = new HashMap<Integer,Integer>();
		manBuyaoSounds=new HashMap<Integer,Integer>();
		womanBuyaoSounds=new HashMap<Integer,Integer>();
		manDaniSounds=new HashMap<Integer,Integer>();
		womanDaniSounds=new HashMap<Integer,Integer>();
		loadProgress++;
		MainUI.instance.updateProgress();
		try {
			manBuyaoSounds.put(1, this.manBuyaoPool.load(MainUI.instance.getAssets().openFd("man/buyao1.wav"),1));
			manBuyaoSounds.put(2, this.manBuyaoPool.load(MainUI.instance.getAssets().openFd("man/buyao2.wav"),1));
			manBuyaoSounds.put(3, this.manBuyaoPool.load(MainUI.instance.getAssets().openFd("man/buyao3.wav"),1));
			manBuyaoSounds.put(4, this.manBuyaoPool.load(MainUI.instance.getAssets().openFd("man/buyao4.wav"),1));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			womanBuyaoSounds.put(1, womanBuyaoPool.load(MainUI.instance.getAssets().openFd("woman/buyao1.wav"),1));
			womanBuyaoSounds.put(2, womanBuyaoPool.load(MainUI.instance.getAssets().openFd("woman/buyao2.wav"),1));
			womanBuyaoSounds.put(3, womanBuyaoPool.load(MainUI.instance.getAssets().openFd("woman/buyao3.wav"),1));
			womanBuyaoSounds.put(4, womanBuyaoPool.load(MainUI.instance.getAssets().openFd("woman/buyao4.wav"),1));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			manDaniSounds.put(1, manDaniPool.load(MainUI.instance.getAssets().openFd("man/dani1.wav"),1));
			manDaniSounds.put(2, manDaniPool.load(MainUI.instance.getAssets().openFd("man/dani2.wav"),1));
			manDaniSounds.put(3, manDaniPool.load(MainUI.instance.getAssets().openFd("man/dani3.wav"),1));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		loadProgress++;
		MainUI.instance.updateProgress();
		try {
			womanDaniSounds.put(1, womanDaniPool.load(MainUI.instance.getAssets().openFd("woman/dani1.wav"),1));
			womanDaniSounds.put(2, womanDaniPool.load(MainUI.instance.getAssets().openFd("woman/dani2.wav"),1));
			womanDaniSounds.put(3, womanDaniPool.load(MainUI.instance.getAssets().openFd("woman/dani3.wav"),1));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		loadProgress++;
		MainUI.instance.updateProgress();
		try {
			for(int i=1;i<=15;i++){
				manSounds.put(i, manPool.load(MainUI.instance.getAssets().openFd("man/"+i+".wav"),1));
			}
			loadProgress++;
			MainUI.instance.updateProgress();
			for(int i=1;i<=13;i++){
				// Adding 15 places pair keys after the singles: dui1 is key 16 and dui13 is key
				// 28.
				manSounds.put(15+i, manPool.load(MainUI.instance.getAssets().openFd("man/dui"+i+".wav"),1));
			}
			loadProgress++;
			MainUI.instance.updateProgress();
			manSounds.put(29, manPool.load(MainUI.instance.getAssets().openFd("man/sange.wav"),1));
			manSounds.put(30, manPool.load(MainUI.instance.getAssets().openFd("man/shunzi.wav"),1));
			manSounds.put(31, manPool.load(MainUI.instance.getAssets().openFd("man/liandui.wav"),1));
			manSounds.put(32, manPool.load(MainUI.instance.getAssets().openFd("man/zhadan.wav"),1));
			manSounds.put(33, manPool.load(MainUI.instance.getAssets().openFd("man/wangzha.wav"),1));
			manSounds.put(34, manPool.load(MainUI.instance.getAssets().openFd("man/feiji.wav"),1));
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			for(int i=1;i<=15;i++){
				womanSounds.put(i, womanPool.load(MainUI.instance.getAssets().openFd("woman/"+i+".wav"),1));
			}
			loadProgress++;
			MainUI.instance.updateProgress();
			for(int i=1;i<=13;i++){
				womanSounds.put(15+i, womanPool.load(MainUI.instance.getAssets().openFd("woman/dui"+i+".wav"),1));
			}
			loadProgress++;
			MainUI.instance.updateProgress();
			womanSounds.put(29, womanPool.load(MainUI.instance.getAssets().openFd("woman/sange.wav"),1));
			womanSounds.put(30, womanPool.load(MainUI.instance.getAssets().openFd("woman/shunzi.wav"),1));
			womanSounds.put(31, womanPool.load(MainUI.instance.getAssets().openFd("woman/liandui.wav"),1));
			womanSounds.put(32, womanPool.load(MainUI.instance.getAssets().openFd("woman/zhadan.wav"),1));
			womanSounds.put(33, womanPool.load(MainUI.instance.getAssets().openFd("woman/wangzha.wav"),1));
			// The woman block has this extra increment before feiji, which brings a full run to
			// ten increments.
			loadProgress++;
			MainUI.instance.updateProgress();
			womanSounds.put(34, womanPool.load(MainUI.instance.getAssets().openFd("woman/feiji.wav"),1));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays a key from the layout above at full volume on both channels, with priority 0, no loop
	 * and normal rate.
	 */
	public void playManVoice(int index){
		this.manPool.play(this.manSounds.get(index), 1, 1, 0, 0, 1);
	}

	public void playManBuyao(int index){
		this.manBuyaoPool.play(this.manBuyaoSounds.get(index), 1, 1, 0, 0, 1);
	}

	public void playWomanBuyao(int index){
		this.womanBuyaoPool.play(this.womanBuyaoSounds.get(index), 1, 1, 0, 0, 1);
	}

	public void playManDani(){
		// Math.round(random*2) gives 0, 1 or 2, with 1 twice as likely as either end; 0.8 becomes
		// 1.6, rounds to 2, and plays key 3.
		int i=(int)Math.round(Math.random()*2);
		this.manDaniPool.play(this.manDaniSounds.get(i+1), 1, 1, 0, 0, 1);
	}

	public void playWomanDani(){
		int i=(int)Math.round(Math.random()*2);
		this.womanDaniPool.play(this.womanDaniSounds.get(i+1), 1, 1, 0, 0, 1);
	}

	public void playWomanVoice(int index){
		this.womanPool.play(this.womanSounds.get(index), 1, 1, 0, 0, 1);
	}

	/**
	 * Plays key 29, blocks the calling thread for 500 ms, then plays index; an interrupt is only
	 * printed, and the second sound still plays.
	 */
	public void playManCombo(int index){
		this.manPool.play(this.manSounds.get(29), 1, 1, 0, 0, 1);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.manPool.play(this.manSounds.get(index), 1, 1, 0, 0, 1);
	}

	/**
	 * Same sequence as playManCombo: key 29, a 500 ms block, then index.
	 */
	public void playManBonus(int index){
		this.manPool.play(this.manSounds.get(29), 1, 1, 0, 0, 1);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.manPool.play(this.manSounds.get(index), 1, 1, 0, 0, 1);
	}

	/**
	 * Woman-pool version of playManCombo, with the same 500 ms block on the caller.
	 */
	public void playWomanCombo(int index){
		this.womanPool.play(this.womanSounds.get(29), 1, 1, 0, 0, 1);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.womanPool.play(this.womanSounds.get(index), 1, 1, 0, 0, 1);
	}

	/**
	 * Same sequence as playWomanCombo on the woman pool.
	 */
	public void playWomanBonus(int index){
		this.womanPool.play(this.womanSounds.get(29), 1, 1, 0, 0, 1);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.womanPool.play(this.womanSounds.get(index), 1, 1, 0, 0, 1);
	}
	public void playEffect(int index){
		// Gated by the game object's soundEnabled, not this class's field; index is passed to play
		// as the sound ID itself, without the effectSounds map.
		if(MainUI.instance.game.soundEnabled){
			this.effectPool.play(index, 1, 1, 0, 0, 1);
		}
	}
	/**
	 * Card style goes into the default preferences as a string, matching the parse in
	 * loadSettings; the rest goes into the package store, with shengyin taken from the game
	 * object.
	 */
	public void saveSettings() {
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor edit=sharedPreferences.edit();
		SharedPreferences sharedPreferences1=PreferenceManager.getDefaultSharedPreferences(MainUI.instance);
		SharedPreferences.Editor edit1=sharedPreferences1.edit();
		edit1.putString("iViewCardIndex", String.valueOf(viewCardIndex));
		edit1.commit();
		edit.putInt("SoundOpened", this.soundOpened);
		edit.putInt("iBgIndex", this.bgIndex);
		edit.putBoolean("chupaitishi", this.showHint);
		edit.putBoolean("shengyin",MainUI.instance.game.soundEnabled);
		edit.commit();
	}
	/**
	 * Stores only the game object's sound and hand switches, which loadSettings reads back into
	 * soundEnabled and handEnabled.
	 */
	public void saveSoundSettings(){
		String packageName = MainUI.packageName;
		SharedPreferences sharedPreferences=MainUI.instance.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor edit=sharedPreferences.edit();
		edit.putBoolean("shengyin",MainUI.instance.game.soundEnabled);
		edit.putBoolean("hand",MainUI.instance.game.handEnabled);
		edit.commit();
	}

	/**
	 * Reads the app's first signing certificate into MainUI.m_playid and builds a warning dialog
	 * into MainUI.m_dialog without showing it; a missing package is only printed.
	 */
	public void showSignatureError(int iMsg) {
		try {
	        MainUI.instance.m_playid = MainUI.instance.getPackageManager().getPackageInfo(
	                MainUI.instance.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];

			MainUI.instance.m_dialog =new AlertDialog.Builder(MainUI.instance).setTitle("严重警告")
			.setNegativeButton("确定", new SignatureErrorListener(this)).setMessage("Error！").create();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
