/*
 * Follows the plane slide animation: its start plays effect 8 when sound is on, its end hides the
 * plane image again, and a repeat needs no action.
 */
package com.lemon.play.shuangkou;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class PlaneAnimationListener implements Animation.AnimationListener {
	
	PlaneAnimationListener(PlaneAnimationRunnable p) {
		this.runnable = p;
	}
	
	final PlaneAnimationRunnable runnable;
	
 /**
  * The view is reached through the runnable that started the animation, since that runnable holds
  * the MainUI reference.
  */
 public void onAnimationEnd(Animation animation) {  
  	Log.v("debug", "平移停止动画");  
  	// 取消显示移动的图像
  	this.runnable.ui.planeImage.setVisibility(View.GONE);  
  }

  public void onAnimationRepeat(Animation animation) {  
  	
  }

  /**
   * Effect 8 plays only when sound is enabled.
   */
  public void onAnimationStart(Animation animation) {  
      Log.v("debug", "平移开始动画");  
      if(MainUI.instance.game.soundEnabled) {
    	  MainUI.instance.game.playEffect(8);	
      }
  }  
}
