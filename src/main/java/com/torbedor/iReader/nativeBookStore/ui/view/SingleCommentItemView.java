package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.common.TextLayoutUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 单本书籍加一条书评：上半部分与 CommonItemView 相同的封面与书名，书名下为分类、更新计划与
 * 更新章节；下半部分为评论用户的头像、昵称、评分（星数）与两行评论内容。
 */
public class SingleCommentItemView extends CommonItemView {
    public static final int AVATAR_SIZE = Util.dipToPixel2(APP.getAppContext(), 24);
    public static final int COMMENT_LINES = 2;

    public static TextPaint commentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint userNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static {
        commentPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 13));
        commentPaint.setColor(APP.getResources().getColor(R.color.font_gray_666));
        userNamePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        userNamePaint.setColor(APP.getResources().getColor(R.color.font_gray));
    }

    public String updateCountText;
    public String categoryName;
    public String updatePlanText;
    public String userNameText;
    public String commentText;
    /**
     * 评论者给出的评分（星数）
     */
    public int commentRating;
    public RoundedBitmapDrawable avatarDrawable;
    public Rect avatarBounds = new Rect();
    public StaticLayout commentLayout;

    public SingleCommentItemView(Context context) {
        super(context);
        initCommentLayout();
    }

    public SingleCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommentLayout();
    }

    /**
     * 评论区在封面下方：头像一行加两行评论
     */
    private void initCommentLayout() {
        avatarBounds.left = PADDING;
        avatarBounds.top = coverBounds.bottom + PADDING;
        avatarBounds.right = avatarBounds.left + AVATAR_SIZE;
        avatarBounds.bottom = avatarBounds.top + AVATAR_SIZE;
        float lineHeight = commentPaint.getFontSpacing();
        itemHeight = avatarBounds.bottom + PADDING / 2 + (int) (lineHeight * COMMENT_LINES) + PADDING;
    }

    public void setUpdateCountText(String text) {
        updateCountText = text;
        invalidate();
    }

    /**
     * 书籍评分，显示在书名右侧
     */
    public void setScore(float score) {
        super.setRatingNum(score);
    }

    public void setCategoryName(String name) {
        categoryName = name;
        invalidate();
    }

    public void setUpdatePlanText(String text) {
        updatePlanText = text;
        invalidate();
    }

    public void setUserNameText(String text) {
        userNameText = text;
        invalidate();
    }

    public void setCommentText(String text) {
        commentText = text;
        commentLayout = null;
        invalidate();
    }

    /**
     * 评论者的评分（星数），与书籍评分分开显示
     */
    @Override
    public void setRatingNum(float rating) {
        commentRating = (int) rating;
        invalidate();
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        avatarDrawable = RoundedBitmapDrawableFactory.create(APP.getResources(), bitmap);
        avatarDrawable.setCircular(true);
        invalidate();
    }

    public void showDefaultAvatar() {
        setAvatarBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.profile_default_avatar));
    }

    public void showDefaultCover() {
        resetCover();
        invalidate();
    }

    @Override
    public void setViewDraw(Canvas canvas) {
        drawCover(canvas);
        int textX = textLeft;
        if (!TextUtils.isEmpty(bookNameText)) {
            canvas.drawText(TextUtils.ellipsize(bookNameText, bookNamePaint, Math.max(textWidth, 0), TextUtils.TruncateAt.END).toString(),
                    textX, getBookNameY(), bookNamePaint);
        }
        String info = (categoryName == null ? "" : categoryName) + (updatePlanText == null ? "" : updatePlanText);
        if (!TextUtils.isEmpty(info)) {
            canvas.drawText(TextUtils.ellipsize(info, authorPaint, Math.max(textWidth, 0), TextUtils.TruncateAt.END).toString(),
                    textX, getAutherY(), authorPaint);
        }
        if (!TextUtils.isEmpty(updateCountText)) {
            canvas.drawText(updateCountText, textX, getAutherY() + Util.dipToPixel(getContext(), 22), authorPaint);
        }
        drawComment(canvas);
        drawExtras(canvas);
    }

    private void drawComment(Canvas canvas) {
        if (avatarDrawable != null) {
            avatarDrawable.setBounds(avatarBounds);
            avatarDrawable.draw(canvas);
        }
        float nameX = avatarBounds.right + PADDING / 2f;
        float nameY = avatarBounds.centerY() - (userNamePaint.ascent() + userNamePaint.descent()) / 2;
        if (!TextUtils.isEmpty(userNameText)) {
            canvas.drawText(userNameText, nameX, nameY, userNamePaint);
            nameX += userNamePaint.measureText(userNameText) + PADDING / 2f;
        }
        if (commentRating > 0) {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < commentRating && i < 5; i++) {
                stars.append('\u2605');
            }
            canvas.drawText(stars.toString(), nameX, nameY, ratingPaint);
        }
        if (!TextUtils.isEmpty(commentText)) {
            int width = getWidth() - 2 * PADDING;
            if (commentLayout == null || commentLayout.getWidth() != width) {
                commentLayout = TextLayoutUtil.createStaticLayout(commentText, Math.max(width, 1), COMMENT_LINES, commentPaint);
            }
            if (commentLayout != null) {
                canvas.save();
                canvas.translate(PADDING, avatarBounds.bottom + PADDING / 2f);
                commentLayout.draw(canvas);
                canvas.restore();
            }
        }
    }
}
