/*
 * Holds relative text styling and applies it to an Android Paint measured against a base Paint.
 * The styling covers size scale, color, line spacing, the bold, italic, underline and
 * strike-through flags, and a typeface name. Styles can be reset, copied whole or merged. A merge
 * overwrites color and spacing but ORs the flags, so a flag turned on by an earlier style stays
 * on. applyTo writes size, color, flags and typeface into the target paint and returns that paint.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.Paint;

import app.host.FontManager;

public class TextStyle {
	
	/**
	 * Fraction added to the base size: 0 keeps the base size, and 0.5 makes text 1.5 times larger.
	 */
	float            sizeScale;
	boolean          bold;
	boolean          italic;
	boolean          underline;
	boolean          strikeThrough;
	int              lineSpacing;
	int              color;
	float            baseTextSize;
	String           typefaceName;
	
	public TextStyle() {
		sizeScale = 0;
		color = 0;
		lineSpacing = 0;
	}
	
	/**
	 * Leaves typefaceName and baseTextSize unchanged.
	 */
	public final void reset() {
		sizeScale = 0;
		color = 0;
		lineSpacing = 0;
		bold = false;
		italic = false;
		underline = false;
		strikeThrough = false;
	}
	
	public TextStyle(int sizeScale, int color, int lineSpacing, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
		this.sizeScale = sizeScale;
		this.color = color;
		this.lineSpacing = lineSpacing;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.strikeThrough = strikeThrough;
	}
	
	public final void setAll(int sizeScale, int color, int lineSpacing, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
		this.sizeScale = sizeScale;
		this.color = color;
		this.lineSpacing = lineSpacing;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.strikeThrough = strikeThrough;
	}
	
	/**
	 * Does not copy typefaceName or baseTextSize.
	 */
	public final void copyFrom(TextStyle style) {
		sizeScale = style.sizeScale;
		color = style.color;
		lineSpacing = style.lineSpacing;
		bold = style.bold;
		italic = style.italic;
		underline = style.underline;
		strikeThrough = style.strikeThrough;
	}

	/**
	 * Keeps this style's sizeScale, and a merge can turn flags on but never off.
	 */
	public final void mergeFrom(TextStyle style) {
		color = style.color;
		lineSpacing = style.lineSpacing;
		bold |= style.bold;
		italic |= style.italic;
		underline |= style.underline;
		strikeThrough |= style.strikeThrough;
	}

	public final void setColorAndSpacing(int color, int lineSpacing) {
		this.color = color;
		this.lineSpacing = lineSpacing;
	}
	
	/**
	 * Scratch metrics filled by applyTo; being static, one object serves every instance.
	 */
	static final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	public final Paint applyTo(Paint paint, Paint base) {
		baseTextSize = base.getTextSize();
		// Example: a base size of 20 with sizeScale 0.5 gives 20 + 10 = 30.
		float size = baseTextSize + sizeScale * baseTextSize;
		
		// an unset color takes the base paint's color
		int paintColor = color;
		if (paintColor == 0)
			paintColor = base.getColor();
		
		paint.setTextSize(size);
		paint.setColor(paintColor);
		paint.setFakeBoldText(bold);
		// A negative skew slants glyphs to the right, which fakes italics.
		paint.setTextSkewX(italic ? -0.25f : 0);
		// Strike-through on the base paint carries over even when this style lacks it; underline
		// is not inherited this way.
		paint.setStrikeThruText(strikeThrough | base.isStrikeThruText());
		paint.setUnderlineText(underline);
		
		paint.getFontMetricsInt(fontMetrics);
		// The base typeface is set first, so a reused paint never keeps a typeface from an earlier
		// style; a named typeface then overrides it.
		paint.setTypeface(base.getTypeface());
		if (null != typefaceName) {
			paint.setTypeface(FontManager.getInstance().getTypeface(typefaceName));
		}
		return paint;
	}
	
	public final int getLineSpacing() {
		return lineSpacing;
	}

	public final int getColor() {
		return color;
	}
	
	public final void setBold(boolean bold) {
		this.bold = bold;
	}
	
	public final void setItalic(boolean italic) {
		this.italic = italic;
	}
	
	public final void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public final void setStrikeThrough(boolean strikeThrough) {
		this.strikeThrough = strikeThrough;
	}
	
	public final void setColor(int color) {
		this.color = color;
	}

	public final void setBaseTextSize(float baseTextSize) {
		this.baseTextSize = baseTextSize;
	}
	
	public final void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
	

	public final void setTypefaceName(String typefaceName) {
		this.typefaceName = typefaceName;
	}

	public final void setSizeScale(float scale) {
		this.sizeScale = scale;
	}

}
