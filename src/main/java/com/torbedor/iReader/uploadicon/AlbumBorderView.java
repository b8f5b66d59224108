package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Dims everything outside a frame rectangle and draws corner ticks on it. The frame is square when
 * constrain is true, otherwise 9:16 (width:height).
 */
public final class AlbumBorderView extends View
{

	public Context  context;
	/**
	 * The width (in pixels) of the border strokes.
	 */
	public static final float strokeWidth = 8.0f;

	/**
	 * The length (in pixels) of the tick marks.
	 */
	public int  tickLength;

	/**
	 * The offset (in pixels) of the tick marks.
	 */
	public static final float tickOffset = 3.0f;
	
	//长宽的比例
	public static final float frameRatio = 0.7f;
	/**
	 * Screen density, used for the density dependent tick length.
	 */
	public static float       density   = 0.0f;

	/**
	 * The color of the semi-opaque background outside the framing rect.
	 */
	public final int maskColor;

	/**
	 * The Paint object used for drawing.
	 */
	public Paint     paint;

	/**
	 * The frame rectangle.
	 */
	public Rect      framingRect;

	public Rect      rect;

	public boolean    drawEnabled = true;

	public boolean constrain = true;

	public final int borderColor;

	/**
	 * Constructor initializes the paint and calculates the density dependent
	 * values.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 */
	public AlbumBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		Resources res = getResources();
		paint = new Paint();

		// density is static, so the last constructed instance sets it for all.
		density = res.getDisplayMetrics().density;
		// 30 dp, e.g. 90 px at density 3.0.
		tickLength = (int)(30.0f * density);

		maskColor = Color.argb(200, 0, 0, 0);
		borderColor = Color.rgb(0xC1, 0xC1, 0xC1);
	}
	
	public static int dipToPixels(Context ctx, int dipValue)  
	{  
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();  
		// The +1 rounds up after truncation, e.g. 52 dp at density 2.75 is 143.0, giving 144 px.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics) + 1);
	}  

	/**
	 * Computed once and cached, so a later change to constrain or to the screen size has no effect
	 * once framingRect is set.
	 */
	public Rect getFramingRect() {
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		// 屏幕宽高
		Display display = wm.getDefaultDisplay();
		Point point = new Point(display.getWidth(), display.getHeight());

		if (framingRect == null) {
			if(constrain){
				int r = point.x;
				// Square side is 86% of the screen width, e.g. 1080 px wide gives a = 928 and
				// leftOffset = 76.
				int a = (int) (r * 0.86);
				int leftOffset = (r - a) / 2;
				float top = (point.y - a) / 2.0f;
				// The frame is shifted up by 52 dp from the vertical center.
				top = top - dipToPixels(context, 52);
				framingRect = new Rect(leftOffset, (int) top, leftOffset + a, (int) (top + a));
			}else{
				int r =  point.x;
				// Width is 70% of the screen width, and the height is 16/9 of that, e.g. 1080 px
				// gives a = 756 and b = 1344.
				int a = (int) (r * frameRatio);
				float b = 16.0f * a / 9.0f;
				int leftOffset = (r - a) / 2;
				float top = (point.y - b) / 2.0f;
				top = top - dipToPixels(context, 52);
				framingRect = new Rect(leftOffset, (int) top, leftOffset + a, (int) (top + b));
			}
		}
		return framingRect;

	}

	public Rect getRect() {
		return rect == null ? getFramingRect() : rect;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!drawEnabled)
			return;
		// Once set, rect stays fixed for later draws, even if framingRect is rebuilt.
		if(rect == null){
			rect = getFramingRect();
		}
		if(rect == null)
			return;
		int width = getWidth();
		int height = getHeight();
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(maskColor);
		// Four bands (top, left, right, bottom) cover the area outside rect without overdrawing
		// it.
		canvas.drawRect(0, 0, width, rect.top, paint);
		canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
		canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
		canvas.drawRect(0, rect.bottom, width, height, paint);

		
		paint.setColor(borderColor);
		paint.setStrokeWidth(strokeWidth);
		int left = rect.left;
		int top = rect.top;
		int right = rect.right;
		int bottom = rect.bottom;
		canvas.drawLine(left, top, left + tickLength, top, paint);
		// Vertical ticks extend tickOffset past the corner so the 8 px strokes meet with a filled
		// corner.
		canvas.drawLine(left, top - tickOffset, left, top + tickLength, paint);

		canvas.drawLine(right - tickLength, top, right, top, paint);
		canvas.drawLine(right, top - tickOffset, right, top + tickLength, paint);

		canvas.drawLine(left, bottom - tickLength, left, bottom + tickOffset, paint);
		canvas.drawLine(left, bottom, left + tickLength, bottom, paint);

		canvas.drawLine(right - tickLength, bottom, right, bottom, paint);
		canvas.drawLine(right, bottom - tickLength, right, bottom + tickOffset, paint);
	}

	/**
	 * Only invalidates; the frame changes only if framingRect has not been computed yet.
	 */
	public void setIsConstrain(boolean isConstrain) {
		this.constrain = isConstrain;
		invalidate();
	}

}
