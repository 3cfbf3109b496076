package com.lemon.play.shuangkou;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.telnenor.listener.MMUListener;
import com.telnenor.mobile.sdk.config.system.MMLog;

class AdCallbackListener implements MMUListener {
	
	AdCallbackListener(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;

    @Override
    public void onInitFinish() {
        MMLog.i("横幅广告初始化完成");
    }

    /**
     * Each received ad marks the ad up and increments bannerShowCount, which onCloseAd uses as the
     * display count.
     */
    @Override
    public void onReceiveAd(ViewGroup parent) {
        MMLog.i("横幅广告请求成功");
        ui.bannerShown = true;
        ui.bannerShowCount += 1;
        ui.game.isGgDateToday();
    }

    @Override
    public void onRequestAd() {
        MMLog.i("横幅广告开始请求");
    }

    @Override
    public void onFailedReceiveAd() {
        MMLog.i("横幅广告请求失败");
    }

    /**
     * A click sets ui.bannerClicked, which lets later closes skip both the warning and the forced close.
     */
    @Override
    public void onClickAd() {
        MMLog.i("横幅广告被点击，只记录一次");
        ui.bannerClicked = true;
    } 
    
	/**
	 * Calls isGgDateToday on every close attempt, and a false result counts as game over.
	 */
	@Override          
    public boolean onCloseAd() {
        boolean flag = false;
        boolean gameOver = false;
		if (!ui.game.isGgDateToday()) {
		    gameOver = true;
		}
        if (gameOver && !ui.bannerClicked) {
            // After nine or more displays the banner is closed directly and false is returned.
            // Below that, a warning is shown and true is returned.
            if (ui.bannerShowCount > 8) {
                // 展示次数多的话不再用询问而是直接关闭
                ui.bannerController.close();
            } else {
                // 弹出警告
                new AlertDialog.Builder(ui).setTitle("友情提示")
                        .setMessage("点击一次或展示八次后可关闭！")
                        .setPositiveButton("确定", 
                        	new CloseWarningClickListener(this)).show();
                flag = true;
            }
        }
        // flag is true only when the warning dialog was shown.
        return flag;
    }

}
