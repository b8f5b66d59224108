/*
 * Does the removal queued by RemoveNightViewListener, taking parent and overlay from the
 * listener's fields and clearing the finished animation before removeView.
 */
package com.torbedor.iReader.theme;

import com.torbedor.read.R;

/**
 * 移除夜间模式半透明色 View 的任务
 **/
public class RemoveNightViewRunnable implements Runnable {

    private final RemoveNightViewListener listener;

    public RemoveNightViewRunnable(RemoveNightViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 若期间又被标记为添加，则保留蒙层
        if (!NightThemeManager.TAG_ADDING.equals(listener.group.getTag(R.id.decor_view_night_view_key))) {
            listener.view.clearAnimation();
            listener.group.removeView(listener.view);
        }
    }
}
