/*
 * Measures text through an Android Paint for callers that need glyph boxes, widths and font
 * metrics. setFont resolves the typeface through a manager loaded by reflection, applies size,
 * slant and fake bold, and runs the optional shared ForceBolder hook. It then caches the font
 * metrics in mFontMetric, which all the metric getters read, so setFont must run before they give
 * meaningful values. The per-character methods share the one-slot mCh buffer, so concurrent calls
 * on one instance overwrite each other's character.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.lang.reflect.Method;

public class AndroidFontContext
{
	public char[] mCh;
	public Paint mPaint;
	public Paint.FontMetrics mFontMetric;
	public Rect mRect;
	
	public ITypefaceManager mTypefaceManager;
	/**
	 * Static, so one hook set through setForceBolder applies to every instance.
	 */
	public static ForceBolder mForceBolder;

	public static interface ForceBolder
	{
		public void forceBoldText(String name, Paint mPaint);
	}

	public AndroidFontContext()
	{
		mFontMetric = new Paint.FontMetrics();
		mPaint = new Paint();
		// Only this constructor enables anti-aliasing; the Paint-taking constructor keeps the
		// caller's paint as it is.
		mPaint.setAntiAlias(true);
		mCh = new char[1];
		mRect = new Rect();
		
		mTypefaceManager = getTypefaceManager();
	}

	/**
	 * Looks up the class by name and invokes its static getInstance; any exception is printed and
	 * rethrown as NoClassDefFoundError, so construction fails instead of continuing without a
	 * manager.
	 */
	private ITypefaceManager getTypefaceManager() {
		ITypefaceManager manager = null;
		try {
			Class<?> clazz = Class.forName("com.torbedor.iReader.JNI.reflect.TypefaceManager");
			Method method = clazz.getMethod("getInstance");
			manager = (ITypefaceManager) method.invoke(null); //静态方法不需要对象
		} catch (Exception e) {
			e.printStackTrace();
			throw new NoClassDefFoundError("error:create TypefaceManager fail with com.torbedor.iReader.JNI.reflect.TypefaceManager.getInstance().");
		}
		return manager;
	}

	public static void setForceBolder(ForceBolder forceBolder)
	{
		mForceBolder = forceBolder;
	}

	public AndroidFontContext(Paint paint)
	{
		mFontMetric = new Paint.FontMetrics();
		mCh = new char[1];
		mRect = new Rect();
		mTypefaceManager = getTypefaceManager();
		mPaint = paint;
	}

	public float getAscent()
	{
		// Android reports ascent as negative above the baseline, so negating gives a positive
		// distance, e.g. ascent -30 returns 30.
		return -mFontMetric.ascent;
	}

	public float getFontRealHeight()
	{
		// Full line height from ascent to descent, e.g. descent 8 and ascent -30 give 38.
		return mFontMetric.descent - mFontMetric.ascent;
	}

	public void getCharBBox(char ch, float[] array)
	{
		mCh[0] = ch;
		// Bounds come back relative to the baseline; adding the ascent makes y relative to the
		// ascent line, e.g. top -25 with ascent 30 becomes 5. The array needs at least four slots.
		mPaint.getTextBounds(mCh, 0, 1, mRect);
		array[0] = mRect.left;
		array[1] = mRect.top + getAscent();
		array[2] = mRect.right;
		array[3] = mRect.bottom + getAscent();

	}

	public float getCharWidth(char ch)
	{
		mCh[0] = ch;
		return mPaint.measureText(mCh, 0, 1);
	}
	
	public float getDescent()
	{
		return mFontMetric.descent;
	}

	public float getBottomSpace()
	{
		return mFontMetric.bottom - mFontMetric.descent;
	}
	
    // Returns the top distance.
	public float getTopSpace() {
		// Extra room above the ascent, e.g. ascent -30 and top -34 give 4.
		return mFontMetric.ascent - mFontMetric.top;
	}

	public float getStringWidth(char[] charArray, int len)
	{
		return mPaint.measureText(charArray, 0, len);
	}

	/**
	 * Each character is measured alone, so spacing between neighbours is not included and the sum
	 * can differ from getStringWidth; both arrays need len elements.
	 */
	public void getStringWidths(char[] charArray, int len, float[] widthsArray)
	{
		for (int i = 0; i < len; i++)
		{
			mCh[0] = charArray[i];
			widthsArray[i] = mPaint.measureText(mCh, 0 , 1);
		}
	}

	public void setFont(String typeface, boolean bFakeBold, boolean bItalic, float fontSize)
	{
		// The typeface is always requested with NORMAL style; italic and bold are simulated below
		// by skew and fake bold.
		mPaint.setTypeface(mTypefaceManager.getTypeFace(typeface, Typeface.NORMAL));
		mPaint.setTextSize(fontSize);
		if (bItalic)
		{
			// A negative skew slants the glyph tops to the right.
			mPaint.setTextSkewX(-0.2f);
		}
		else
		{
			mPaint.setTextSkewX(0.0f);
		}
		mPaint.setFakeBoldText(bFakeBold);

		// Runs after setFakeBoldText so the hook can override the bold setting.
		if (mForceBolder != null)
		{
			mForceBolder.forceBoldText(typeface, mPaint);
		}

		// Read last so the cached metrics reflect typeface, size and any hook changes.
		mPaint.getFontMetrics(mFontMetric);
	}

	/**
	 * Does not refresh mFontMetric, so metric getters keep the old size until setFont runs again.
	 */
	public void setFontSize(float size)
	{
		mPaint.setTextSize(size);
	}
}
