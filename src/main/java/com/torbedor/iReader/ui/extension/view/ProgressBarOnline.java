/*
 * A progress bar made of two inflated images: one is scrolled to show the filled share of the
 * screen width, and a highlight sweeps repeatedly across that filled part. scrollTask moves the
 * highlight in steps and reposts itself on the handler. It is started by setVisibility(VISIBLE)
 * and restarted after reattach. It is stopped when the view is hidden or detached, or when
 * dispatchDraw finds the highlight not shown.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ProgressBarOnline extends RelativeLayout {
    /**
     * Static tuning values are shared, so changing one affects every instance: the step delay in
     * ms, the step size as a percent range, and the pause after each sweep in ms.
     */
    public static int scrollStep = 10;
    public static int maxOffsetPercent = 20;
    public static int minOffsetPercent = 15;
    public static int interval = 1000;
    public LayoutInflater inflater;
    public ImageView progressView;
    public ImageView highlightView;
    public DisplayMetrics displayMetrics = null;
    public int progress = 0;

    public ProgressBarOnline(Context context) {
        super(context);
        init();
    }

    public Handler handler;
    public Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int time = scrollStep;
            // Step size shrinks as the highlight moves right; on a 1080 px screen, scrollX 1080
            // gives 40 px, 0 gives 20 px and -540 gives 10 px, which is raised to 15.
            int offset = maxOffsetPercent * (displayMetrics.widthPixels + highlightView.getScrollX())
                    / displayMetrics.widthPixels;
            if (minOffsetPercent > offset) {
                offset = minOffsetPercent;
            }
            // The sweep stops 5 percent short of the filled edge; at progress 50 on 1080 px the
            // limit is scrollX -486.
            if (highlightView.getScrollX() - offset > -1 * displayMetrics.widthPixels * (progress - 5) / 100) {
                highlightView.scrollBy(-offset, 0);
            } else {
                // Resets the highlight to its starting offset and waits interval ms before the
                // next sweep.
                highlightView.scrollTo(highlightView.getMeasuredWidth(), 0);
                time = interval;
            }
            postInvalidate();
            handler.postDelayed(scrollTask, time);
        }
    };

    private void init() {
        displayMetrics = APP.getAppContext().getResources().getDisplayMetrics();
        handler = new Handler();
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.online_progress_layout, this);
        progressView = (ImageView) findViewById(R.id.online_progress_img);
        highlightView = (ImageView) findViewById(R.id.online_progress_highlight);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!highlightView.isShown()) {
            // isShown also checks ancestors, so the loop stops when a parent hides the bar; it is
            // not restarted here.
            handler.removeCallbacks(scrollTask);
        }
        super.dispatchDraw(canvas);
    }

    private boolean restartOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach && getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, 200);
        }
        restartOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remembers whether the bar was visible so onAttachedToWindow restarts the sweep after
        // reattach.
        restartOnAttach = getVisibility() == View.VISIBLE;
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Resets the highlight once layout gives it a measured width.
        highlightView.scrollTo(highlightView.getMeasuredWidth(), 0);
    }

    public void setProgress(int percent) {
        progress = percent;
        // Shifts the image left by the unfilled share of the screen width; 30 percent on 1080 px
        // scrolls it to 756.
        progressView.scrollTo(displayMetrics.widthPixels * (100 - percent) / 100, 0);
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            highlightView.scrollTo(highlightView.getMeasuredWidth(), 0);
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, 200);
        } else {
            handler.removeCallbacks(scrollTask);
        }
        super.setVisibility(visibility);
    }

    public ProgressBarOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBarOnline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
