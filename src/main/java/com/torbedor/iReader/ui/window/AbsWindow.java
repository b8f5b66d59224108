/*
 * Base overlay window that the reader's menus and panels extend. Each constructor calls init,
 * which picks a layout inflater and routes touches through a gesture detector, and a down touch
 * outside contains() closes the window. build sets the id and bottom padding. onOpen and close
 * report to the WindowCallback. The isClosing flag is shared by close, build, onOpen and the
 * close-animation listener: close does nothing while it is true, and it is cleared when a close
 * finishes, either at once or when the close animation ends.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import app.host.HostBridgeFacade;

import app.reader.callback.WindowCallback;

public abstract class AbsWindow extends RelativeLayout {
    public TouchGestureDetector mBaseGestureDetector;
    public LayoutInflater mInflater;
    public WindowCallback mListenerWindow;
    public ListenerWindowStatus mListenerWindowStatus;
    public boolean mEnableAnimation;
	public boolean mFocus;
    /**
     * Only when this is true does build work out a bottom padding; otherwise build sets all
     * padding to 0.
     */
    public boolean isImmersive = false;
    /**
     * Set by close and cleared by a non-animated close, onCloseAnimationEnd, build and onOpen;
     * while it is true, close() returns without doing anything.
     */
    public boolean isClosing = false;
    /**
     * Read by build as the bottom padding on API 20 and up, in immersive portrait, when
     * HostBridgeFacade.isOnline() is false.
     */
    public int mBottomAdjust;

    public AbsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsWindow(Context context) {
        super(context);
        init(context);
    }

    public void addRoot(View view) {
        addView(view);
    }

    public void addRoot(View view, LinearLayout.LayoutParams params) {
        addView(view, params);
    }

    public void build(int id) {
        setId(id);
        if (isImmersive && HostBridgeFacade.getActivity() != null) {
            WindowManager manager = HostBridgeFacade.getActivity().getWindowManager();
            Display defaultDisplay = manager.getDefaultDisplay();
            Point screenSize = new Point();
            defaultDisplay.getSize(screenSize);
            // Portrait only: a 1080x1920 display gets the bottom padding, while 1920x1080 skips
            // this block and leaves the padding as it was.
            if (screenSize.x < screenSize.y) {
                int bottomAdjust = 0;
                // When HostBridgeFacade.isOnline() is true, the padding stays 0. On API 20 and up it uses
                // the value given to setBottomAdjust(). Below API 20 it asks Util for the
                // navigation bar height.
                if (!HostBridgeFacade.isOnline()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        bottomAdjust = mBottomAdjust;
                    } else {
                        bottomAdjust = DeviceInfor.getNavBarHeight();
                    }
                }
                setPadding(0, 0, 0, bottomAdjust);
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
        // Resetting here lets a rebuilt window close again even if an earlier animated close never
        // reached onCloseAnimationEnd.
        isClosing = false;
    }

    public void close() {
        if (isClosing()) {
            return;
        }
        isClosing = true;
        // With animation on, no callback is sent here and isClosing stays true. When the subclass
        // passes its animation to onCloseAnimation(View, Animation), mAnimationListener sends the
        // callback at the end.
        if (mEnableAnimation) {
            onCloseAnimation();
        } else {
            if (mListenerWindow != null) {
                mListenerWindow.onWindowClose(getId(), this);
            }
            isClosing = false;
        }
    }

    /**
     * 不带动画 关闭窗口
     */
    public void closeWithoutAnimation() {
        // Ignores and leaves isClosing unchanged, so it reports a close even while an animated
        // close is still running.
        if (mListenerWindow != null) {
            mListenerWindow.onWindowClose(getId(), this);
        }
    }

    /**
     * Receives the x and y of each down event from GestureListener; returning false for a point
     * closes the window.
     */
    public abstract boolean contains(float x, float y);

    //禁止动画
    public void disableAnimation() {
        mEnableAnimation = false;
    }

	public void disableFocus() {
		// With focus off, the touch listener returns false, so no gestures are detected and taps
		// outside the panel no longer close it.
		mFocus = false;
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    //允许动画
    public void enableAnimation() {
        mEnableAnimation = true;
    }

    public void enableFocus() {
        mFocus = true;
    }

    public ListenerWindowStatus getListenerWindowStatus() {
        return mListenerWindowStatus;
    }

    public void init(Context context) {
        // Each constructor calls this, so every window starts focused, animated and with its touch
        // listener set.
        mFocus = true;
        if (HostBridgeFacade.getActivity() == null) {
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            mInflater = (LayoutInflater)HostBridgeFacade.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        mEnableAnimation = true;
        // The detector must exist before the touch listener below, which feeds every event to it.
        mBaseGestureDetector = new TouchGestureDetector(new GestureListener());
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
				if (mFocus) {
					mBaseGestureDetector.onTouchEvent(event);
					// Returning true consumes the event, so this view's own onTouchEvent never
					// sees it.
					return true;
				} else {
					return false;
				}
            }
        });
    }

    public boolean isClosing() {
        return isClosing;
    }

    //是否允许动画
    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    //关闭动画
    public abstract void onCloseAnimation();

    /**
     * A null view starts no animation and sends no callback, so isClosing stays true until build
     * or onOpen resets it.
     */
    public void onCloseAnimation(View v, Animation anim) {
        if (v == null)
            return;
        anim.setAnimationListener(mAnimationListener);
        v.startAnimation(anim);
    }

    /**
     * On the animation's end it sends the close callback first and then clears isClosing, so a
     * close() made from inside that callback is still ignored.
     */
    public Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mListenerWindow != null) {
                mListenerWindow.onWindowClose(getId(), AbsWindow.this);
            }
            onCloseAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    };

    public void onCloseAnimationEnd() {
        // A subclass override that skips this leaves isClosing true, and every later close()
        // returns early.
        isClosing = false;
    }

    //进入动画
    public abstract void onEnterAnimation();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and closes the window; other keys fall through to the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onOpen() {
        // The open callback runs before the enter animation starts.
        isClosing = false;
        if (mListenerWindow != null) {
            mListenerWindow.onWindowOpen(getId(), this);
        }
        //打开动画
        if (mEnableAnimation) {
            onEnterAnimation();
        }
    }

    public void onOpenAnimation(View v, Animation anim) {
        if (v == null)
            return;
        // No listener is attached, so nothing is notified when the enter animation ends.
        v.startAnimation(anim);
    }

	/**
	 * Unlike onOpen, this leaves isClosing and the enter animation untouched.
	 */
	public void openWithoutAnimation() {
		if (mListenerWindow != null) {
			mListenerWindow.onWindowOpen(getId(), this);
		}
	}

    /**
     * 添加背景
     * 
     * @param resId
     */
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setBottomAdjust(int bottomAdjust) {
        mBottomAdjust = bottomAdjust;
    }

    public void setListenerWindow(WindowCallback listener) {
        mListenerWindow = listener;
    }

    public void setListenerWindowStatus(ListenerWindowStatus lws) {
        mListenerWindowStatus = lws;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returns true in both branches so the detector keeps receiving the rest of the
            // gesture; a null event also closes the window.
            if (e != null) {
                if (!contains(e.getX(), e.getY())) {
                    close(); // 不在windows的面板中,则关闭
                }
                return true;
            } else {
                close();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public class TouchGestureDetector extends GestureDetector {
        public TouchGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Cleared by a caller that closes this window on its way to another screen, so that the
     * window-status listener skips that one close callback and sets it back to true.
     */
    public boolean closeCallbackEnabled = true;
}
