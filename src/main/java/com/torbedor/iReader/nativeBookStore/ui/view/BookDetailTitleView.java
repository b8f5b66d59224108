/*
 * Title bar for the book detail page whose background image, bottom shadow and title fade in
 * together as an alpha value rises from 0 to 1. setAlpha is overridden to store that value and
 * redraw instead of changing the view's own alpha. dispatchDraw paints these layers before the
 * child views.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailTitleView extends FrameLayout {

    public final int maxTitleLength = 12;
    public final int titleStartX = Util.dipToPixel(getContext(), 55);
    public final int shadowHeight = Util.dipToPixel(getContext(), 10);

    public BitmapDrawable bitmapDrawable;
    public TextPaint titlePaint;
    public Bitmap shadowBitmap;
    public String title;
    public float baselineY;
    public float alphaValue = 0f;

    public BookDetailTitleView(Context context) {
        super(context);
        initPaint();
    }

    public BookDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BookDetailTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(Util.sp2px(getContext(), 17f));
        shadowBitmap = VolleyLoader.getInstance()
                .get(getContext(), R.drawable.bookshelf_header_shadow);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The background image and the title text share this alpha; the shadow is drawn only once
        // alphaValue reaches 1.
        int alpha = (int) (255 * alphaValue);
        if (alphaValue > 0) {
            if (bitmapDrawable != null && !bitmapDrawable.getBitmap().isRecycled()) {
                bitmapDrawable.setAlpha(alpha);
                // Image bounds stop shadowHeight above the bottom, leaving the strip where the
                // shadow bitmap is drawn.
                bitmapDrawable.setBounds(0, 0, getWidth(), getHeight() - shadowHeight);
                bitmapDrawable.draw(canvas);
            }
        }
        if (alphaValue >= 1f) {
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                canvas.drawBitmap(shadowBitmap, null,
                        new Rect(0, getHeight() - shadowHeight, getWidth(), getHeight()), null);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // The baseline is computed once, on the first draw with a title, and then kept; it
            // centers the text between the top padding and the shadow strip, e.g. height 100,
            // shadow 30, no padding, ascent -40 and descent 10 give (70 + 50) / 2 - 10 = 50.
            if (baselineY <= 0) {
                baselineY = getPaddingTop() + ((getHeight() - shadowHeight - getPaddingTop())
                        - (titlePaint.ascent() - titlePaint.descent())) / 2 - titlePaint.descent();
            }
            titlePaint.setARGB(alpha, 0xff, 0xff, 0xff);
            canvas.drawText(title, titleStartX, baselineY, titlePaint);
        }
        super.dispatchDraw(canvas);
    }

    public void setBitmap(Bitmap bitmap) {
        bitmapDrawable = new BitmapDrawable(bitmap);
        invalidate();
    }

    @Override
    public void setAlpha(float alpha) {
        alphaValue = alpha;
        invalidate();
    }

    public void setText(String title) {
        // Titles longer than 12 characters keep their first 11 and gain "...", so a 15-character
        // title becomes 11 characters plus the dots. The title must not be null, and no redraw is
        // requested here.
        if (title.length() > maxTitleLength) {
            this.title = title.substring(0, maxTitleLength - 1) + "...";
        } else {
            this.title = title;
        }
    }
}
