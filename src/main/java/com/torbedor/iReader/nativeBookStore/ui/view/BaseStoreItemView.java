/*
 * Base for book-store item views: it holds the cover, hot-count, download, progress and
 * restricted-tag state, and its setters store a value and mostly call invalidate to request a
 * redraw. It declares no drawing of its own, so the state is read wherever the view is drawn.
 * Paints, typefaces and dp sizes are static, so they are built once when the class loads and
 * shared by every instance. Covers arrive as bitmaps through setCover or setCoverNoAnimation and
 * are wrapped in rounded drawables with the current corner radius. Cover changes also reset or
 * restart the animation inherited from CustomAnimationView.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.StringUtil;

public abstract class BaseStoreItemView extends CustomAnimationView {
    /**
     * Pixel sizes are computed once from the application context when the class loads, so they do
     * not follow later density or configuration changes.
     */
    public static final int ROUND_RADIUS = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int HOT_ICON_SIZE = Util.dipToPixel2(APP.getAppContext(), 15);
    public static final int LINE_WIDTH = Util.dipToPixel2(APP.getAppContext(), 1);
    public static TextPaint hotTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public boolean selected;
    public static Paint shadowPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static Typeface numberTypeface = Typeface.createFromAsset(IreaderApplication.getInstance().getAssets(), "CherryDin.OTF");
    /**
     * Book names are drawn in the system font; subclasses make it bold on their paint.
     */
    public static Typeface bookNameTypeface = Typeface.DEFAULT;
    /**
     * Shared by all instances; initBaseView overwrites its color on every construction, so it
     * holds the color from the resources of the most recently built view.
     */
    public static Paint tintPaint;

    static {
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // The fill is transparent, so only the shadow shows. Shadow layers on shapes and bitmaps
        // are drawn with hardware acceleration only from API 28, which is why older versions get a
        // software layer in initBaseView.
        shadowPaint.setShadowLayer(Util.dipToPixel(APP.getCurrentContext(), 5), 0, Util.dipToPixel(APP.getCurrentContext(), 3), Color.parseColor("#19000000"));
        hotTextPaint.setAntiAlias(true);
        hotTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        hotTextPaint.setColor(APP.getColor(R.color.font_gray_666));
        tintPaint = new Paint();
    }

    public float coverOffset;
    public RoundedBitmapDrawable coverDrawable;
    public RoundedBitmapDrawable defaultCoverDrawable;
    public Drawable forbidTagDrawable;
    public Drawable hotIconDrawable;
    public boolean isDownload;
    public boolean showDownloadIcon;
    public Rect coverBounds = new Rect();
    public RectF coverRectF = new RectF();
    public Rect boundsRect;
    public boolean forbidden;
    public float progress;
    public float scale;
    public int roundedRadius;
    public long lastUpdate = 0;
    public String hotCount;
    public float hotTextWidth;
    public boolean showHot = false;
    public int coverRadius;

    public BaseStoreItemView(Context context) {
        super(context);
        initBaseView();
    }

    public BaseStoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseView();
    }

    /**
     * Runs from the constructors; a subclass may run it again once it has laid out its cover.
     */
    protected void initBaseView() {
        if (Util.isAndroidVersionAtMost(27)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        tintPaint.setColor(getContext().getResources().getColor(R.color.md_text_color));
        // Built before setRoundedRadius below so that call can apply the corner radius to it; each
        // run of initBaseView replaces the previous default drawable.
        defaultCoverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        setRoundedRadius(ROUND_RADIUS);
        hotIconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_hot);
        // Bounds start at the origin, so the icon's position on screen comes from the canvas state
        // at the time it is drawn.
        hotIconDrawable.setBounds(0, 0, HOT_ICON_SIZE, HOT_ICON_SIZE);
    }

    /**
     * Only stores the flag; autoUpdate is not read and no redraw is requested here.
     */
    public void setSelectedState(boolean selected, boolean autoUpdate) {
        this.selected = selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Stops the cover animation and drops the cover drawable; defaultCoverDrawable is left in
     * place.
     */
    public void resetCover() {
        resetAnimation();
        coverDrawable = null;
    }

    public boolean isKrForbid() {
        return forbidden;
    }

    public void setCover(Bitmap bitmap) {
        // Reset first so the new cover's animation starts from the beginning; the corner radius is
        // reapplied because every bitmap gets a fresh drawable.
        resetAnimation();
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(roundedRadius);
        startAnimation();
        invalidate();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Sets the inherited interpolated time to its end value of 1 instead of calling
        // startAnimation, so the cover is shown in its final state at once.
        mInterpolatedTime = 1.0f;
        coverDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        coverDrawable.setCornerRadius(roundedRadius);
        invalidate();
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
        // Width is measured only for non-empty text; for null or empty input hotTextWidth keeps
        // the value from the previous count.
        if (StringUtil.isNotNullString(hotCount)) {
            hotTextWidth = hotTextPaint.measureText(this.hotCount, 0, this.hotCount.length());
        }
        invalidate();
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * 下载入口：show 为可下载，visible 为是否显示下载图标
     */
    public void showDownload(boolean show, boolean visible) {
        this.isDownload = show;
        this.showDownloadIcon = visible;
        invalidate();
    }

    public void onDownloadClick() {

    }

    public void setDownloadClickLis(DownloadClickListener lis) {

    }

    public interface DownloadClickListener {
        void onDownloadClick();
    }

    public void setKrForbid(boolean forbid) {
        this.forbidden = forbid;
        // The tag drawable is loaded once, the first time the view is marked forbidden, and kept
        // afterwards even if the flag is cleared.
        if (forbidden && forbidTagDrawable == null) {
            forbidTagDrawable = getResources().getDrawable(R.drawable.nineteen_forbid_tag);
        }
    }

    public void setProgress(int progress) {
        // Stored as a float with no range check.
        this.progress = progress;
        invalidate();
    }

    /**
     * Applies to both the current and the default cover. Null checks are needed because initBaseView
     * calls this before any cover exists.
     */
    public void setRoundedRadius(int roundedRadius) {
        this.roundedRadius = roundedRadius;
        if (coverDrawable != null) {
            coverDrawable.setCornerRadius(roundedRadius);
        }
        if (defaultCoverDrawable != null) {
            defaultCoverDrawable.setCornerRadius(this.roundedRadius);
        }
    }

    public void setShowHot(boolean showHot) {
        // Layout is requested only when the flag actually changes; the isInLayout check keeps the
        // request from being made inside a layout pass.
        boolean relayout = this.showHot != showHot;
        this.showHot = showHot;
        if (relayout && !isInLayout()) {
            requestLayout();
        }
        invalidate();
    }
}
