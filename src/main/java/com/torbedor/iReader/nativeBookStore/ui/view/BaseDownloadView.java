/*
 * Abstract base for store views that draw a download icon and a progress value. Subclasses supply
 * the icon's bounds through getDownloadRange and draw progress through drawProgress. The base
 * class holds the shared state and calls invalidate when progress changes. updateDownloadIcon must
 * run before drawDownloadIcon is used with isDownload set to true, because that is the only place
 * downloadDrawable is assigned.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class BaseDownloadView extends CustomAnimationView {

    public interface DownloadClickListener {
        void onClick();
    }

    /**
     * Static, so one Paint is shared by every instance; each constructor sets its color again
     * through initPaint.
     */
    protected static Paint textPaint = new Paint();
    /**
     * Holds 6dp converted to pixels, computed once at class load from the application context
     * rather than from any view's context.
     */
    public final static int defaultPadding = Util.dipToPixel2(APP.getAppContext(), 6);
    protected Rect downloadRect;
    /**
     * Holds a float, but setProgress only ever stores whole-number values in it.
     */
    protected float progress;
    protected boolean selected;
    protected boolean isDownload;
    protected boolean krForbid;
    protected Drawable forbidTag;
    private StateListDrawable downloadDrawable;
    private DownloadClickListener clickListener;
    private long lastUpdateTime = 0;
    private float unusedScale;
    private float unusedOffset;
    private int unusedIndex;

    protected abstract void drawProgress(Canvas cs, float progress);

    protected abstract Rect getDownloadRange();


    public BaseDownloadView(Context context) {
        super(context);
        initPaint();
    }

    public BaseDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint.setColor(getContext().getResources().getColor(R.color.md_text_color));
    }

    protected void drawDownloadIcon(Canvas cs) {
        // When isDownload is false nothing is drawn, so downloadDrawable may still be null at this
        // point.
        if (!isDownload) {// 不下载 不给背景图
            return;
        }
        // Bounds are re-read from the subclass on every draw, so a subclass whose range changes
        // needs no extra call here.
        downloadDrawable.setBounds(getDownloadRange());
        downloadDrawable.draw(cs);
    }

    public void setDownloadClickLis(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void updateDownloadIcon(boolean selected, boolean readStyle) {
        this.selected = selected;
        // readStyle picks one of two state-list drawables; a new drawable is fetched on every
        // call, and the selected flag is stored alongside it.
        if (readStyle) {
            downloadDrawable = (StateListDrawable) getResources().getDrawable(R.drawable.store_book_download_read_select);
        } else {
            downloadDrawable = (StateListDrawable) getResources().getDrawable(R.drawable.store_book_download_select);
        }
    }

    public void setProgress(int nProgress) {
        this.progress = nProgress;
        // Triggers a redraw so the subclass's drawProgress sees the new value.
        invalidate();
    }

    private Rect getDownloadTouchRange() {
        // Grows the subclass's icon rectangle by 8dp on each side. For example, a range of
        // 100..140 at density 2 (offset 16) becomes 84..156.
        int offset = Util.dipToPixel(getContext(), 8);
        Rect touch = new Rect();
        touch.set(getDownloadRange().left - offset,
                getDownloadRange().top - offset,
                getDownloadRange().right + offset,
                getDownloadRange().bottom + offset);
        return touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setKrForbid(boolean krForbid) {
        this.krForbid = krForbid;
        // The tag drawable is loaded lazily the first time the flag is set; clearing the flag
        // later keeps the loaded drawable.
        if (krForbid && forbidTag == null) {
            forbidTag = getResources().getDrawable(R.drawable.nineteen_forbid_tag);
        }
    }

    public boolean isKrForbid() {
        return krForbid;
    }
}
