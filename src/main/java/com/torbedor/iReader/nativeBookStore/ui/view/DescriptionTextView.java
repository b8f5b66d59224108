/*
 * Draws a book description as text wrapped by hand. It folds the text to five lines with a down
 * arrow and animates the extra lines in or out when expanded. setText measures each character with
 * textPaint, splits the text into lines recorded in lineStarts, and keeps collapsedText, the part
 * before the sixth line, when there is one. onMeasure turns the line count into a height, and
 * onDraw paints from lineStarts. setExpanded and ExpandAnimation drive animationProgress, which
 * sets the alpha of lines past the fifth. While text is null or empty, five gray bars are drawn
 * instead.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class DescriptionTextView extends View {
    public Paint linePaint;
    public TextPaint textPaint;
    /**
     * Number of lines shown while folded; setText, onMeasure and onDraw all compare against it.
     */
    public final int collapsedLines = 5;
    public boolean expanded = false;
    public final int arrowRightMargin = Util.dipToPixel(getContext(), 10);
    public final int arrowBottomMargin = Util.dipToPixel(getContext(), 3);
    /**
     * Goes from 0 to 1 with the animation and sets the alpha of lines past collapsedLines: 55 at
     * 0, 255 at 1.
     */
    public float animationProgress;
    public float[] charWidths;
    public char[] text;
    /**
     * Stays null when the text fits in collapsedLines lines, and that also keeps the arrow hidden.
     */
    public char[] collapsedText;        // 收起状态时显示的文字
    public float availableWidth;
    public ExpandAnimation animation;
    public Bitmap downArrow;
    /**
     * Computed on the first folded draw and reused once arrowX is positive.
     */
    public int arrowX;
    public int arrowY;
    public final int lineSpacing = Util.dipToPixel(getContext(), 5);
    /**
     * Wrapped line count from the last setText; starts at 5 so a view without text measures five
     * lines for its placeholder bars.
     */
    public int lineCount = 5;
    /**
     * Index in text where each wrapped line begins; setText always puts 0 first, and later entries
     * never decrease.
     */
    public ArrayList<Integer> lineStarts = new ArrayList<>();

    public DescriptionTextView(Context context) {
        super(context);
        init();
    }

    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DescriptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animation = new ExpandAnimation();
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Util.sp2px(getContext(), 14));
        textPaint.setColor(getResources().getColor(R.color.book_detail_text_999999));
        downArrow = VolleyLoader.getInstance().get(getContext(), R.drawable.description_down);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (text != null && text.length > 0) {
            // A 12-line text shows 5 lines folded and 12 expanded. During a collapse, expanded
            // stays true until the animation ends, so all 12 keep drawing while they fade.
            int showTextLine = expanded ? lineCount : (lineCount > collapsedLines ? collapsedLines : lineCount);
            char[] tempText = (expanded || collapsedText == null) ? text : collapsedText;
            for (int j = 0; j < showTextLine; j++) {
                // The last shown line runs to the end of tempText; every other line ends where the
                // next one begins.
                int lineTextLength = tempText.length - lineStarts.get(j);
                if (j + 1 < showTextLine) {
                    lineTextLength = lineStarts.get(j + 1) - lineStarts.get(j);
                }
                if (j >= collapsedLines) {
                    // With animationProgress 0.5, a line past the fifth gets alpha 55 + 100 = 155.
                    textPaint.setARGB((int) (55 + 200 * animationProgress), 153, 153, 153);
                } else {
                    textPaint.setARGB(255, 153, 153, 153);
                }
                if (lineStarts.get(j) + lineTextLength > tempText.length) {
                    // 以防万一
                    lineTextLength = tempText.length - lineStarts.get(j);
                }
                if (lineTextLength > 0) {
                    canvas.drawText(tempText, lineStarts.get(j), lineTextLength,
                            getPaddingLeft(), getPaddingTop() - textPaint.ascent() + j * (textPaint.descent() - textPaint.ascent() + lineSpacing), textPaint);
                }
            }
            // 折叠状态下，显示下箭头
            if (!expanded) {
                if (downArrow != null && !downArrow.isRecycled() && collapsedText != null) {
                    // Position comes from the view size on the first folded draw and is reused on
                    // later draws.
                    if (arrowX <= 0) {
                        arrowX = getWidth() - downArrow.getWidth() - arrowRightMargin;
                        arrowY = getHeight() - downArrow.getHeight() - arrowBottomMargin;
                    }
                    canvas.drawBitmap(downArrow, arrowX, arrowY, null);
                }
            }
        } else {
            // 空白线
            for (int i = 0; i < collapsedLines; i++) {
                int startX = getPaddingLeft();
                // Bars start at the top padding and step by one line height plus lineSpacing,
                // matching where text lines would sit.
                int startY = (int) (getPaddingTop() + i * (textPaint.descent() - textPaint.ascent() + lineSpacing));
                int endX = getWidth() - getPaddingRight();
                int endY = (int) (startY + textPaint.descent() - textPaint.ascent());
                Rect lineRect = new Rect(startX, startY, endX, endY);
                canvas.drawRect(lineRect, linePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只考虑宽度，高度由行数决定
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With ascent -13, descent 4 and spacing 5 px, lineHeight is 22, so five lines give 110 -
        // 5 = 105 px plus padding.
        float lineHeight = textPaint.descent() - textPaint.ascent() + lineSpacing;
        int height = 0;
        if (expanded) {
            height = (int) (lineCount * lineHeight);
        } else {
            height = lineCount > collapsedLines ? (int) (collapsedLines * lineHeight) : (int) (lineCount * lineHeight);
        }
        // 减去多余的一个行距
        height = height - lineSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    public void toggleExpanded() {
        // Reads the animation's target instead of expanded, because expanded stays true through a
        // collapse until it finishes.
        boolean b = !animation.expanding;
        setExpanded(b);
    }

    /**
     * 设置要显示的Text，外部控制显示
     */
    public void setText(String text) {
        // Cleared first so that a text fitting in five lines shows no arrow.
        collapsedText = null;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float paintWidth = getWidth();
        // Before layout the width is still 0, so the display width minus the dip12 dimension is
        // used instead.
        if (paintWidth <= 0) {
            paintWidth = DeviceInfor.DisplayWidth() - getResources().getDimension(R.dimen.dip12);
        }
        this.text = text.toCharArray();
        charWidths = new float[this.text.length];
        textPaint.getTextWidths(text, charWidths);

        availableWidth = paintWidth - getPaddingLeft() - getPaddingRight();

        // Starts at 1, so the first line breaks one pixel earlier. Later lines restart from 0
        // after a newline, or from the width of the character that wrapped.
        float widthUsed = 1;

        lineStarts.clear();
        lineStarts.add(0);
        int lineCount = 1;
        for (int i = 0; i < charWidths.length; i++) {
            // A newline ends the line and the next line starts after it. A trailing newline
            // records its own index, so lineStarts never points past the array.
            if (this.text[i] == '\n') {
                // 遇到换行符
                widthUsed = 0;
                // When this break would open the sixth line, everything before it becomes
                // collapsedText.
                if (lineCount == collapsedLines && i > 0) {
                    collapsedText = text.substring(0, i).toCharArray();
                }
                lineCount++;
                lineStarts.add(i + 1 < charWidths.length ? i + 1 : i);
                continue;
            }
            widthUsed += charWidths[i];
            // 当前行已不能再显示当前字符
            if (widthUsed > availableWidth) {
                widthUsed = charWidths[i];
                if (lineCount == collapsedLines && i > 0) {
                    collapsedText = text.substring(0, i).toCharArray();
                }
                lineCount++;
                lineStarts.add(i);
            }
        }
        this.lineCount = lineCount;
        // The height depends on lineCount, so layout has to run again.
        requestLayout();
    }

    public boolean isTextEmpty() {
        return text == null || text.length == 0;
    }

    public void setExpanded(boolean expanded) {
        // Set before the animation starts so applyTransformation reads the right direction.
        animation.expanding = expanded;
        clearAnimation();
        if (expanded) {
            // Expanding sets expanded at once, so onMeasure grows the view right away and the
            // extra lines fade in from alpha 55.
            this.expanded = true;
            animation.setAnimationListener(null);
            animationProgress = 0f;
            requestLayout();
        } else {
            // Collapsing keeps the full height while the extra lines fade out; the height shrinks
            // only in the posted step after the animation ends.
            animationProgress = 1f;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted so the flag change and relayout run in a later UI-thread message, not
                    // inside the animation callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DescriptionTextView.this.expanded = false;
                            requestLayout();
                        }
                    });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(animation);
    }


    public class ExpandAnimation extends Animation {
        public boolean expanding = false;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Expanding maps time 0..1 straight to progress; collapsing runs progress from 1 down
            // to 0.
            if (this.expanding) {
                animationProgress = interpolatedTime;
            } else {
                animationProgress = 1 - interpolatedTime;
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The duration is fixed at 300 ms whenever the view initializes the animation.
            setDuration(300);
        }

    }
}
