/*
 * Base panel for sliding pop-up windows: subclasses supply the show and dismiss animations and
 * build their views in initView, which every constructor calls. show() and dismiss() check
 * showAnimation to decide whether to run an animation. The shared animation listeners then relay
 * numeric phase codes to both state listeners, while statusListener is told of show and dismiss
 * directly. The listener fields are public and may be null, and every call site checks for null
 * before use.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import p9.DialogListener;

public abstract class AbsCommonWindow extends RelativeLayout {

	public BookCityCloseListener closeListener;
	public BookCityStateListener animationListener;
	public BkshAnimationStateListener bookAnimationListener;
	public DialogListener statusListener;
	public boolean showAnimation = true;

	public AbsCommonWindow(Context context) {
		super(context);
		// initView runs inside the base constructor, before subclass field initializers execute,
		// so a subclass field set in initView must not also have an initializer or it will be
		// overwritten afterwards.
		initView(context);
	}

	public AbsCommonWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AbsCommonWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	// Status codes: 1 = show started, 2 = show ended
	public Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			if (animationListener != null) animationListener.onAnimationState(1);
			if (bookAnimationListener != null) bookAnimationListener.onAnimationState(1);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animationListener != null) animationListener.onAnimationState(2);
			if (bookAnimationListener != null) bookAnimationListener.onAnimationState(2);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	// Status codes: 3 = dismiss started, 4 = dismiss ended
	public Animation.AnimationListener dismissAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			if (animationListener != null) animationListener.onAnimationState(3);
			if (bookAnimationListener != null)
				bookAnimationListener.onAnimationState(3);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animationListener != null) animationListener.onAnimationState(4);
			if (bookAnimationListener != null) bookAnimationListener.onAnimationState(4);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * Called anew on each show and must not return null, because a listener is set on the result
	 * straight away.
	 */
	public abstract Animation createShowAnimation();

	/**
	 * Called anew on each dismiss, with the same non-null requirement as createShowAnimation.
	 */
	public abstract Animation createDismissAnimation();

	public abstract void initView(Context context);

	private void startShowAnimation() {
		Animation anim = createShowAnimation();
		anim.setAnimationListener(showAnimationListener);
		startAnimation(anim);
	}

	private void startDismissAnimation() {
		Animation anim = createDismissAnimation();
		anim.setAnimationListener(dismissAnimationListener);
		startAnimation(anim);
	}

	public boolean isShowAnimation() {
		return showAnimation;
	}

	public void dismiss() {
		// With animation on, only the dismiss animation runs and onDismiss is not called here; the
		// end is reported through phase code 4 on the state listeners instead.
		if (showAnimation) {
			startDismissAnimation();
		} else if (statusListener != null) {
			statusListener.onDismiss();
		}
	}

	public void setAnimationListener(BookCityStateListener animationListener) {
		this.animationListener = animationListener;
	}

	public void setBkshAnimationListener(BkshAnimationStateListener bkshAnimationListener) {
		this.bookAnimationListener = bkshAnimationListener;
	}

	public void setShowAnimation(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}

	public void setStatusListener(DialogListener statusListener) {
		this.statusListener = statusListener;
	}

	public void show() {
		if (showAnimation) {
			startShowAnimation();
		}
		// onShow fires right after the animation is started, not when it ends, and it fires
		// whether or not animation is on.
		if (statusListener != null) {
			statusListener.onShow();
		}
	}
}
