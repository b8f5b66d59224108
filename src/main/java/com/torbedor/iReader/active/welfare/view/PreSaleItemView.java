/*
 * Draws a pre-sale book row by hand on a Canvas: cover, book name, author, an extra activity-time
 * line, then the description layout, followed by the base class's extras. The book name is moved
 * 8dp lower than the base position to make room for the extra line.
 */
package com.torbedor.iReader.active.welfare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;

public class PreSaleItemView extends CommonItemView {
    /**
     * Drawn with authorPaint whenever any text is present, so it should be set before the view is
     * drawn.
     */
    public String activeTime;

    public PreSaleItemView(Context context) {
        super(context);
    }

    @Override
    public int getBookNameY() {
        return super.getBookNameY() + Util.dipToPixel(getContext(), 8);
    }

    public void setActiveTime(String time) {
        activeTime = time;
    }

    @Override
    public void setViewDraw(Canvas canvas) {
        drawCover(canvas);
        // 有文字内容时才绘制文字部分
        if (!TextUtils.isEmpty(authorNameText) || !TextUtils.isEmpty(bookNameText) || !TextUtils.isEmpty(descriptionText)) {
            // The save and restore around the translate keep drawExtras working in untranslated
            // coordinates.
            canvas.save();
            CommonItemBean iteamMessage = getItemBean(textWidth);
            canvas.drawText(iteamMessage.getBookNameEllipsize(), iteamMessage.getTextX(),
                    getBookNameY(), bookNamePaint);
            canvas.drawText(iteamMessage.getAuthorEllipsize(), iteamMessage.getTextX(),
                    getAutherY(), authorPaint);
            // 绘制活动时间
            int timeY = getAutherY() + Util.dipToPixel(getContext(), 25);
            canvas.drawText(activeTime, iteamMessage.getTextX(),
                    timeY, authorPaint);
            // 绘制 简介
            int descriptionY = timeY + Util.dipToPixel(getContext(), 12);

            canvas.translate(iteamMessage.getTextX(), descriptionY);
            iteamMessage.getLayout().draw(canvas);
            canvas.restore();
        }
        drawExtras(canvas);
    }

    @Override
    public int getLineCount() {
        return 2;
    }
}
