/*
 * Pauses and resumes a linked ShaderRotateView's progress drawing as scrolling moves it out of or
 * into view. After each scroll it asks the linked view whether any part is visible, and changes
 * the view's pause state only when that state must change.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 在可视有效区变化的时候更新绘制诊断中图片的参数
 */
public class DiagnoseScrollView extends ScrollView {
    private ShaderRotateView shaderRotateView;

    public DiagnoseScrollView(Context context) {
        this(context, null);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShaderRotateView(ShaderRotateView view) {
        shaderRotateView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is linked until setShaderRotateView is called, so scrolling before that does
        // nothing.
        if (shaderRotateView != null)
        {
            Rect visibleRect = new Rect();
            getHitRect(visibleRect);
            // getLocalVisibleRect replaces the hit rect filled above with the linked view's own
            // visible part and returns whether any of it is on screen.
            if (shaderRotateView.getLocalVisibleRect(visibleRect))// 此时可能存在可视区域
            {
                if (shaderRotateView.isPaused())// 进度绘制状态是暂停的
                {
                    shaderRotateView.resumeRotation();// 让其恢复绘制
                }
            }
            else// 此时肯定不存在可视区域
            {
                // Checking the flag first means pauseRotation, which clears the saved elapsed
                // time, runs only when the view switches from running to paused, not on every
                // scroll while hidden.
                if (!shaderRotateView.isPaused())// 进度绘制状态是运行的
                {
                    shaderRotateView.pauseRotation();// 让其停止绘制
                }
            }
        }
    }
}
