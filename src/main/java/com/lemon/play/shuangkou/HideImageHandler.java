/*
 * Handler that hides the shared animation image when it receives a message whose what is 0; it
 * ignores every other message code.
 */
package com.lemon.play.shuangkou;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideImageHandler extends Handler {
	
	HideImageHandler(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	@Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
        case 0: // 动画结束  
        	ui.animationImage.setVisibility(View.GONE);  
            break;    
        }  
    }
}
