/*
 * ImageView that plays a 500 ms animation chosen by applyState and paints a fixed color beneath
 * its content. State 1 fades in while growing from half size and starts a frame-animated
 * background. State 2 fades to half opacity, stops a frame-animated background, or otherwise
 * collapses toward the top edge. Animation callbacks go to an ImageVisibilityListener built with
 * this view.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.torbedor.read.R;

public class GImageView_Ex extends ImageView {
	  
	  private Animation.AnimationListener animationListener = new ImageVisibilityListener(this);
	  
	  int animationState;

	  public GImageView_Ex(Context context)
	  {
	    super(context);
	  }

	  public GImageView_Ex(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	  }

	  public GImageView_Ex(Context context, AttributeSet attrs, int defStyle)
	  {
	    super(context, attrs, defStyle);
	  }

	  public void applyState(int state)
	  {
	    AlphaAnimation alphaAnimation;
	    // The state is stored before the switch, so an unknown state is still recorded even though
	    // it starts no animation.
	    this.animationState = state;
	    AnimationSet animationSet = null;
	    Drawable background = getBackground();
	    switch (this.animationState)
	    {
	    case 1:
	      // Sharing the interpolator lets the single setInterpolator call below apply to both
	      // child animations.
	      animationSet = new AnimationSet(true);
	      alphaAnimation = new AlphaAnimation(0.0F, 1.0F);

	      if ((background instanceof AnimationDrawable))
	        ((AnimationDrawable)background).start();

	      // Pivot type 1 is relative to the view itself, so scaling is centered horizontally (0.5
	      // of the width) and anchored at the top edge (0.0).
	      ScaleAnimation growAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.0F);

	      animationSet.addAnimation(alphaAnimation);
	      animationSet.addAnimation(growAnimation);
	      break;
	    case 2:
	      animationSet = new AnimationSet(true);
	      alphaAnimation = new AlphaAnimation(1.0F, 0.5F);

	      if ((background instanceof AnimationDrawable))
	        ((AnimationDrawable)background).stop();
	      else {
	    	  ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.0F, 1, 0.5F, 1, 0.0F);
	    	  animationSet.addAnimation(shrinkAnimation);
	      }

	      animationSet.addAnimation(alphaAnimation);
	      break;
	    default:
	      break;
	    }
	    if (animationSet != null) {
	      animationSet.setDuration(500L);
	      animationSet.setInterpolator(getContext(), R.anim.interpolator_decelerate);
	      animationSet.setAnimationListener(this.animationListener);
	      startAnimation(animationSet);
	    }
	  }
	  
	  @Override
	public void draw(Canvas canvas) {
		// Filling first means any transparent part of the background or image shows this color
		// instead of whatever lies behind the view.
		canvas.drawColor(-526345);
		super.draw(canvas);
	}
}
