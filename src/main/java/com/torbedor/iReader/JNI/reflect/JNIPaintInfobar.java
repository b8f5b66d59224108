/*
 * Draws the top and bottom information bars of a reading page onto a Canvas. drawToCanvas takes a
 * JNIInformation with the page data and a JNIInformationbarArea with the geometry. The top bar
 * shows the chapter name; the bottom bar shows the page position or read percentage, the clock,
 * the battery and a centred count of ideas. StringInfoDrawable aligns and shortens each text, and
 * BatteryDrawable draws the battery as an icon or as a number. Both inner classes read the outer
 * mTextPaint and its font metrics, so the colour set in setPaintParam reaches the text and both
 * battery styles.
 */
package com.torbedor.iReader.JNI.reflect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.Time;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.graphics.IJNIPaintInfoBar;
import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.tools.NumberFormatUtil;
import com.torbedor.read.R;

import java.text.DecimalFormat;

public class JNIPaintInfobar implements IJNIPaintInfoBar {

	/**
	 * Idea counts above this value are shown as this value.
	 */
	public static final int MAX_IDEA_COUNT = 15;

	// for idea area
	private static final int UNIT = Util.dipToPixel(APP.getAppContext(), 1);
	private static final int BOTTOM_IDEA_MAX_WIDTH = APP.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width);
	/**
	 * Any value other than 0 switches the idea pill to a light background with dark text.
	 */
	public static float mColorLightPercent = 0; // 0 selects the dark idea colors

	enum FLAG_SHOW_INFOBAR {
		FLAG_SHOW_INFOBAR_TOP, FLAG_SHOW_INFOBAR_BOTTOM
	}

	protected Time mTime = new Time();

	/**
	 * BatteryDrawable and StringInfoDrawable are inner classes, so each one can use this object's
	 * mTextPaint, mTextH and mTextFixH.
	 */
	protected BatteryDrawable mBatteryDrawable = new BatteryDrawable();
	protected StringInfoDrawable mStringInfoDrawable = new StringInfoDrawable();
	protected DecimalFormat mFormater = NumberFormatUtil.newDecimalFormat("0.00");
	protected Paint mTextPaint, mBatteryPaint;
	protected Paint mClearPaint = new Paint();

	/**
	 * mTextH is the full line height, from fontMetrics.top to fontMetrics.bottom, and mTextFixH is
	 * the part below the baseline; together they place the text baseline inside a bar.
	 */
	protected float mTextH;
	protected float mTextFixH;
	protected String mChapName;
	protected String mBookName;
	/**
	 * Read once in the constructor, so a later change to the config needs a new instance to take
	 * effect.
	 */
	protected boolean mShowPositionByPage;

	protected Paint mIdeaBgPaint;
	protected Paint mIdeaTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public JNIPaintInfobar() {
		mIdeaTextPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));

		mIdeaBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mIdeaBgPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(Util.inToPixel(APP.getAppContext(), 0.07f));
		mBatteryPaint = new Paint();

		Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
		mTextFixH = fontMetrics.bottom;
		mTextH = fontMetrics.bottom - fontMetrics.top;
		mShowPositionByPage = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
		mBatteryDrawable.setBatteryShowType(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber ? BatteryDrawable.SHOWTYPE_NUMBER
				: BatteryDrawable.SHOWTYPE_ICON);
	}

	@Override
	public void drawToCanvas(JNIInformation info, Canvas canvas,
			JNIInformationbarArea infobarArea, boolean cleanScreen) {
		if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
			mChapName = core.convertStrFanJian(info.mChapName, 1);
			mBookName = core.convertStrFanJian(info.mBookName, 1);
		} else {
			mChapName = info.mChapName;
			mBookName = info.mBookName;
		}
		// Splits the page colour into its alpha and RGB parts and joins them again; >>> keeps the
		// alpha unsigned. A result of 0 (transparent black) skips the fill below.
		int RRGGBB = info.mPageColor & 0x00FFFFFF;
		int AA = info.mPageColor >>> 24;
		int bgcolor = (AA << 24) | RRGGBB;
		// A page index of -3 draws nothing at all.
		if (info.mPageIndex == -3) {
			return;
		}
		if (canvas == null) {
			return;
		}

		// Each bar is enabled by the bit at its enum ordinal: bit 0 (value 1) for the top bar and
		// bit 1 (value 2) for the bottom bar.
		if ((infobarArea.mShowBarFlag & 1 << FLAG_SHOW_INFOBAR.FLAG_SHOW_INFOBAR_TOP
				.ordinal()) > 0) {
			// The bar area is first cleared to transparent with the CLEAR mode, and only then
			// filled with bgcolor; the xfermode is reset at once so later text draws normally.
			if (cleanScreen) {
				Rect dirty = new Rect(infobarArea.mLeft, infobarArea.mTop,
						infobarArea.mRight, infobarArea.mTop
								+ infobarArea.mBarHeightT);
				mTextPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.CLEAR));
				canvas.drawRect(dirty, mTextPaint);
				mTextPaint.setXfermode(null);

				if (bgcolor != 0) {
					mClearPaint.setColor(bgcolor);
					canvas.drawRect(dirty, mClearPaint);
				}
			}
			String chapName = mChapName;
			canvas.save();
			canvas.translate(0, infobarArea.mTop);
			// The chapter name gets up to 2/5 of the width and sits at the bottom of the top bar,
			// because Align.RIGHT means bottom for drawInfo's vertical alignment.
			mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft,
					infobarArea.mWidth * 2 / 5, infobarArea.mBarHeightT,
					chapName, Paint.Align.LEFT, Paint.Align.RIGHT);
			canvas.restore();

		}
		if ((infobarArea.mShowBarFlag & 1 << FLAG_SHOW_INFOBAR.FLAG_SHOW_INFOBAR_BOTTOM
				.ordinal()) > 0) {

			if (cleanScreen) {

				Rect dirty = new Rect(infobarArea.mLeft, infobarArea.mBottom,
						infobarArea.mRight, infobarArea.mBottom
								+ infobarArea.mBarHeightB);
				mTextPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.CLEAR));
				canvas.drawRect(dirty, mTextPaint);
				mTextPaint.setXfermode(null);

				if (bgcolor != 0) {
					mClearPaint.setColor(bgcolor);
					canvas.drawRect(dirty, mClearPaint);
				}
			}

			canvas.save();
			canvas.translate(0, infobarArea.mBottom);

			String leftBottom = null;
			// Page mode shows "index/count", shows a paging message when the index is -1, and
			// shows nothing when it is -2. Otherwise the read percentage is shown.
			if (mShowPositionByPage) {
				if (info.mPageIndex == -1) {
					leftBottom = APP.getString(R.string.paging);
				} else if (info.mPageIndex == -2) {
					leftBottom = "";
				} else {
					leftBottom = info.mPageIndex + "/" + info.mPageCount;
				}
			} else {
				// The fraction is truncated, not rounded, to two decimals: 0.123456 gives 1234.56,
				// floor gives 1234, and dividing by 100 shows "12.34%".
				double value = info.mReadPercent * 10000f;
				leftBottom = mFormater.format(Math.floor(value) / 100) + "%";

			}

			mStringInfoDrawable.drawInfo(canvas, mTextPaint, infobarArea.mLeft,
					infobarArea.mWidth / 4, infobarArea.mBarHeightB,
					leftBottom, Paint.Align.LEFT, Paint.Align.CENTER);

			// The clock is right-aligned so that it ends where the battery's width begins, leaving
			// room for the battery at mRight.
			mStringInfoDrawable.drawInfo(canvas, mTextPaint,
					infobarArea.mRight - mBatteryDrawable.getBatteryWidth(),
					infobarArea.mWidth / 4, infobarArea.mBarHeightB,
					getTimeStringNow(), Paint.Align.RIGHT, Paint.Align.CENTER);
			mBatteryDrawable.drawBattery(canvas, mBatteryPaint,
					infobarArea.mRight, infobarArea.mBarHeightB,
					info.mPowerPercent, Paint.Align.RIGHT);
			// A count that is missing or not a number gives 0, which hides the idea pill.
			int ideaCount = 0;
			try {
				ideaCount = Integer.parseInt(info.mIdeaCount == null ? "0" : info.mIdeaCount);
				ideaCount = Math.min(ideaCount, MAX_IDEA_COUNT);
			} catch (Exception e) {
			}

			if (ideaCount > 0) {
				// draw background
				int left = (infobarArea.mLeft + infobarArea.mRight - BOTTOM_IDEA_MAX_WIDTH) / 2;
				int right = left + BOTTOM_IDEA_MAX_WIDTH;
				mIdeaBgPaint.setColor(mColorLightPercent == 0 ? getPercentColor(0xff000000, 0.2f) : getPercentColor(0xffffffff, 0.2f));
				mIdeaTextPaint.setColor(mColorLightPercent == 0 ? getPercentColor(0xffffffff, 0.6f) : getPercentColor(0xff000000, 0.4f));
				canvas.drawRoundRect(new RectF(left, 0, right, (infobarArea.mBarHeightB - UNIT)), (infobarArea.mBarHeightB - UNIT) / 2, (infobarArea.mBarHeightB - UNIT) / 2, mIdeaBgPaint);
				mStringInfoDrawable.drawInfo(canvas, mIdeaTextPaint,
						(infobarArea.mLeft + infobarArea.mRight) / 2,
						BOTTOM_IDEA_MAX_WIDTH, (int) (infobarArea.mBarHeightB - UNIT * 1.5),
						ideaCount + "个想法", Paint.Align.CENTER, Paint.Align.CENTER);
			}

			canvas.restore();
		}
	}

	/**
	 * Scales only the alpha channel: 0xff000000 with 0.2 gives an alpha of 51, keeping black RGB.
	 */
	private int getPercentColor(int color, float per) {
		return Color.argb((int) (Color.alpha(color) * per), Color.red(color), Color.green(color), Color.blue(color));
	}

	public class BatteryDrawable {
		// level shell power
		int mBatteryShellWidth;
		int mBatteryShellHeight;
		int mBatteryPerWidth;
		int mBatteryPerHeight;
		int mBatteryHeadWidth;
		int mBatteryHeadHeight;
		int mBatteryPaddingSP;
		int mBatteryLeft;
		int mBatteryTop;
		int mBatteryMarginLeft;
		int mBatteryShowType;

		public static final int BATTERY_SHELL_WIDTH = 14;
		public static final int BATTERY_SHELL_HEIGHT = 8;
		public static final int BATTERY_PER_WIDTH = 10;
		public static final int BATTERY_PER_HEIGHT = 4;
		public static final int BATTERY_HEAD_WIDTH = 1;
		public static final int BATTERY_HEAD_HEIGHT = 2;
		public static final int BATTERY_PADDING_SP = 1;
		public static final int BATTERY_MARGIN_LEFT = 3;

		public static final int SHOWTYPE_ICON = 1;
		public static final int SHOWTYPE_NUMBER = 2;

		Rect mRect = new Rect();

		public BatteryDrawable() {
			calcBatteryInfo(APP.getAppContext());
		}

		/**
		 * In number mode the text is drawn with the outer mTextPaint, and the paint argument is
		 * not used.
		 */
		public void drawBattery(Canvas c, Paint paint, int right, int h,
				float power, Align align) {
			// power: from 0 to 1
			paint.setTextAlign(Paint.Align.LEFT);

			int left = 0;
			if (mBatteryShowType == SHOWTYPE_NUMBER) {
				mTextPaint.setTextAlign(align);
				// Centres the line box in h, then moves up from its bottom by the descent to reach
				// the baseline.
				float y = (h - mTextH) / 2f + mTextH - mTextFixH;
				c.drawText(String.format(" | %d%%", (int) (power * 100)), right, y,
						mTextPaint);
				return;
			}

			paint.setStyle(Style.STROKE);
			if (align == Align.LEFT) {
				mBatteryLeft = right + mBatteryMarginLeft;
			} else if (align == Align.RIGHT) {
				// With right alignment the head ends at right; the shell starts one shell width
				// and one head width to the left of it.
				mBatteryLeft = right - mBatteryShellWidth - mBatteryHeadWidth;
			}
			left = mBatteryLeft;
			int electricRight = left + mBatteryShellWidth;
			int electricTop = h - mBatteryShellHeight < 0 ? 0
					: (h - mBatteryShellHeight) / 2;
			int electricBottom = electricTop + mBatteryShellHeight;

			mRect = new Rect(left, electricTop, electricRight, electricBottom);
			c.drawRect(mRect, paint);

			// The fill shrinks with the missing charge: a 28 px shell at power 0.5 ends at
			// left+28-1-12=left+15, about 13 px of fill from left+2, and at power 1 it ends at
			// left+27.
			electricRight = (int) (electricRight - 1
					- (1 - power) * (mBatteryShellWidth - 4));
			paint.setStyle(Style.FILL);
			mRect = new Rect(left + 2, electricTop + 2, electricRight,
					electricBottom - 1);
			c.drawRect(mRect, paint);

			// The head starts one pixel right of the shell, centred vertically; hBottom = h - hTop
			// keeps the same gap above and below it.
			int hleft = mBatteryLeft + mBatteryShellWidth + 1;
			int hright = hleft + mBatteryHeadWidth;

			int hTop = h - mBatteryHeadHeight < 0 ? 0
					: (h - mBatteryHeadHeight) / 2;
			int hBottom = h - hTop;

			paint.setStyle(Style.FILL_AND_STROKE);
			mRect = new Rect(hleft, hTop, hright, hBottom);
			c.drawRect(mRect, paint);

		}

		/**
		 * Converts each dp constant to pixels for the device; these sizes do not change after
		 * construction.
		 */
		private void calcBatteryInfo(Context context) {
			mBatteryShellWidth = Util.dipToPixel2(context, BATTERY_SHELL_WIDTH);
			mBatteryShellHeight = Util.dipToPixel2(context,
					BATTERY_SHELL_HEIGHT);
			mBatteryPerWidth = Util.dipToPixel2(context, BATTERY_PER_WIDTH);
			mBatteryPerHeight = Util.dipToPixel2(context, BATTERY_PER_HEIGHT);
			mBatteryHeadWidth = Util.dipToPixel2(context, BATTERY_HEAD_WIDTH);
			mBatteryHeadHeight = Util.dipToPixel2(context, BATTERY_HEAD_HEIGHT);
			mBatteryPaddingSP = Util.dipToPixel2(context, BATTERY_PADDING_SP);
			mBatteryMarginLeft = Util
					.dipToPixel2(context, BATTERY_MARGIN_LEFT);
		}

		/**
		 * In number mode the width is the width of the widest label, " | 100%", so the clock
		 * position does not move as the level changes.
		 */
		public int getBatteryWidth() {
			if (mBatteryShowType == SHOWTYPE_NUMBER) {
				return (int) mTextPaint.measureText(" | 100%");
			}
			return mBatteryHeadWidth + mBatteryShellWidth + mBatteryMarginLeft;
		}

		public void setBatteryShowType(int showType) {
			mBatteryShowType = showType;
		}
	}

	public class StringInfoDrawable {
		Rect mRect;

		public StringInfoDrawable() {
			mRect = new Rect();
		}

		/**
		 * Draws the text, cut with ".." when wider than widthMax.
		 * 
		 * @param canvas
		 * @param hAlign
		 *            : horizontal text align
		 * @param verAlign
		 *            : LEFT top, CENTER middle, RIGHT bottom of the height h
		 */
		public void drawInfo(Canvas canvas, Paint paint, int left, int widthMax,
				int h, String content, Align hAlign, Align verAlign) {
			// A null content draws nothing; for any other text the baseline is set from verAlign,
			// and text wider than widthMax is shortened first.
			if (content == null) {
				return;
			}
			int x = left;

			float y = 0;
			paint.setTextAlign(hAlign);
			paint.getTextBounds(content, 0, content.length(), mRect);

			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			float textW = fontMetrics.bottom;
			float textH = fontMetrics.bottom - fontMetrics.top;

			if (verAlign == Align.LEFT) {
				y = 0 + textH - textW;
			} else if (verAlign == Align.CENTER)
				y = (h - textH) / 2 + textH - textW;
			else if (verAlign == Align.RIGHT)
				y = h - textH + textH - textW;
			else
				y = 0 + textH - textW;

			float[] widths = new float[content.length()];
			paint.getTextWidths(content, widths);

			// Adds character widths into an int until the sum reaches widthMax, then keeps the
			// characters before the one that overflowed. With widths of 10 each and widthMax 25,
			// the loop stops at i=2, the decrement gives 1, and the result is one character plus
			// "..".
			if (mRect.width() > widthMax) {
				// 1. calc
				int i = 0;
				int count = 0;
				for (; i < widths.length; i++) {

					count += widths[i];
					if (count >= widthMax) {
						break;
					}
				}
				i--;

				// If the first character alone reaches widthMax, only ".." is drawn.
				if (i < 0) {
					content = "..";
				} else {
					content = content.substring(0, i) + "..";
				}

			}

			canvas.drawText(content, x, y, paint);

		}

	}

	/**
	 * Gives the current local time in 24-hour form, for example 09:05.
	 */
	private String getTimeStringNow() {
		mTime.setToNow();
		return mTime.format("%H:%M");
	}

	@Override
	public void setPaintParam(int color, float textSize) {

		// Scales the alpha to 80% and keeps the RGB: 0xFF333333 becomes 0xCC333333. textSize is
		// not used.
		color = (int) (((0xff & (color >> 24)) * 0.8f)) << 24 | (color & 0x00ffffff);
		mTextPaint.setColor(color);

		mBatteryPaint.setColor(color);
	}
}
