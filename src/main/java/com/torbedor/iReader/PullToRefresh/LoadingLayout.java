package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

/**
 * The header (or footer) of PullToRefreshBase: a label that follows the pull state, with a
 * spinner while refreshing. PullToRefreshBase drives it: pullToRefresh() while pulling below the
 * threshold, releaseToRefresh() once past it, refreshing() while refreshing and reset() to reset.
 */
public class LoadingLayout extends FrameLayout {

    public final int direction;
    public String releaseLabel;
    public String pullLabel;
    public String refreshingLabel;
    public TextView labelView;
    public ProgressBar progressBar;

    public LoadingLayout(Context context, int direction, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        this.direction = direction;
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int padding = Util.dipToPixel(context, 12);
        content.setPadding(padding, padding, padding, padding);
        int size = Util.dipToPixel(context, 20);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        labelView = new TextView(context);
        labelView.setPadding(padding / 2, 0, 0, 0);
        content.addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    /**
     * 拉动进度（百分比，超过 100 表示已过刷新阈值）
     */
    public void setPullPreLabel(int percent) {
        float alpha = Math.min(percent, 100) / 100f;
        labelView.setAlpha(alpha);
    }

    /**
     * 松开即可刷新
     */
    public void releaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        labelView.setText(releaseLabel);
    }

    /**
     * 下拉中，未到刷新阈值
     */
    public void pullToRefresh() {
        progressBar.setVisibility(View.GONE);
        labelView.setText(pullLabel);
    }

    /**
     * 正在刷新
     */
    public void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        labelView.setAlpha(1f);
        labelView.setText(refreshingLabel);
    }

    /**
     * 复位
     */
    public void reset() {
        progressBar.setVisibility(View.GONE);
        labelView.setText(pullLabel);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
