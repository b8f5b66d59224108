/*
 * Draws one story cover: a fetched bitmap scaled to fill the view and center-cropped, a shade over
 * it, a default cover that fades out as the fetched one fades in, and the book name above an
 * author line at the lower left. setBitmapUrl shows a cached bitmap at once without animation, or
 * clears the cover and requests it from VolleyLoader, keeping the response only while the view's
 * URL tag still matches the request so a reused view does not show another item's image. The fade
 * follows mInterpolatedTime from the base animation view, and text is ellipsized anew on every
 * draw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.read.R;

import java.util.HashMap;

import app.bookstore.CacheRegistry;

import util.BitmapUtil;

public class StoryCoverItemView extends CustomAnimationView {

    /**
     * Static paints shared by every instance.
     */
    public static TextPaint bookNamePaint;
    public static TextPaint authorNamePaint;

    static {
        bookNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        bookNamePaint.setColor(APP.getResources().getColor(R.color.story_book_name_color));
        bookNamePaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_book_name_size_text));
        bookNamePaint.setAntiAlias(true);

        authorNamePaint = new TextPaint();
        authorNamePaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_author_name_size_text));
        authorNamePaint.setColor(APP.getResources().getColor(R.color.story_author_name_color));
        authorNamePaint.setAntiAlias(true);
    }

    public int paddingLeft;

    public int paddingBottom;
    public int textSpacing;
    /**
     * Its alpha follows the cover's so the shade fades in with it.
     */
    public Drawable shadeDrawable;
    public BitmapDrawable coverDrawable;
    public BitmapDrawable defaultCover;

    /**
     * Target bounds of the scaled cover; one side may extend past the view edges to crop it.
     */
    public Rect clipRect = new Rect();

    public String bookName;
    public String authorName;
    public BaseStoryCoverView.OnItemClickListener clickListener;

    public StoryCoverItemView(Context context) {
        super(context);
        initDrawables();
    }

    private void initDrawables() {
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.chat_story_cover_def));
        shadeDrawable = getContext().getResources().getDrawable(R.drawable.chat_story_shade_cover);
        paddingLeft = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_left);
        paddingBottom = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_bottom);
        textSpacing = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_text);
    }


    @Override
    public void onDraw(Canvas canvas) {

        // The animation gets its callback before mInterpolatedTime is read.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }

        // With a cover present and no animation running, the cover is shown fully opaque.
        if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        if (mInterpolatedTime > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
            shadeDrawable.setAlpha((int) (mInterpolatedTime * 255));

            Bitmap coverBitmap = coverDrawable.getBitmap();
            // The larger of the two ratios makes the bitmap cover both dimensions: a 300x400 view
            // and a 150x100 bitmap give max(2, 4) = 4, so 600x400.
            float scale = Math.max(Float.valueOf(getWidth()).floatValue() / Float.valueOf(coverBitmap.getWidth()).floatValue(),
                    Float.valueOf(getHeight()).floatValue() / Float.valueOf(coverBitmap.getHeight()).floatValue());
            int scaledHeight = (int) (coverBitmap.getHeight() * scale);
            int scaledWidth = (int) (coverBitmap.getWidth() * scale);
            // The axis that overflows is centered with a negative offset; in the example above the
            // 600px width is shifted left by 150.
            if (scaledWidth > getWidth()) {
                int offset = -(scaledWidth - getWidth()) / 2;
                clipRect.set(0, 0, scaledWidth, scaledHeight);
                clipRect.offset(offset, 0);
            } else {
                int offset = -(scaledHeight - getHeight()) / 2;
                clipRect.set(0, 0, scaledWidth, scaledHeight);
                clipRect.offset(0, offset);
            }

            coverDrawable.setBounds(clipRect);
            shadeDrawable.setBounds(0, 0, getWidth(), getHeight());
            // Tags expose the drawn cover rectangle to code holding the view.
            setTag(R.id.book_detail_tag_offset_left, clipRect.left);
            setTag(R.id.book_detail_tag_offset_top, clipRect.top);
            setTag(R.id.book_detail_tag_width, clipRect.width());
            setTag(R.id.book_detail_tag_height, clipRect.height());
            coverDrawable.draw(canvas);
            shadeDrawable.draw(canvas);
        }

        // The default cover, sized in onSizeChanged, gets the complementary alpha while the cover
        // is not fully shown.
        if (mInterpolatedTime < 1) {
            defaultCover.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCover.draw(canvas);
        }
        //draw bookname
        canvas.save();
        // Moves text right by the left padding and up by the bottom padding, so a baseline at
        // getHeight lands that far above the bottom.
        canvas.translate(paddingLeft, -paddingBottom);

        CacheRegistry.TextLine nameLines = buildText(bookName, bookNamePaint, CacheRegistry.storyBookNameCache);
        CacheRegistry.TextLine authorLines = buildText(authorName, authorNamePaint, CacheRegistry.storyAuthorCache);

        // The author baseline sits at the bottom, and the name is placed above it by the text
        // spacing plus the author line height.
        if (!TextUtils.isEmpty(authorLines.text)) {
            canvas.drawText(authorLines.text, 0, authorLines.text.length(), 0, getHeight(), authorNamePaint);
        }
        if (!TextUtils.isEmpty(nameLines.text)) {
            canvas.drawText(nameLines.text, 0, nameLines.text.length(), 0, getHeight() - textSpacing - authorLines.height, bookNamePaint);
        }

        canvas.restore();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Only the default cover needs bounds here; the fetched cover's bounds are recomputed on
        // each draw.
        defaultCover.setBounds(0, 0, w, h);
    }


    /**
     * Returns a new TextLine on every call, untouched when the text is empty; otherwise the text
     * is ellipsized to the view width less twice the left padding and given the paint's font
     * height.
     */
    public CacheRegistry.TextLine buildText(String text, TextPaint paint, HashMap<String, CacheRegistry.TextLine> map) {
        CacheRegistry.TextLine textLine = new CacheRegistry.TextLine();
        if (!TextUtils.isEmpty(text)) {
            textLine.text = TextUtils.ellipsize(text, paint, getWidth() - paddingLeft * 2, TextUtils.TruncateAt.END).toString();
            textLine.height = getTextHeight(paint);
        }
        return textLine;
    }

    public float getTextHeight(TextPaint textPaint) {
        return (textPaint.getFontMetrics().descent -
                textPaint.getFontMetrics().ascent);
    }

    public void setAuthorName(String text) {
        // Prefixes the author with the story_author string; empty input clears it so no author
        // line is drawn.
        if (!TextUtils.isEmpty(text)) {
            this.authorName = getContext().getResources().getString(R.string.story_author)
                    + text;
        } else {
            this.authorName = null;
        }
    }

    public void setBitmapDrawable(Bitmap bitmap) {
        // Restarts the fade from the default cover to the new bitmap.
        resetAnimation();
        coverDrawable = new BitmapDrawable(bitmap);
        startAnimation();
    }

    public void setBitmapUrl(String url) {

        // The URL is tagged first so a later response can be compared with the view's current URL.
        setTag(R.id.store_volley_image_tag, url);
        // An empty URL clears the cover, leaving the default one.
        if (TextUtils.isEmpty(url)) {
            resetAnimation();
            coverDrawable = null;
            return;
        }
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap mCoverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath, ChatStoryConstant.IMAGE_WIDTH,
                ChatStoryConstant.IMAGE_HEIGHT);

        // A usable cached bitmap is shown at once without fading.
        if (mCoverBitmap != null && !mCoverBitmap.isRecycled()) {
            setCoverNoAnimation(mCoverBitmap);
        } else {
            // The cover is cleared before the request so the default shows while it loads.
            coverDrawable = null;
            resetAnimation();
            VolleyLoader.getInstance().get(url,
                    coverPath, new ImageListener() {

                        // Errors are ignored, so the default cover stays.
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response,
                                               boolean isImmediate) {

                            // The response is kept only if its bitmap is not recycled and its URL
                            // still equals the view's tag.
                            if (!BitmapUtil.isBitmapRecycled(response.bitmap) && getTag(R.id.store_volley_image_tag) != null
                                    && (getTag(R.id.store_volley_image_tag)).equals(response.getRequestUrl())) {
                                setBitmapDrawable(response.getBitmap());
                            }
                        }
                    }, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
        }


    }


    public void setBookName(String text) {
        this.bookName = text;
    }

    public void setClickLis(BaseStoryCoverView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Same steps as setBitmapDrawable: reset, replace the cover, start the fade.
     */
    public void setCover(Bitmap bitmap) {
        resetAnimation();
        coverDrawable = new BitmapDrawable(bitmap);
        startAnimation();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Skips the fade by setting the interpolation straight to 1 and redrawing.
        mInterpolatedTime = 1;
        coverDrawable = new BitmapDrawable(bitmap);
        invalidate();
    }

    public StoryCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }
}
