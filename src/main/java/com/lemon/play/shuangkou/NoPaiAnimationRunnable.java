/*
 * Runs the same sequence as the bomb animation with the nopai drawable and a larger image. It
 * shows the image in animationIV, starts the frame animation, and posts NoPaiEndRunnable to hide
 * it after the summed frame durations.
 */
package com.lemon.play.shuangkou;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.uuapps.play.shuangkou.R;

class NoPaiAnimationRunnable implements Runnable {
	
	NoPaiAnimationRunnable(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;
	
    public void run() {
    	int totalLength = 0;
        // 加载没有牌动画
        ui.animationImage = (ImageView) ui.findViewById(R.id.animationIV);  
        ViewGroup.LayoutParams para;  
        para = ui.animationImage.getLayoutParams();  
        // The side is screenHeight/2 + screenHeight/4, with each part rounded down on its own; a
        // 1080-pixel height gives 540 + 270 = 810.
        para.height = (ui.screenHeight/2+ui.screenHeight/4);  
        para.width =  (ui.screenHeight/2+ui.screenHeight/4);  
        ui.animationImage.setLayoutParams(para);  
        ui.animationImage.setVisibility(View.VISIBLE);  
        ui.animationImage.setImageResource(R.drawable.nopai);  
        // 通过ImageView对象拿到显示的AnimationDrawable  
        ui.frameAnimation = (AnimationDrawable) ui.animationImage.getDrawable();
        // 播放帧动画
        ui.frameAnimation.start();  
       
 
        // The summed durations set the delay from the start of the animation. The Handler below is
        // bound to the calling thread, so run needs a thread with a Looper.
        for (int i = 0; i < ui.frameAnimation.getNumberOfFrames(); i++) {
        	totalLength += ui.frameAnimation.getDuration(i);
        }
        // 上面是显示动画
        // 开始定时任务，在动画结束后进行处理
            Handler handler = new Handler();  
            // 开启定时任务  
            handler.postDelayed(new NoPaiEndRunnable(this), totalLength);  
            // 动画结束播放，隐藏图片
     }
}
