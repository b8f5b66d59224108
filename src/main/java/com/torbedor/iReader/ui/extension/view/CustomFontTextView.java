/*
 * Draws one line of text made of segments, each painted either with a custom typeface loaded from
 * an asset or with a plain smaller paint, all on one baseline. setText stores the segment list and
 * schedules a redraw on the next animation frame. setTextGravity chooses whether segments run
 * rightwards from the left edge or are laid out backwards from the right edge.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class CustomFontTextView extends View {

    public TextPaint customFontPaint;
    public TextPaint normalPaint;
    public int textGravity = Gravity.LEFT;
    public List<FontSegment> segments;

    public CustomFontTextView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * Defaults are 14sp for the custom-font paint and 12sp for the normal paint, in the same
     * colour. setTextSizes replaces both sizes, but the change only shows at the next draw.
     */
    private void initPaints(Context context) {
        customFontPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        customFontPaint.setTextSize(Util.sp2px(context, 14.0F));
        customFontPaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        customFontPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF"));
        normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(Util.sp2px(context, 12.0F));
        normalPaint.setColor(context.getResources().getColor(R.color.color_ff333333));
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segments == null || segments.size() <= 0) {
            return;
        }
        float startX;
        if (textGravity == Gravity.LEFT) {
            startX = 0;
            for (int i = 0; i < segments.size(); i++) {
                if (segments.get(i).type == FontType.NORMAL_FONT) {
                    // Both paints share the baseline of measured height minus the custom paint's
                    // descent, so mixed sizes sit on the same line. A segment whose type is
                    // neither value is skipped and does not advance x.
                    canvas.drawText(segments.get(i).text, startX, getMeasuredHeight() - customFontPaint.descent(), normalPaint);
                    startX += normalPaint.measureText(segments.get(i).text);
                } else if (segments.get(i).type == FontType.CUSTOM_FONT) {
                    canvas.drawText(segments.get(i).text, startX, getMeasuredHeight() - customFontPaint.descent(), customFontPaint);
                    startX += customFontPaint.measureText(segments.get(i).text);
                }
            }
        } else {
            // Right gravity walks the list from the end, moving x left by each width before
            // drawing. For example, width 200 with "12" (custom, 20 px) followed by "km" (normal,
            // 15 px) draws "km" at 185 and "12" at 165.
            startX = getMeasuredWidth();
            for (int i = segments.size() - 1; i >= 0; i--) {
                if (segments.get(i).type == FontType.NORMAL_FONT) {
                    startX -= normalPaint.measureText(segments.get(i).text);
                    canvas.drawText(segments.get(i).text, startX, getMeasuredHeight() - customFontPaint.descent(), normalPaint);
                } else if (segments.get(i).type == FontType.CUSTOM_FONT) {
                    startX -= customFontPaint.measureText(segments.get(i).text);
                    canvas.drawText(segments.get(i).text, startX, getMeasuredHeight() - customFontPaint.descent(), customFontPaint);
                }
            }
        }
    }

    public void setText(List<FontSegment> segments) {
        this.segments = segments;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setTextSizes(int customSize, int normalSize) {
        customFontPaint.setTextSize(Util.sp2px(getContext(), customSize));
        normalPaint.setTextSize(Util.sp2px(getContext(), normalSize));
    }

    public void setTextGravity(int gravity) {
        textGravity = gravity;
        // Any gravity other than plain LEFT or RIGHT, including combined flags, falls back to
        // LEFT, and the change shows at the next draw.
        if (textGravity != Gravity.LEFT && textGravity != Gravity.RIGHT) {
            textGravity = Gravity.LEFT;
        }
    }

    public static enum FontType {
        CUSTOM_FONT,//自定义字体
        NORMAL_FONT//常规字体
    }

    public static class FontSegment {
        public FontType type;
        public String text;
    }
}
