/*
 * Waits for a night overlay's fade-out to end, then posts a RemoveNightViewRunnable to the handler
 * from IreaderApplication instead of removing the view inside the callback; that runnable reads
 * the public group and view fields.
 */
package com.torbedor.iReader.theme;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * 夜间模式半透明色淡出完成的监听，结束后投递移除任务
 **/
public class RemoveNightViewListener implements Animation.AnimationListener {

    public final ViewGroup group;
    public final View view;

    public RemoveNightViewListener(ViewGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IreaderApplication.getInstance().getHandler().post(new RemoveNightViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
