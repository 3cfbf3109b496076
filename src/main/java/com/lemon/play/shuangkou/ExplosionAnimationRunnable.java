/*
 * Shows the bomb frame animation in the shared animationIV view and starts it. It then adds up the
 * frame durations and posts ExplosionEndRunnable with that delay, so the closing sound and the
 * hiding of the image come after one full pass through the frames.
 */
package com.lemon.play.shuangkou;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.uuapps.play.shuangkou.R;

class ExplosionAnimationRunnable implements Runnable {
	
	ExplosionAnimationRunnable(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;
	
    public void run() {
    	int totalLength = 0;
    	System.out.println("#####炸弹动画######");
        // 加载炸弹动画  
        ui.animationImage = (ImageView) ui.findViewById(R.id.animationIV);  
        ViewGroup.LayoutParams para;  
        para = ui.animationImage.getLayoutParams();  
        // Width and height both use screenHeight/3, keeping the image square; a 1080-pixel-high
        // screen gives 360 by 360.
        para.height = ui.screenHeight/3;  
        para.width =  ui.screenHeight/3;  
        ui.animationImage.setLayoutParams(para);  
        ui.animationImage.setVisibility(View.VISIBLE);  
        ui.animationImage.setImageResource(R.drawable.animation1);  
        // 通过ImageView对象拿到显示的AnimationDrawable  
        ui.frameAnimation = (AnimationDrawable) ui.animationImage.getDrawable();
        // 播放帧动画
        ui.frameAnimation.start();  
       
 
        // For example, 10 frames of 80 ms give a delay of 800 ms. The Handler below is created on
        // the calling thread, so run must execute on a thread with a Looper, such as the UI
        // thread.
        for (int i = 0; i < ui.frameAnimation.getNumberOfFrames(); i++) {
        	totalLength += ui.frameAnimation.getDuration(i);
        }
        // 上面是显示动画
        // 开始定时任务，在动画结束后进行处理  
                    Handler handler = new Handler();  
            // 开启定时任务  
            handler.postDelayed(new ExplosionEndRunnable(this), totalLength);
            // 动画结束播放，隐藏图片
     }
}
