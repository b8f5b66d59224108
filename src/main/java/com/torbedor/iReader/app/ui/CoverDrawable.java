/*
 * Draws a book cover: a base bitmap, an optional overlay bitmap that can fade in, a title wrapped
 * and ellipsized inside fixed margins, and a corner label looked up from index. Each constructor
 * stores the bitmaps and calls init, which fixes the layout rectangle and the paints once.
 * setBitmapAnimated starts a FadeAnimation on a host View; its applyTransformation drives the
 * shared alpha field from 0 to 1 and redraws, and FadeEndListener clears animating at the end.
 * draw reads alpha: below 1, the base bitmap shows under the overlay, and so do the title and
 * corner label unless fixedSize is set. resetImage returns alpha to 0 and drops the overlay.
 */
package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;

import util.BitmapUtil;

public class CoverDrawable extends BitmapDrawable {
    /** 存放相应的字符串,用于文字绘制到cover */
    public String text;
    /** 同步索引 */
    public int index;

    /** 存放待绘制的bitmap */
    private Bitmap bitmap;
    /**
     * Layout rectangle running from the origin to the fixed size or the bitmap size, set once in
     * init; the text layout uses it rather than getBounds().
     */
    private Rect bounds;
    private Paint paint;
    private ColorFilter colorFilter;
    private FadeAnimation fadeAnimation;
    private BitmapDrawable overlayDrawable;
    /**
     * Overlay opacity from 0 to 1. It also decides whether the base bitmap, the title and the
     * corner label are drawn.
     */
    private float alpha;
    private int centerX;
    /** 记录显示文字宽度,用于换行自动计算 */
    private int maxTextWidth;
    private Context context;
    private TextPaint cornerPaint;
    private String cornerText;

    /** 是否在覆盖图之上始终绘制文字 */
    private boolean fixedSize;

    /** 文字大小 */
    private int textSize;
    public String label;
    /** 待加载封面的路径,加载结果只在与之相同时采用 */
    public String coverPath;

    /** 左右边距 */
    private int margin;

    /** 文字起始纵坐标,同时作为底部边距 */
    private int textY;
    /**
     * For fixedWidth and fixedHeight, zero means init takes that dimension from the base bitmap.
     */
    private int fixedWidth;
    private int fixedHeight;
    public static final int TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11.0F);
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 5);
    private TextPaint textPaint;
    /**
     * True from setBitmapAnimated until FadeEndListener reports that the fade ended, or until
     * resetImage clears it.
     */
    boolean animating;

    /**
     * Needs a non-null bitmap unless both fixed sizes are nonzero, because a zero size is read
     * from bitmap.getWidth()/getHeight(). Must run after the constructor has set its fields, since
     * initTextPaint reads bounds and context.
     */
    private void init(int color) {
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        int right = 0;
        if (fixedWidth == 0) {
            right = bitmap.getWidth();
        } else {
            right = fixedWidth;
        }
        int bottom = 0;
        if (fixedHeight == 0) {
            bottom = bitmap.getHeight();
        } else {
            bottom = fixedHeight;
        }
        bounds = new Rect(0,0,right,bottom);
        // Horizontal centre for the centre-aligned title; for example, width 200 gives 100.
        centerX = (bounds.right >> 1);
        initTextPaint(color);
        fadeAnimation = new FadeAnimation();
        if (overlayDrawable != null) {
            // An overlay given at construction shows fully opaque at once, so without fixedSize no
            // title or corner label is drawn under it.
            alpha = 1.0F;
        }
        initCornerPaint();
    }

    private void initTextPaint(int color) {
        textSize = Util.dipToPixel2(IreaderApplication.getInstance(), 18);
        margin = Util.dipToPixel2(context, 10);
        textY = Util.dipToPixel2(context, 35);
        // Width available to a line; for example, width 200 with a 20 px margin gives 200 - 40 =
        // 160.
        maxTextWidth = bounds.right - (margin << 1);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        int backgroundColor = color;
        // Zero falls back to a fixed opaque colour; the -1 passed by the size constructor is the
        // same int as COLOR_WHITE.
        if (backgroundColor == 0) {
            backgroundColor = 0xFF743E23;
        }
        textPaint.setColor(backgroundColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Shows the overlay without a fade: unless a fade is running, alpha jumps to 1. A recycled
     * bitmap clears the overlay instead.
     */
    public void setBitmapNoAnimation(Bitmap singleBitmap) {
        if (!BitmapUtil.isBitmapRecycled(singleBitmap)) {
            if (!animating) {
                animating = false;
                alpha = 1.0F;
            }

            overlayDrawable = new BitmapDrawable(singleBitmap);
            invalidateSelf();
        } else {
            overlayDrawable = null;
        }
    }

    public void setBitmapAnimated(Bitmap singleBitmap, View container) {
        // The same bitmap is already shown, so the method returns and the fade does not restart.
        if (overlayDrawable != null && overlayDrawable.getBitmap() == singleBitmap) {
            return;
        }

        if (!BitmapUtil.isBitmapRecycled(singleBitmap)) {
            animating = true;
            overlayDrawable = new BitmapDrawable(singleBitmap);
            // The View only hosts the running animation; the visible fade comes from FadeAnimation
            // writing alpha and invalidating this drawable.
            container.startAnimation(fadeAnimation);
            invalidateSelf();
        } else {
            overlayDrawable = null;
        }
    }

    /**
     * CoverDrawable构造函数,可指定文本颜色,文字始终绘制在最上层
     * 
     * @param bitmap
     *            要绘制的图片
     * @param overlayBitmap
     *            要绘制在上面的图片
     * @param index
     *            用于同步索引判断
     * @param coverTextColor
     *            文本颜色
     */
    public CoverDrawable(Context context, String text, Bitmap bitmap, Bitmap overlayBitmap, int index, int coverTextColor) {
        this.bitmap = bitmap;
        this.context = context;
        this.index = index;
        this.text = text;
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayDrawable = new BitmapDrawable(overlayBitmap);
        }
        // Only this constructor sets fixedSize, which always draws the title on top of the overlay
        // and never draws the corner label.
        fixedSize = true;
        init(coverTextColor);
    }

    /**
     * CoverDrawable构造函数,文字绘制到cover中
     * 
     * @param text
     *            要绘制在封面上面的文字
     * @param bitmap
     *            要绘制的图片
     * @param overlayBitmap
     *            要绘制在上面的图片
     * @param index
     *            用于同步索引判断
     */
    public CoverDrawable(Context context, String text, Bitmap bitmap, Bitmap overlayBitmap, int index) {
        this.bitmap = bitmap;
        this.context = context;
        this.index = index;
        this.text = text;
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayDrawable = new BitmapDrawable(overlayBitmap);
        }

        // White title, drawn only while the overlay is absent or still fading in.
        init(COLOR_WHITE);
    }

    /**
     * Cover构造函数,支持自由设置宽高
     * 
     * @param bitmap
     *            格式化后的图层
     * @param overlayBitmap
     *            要绘制在上面的图片
     * @param index
     *            用于同步索引判断
     * @param text
     *            填充的文字
     */
    public CoverDrawable(Context context, String text, Bitmap bitmap, Bitmap overlayBitmap, int index, int fixedWidth, int fixedHeight) {
        this.bitmap = bitmap;
        this.context = context;
        this.index = index;
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
        this.text = text;
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayDrawable = new BitmapDrawable(overlayBitmap);
        }
        // -1 is the same int as COLOR_WHITE, so the title is white.
        init(-1);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //覆盖图不存在、已回收或尚未完全显示时画底图
        if (overlayDrawable == null || BitmapUtil.isBitmapRecycled(overlayDrawable.getBitmap()) || alpha < 1.0F) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }

        //覆盖图未完全显示时在底图上画文字和角标
        if (!fixedSize && alpha < 1.0F) {
            drawWrappedText(canvas);
            drawCornerText(canvas);
        }

        //画覆盖图
        if (overlayDrawable != null && !BitmapUtil.isBitmapRecycled(overlayDrawable.getBitmap())) {
            overlayDrawable.setColorFilter(colorFilter);
            overlayDrawable.setBounds(getBounds());
            // Maps 0..1 to 0..255; for example, alpha 0.5 gives 127 after truncation.
            overlayDrawable.setAlpha((int) (alpha * 255.0F));
            overlayDrawable.draw(canvas);
        }

        //画文字
        if (fixedSize) {
            drawWrappedText(canvas);
        }
    }

    /**
     * Places the label at the bottom right. x leaves 5 dp to the right of the text, and y raises
     * the baseline by the descent plus MARGIN so descenders clear the bottom edge. cornerText is
     * looked up once and cached; a null result is looked up again on the next draw.
     */
    private void drawCornerText(Canvas canvas) {

        if (cornerText == null) {

            cornerText = BitmapUtil.getTypeName(index);
        }
        if (!TextUtils.isEmpty(cornerText)) {

            Rect rect = new Rect();
            cornerPaint.getTextBounds(cornerText, 0, cornerText.length(), rect);//文字宽高

            int textWidth = rect.width();

            int x = getBounds().width() - textWidth - Util.dipToPixel(context, 5);

            int y = getBounds().bottom - (int) cornerPaint.descent() - MARGIN;
            canvas.drawText(cornerText, x, y, cornerPaint);
        }
    }

    /**
     * Created once; later calls keep the existing paint.
     */
    private void initCornerPaint() {
        if (cornerPaint == null) {
            cornerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            cornerPaint.setColor(COLOR_WHITE);
            cornerPaint.setTextSize(TEXT_SIZE);
            cornerPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    //根据bitmap显示大小自动截取文字显示，超出则显示...
    private void drawWrappedText(Canvas canvas) {
        // 判断是否要画字，这里根据载入的Bitmap的状态判断的，覆盖图片完全不透明情况下不画字
        if (overlayDrawable != null && alpha == 1.0f && !fixedSize) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Works on a copy, so the '.' substitutions for the ellipsis leave text unchanged.
        StringBuilder stringBuilder = new StringBuilder(text);
        int length = stringBuilder.length();

        float[] charWidths = new float[length];
        textPaint.getTextWidths(text, charWidths);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();//文字真实属性
        int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;

        int x = centerX;
        int startY = textY;
        // Last baseline allowed. Lines start at textY and step by fontHeight up to this limit,
        // which keeps textY clear at the bottom as well. For example, height 300, textY 35 and
        // fontHeight 24 give stopY 241: baselines 35, 59, … 227 fit, and 251 does not.
        int stopY = bounds.bottom - textY - fontHeight;

        int start = 0;
        int lastBreakPosition = -1;
        float lineWidth = 0;

        int i = 0;

        for (; i < charWidths.length; ++i) {
            if (startY >= stopY) {
                break;
            }
            char ch = stringBuilder.charAt(i);

            lineWidth += charWidths[i];
            // On overflow one of three cases applies; after it, the next line begins at the new
            // start with a width of 0.
            if (lineWidth > maxTextWidth) {
                // 换行
                int nextY = startY + fontHeight;
                if (nextY > stopY) {
                    // 无法再显示新的一行
                    int totalSubStringLength = i + 1; // 截断字符,这里需要+1
                    // For example, an overflow at i = 9 turns positions 9 and 10 into '.' and
                    // draws from start up to index 10; when i is the last character, a '.' is
                    // appended instead. i then moves onto the second dot and startY passes stopY,
                    // so the loop stops and the remainder branch draws nothing.
                    stringBuilder.setCharAt(i, '.'); // 省略符号

                    // 添加省略号
                    totalSubStringLength += 1;
                    if (length < totalSubStringLength) {
                        stringBuilder.append('.');
                    } else {
                        stringBuilder.setCharAt(i + 1, '.');
                    }
                    canvas.drawText(stringBuilder, start, i + 2, x, startY, textPaint);
                    i += 1;
                } else if (ch != ' ' && lastBreakPosition >= 0) {
                    // 在上一个空格之后折断
                    if (lastBreakPosition > start) {
                        // Draws up to the position just after the last space. i is set back to
                        // that position, so the loop's increment resumes from the next character.
                        canvas.drawText(stringBuilder, start, lastBreakPosition, x, startY, textPaint);
                    } else {
                        // 回到本行起点，最终start跟i相等
                        lastBreakPosition = start;
                        ch = stringBuilder.charAt(start);
                    }
                    i = lastBreakPosition;
                } else {
                    // There is no usable break point, so the line ends just before the overflowing
                    // character, which then begins the next line.
                    canvas.drawText(stringBuilder, start, i, x, startY, textPaint);
                }
                start = i;
                startY = nextY;
                lineWidth = 0;
                lastBreakPosition = -1;
            }
            if (ch == ' ') {
                // The break point sits just after the space, so the space stays on the line that
                // ends.
                lastBreakPosition = i + 1;
            } else if (ch > 255) {
                // 对于中文字符跟普通英语字母分开处理，中文可以立刻被折断，英语累积，等到比超过长度的时候折断
                lastBreakPosition = -1;
            }
        }

        // 画剩下文字
        if (start < i) {
            // The rest is drawn only while a line slot remains; after the ellipsis case startY is
            // already past stopY, so nothing more is drawn.
            if (startY < stopY) {
                canvas.drawText(stringBuilder, start, i, x, startY, textPaint);
            }
        }

    }

    /**
     * Outside alpha requests are ignored; overlay opacity comes only from the fade state.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Stored so that draw can also apply it to the overlay, not just to the paint used for the
        // base bitmap.
        this.colorFilter = colorFilter;
        paint.setColorFilter(this.colorFilter);
    }

    /**
     * Reports the base bitmap's size rather than fixedWidth/fixedHeight, and 0 when there is no
     * bitmap.
     */
    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * 重置图片及刷新控件 清空上次图片的残留信息
     */
    public void resetImage(View container) {
        animating = false;
        container.clearAnimation();
        // With alpha at 0 and no overlay, draw shows the base bitmap again, along with the title
        // and corner label unless fixedSize is set.
        alpha = 0;
        overlayDrawable = null;
        invalidateSelf();
    }

    /**
     * 自定义渐显动画
     * 
     */
    class FadeAnimation extends Animation {
        /** 所属的CoverDrawable */
        final CoverDrawable cover = CoverDrawable.this;

        private FadeAnimation() {
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Each initialize call sets a 500 ms duration, keeps the end state, and installs a new
            // FadeEndListener that clears animating when the fade finishes.
            setDuration(500);
            setFillAfter(true);
            setAnimationListener(new FadeEndListener(this));
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolated time from 0 to 1 becomes the overlay opacity. The Transformation is
            // left untouched, so the host View itself does not change.
            alpha = interpolatedTime;
            invalidateSelf();
        }
    }

}
