/*
 * Hosts the card game screen. It binds a native library whose methods are declared here, builds a
 * full-screen layout around a PanelView, and adds an ad banner only when SoundManager.isNewDay is
 * true. onCreate sets the static instance early, and its own later steps and the menu and key
 * handlers read game and the native methods through it. On first use a non-cancelable progress
 * dialog is shown while a LoadingThread runs. updateProgress, called from onResume, turns the load
 * counters of the hand view and SoundManager into a percentage and posts it to ProgressHandler.
 * Restart, settings and exit go through confirmation dialogs whose listeners receive this
 * activity, and the settings screen comes back through onActivityResult.
 */
package com.lemon.play.shuangkou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnenor.listener.MMUListener;
import com.telnenor.mobile.sdk.MMUSDK;
import com.telnenor.mobile.sdk.config.BannerController;
import com.telnenor.mobile.sdk.config.BannerProperties;
import com.telnenor.mobile.sdk.config.MMUSDKFactory;
import com.lemon.score.ScoreManager;
import com.lemon.score.SoundManager;

import java.util.ArrayList;
import java.util.List;

import net.uuapps.play.shuangkou.R;

public class MainUI extends Activity {
	public static String packageName = "com.lemon.play.shuangkou";
	/**
	 * Null until the first onCreate runs, so code that goes through MainUI.instance must not run
	 * before that.
	 */
	public static MainUI instance = null;	
	public static List list= new ArrayList();
	/**
	 * When false, onActivityResult still saves a changed background index, but then forces bgIndex
	 * back to -1 and reloads the background.
	 */
	public static boolean enabled = false;
	//是否完成初始化
	public static boolean initialized;
	
	public Signature m_playid;
	
	private MMUSDK mmusdk;
	public PanelView panelView;
	public SoundManager game;
	Button newButton;
	final int playerCount = 7;
	ScoreManager player;
	int bannerShowCount = 0;
	int screenWidth;
	public int screenHeight;
	float density;
	
	AnimationDrawable frameAnimation;
	ImageView animationImage;
	Animation animation;
	
	ImageView planeImage;

	private BannerProperties bannerProperties;
	BannerController<?> bannerController;
	
	public native void SetState(int i);
	public native int GetState();
	public native int SetJustOperaterIndex();
	public native int GetJustOperaterIndex();
	public native boolean IsWaiting();
	public native boolean ChuPai2_Guo();
	public native void InitData();
	public native int GetChuType(int index);
	public native int GetFen(int index);
	public native boolean IsBegined();
	public native int GetCurMaxIndex();
	public native int GetChuPokerCount(int index);
	public native void InitWanIndex();
	public native void GetCards(int index,byte[] outValue);
	public native void GetPaiBytes( byte[] value,int i);
	public native boolean GetTiShi();
	public native int GetImgIndex(byte bycard);
	public native int GetWanIndex(int[] outShift);
	public native int GetCardCount(int index);
	public native boolean GetChuCheck(int index);
	public native int ChuPai(); 
	public native int ChuPai2();
	public native int PeopleCanChu();
	public native int GetLastMaxPokerOrder();
	public native void SetSysvalue();
	public native void SetIsWaiting(boolean value);
	public native int GetWantChutIndex();
	public native int SetPkStart(int playCount,int difen);
	public native boolean GetTiShiAsSelect(int[] select,int count);
	public native int GetTiShiIndex(int[] select);
	public native boolean GetJustChuIsFirst();
	public native void Mpokerlistclean();
	public native boolean PutCard();
	public native void Clear();
	public native int GetChuCards(int index, byte[] value);
	public native void SetSelPokers(byte[] value,int count);
	public native boolean IsFirstUsed();
	static {
		System.loadLibrary("dongyanmengshuangkou");
		initialized = false;
	}
	
	//载入广告
	FrameLayout bannerContainer = null;
	/**
	 * Initializes the SDK with the Application and attaches the properties before reading the
	 * controller from them. The controller is kept so onBackPressed can forward to it, and it
	 * stays null when no banner is loaded.
	 */
	private void loadBanner(ViewGroup container,String appId){
        mmusdk =  MMUSDKFactory.getMMUSDK();
		
		mmusdk.init(getApplication());
		bannerProperties = new BannerProperties(this,appId,container);
		bannerProperties.setStretch(true);
		bannerProperties.setManualRefresh(false);
        bannerProperties.setMMUListener(bannerListener);
		
		mmusdk.attach(bannerProperties);
		bannerController = bannerProperties.getController();
		bannerController.load();
	}
	
	/**
	 * These field initializers run when the activity is constructed, before onCreate. The
	 * listener, handlers and runnables therefore already exist when loadBanner or the dialogs use
	 * them, and each one is given this activity.
	 */
	MMUListener bannerListener = new AdCallbackListener(this);
	
	Handler refreshHandler = new HideImageHandler(this);
	
	Handler handler = new Handler();
	
	Runnable explosionTask = new ExplosionAnimationRunnable(this);
	
	Runnable planeTask = new PlaneAnimationRunnable(this);
	
	Runnable noPaiTask = new NoPaiAnimationRunnable(this);

	boolean bannerShown = false;
	
	boolean bannerClicked = false;
	
	int step = 0;

	/**
	 * Receives the 0x1111 and 0x2222 messages that updateProgress sends.
	 */
	Handler progressHandler = new ProgressHandler(
			this);
	/**
	 * The dialog cannot be cancelled, so it stays up until updateProgress dismisses it.
	 * LoadingThread is started only after the dialog is shown.
	 */
	public Dialog showLoadingDialog() {
		// The dialog is stored in the field so that updateProgress can find it and dismiss it
		// later.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);//设置进度条最大到100
		progressDialog.setMessage("初始化数据，请稍等...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
        progressDialog.show();  
        LoadingThread threadObj = new LoadingThread(this);
		threadObj.start();
		return progressDialog;

	}
	
	/**
	 * Does nothing unless a progress dialog has been created. A result below 99 posts 0x1111, and
	 * 100 or more dismisses the dialog and posts 0x2222. A result of exactly 99 posts neither.
	 */
	public void updateProgress(){
		if (progressDialog !=null){
			progress = computeProgress();
			if (progress <99){
				// 更新进度条
				Message m = new Message();
				m.what = 0x1111;
				progressHandler.sendMessage(m);
			}			
			if (progress >= 100) {
				progressDialog.dismiss();
				Message m = new Message();
				m.what = 0x2222;
				progressHandler.sendMessage(m);				
			}
		}
	}
	
	/**
	 * The first 10 percent tracks the hand view's load and the other 90 percent tracks
	 * SoundManager's load, using integer division. For example, 3 of 6 gives 3*10/6 = 5. Once the
	 * hand view is done, 45 of 90 gives 45*90/90 + 10 = 55, and a full load gives 100.
	 */
	public int computeProgress(){
		if (panelView.handView.loadProgress < panelView.handView.progressTarget){
			return panelView.handView.loadProgress * 10 / panelView.handView.progressTarget;
		}else{
			return game.loadProgress * 90 / game.viewCardCount + 10;
		}
	}
	
	ProgressDialog progressDialog;
	int progress = 0;

	
	public void openSettings() {
		Intent intent = new Intent(this, TestPreferenctScreenActivity.class);
		// Request code 0 is the one onActivityResult checks before it rereads preferences.
		startActivityForResult(intent, 0);
	}
	
	protected void confirmExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		
		builder.setTitle("提示");

		builder.setPositiveButton("确认",new DismissAndQuitClickListener(
				this));

		builder.setNegativeButton("取消", new DismissAfterResetClickListener(
				this));

		builder.create().show();
	}
	
	public AlertDialog m_dialog;
	@Override
	protected void onActivityResult(int  requestCode ,  int   resultCode,Intent data){
		// resultCode is not checked, so preferences are reread however the settings screen was
		// closed.
		if (requestCode == 0) {
			//从首选项读取值，加载相应的值
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Integer.parseInt throws NumberFormatException if the stored string is not a number.
			int index = Integer.parseInt(prefs.getString("iViewCardIndex", "0"));
			game.viewCardIndex = index;
			panelView.handView.refresh();
			index = Integer.parseInt(prefs.getString("iBgIndex", "0"));
			// With enabled true, this block applies a changed index, so the next test sees them
			// equal and skips. With enabled false, this block is skipped, the next one applies and
			// saves the index, and the last one resets bgIndex to -1. For example, a stored "2" is
			// saved, but -1 is what gets loaded.
			if (index != game.bgIndex && enabled ){
				game.bgIndex = index;
				panelView.handView.loadBackground();
				game.saveSettings();
			}
			if (index != game.bgIndex){
				game.bgIndex = index;
				panelView.handView.loadBackground();
				game.saveSettings();
			}
			if (!enabled){
				game.bgIndex = -1;
				panelView.handView.loadBackground();
			}
			panelView.invalidate();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (bannerController != null) {
			bannerController.onBackPressed();
		}
		super.onBackPressed();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is called a few lines
        // below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        instance = this;
        //游戏加载
		game = new SoundManager();
		// The result only decides whether the banner is added, because both branches set the same
		// layout.
		boolean isNeedAd = game.isNewDay();	
		if (isNeedAd == true){
			setContentView(R.layout.main);
		}else{
			setContentView(R.layout.main);
		}  
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//使用 getMetrics 获取屏幕长宽
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);			
		this.density = metrics.density;	
		this.screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();		
		if (isNeedAd ==true){			
			// (1)指定布局参数
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(  
		            ViewGroup.LayoutParams.WRAP_CONTENT,  
		            ViewGroup.LayoutParams.WRAP_CONTENT );  
		    frameParams.topMargin = 0;  
		    frameParams.width = this.screenHeight;
		    frameParams.leftMargin =  0;  
			// (2)新建 FrameLayout, 用于容纳 Banner
			bannerContainer = new FrameLayout(this);
			addContentView(bannerContainer, frameParams);			 
			// (4)加载 Banner 容器 和 appid
			loadBanner(bannerContainer,"YOUR_MMU_SLOT_ID");
		}
		//new button 的资源文件设置
		this.newButton = (Button)this.findViewById(R.id.btnNew);
		// The button starts hidden whatever IsBegined returns.
		this.newButton.setVisibility(View.GONE);
		if (this.IsBegined()){
			this.newButton.setVisibility(View.GONE);
		}		
		this.newButton.setOnClickListener(new RestartClickListener(
				this));
		//设置按钮
		final View MenuButton = this.findViewById(R.id.MenuButton);
		MenuButton.setOnClickListener(new MenuClickListener(
				this));
		
		game.loadSettings();
		MainUI.initialized = true;
		// This overrides the bgIndex just read by loadSettings, so the first background is always
		// loaded with -1.
		MainUI.instance.game.bgIndex = -1;
		this.panelView = (PanelView)this.findViewById(R.id.panelview);
		// The hand view is sized to the full screen measured above before its background is
		// loaded.
		this.panelView.handView.setSize(0, 0, this.screenWidth, this.screenHeight);
		this.panelView.handView.loadBackground();
		// The loading dialog, and with it LoadingThread, is started here, before InitData and
		// InitWanIndex run below.
		boolean isFirst = IsFirstUsed();
		if (isFirst){
			showLoadingDialog();
		}else{
			panelView.invalidate();			
		}
				
		int ext = 7;
		game.showSignatureError(ext);
		
		this.InitData();
		MainUI.instance.InitWanIndex();
		this.player = new ScoreManager(this);
		//从首选项读出配置值
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The defaults apply when a key was never written. Each voice is assigned to a seat index:
		// self 0, right 1, friend 2, left 3.
		String selfVoice = prefs.getString("self", "0");
		String friendVoice = prefs.getString("firend", "1");
		String rightVoice = prefs.getString("right", "1");
		String leftVoice = prefs.getString("left", "1");
		boolean soundOn = prefs.getBoolean("shengyin", true);
		game.setSoundEnabled(soundOn);
		game.setVoice(0, Integer.parseInt(selfVoice));
		game.setVoice(2, Integer.parseInt(friendVoice));
		game.setVoice(3, Integer.parseInt(leftVoice));
		game.setVoice(1, Integer.parseInt(rightVoice));
		
		// Copies the stored points into totalScore once, after the ScoreManager has been built.
		this.player.totalScore = this.player.getPoints();
    }
	
	/* Creates the menu items */ 
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
    	// The menu is rebuilt each time it opens, so the restart item appears only while bgIndex
    	// is not -1.
    	menu.clear();
        menu.add("设置");
        menu.add("退出");
        if (MainUI.instance.game.bgIndex != -1){
        	 menu.add("重新开始");
        }
        return true;
    }
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		
		switch (id) {
		// Only id 17 builds a dialog, with the same settings as showLoadingDialog, and any other
		// id returns null.
		case 17:
			// 创建进度条
			progressDialog = new ProgressDialog(this);
			progressDialog.setMax(100);//设置进度条最大到100
			progressDialog.setMessage("初始化数据，请稍等...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		}
		
		return dialog;
	}//弹出对话框
	@Override
	protected void onPrepareDialog(int id,  final  Dialog   dialog,  Bundle args){		 
		switch (id) {
		case 17:
			// onPrepareDialog runs before every showing of the dialog, so each showing starts a
			// new StartupThread.
			StartupThread threadObj = new StartupThread(this);
			threadObj.start();
			break;
		}
	} 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) 
	 { 
		 // Items are matched by their title text, so these strings must stay identical to the ones
		 // added in onPrepareOptionsMenu.
		 if (item.getTitle().equals("重新开始")) 
		 {
			//提示对话框
			if (!this.IsBegined()){
				// When no round has begun, there is no confirmation: the state is set to 10 and
				// the panel is asked to step after 300.
				MainUI.instance.SetState(10);
				MainUI.instance.panelView.scheduleStep(300);
			}else{
	     		new AlertDialog.Builder(MainUI.instance)
						.setTitle("友情提示")
			         	.setMessage("重新开始要扣除相应积分，您确定要重新开始吗?")
			         	.setPositiveButton("确定",new ResumeGameClickListener(
			         			this))
			         	.setNegativeButton("取消", new ContinueClickListener(
			         			this))
			         	.show(); 		
			}
		 }
		 if (item.getTitle().equals("设置")) 
		 { 
			 // The native waiting flag is set before the settings activity opens.
			 MainUI.instance.SetIsWaiting(true);
			 this.openSettings();
		 } 
		 if (item.getTitle().equals("退出")) 
		 { 
			if (!this.IsBegined()){
				this.confirmExit();				
			}else{
	     		new AlertDialog.Builder(MainUI.instance)
						.setTitle("友情提示")
			         	.setMessage("当前局未结束，退出要扣除相应积分，您确定退出吗?")
			         	.setPositiveButton("退出",new QuitGameClickListener(
			         			this))
			         	.setNegativeButton("取消", new CancelClickListener(
			         			this))
			         	.show(); 		
			 }
		 } 
		 return super.onOptionsItemSelected(item); 
	 }//菜单事件
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The native waiting flag is set before either exit path: the plain exit prompt when no
		// round has begun, or a warning about lost points when one has.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.SetIsWaiting(true);
			if (!this.IsBegined()){
				this.confirmExit();
			}else{
	     		new AlertDialog.Builder(MainUI.instance)
						.setTitle("友情提示")
			         	.setMessage("当前局未结束，退出要扣除相应积分，您确定退出吗?")
			         	.setPositiveButton("退出", new QuitWithResetClickListener(
			         			this))
			         	.setNegativeButton("取消", new DismissClickListener(
			         			this))
			         	.show(); 		
			}
		
			// Returning true consumes the back key here, while every other key returns false.
			result = true;
		} 
		else
		{
			result = false;
		}
		return result;
	}//退出游戏
	
	 @Override
	protected void  onResume(){
		 super.onResume();
		 Log.i("debug", "onResume called.");
		 // Picks up loading progress each time the activity comes to the foreground.
		 this.updateProgress();
	 }
	 
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
	 }
}
