/*
 * Shows the plane image and slides it once, over one second, from two thirds of the screen width
 * to one quarter, with a listener attached that plays the sound and hides the image at the end.
 */
package com.lemon.play.shuangkou;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import net.uuapps.play.shuangkou.R;

class PlaneAnimationRunnable implements Runnable {
	
	PlaneAnimationRunnable(MainUI ui) {
		this.ui = ui;
	}

	final MainUI ui;
	
    public void run() {
        //这里用Activity的findViewById()直接就可以找到你的控件  
        // 创建平移动画  
        ui.planeImage = (ImageView) ui.findViewById(R.id.animationplane); 
        ui.planeImage.setVisibility(View.VISIBLE); 
        // These are pixel offsets from the view's own position; a 1080-pixel width gives fromX
        // (1080/3)*2 = 720 and toX 270, with no vertical movement.
        ui.animation = new TranslateAnimation((ui.screenWidth/3)*2, ui.screenWidth/4,
                   0.0f, 0.0f);  
        ui.animation.setDuration(1000);  
        ui.animation.setRepeatCount(0);   
        ui.planeImage.startAnimation(ui.animation);
        ui.animation.setAnimationListener(new PlaneAnimationListener(this));  
    }  

}
