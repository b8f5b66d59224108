/*
 * Draws one book tile for a two-column grid: a cover image cropped to a fixed area, then a centred
 * title and author below it. init fixes the sizes and text baselines from the display width, and
 * onMeasure reports that fixed size whatever the parent asks. Setters store a cover drawable,
 * compute a centre-crop matrix for it and choose how the cover appears. setCover fades it in over
 * the default cover through the inherited animation; the no-animation and combined setters jump
 * straight to full opacity. onDraw then paints the background, the cover cross-fade and the texts,
 * in that order.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FullCartoonItemView extends CustomAnimationView {
    public BitmapDrawable defaultCover;
    public BitmapDrawable cover;
    public Rect coverRect;
    public Matrix coverMatrix;
    public TextPaint titlePaint;
    public TextPaint authorPaint;
    public String title;
    public String author;
    public int titleX;
    public int titleBaseline;
    public int authorX;
    public int authorBaseline;
    public int coverHeight;
    public int width;
    public int padding;
    public int textGap;
    /**
     * Measured height, computed on the first measure and reused after that.
     */
    public int cachedHeight;

    public FullCartoonItemView(Context context) {
        super(context);
        init(context);
    }

    public FullCartoonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullCartoonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Example: a 1080 px display with 5 dp = 15 px gives (1080 - 15) / 2 = 532, as integer
        // division drops the half pixel. coverHeight is then 532 * 125 / 178 = 373.
        width = (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getResources(), 5)) / 2;
        coverHeight = width * 125 / 178;
        padding = Util.dipToPixel(APP.getResources(), 10);
        textGap = Util.dipToPixel(APP.getResources(), 3);

        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable
                .full_cartoon_default_cover));
        titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        titlePaint.setTextSize(Util.sp2px(APP.getAppContext(), 14.0f));
        authorPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        authorPaint.setColor(context.getResources().getColor(R.color.book_detail_text_999999));
        authorPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0f));

        // Ascent is negative, so adding its absolute value puts the top of the title line exactly
        // padding below the cover.
        titleBaseline = (int) (coverHeight + padding + Math.abs(titlePaint.ascent()));
        // The author line starts one full title line height plus textGap below the top of the
        // title.
        authorBaseline = (int) (coverHeight + padding + (titlePaint.descent() - titlePaint.ascent()) + textGap + Math
                .abs(authorPaint.ascent()));
        coverRect = new Rect(0, 0, width, coverHeight);
        coverMatrix = new Matrix();
    }

    private void applyTexts(String titleText, String authorText) {
        // Cut with an ellipsis to fit the tile width, then centred; the clamp stops a line as wide
        // as the tile from starting left of 0. An empty result leaves the previous x in place,
        // which does no harm because empty text is not drawn.
        title = TextUtils.ellipsize(titleText, titlePaint, width, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(title)) {
            int titleXWidth = (int) titlePaint.measureText(title);
            titleX = (width - titleXWidth) / 2;
            if (titleX < 0) {
                titleX = 0;
            }
        }
        author = TextUtils.ellipsize(authorText, authorPaint, width, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(author)) {
            int authorXWidth = (int) authorPaint.measureText(author);
            authorX = (width - authorXWidth) / 2;
            if (authorX < 0) {
                authorX = 0;
            }
        }
    }

    private void drawTexts(Canvas canvas) {
        if (!TextUtils.isEmpty(title)) {
            canvas.drawText(title, titleX, titleBaseline, titlePaint);
        }
        if (!TextUtils.isEmpty(author)) {
            canvas.drawText(author, authorX, authorBaseline, authorPaint);
        }
    }

    /**
     * Builds a centre-crop: the bitmap is scaled uniformly until it covers coverRect fully, then
     * shifted so its overflow splits evenly on both sides. cover must already hold a drawable for
     * this bitmap, so callers assign it first.
     */
    private void setCoverRectAndScale(Bitmap bitmap) {
        cover.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        coverMatrix.reset();
        float scale;
        float translateX = 0.0f;
        float translateY = 0.0f;
        // Example with a 532x373 rect: a 300x600 bitmap has height/width 2 > 0.70, so scale =
        // 532/300 ≈ 1.77, scaled height ≈ 1064 and translateY = (373 - 1064)/2 ≈ -346, trimming
        // equal bands from top and bottom.
        if ((bitmap.getHeight() * 1.0f / bitmap.getWidth()) > (coverRect.height() * 1.0f / coverRect.width())) {
            //图片的高拉伸以适应条目
            scale = (coverRect.width() * 1.0f / bitmap.getWidth());
            translateY = (coverRect.height() - scale * bitmap.getHeight()) * 0.5f;
        } else {
            //图片的宽拉伸以适应条目
            scale = (coverRect.height() * 1.0f / bitmap.getHeight());
            translateX = (coverRect.width() - scale * bitmap.getWidth()) * 0.5f;
        }
        coverMatrix.setScale(scale, scale);
        coverMatrix.postTranslate(translateX, translateY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fills the cover area first in the title paint's colour, which shows through wherever the
        // covers are transparent, such as mid-fade.
        canvas.drawRect(0, 0, width, coverHeight, titlePaint);
        drawCover(canvas);
        drawTexts(canvas);
    }

    public void drawCover(Canvas canvas) {
        // Lets the inherited animation update its state for this frame before mInterpolatedTime is
        // read below.
        if ((mCoverAnimation != null)) {
            mCoverAnimation.onCallDraw(this);
        }
        if (cover != null) {
            // A loaded cover with no running animation is shown at full opacity.
            if (mCoverAnimation == null || mCoverAnimation.hasEnded()) {
                mInterpolatedTime = 1.0f;
            }
        }
        // mInterpolatedTime is the cover's share of a cross-fade: at 0.25 the cover gets alpha 63
        // and the default cover gets 191. A recycled bitmap is skipped instead of drawn.
        if (mInterpolatedTime > 0.0f && cover != null && !cover.getBitmap().isRecycled()) {
            cover.setAlpha((int) (mInterpolatedTime * 255));
            canvas.save();
            // Clipping hides the parts of the scaled bitmap that the crop pushes outside
            // coverRect; save and restore keep the clip and matrix away from the texts.
            canvas.clipRect(coverRect);
            canvas.concat(coverMatrix);
            cover.draw(canvas);
            canvas.restore();
        }
        if (mInterpolatedTime < 1.0f) {
            defaultCover.setAlpha((int) ((1.0f - mInterpolatedTime) * 255));
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Computed once as coverHeight + padding + title line height + textGap + author line
        // height, matching the baselines set in init.
        if (cachedHeight <= 0) {
            cachedHeight = (int) (coverHeight + padding + (titlePaint.descent() - titlePaint.ascent()) + textGap +
                    (authorPaint.descent()
                            - authorPaint.ascent()));
        }
        // The parent's specs are ignored; the tile is always width by cachedHeight.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec
                (cachedHeight, MeasureSpec.EXACTLY));
    }

    public void setCover(Bitmap bitmap) {
        // Resets the inherited animation before swapping the drawable, then starts a fresh fade-in
        // from the default cover.
        resetAnimation();
        cover = new BitmapDrawable(bitmap);
        setCoverRectAndScale(bitmap);
        startAnimation();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Full opacity is set after the reset so the cover shows at once without a fade.
        mInterpolatedTime = 1.0f;
        cover = new BitmapDrawable(bitmap);
        setCoverRectAndScale(bitmap);

        invalidate();
    }

    public void clearCover() {
        cover = null;
        resetAnimation();
    }

    public void setTexts(String titleText, String authorText) {
        applyTexts(titleText, authorText);
        // Posted for the next animation frame rather than invalidated immediately.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Unlike setCover, this leaves the inherited animation untouched; drawCover forces full
     * opacity anyway once that animation is absent or ended.
     */
    public void setCoverAndTexts(Bitmap bitmap, String titleText, String authorText) {
        applyTexts(titleText, authorText);
        cover = new BitmapDrawable(bitmap);
        setCoverRectAndScale(bitmap);
        //直接完全显示封面，不做渐显
        mInterpolatedTime = 1.0f;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Drops the cover and texts without invalidating, so the tile keeps its old pixels until
     * something else redraws it.
     */
    public void clear() {
        cover = null;
        title = null;
        author = null;
    }

}
