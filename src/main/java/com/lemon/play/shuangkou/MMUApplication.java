/*
 * Runs once when the app process starts. It keeps a static reference to itself, turns on the ad
 * SDK's debug logging, initializes that SDK, registers MainUI, runs AppInitializer and installs an
 * AlimmFlowLogger callback.
 */
package com.lemon.play.shuangkou;

import android.app.Application;

import com.telnenor.mobile.sdk.config.ExchangeConstants;
import com.telnenor.mobile.sdk.config.MMUSDKFactory;
import com.telnenor.mobile.sdk.config.system.MMLog;

public class MMUApplication extends Application {
	private static MMUApplication instance;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		MMLog.DEBUG= true;
		
		MMUSDKFactory.getMMUSDK().init(this);
				
		MMUSDKFactory.registerAcvitity(MainUI.class);
		AppInitializer.getInstance().init(this);
		//把log加入回调中
		ExchangeConstants.alimmFlowTest = new AlimmFlowLogger(this);
	}
	
}
