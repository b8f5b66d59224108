package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.ui.common.TextLayoutUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Map;

import app.bookstore.TagDrawer;

/**
 * 书城列表的通用书籍条目：左侧封面，右侧书名、作者与简介（最多 getLineCount() 行），
 * 有评分时在右下角显示评分。书名、作者的省略结果与简介的排版按书籍 id 缓存在调用方
 * 传入的 map 中，列表滚动时不必重新排版。
 */
public class CommonItemView extends BaseStoreItemView {
    public static final int PADDING = Util.dipToPixel2(APP.getAppContext(), 10);
    public static final int COVER_WIDTH = Util.dipToPixel2(APP.getAppContext(), 66);
    public static final int TEXT_SPACING = Util.dipToPixel2(APP.getAppContext(), 12);

    public static TextPaint bookNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint ratingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static {
        bookNamePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 15));
        bookNamePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        bookNamePaint.setFakeBoldText(true);
        authorPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        authorPaint.setColor(APP.getResources().getColor(R.color.font_gray));
        descriptionPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 13));
        descriptionPaint.setColor(APP.getResources().getColor(R.color.font_gray_666));
        ratingPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        ratingPaint.setColor(APP.getResources().getColor(R.color.app_theme_color));
        ratingPaint.setTypeface(numberTypeface);
    }

    public String bookNameText;
    public String authorNameText;
    public String descriptionText;
    public int bookId;
    public int cornerType;
    public boolean isCartoon;
    /**
     * 不显示封面时文字从左边距开始
     */
    public boolean isShowCover = true;
    public float ratingNum;
    public int textWidth;
    public int textLeft;
    public int itemHeight;
    public Map<Object, CommonItemBean> commonItemBeanMap;

    public CommonItemView(Context context) {
        super(context);
        initLayout();
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * 封面 3:4，条目高度为封面高度加上下边距
     */
    private void initLayout() {
        coverBounds.left = PADDING;
        coverBounds.top = PADDING;
        coverBounds.right = PADDING + COVER_WIDTH;
        coverBounds.bottom = PADDING + COVER_WIDTH * 4 / 3;
        itemHeight = coverBounds.bottom + PADDING;
        textLeft = isShowCover ? coverBounds.right + TEXT_SPACING : PADDING;
        if (getWidth() > 0) {
            textWidth = getWidth() - textLeft - PADDING;
        }
    }

    /**
     * The map belongs to the adapter and outlives the views, so a row laid out once is reused by
     * whichever view shows the same book next.
     */
    @SuppressWarnings("unchecked")
    public void setCommonItemBeanMap(Map<?, CommonItemBean> map) {
        commonItemBeanMap = (Map<Object, CommonItemBean>) map;
    }

    /**
     * 绑定书籍并先显示默认封面，封面图片由调用方加载后再设置
     */
    public void setBookBeanAndDefaultCover(BookItemBean bean) {
        bookId = bean.getBookId();
        bookNameText = bean.getBookName();
        authorNameText = bean.getAuthor();
        descriptionText = bean.getDescription();
        setKrForbid(bean.isKrForbid());
        resetCover();
        invalidate();
    }

    /**
     * 绑定书城单本书籍，并加载其封面（缓存中有则直接显示）
     */
    public void setBookData(SingleBookEntity bean) {
        bookId = Util.parseInt(bean.getValue());
        bookNameText = bean.getText();
        BookExt ext = bean.getExt();
        if (ext != null) {
            authorNameText = ext.getAuthor();
            descriptionText = ext.getDescription();
            cornerType = ext.getCornerType();
            setKrForbid(ext.isKrForbid());
        } else {
            authorNameText = null;
            descriptionText = null;
            cornerType = 0;
        }
        ratingNum = bean.getScore();
        String url = bean.getImage();
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        setTag(R.id.store_volley_image_tag, url);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            setCoverNoAnimation(bitmap);
        } else {
            resetCover();
            VolleyLoader.getInstance().get(url, key, new CommonCoverListener(this));
        }
        invalidate();
    }

    public void setCartoon(boolean cartoon) {
        isCartoon = cartoon;
    }

    public void setBookID(int id) {
        bookId = id;
    }

    public void setBookNameText(String text) {
        bookNameText = text;
        invalidate();
    }

    public void setAuthorNameText(String text) {
        authorNameText = text;
        invalidate();
    }

    public void setBookDescriptionText(String text) {
        descriptionText = text;
        invalidate();
    }

    public void setIsShowCover(boolean showCover) {
        if (isShowCover != showCover) {
            isShowCover = showCover;
            // The text column moves, so the cached layouts no longer fit.
            if (commonItemBeanMap != null) {
                commonItemBeanMap.clear();
            }
            initLayout();
            requestLayout();
        }
    }

    public void setCornerType(int type) {
        cornerType = type;
        invalidate();
    }

    public void setRatingNum(float rating) {
        ratingNum = rating;
        invalidate();
    }

    public void setBookCoverImage(Bitmap bitmap) {
        setCover(bitmap);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - textLeft - PADDING;
        // A new width makes every cached layout wrong, so the cache is emptied.
        if (width != textWidth && commonItemBeanMap != null) {
            commonItemBeanMap.clear();
        }
        textWidth = width;
    }

    /**
     * The ellipsized name and author and the description layout for the given width, taken from
     * the map when this book was laid out before.
     */
    public CommonItemBean getItemBean(int width) {
        CommonItemBean itemBean = commonItemBeanMap == null ? null : commonItemBeanMap.get(bookId);
        if (itemBean == null) {
            itemBean = new CommonItemBean();
            itemBean.setTextX(textLeft);
            itemBean.setBookNameEllipsize(ellipsize(bookNameText, bookNamePaint, width));
            itemBean.setAuthorEllipsize(ellipsize(authorNameText, authorPaint, width));
            itemBean.setLayout(TextLayoutUtil.createStaticLayout(descriptionText == null ? "" : descriptionText,
                    Math.max(width, 1), getLineCount(), descriptionPaint));
            if (commonItemBeanMap != null) {
                commonItemBeanMap.put(bookId, itemBean);
            }
        }
        return itemBean;
    }

    private static String ellipsize(String text, TextPaint paint, int width) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return TextUtils.ellipsize(text, paint, Math.max(width, 0), TextUtils.TruncateAt.END).toString();
    }

    /**
     * 书名基线：与封面顶部对齐
     */
    public int getBookNameY() {
        return coverBounds.top + (int) -bookNamePaint.ascent();
    }

    /**
     * 作者基线：书名下方
     */
    public int getAutherY() {
        return getBookNameY() + Util.dipToPixel(getContext(), 22);
    }

    /**
     * 简介最多显示的行数
     */
    public int getLineCount() {
        return 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        setViewDraw(canvas);
    }

    public void setViewDraw(Canvas canvas) {
        if (isShowCover) {
            drawCover(canvas);
        }
        // 有文字内容时才绘制文字部分
        if (!TextUtils.isEmpty(authorNameText) || !TextUtils.isEmpty(bookNameText) || !TextUtils.isEmpty(descriptionText)) {
            canvas.save();
            CommonItemBean itemBean = getItemBean(textWidth);
            canvas.drawText(itemBean.getBookNameEllipsize(), itemBean.getTextX(), getBookNameY(), bookNamePaint);
            canvas.drawText(itemBean.getAuthorEllipsize(), itemBean.getTextX(), getAutherY(), authorPaint);
            int descriptionY = getAutherY() + Util.dipToPixel(getContext(), 10);
            if (itemBean.getLayout() != null) {
                canvas.translate(itemBean.getTextX(), descriptionY);
                itemBean.getLayout().draw(canvas);
            }
            canvas.restore();
        }
        drawExtras(canvas);
    }

    /**
     * Draws the cover, fading it in over the default cover while its animation runs.
     */
    public void drawCover(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        if (mInterpolatedTime > 0 && coverDrawable != null && coverDrawable.getBitmap() != null && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (mInterpolatedTime * 255));
            coverDrawable.setBounds(coverBounds);
            coverDrawable.draw(canvas);
        }
        if (mInterpolatedTime < 1) {
            defaultCoverDrawable.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCoverDrawable.setBounds(coverBounds);
            defaultCoverDrawable.draw(canvas);
        }
    }

    /**
     * 角标、违禁标签与评分
     */
    public void drawExtras(Canvas canvas) {
        if (isShowCover) {
            TagDrawer.draw(canvas, coverBounds, cornerType);
        }
        if (isShowCover && forbidden && forbidTagDrawable != null) {
            int left = coverBounds.left + ((coverBounds.width() - forbidTagDrawable.getIntrinsicWidth()) >> 1);
            int top = coverBounds.top + ((coverBounds.height() - forbidTagDrawable.getIntrinsicHeight()) >> 1);
            forbidTagDrawable.setBounds(left, top, left + forbidTagDrawable.getIntrinsicWidth(), top + forbidTagDrawable.getIntrinsicHeight());
            forbidTagDrawable.draw(canvas);
        }
        if (ratingNum > 0) {
            String rating = String.valueOf(ratingNum);
            canvas.drawText(rating, getWidth() - PADDING - ratingPaint.measureText(rating), getBookNameY(), ratingPaint);
        }
    }
}
