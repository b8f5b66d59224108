/*
 * Draws a small text tag near the top-left corner of a cover rectangle on a canvas.
 * drawCornerLabel picks a background drawable and a string by type, sizes the tag from the cached
 * bounds of the text, then paints the background and the vertically centred text. The paint, sizes
 * and text bounds are shared static state reused by every call. Each background drawable is loaded
 * on first use and then kept.
 */
package app.bookstore.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class LabelDrawer {
    /**
     * These sizes and the paint setup below run once when the class loads, so APP.getAppContext()
     * must already be usable by then.
     */
    private static float offsetX = Util.dipToPixel(APP.getAppContext(), 5);
    private static float offsetY = Util.dipToPixel(APP.getAppContext(), 3);
    private static float textPadding = Util.dipToPixel(APP.getAppContext(), 5);
    private static float smallPadding = Util.dipToPixel(APP.getAppContext(), 2);
    private static float labelHeight = Util.dipToPixel(APP.getAppContext(), 20.0F);

    private static TextPaint textPaint = new TextPaint();

    private static Drawable vipLabelBg;
    private static Drawable freeLabelBg;
    private static Drawable discountLabelBg;
    private static Drawable originalLabelBg;

    /**
     * Keyed by label text, so each distinct string is measured only once. The map gains one entry
     * per new string and is never cleared.
     */
    private static Map<String, Rect> textBoundsCache = new HashMap<String, Rect>();

    static {
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0F));
        // -1 as an ARGB int is opaque white.
        textPaint.setColor(-1);
    }

    /**
     * 显示角标
     *
     * @param drawRect 原图bound
     */
    public static void drawCornerLabel(Canvas canvas, Rect drawRect, int type) {
        // Type 0 or 1 draws nothing. An unknown type leaves text null and returns at the empty
        // check further down.
        if (type == 0 || type == 1) {
            return;
        }
        RectF labelBound = new RectF();
        // The tag starts dipToPixel(10) right of the cover's left edge, level with its top, before
        // the shift below.
        labelBound.left = drawRect.left + Util.dipToPixel(APP.getAppContext(), 10.0F);
        labelBound.top = drawRect.top;

        String text = null;
        switch (type) {
            case 1:
                if (vipLabelBg == null)
                    vipLabelBg = APP.getAppContext().getResources().getDrawable(R.drawable.vip_label_bg);
                text = APP.getString(R.string.store_item_corner_vip);
                break;
            case 2:
                if (freeLabelBg == null)
                    freeLabelBg = APP.getAppContext().getResources().getDrawable(R.drawable.free_label_bg);
                text = APP.getString(R.string.store_item_corner_free);
                break;
            case 3:
                if (discountLabelBg == null)
                    discountLabelBg = APP.getAppContext().getResources().getDrawable(R.drawable.discount_label_bg);
                text = APP.getString(R.string.store_item_corner_sale);
                break;
            case 4:
                if (originalLabelBg == null)
                    originalLabelBg = APP.getAppContext().getResources().getDrawable(R.drawable.original_label_bg);
                text = APP.getString(R.string.store_item_corner_original);
                break;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        Rect textBounds = textBoundsCache.get(text);
        if (textBounds == null) {
            textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textBoundsCache.put(text, textBounds);
        }

        // The width is the text width plus textPadding on both sides, matching the left padding
        // used when drawing the text. With 10 px padding and a 40 px text, the tag is 60 px wide.
        labelBound.right = labelBound.left + textBounds.width() + textPadding * 2;
        labelBound.bottom = labelBound.top + labelHeight;

        // Moves the tag offsetX to the left and offsetY down from the spot set above.
        labelBound.offset(-offsetX, offsetY);

        if (type == 1) {
            vipLabelBg.setBounds(new Rect((int) labelBound.left, (int) labelBound.top, (int) labelBound.right, (int) labelBound.bottom));
            vipLabelBg.draw(canvas);
        } else if (type == 2) {
            freeLabelBg.setBounds(new Rect((int) labelBound.left, (int) labelBound.top, (int) labelBound.right, (int) labelBound.bottom));
            freeLabelBg.draw(canvas);
        } else if (type == 3) {
            discountLabelBg.setBounds(new Rect((int) labelBound.left, (int) labelBound.top, (int) labelBound.right, (int) labelBound.bottom));
            discountLabelBg.draw(canvas);
        } else if (type == 4) {
            originalLabelBg.setBounds(new Rect((int) labelBound.left, (int) labelBound.top, (int) labelBound.right, (int) labelBound.bottom));
            originalLabelBg.draw(canvas);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Puts the middle of the font's top-to-bottom box at the tag's vertical centre. With top
        // 0, bottom 40, fontMetrics.top -20 and fontMetrics.bottom 6, the baseline is (40 + 0 - 6
        // + 20) / 2 = 27, so the box spans 7 to 33 around the centre at 20.
        float baseLine = (labelBound.bottom + labelBound.top - fontMetrics.bottom - fontMetrics.top) / 2;

        canvas.drawText(text, labelBound.left + textPadding, baseLine, textPaint);

    }

    /**
     * 测量文字高度
     */
    private static float measureTextHeight(TextPaint textPaint) {
        // ascent is negative, so subtracting it adds its size to descent and gives the full line
        // height.
        return textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    }

    /**
     * 判断是否全都是英文字母
     */
    private static boolean isLetterOnly(String text) {
        // Only ASCII A-Z and a-z count as letters. An empty string returns true because the loop
        // never runs.
        for (int i = 0; i < text.length(); i++) {
            if ((text.charAt(i) < 'A' || text.charAt(i) > 'Z') && (text.charAt(i) < 'a' || text.charAt(i) > 'z'))
                return false;
        }
        return true;
    }
}
