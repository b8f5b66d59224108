/*
 * Base view for drawing search-result text in which each occurrence of key is painted in a
 * highlight color. Subclasses implement onDraw and call drawTruncated for one ellipsized line or
 * drawSegment for up to two lines. Both take a one-element yPos array that acts as a shared
 * vertical cursor, which each call advances. Both use findFitLength to work out how many
 * characters fit in the padded width, then hand each line to drawHighlighted, which marks the
 * matches with a delimiter, splits on it and draws the pieces side by side. setKey changes the
 * matched term and refresh asks for a redraw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yd.ViewUtils;

public abstract class BaseMarkTextView extends View {
    /**
     * As a regex this matches the literal pair "#*": replaceAll writes "#*" because the backslash
     * is consumed as an escape in the replacement, and split then cuts on the same pair.
     */
    public static final String MARK_DELIMITER = "#\\*";
    public int verticalPadding;
    public int markGap;
    public int lineSpacing;
    public int sideInset;
    public String key = "";

    public BaseMarkTextView(Context context) {
        super(context);
        initDimens();
    }

    public BaseMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    private void initDimens() {
        verticalPadding = ViewUtils.dip2px(getContext(), 5);
        sideInset = ViewUtils.dip2px(getContext(), 2);
    }

    @Override
    public abstract void onDraw(Canvas canvas);

    public void drawSegment(Canvas canvas, String text, TextPaint paint, int[] yPos, int height) {
        // A height of -1 means the line height is measured from the text's own glyph bounds.
        if (height == -1) {
            height = measureHeight(paint, text);
        }
        yPos[0] += height;
        int length = findFitLength(text, paint, getWidthNoPadding());
        String firstLine = text.substring(0, length);
        drawHighlighted(canvas, firstLine, getPaddingLeft(), yPos[0], paint);
        // A second line is drawn only when the first did not hold the whole text, placed height
        // plus markGap lower.
        if (!firstLine.equals(text)) {
            yPos[0] += height + markGap;
            int secondLength = findFitLength(text.substring(length), paint, getWidthNoPadding());
            String last = text.substring(length,
                    length + secondLength);
            // If the rest still doesn't fit, the second line's last two characters are replaced by
            // "..."; e.g. a 12-character fit becomes 10 characters plus the ellipsis.
            if (secondLength != text.length() - length){
                last = last.substring(0, (last.length() >  2?last.length() - 2:0)) + "...";
            }
            drawHighlighted(canvas, last, getPaddingLeft(), yPos[0], paint);
        }
        yPos[0] += lineSpacing;
    }

    public int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getWidthNoPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void drawTruncated(Canvas canvas, String text, TextPaint paint, int[] yPos, int height) {
        if (height == -1) {
            height = measureHeight(paint, text);
        }
        yPos[0] += height;
        int length = findFitLength(text, paint, getWidthNoPadding());

        // E.g. 15 characters with 10 fitting draws the first 9 followed by "..."; when no
        // character fits, the text is drawn whole.
        if (text.length() != length && length > 0) {
            text = text.substring(0, length - 1) + "...";
        }
        drawHighlighted(canvas, text, getPaddingLeft(), yPos[0], paint);
        yPos[0] += lineSpacing;
    }

    /**
     * Reused by measureHeight so that measuring does not allocate on each call.
     */
    public Rect textBounds = new Rect();

    public int measureHeight(TextPaint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.bottom - textBounds.top;
    }

    private void drawHighlighted(Canvas canvas, String text, int startX, int startY, TextPaint paint) {
        boolean useMark = false;
            try {
                if (text.contains(key)) {
                    // Pattern.quote and quoteReplacement make regex symbols, '$' and '\' in the
                    // key match and print literally.
                    text = text.replaceAll(Pattern.quote(key), MARK_DELIMITER + Matcher.quoteReplacement(key) + MARK_DELIMITER);
                    useMark = true;
                }
            } catch (Exception e) {
                // A failure here is only logged, and drawing goes on with the text as it stands.
                e.printStackTrace();
            }




        String upperCaseKey = "";
        try {
            // A key such as "java" also highlights "Java"; nothing extra is done for keys that
            // start with an upper-case or non-letter character.
            if (!TextUtils.isEmpty(key) && Character.isLowerCase(key.charAt(0))) {
                upperCaseKey = key.replaceFirst(key.charAt(0) + "", Character.toUpperCase(key.charAt(0)) + "");
                if (text.contains(upperCaseKey)) {
                    text = text.replaceAll(Pattern.quote(upperCaseKey), MARK_DELIMITER + Matcher.quoteReplacement(upperCaseKey) + MARK_DELIMITER);
                    useMark = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!useMark) {
            canvas.drawText(text, 0, text.length(), startX, startY, paint);
            return;
        }
        String[] segments = text.split(MARK_DELIMITER);
        // The caller's color is saved and restored after the loop, so the paint comes back
        // unchanged.
        int color = paint.getColor();
        for (String segment : segments) {
            // A segment equal to the key or to its capitalized form is a match; other segments
            // keep the original color.
            boolean isMark = segment.equals(key) || (!TextUtils.isEmpty(upperCaseKey) && segment.equals(upperCaseKey));
            if (isMark) {
                paint.setColor(getContext().getResources().getColor(R.color.md_text_color));
            } else { 
                paint.setColor(color);
            }
            canvas.drawText(segment, 0, 0 + segment.length(), startX, startY, paint);
            canvas.drawText(segment, 0, 0 + segment.length(), startX, startY, paint);
            // Each piece starts where the previous piece's measured width ended, so the pieces
            // join into one line.
            startX += measureWidth(segment, paint);
        }
        paint.setColor(color);
    }

    private float measureWidth(String text, TextPaint paint) {
        return paint.measureText(text);
    }

    // Returns how many leading characters of text fit within maxWidth.
    private int findFitLength(String text, TextPaint paint, float maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (maxWidth < 0) {
            maxWidth = 0;
        }
        // Starts by assuming the whole text fits and, if it doesn't, estimates the cut from the
        // average character width.
        int result = text.length();
        int totalWidth = (int) measureWidth(text, paint);
        int averageSize = totalWidth / text.length();
        int reduceLength = (int) (totalWidth - maxWidth);
        if (reduceLength > 0) {
            // E.g. 10 characters, 300 px wide, maxWidth 200: the average is 30 and the overflow
            // 100, so result starts at 7.
            result = result - reduceLength / averageSize;
            // Continuing that example: the full 300 px text exceeds 200, so result drops to 6 and
            // text becomes its first 6 characters (180 px), which fits, so 6 is returned.
            while (measureWidth(text, paint) > maxWidth && result > 0 && --result > 0) {
                text = text.substring(0, result);
            }
            // Keeps the result within 0 and the length of the trimmed text.
            if (result < 0) {
                result = 0;
            }
            if (result > text.length()) {
                result = text.length();
            }
            return result;
        } else {
            // The whole text fits, so its full length is returned.
            return result > 0 ? result : 0;
        }
    }

    public void refresh() {
        invalidate();
    }
}
