/*
 * Handler that copies ui.progress into the progress dialog when a 0x1111 message arrives, so the
 * update runs on the handler's own thread.
 */
package com.lemon.play.shuangkou;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	
	ProgressHandler(MainUI ui) {
		this.ui = ui;
	}
	
	final MainUI ui;
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0x1111:
                ui.progressDialog.setProgress(ui.progress); 
                break;
        }
    }

}
