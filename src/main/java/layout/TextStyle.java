/*
 * Holds a relative text style: a size delta, a color, an extra color, four flags and an optional
 * font family. applyTo writes this style onto a Paint, taking the size, the fallback color and the
 * typeface from a base Paint. sizeDelta is a fraction of the base size, not an absolute size. set,
 * copyFrom and reset touch the same seven fields and leave baseTextSize and fontFamily alone.
 * merge replaces the colors, ORs the flags and leaves sizeDelta unchanged.
 */
package layout;

import android.graphics.Paint;
import android.graphics.Typeface;

import app.host.FontManager;

/**
 * 文本样式类 - 用于管理文本的各种样式属性
 *
 * 该类包含字体、颜色、下划线等样式设置，
 * 并提供将样式应用到Paint对象上的功能
 */
public class TextStyle {

    public int color;
    public int extraColor;
    public float baseTextSize;
    public float sizeDelta;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikeThrough;
    public String fontFamily;

    /**
     * One static buffer shared by every TextStyle; each applyTo overwrites it with src's metrics,
     * so it holds the metrics from the most recent call.
     */
    public static final Paint.FontMetricsInt FONT_METRICS =
            new Paint.FontMetricsInt();

    // 构造函数
    public TextStyle() {
        // Leaves the flags false, baseTextSize 0 and fontFamily null.
        this.sizeDelta = 0.0F;
        this.color = 0;
        this.extraColor = 0;
    }

    // 带参数的构造函数 - 初始化所有样式属性
    public TextStyle(int sizeDelta, int color, int extraColor, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        // sizeDelta arrives as an int here and in set(), so only whole multiples can be given this
        // way; 1 doubles the size. setSizeDelta accepts fractions.
        this.sizeDelta = (float) sizeDelta;
        this.color = color;
        this.extraColor = extraColor;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    // 设置基本文本样式
    public final void set(int sizeDelta, int color, int extraColor, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        this.sizeDelta = (float) sizeDelta;
        this.color = color;
        this.extraColor = extraColor;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    // 从另一个样式复制属性（不含基础文字大小与字体）
    public final void copyFrom(TextStyle style) {
        this.sizeDelta = style.sizeDelta;
        this.color = style.color;
        this.extraColor = style.extraColor;
        this.bold = style.bold;
        this.italic = style.italic;
        this.underline = style.underline;
        this.strikeThrough = style.strikeThrough;
    }

    // 设置加粗样式
    public final void setBold(boolean bold) {
        this.bold = bold;
    }

    // 设置斜体样式
    public final void setItalic(boolean italic) {
        this.italic = italic;
    }

    // 设置下划线样式
    public final void setUnderline(boolean underline) {
        this.underline = underline;
    }

    // 设置删除线样式
    public final void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    // 重置所有样式属性到默认值
    public final void reset() {
        // baseTextSize and fontFamily are kept, so a reset style still selects its font family in
        // applyTo.
        this.sizeDelta = 0.0F;
        this.color = 0;
        this.extraColor = 0;
        this.bold = false;
        this.italic = false;
        this.underline = false;
        this.strikeThrough = false;
    }

    // 设置颜色
    public final void setColor(int color) {
        this.color = color;
    }

    // 设置额外颜色
    public final void setExtraColor(int extraColor) {
        this.extraColor = extraColor;
    }

    // 获取文字颜色，0 表示沿用画笔颜色
    public final int getColor() {
        return this.color;
    }

    // 同时设置颜色与额外颜色
    public final void setColors(int color, int extraColor) {
        this.color = color;
        this.extraColor = extraColor;
    }

    // 获取额外颜色
    public final int getExtraColor() {
        return this.extraColor;
    }

    // 设置基础文字大小
    public final void setBaseTextSize(float size) {
        this.baseTextSize = size;
    }

    // 设置字体大小变化量
    public final void setSizeDelta(float sizeDelta) {
        this.sizeDelta = sizeDelta;
    }

    public final void setFontFamily(String family) {
        this.fontFamily = family;
    }

    /**
     * Copies the style onto src using dest as the base and returns src. For example, a dest size
     * of 20 with sizeDelta 0.5 gives 30. This overwrites baseTextSize; a color of 0 takes the
     * color of dest on each call and stays 0 in this object.
     */
    public final Paint applyTo(Paint src, Paint dest) {
        this.baseTextSize = dest.getTextSize();
        // Negative deltas shrink the text; a delta of -1 on a base of 20 gives 20 - 20 = 0.
        float textSize = this.baseTextSize + this.sizeDelta * this.baseTextSize;
        int paintColor = this.color;
        if (paintColor == 0) {
            paintColor = dest.getColor();
        }

        src.setTextSize(textSize);
        src.setColor(paintColor);
        src.setFakeBoldText(this.bold);
        // Italic is simulated with a fixed -0.25 skew instead of an italic typeface. The false
        // case sets the skew back to 0, so src does not keep a slant left by an earlier style.
        src.setTextSkewX(this.italic ? -0.25F : 0.0F);
        // Strike-through is on if either this style or the base Paint has it, while underline
        // comes from this style alone.
        src.setStrikeThruText(this.strikeThrough | dest.isStrikeThruText());
        src.setUnderlineText(this.underline);
        // Metrics are read before the typeface is set, so FONT_METRICS reflects the new size with
        // the typeface src had on entry.
        src.getFontMetricsInt(FONT_METRICS);
        // The base typeface is set first and replaced only when a font family is set, so a null
        // family keeps dest's typeface.
        src.setTypeface(dest.getTypeface());
        if (this.fontFamily != null) {
            Typeface typeface = FontManager.getInstance().getTypeface(this.fontFamily);
            src.setTypeface(typeface);
        }

        return src;
    }

    // 混合另一个样式，将传入样式的属性合并到当前样式中
    // 颜色属性直接替换，其他布尔属性使用或操作进行合并
    public final void merge(TextStyle other) {
        // Colors are copied even when they are 0, so merging a style whose color is 0 makes this
        // style fall back to the base Paint color in applyTo.
        this.color = other.color;
        this.extraColor = other.extraColor;
        this.bold |= other.bold;
        this.italic |= other.italic;
        this.underline |= other.underline;
        this.strikeThrough |= other.strikeThrough;
    }
}
