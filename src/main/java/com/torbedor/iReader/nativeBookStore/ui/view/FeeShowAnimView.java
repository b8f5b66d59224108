/*
 * Wraps its children in a frame that fades and scales in from 90% on show and back out on hide,
 * each over 150 ms. Both animations are built lazily in a task posted from onMeasure, so they
 * pivot on the view's centre as sized when that task runs. A show requested before they exist sets
 * pendingShow and is replayed by that task. hide is posted too and clears pendingShow first, so a
 * hide that lands before the build cancels the waiting show. The caller's listener is the only
 * signal that hiding finished, since hide itself never changes visibility.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;

public class FeeShowAnimView extends FrameLayout {
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    public boolean pendingShow;//还没有调用show时，回调hide，这个标志独立于visible标志。

    public FeeShowAnimView(Context context) {
        super(context);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeShowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Called on every measure pass, but the null checks inside mean each animation is built
        // once; later size changes keep the first pivot.
        initAnimations();
    }

    //onMeasure好像在view尺寸有变化时都会触发，所以这里确保动画不为null
    private void initAnimations() {
        // Deferred through APP.post, so the build happens outside onMeasure and getWidth and
        // getHeight are read when the task runs.
        APP.post(new Runnable() {
            @Override
            public void run() {
                if (showAnimation == null) {
                    showAnimation = new AnimationSet(true);
                    showAnimation.setDuration(150);
                    // The pivot is in absolute pixels at the centre, with integer division: a
                    // 301x200 view gives (150, 100).
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                            FeeShowAnimView.this.getWidth() / 2, FeeShowAnimView.this.getHeight() / 2);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    showAnimation.addAnimation(scaleAnimation);
                    showAnimation.addAnimation(alphaAnimation);
                    // Replays a show() that arrived before this animation existed.
                    if (pendingShow) {
                        pendingShow = false;
                        setVisibility(VISIBLE);
                        startAnimation(showAnimation);
                    }
                }
                if (hideAnimation == null) {
                    hideAnimation = new AnimationSet(true);
                    hideAnimation.setDuration(150);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                            FeeShowAnimView.this.getWidth() / 2, FeeShowAnimView.this.getHeight() / 2);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    hideAnimation.addAnimation(scaleAnimation);
                    hideAnimation.addAnimation(alphaAnimation);
                }
            }
        });
    }

    public void show() {
        pendingShow = true;
        // The view stays invisible until the show animation starts, which may be only once
        // initAnimations has run.
        setVisibility(View.INVISIBLE);
        if (showAnimation == null) {
            forceLayout();//刷新界面，触发动画初始化
        } else {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
        }
    }

    public void hide(final Animation.AnimationListener listener) {
        APP.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a show still waiting on initialization is dropped.
                pendingShow = false;
                if (hideAnimation == null) {
                    // With no hide animation built yet, the listener is told at once and receives
                    // a null Animation, so listeners must not rely on that argument; the listener
                    // itself must be non-null.
                    listener.onAnimationEnd(null);
                } else {
                    hideAnimation.setAnimationListener(listener);
                    startAnimation(hideAnimation);
                }
            }
        });
    }
}
