/*
 * Draws two filled circles that slide toward and past each other across a box of 40 by 9 dp, and
 * animates itself. Each draw paints the pair, records the frame time and schedules tick on a
 * Handler. Tick moves leftX by speed times the milliseconds since that draw, bounces it off either
 * end, mirrors rightX and calls invalidateSelf, which leads to the next draw. The forward flag,
 * flipped at each bounce, decides which circle is painted on top.
 */
package app.cloudlist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class LoadingDrawable extends Drawable
{
	
	public Paint paint;
	public float radius;
	public float leftX;
	public float rightX;
	public float centerY;
	public long lastFrameTime;
	public float speed;
	public float width;
	public float height;
	public boolean forward=true;
	public long frameDelay=20;
	public Handler handler;
	public int colorA=Color.parseColor("#eab16e");
	public int colorB=Color.parseColor("#eb746e");
	
	public LoadingDrawable()
	{
		paint=new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		width=Util.dipToPixel2(APP.getAppContext(), 40);
		height=Util.dipToPixel2(APP.getAppContext(), 9);
		setBounds(0, 0, (int)width, (int)height);
		radius=height/2f;
		float time=1000f;//左右移动的时间，毫秒
		// The travel span is (width-radius)-radius = width-height, and one there-and-back trip
		// covers twice that in time ms; e.g. width 120px and height 27px give 2*93/1000 = 0.186 px
		// per ms.
		speed=2f*(width-height)/time;
		leftX=radius;
		rightX=width-radius;
		centerY=radius;
		handler=new Handler();
	}
		

	@Override
	public void draw(Canvas canvas)
	{
		// The circle drawn second ends up on top, so the pair swaps layering each time the
		// direction changes.
		if(forward)
		{
			paint.setColor(colorA);
			canvas.drawCircle(leftX, centerY, radius, paint);
			paint.setColor(colorB);
			canvas.drawCircle(rightX, centerY, radius, paint);
		}else
		{
			paint.setColor(colorB);
			canvas.drawCircle(rightX, centerY, radius, paint);
			paint.setColor(colorA);
			canvas.drawCircle(leftX, centerY, radius, paint);
		}
		lastFrameTime=SystemClock.elapsedRealtime();
		// Removing first keeps only one pending tick, so repeated draws do not stack ticks and
		// speed up the motion.
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, frameDelay);
	}
	
	public Runnable tick=new Runnable()
	{
		
		@Override
		public void run()
		{
			long duration = SystemClock.elapsedRealtime() - lastFrameTime;
			LOG.I("LoadingDrawable", "dt:"+duration);
			// Scaling by real elapsed time keeps the speed steady when frames arrive late.
			leftX+=speed*duration;
			if(leftX<=radius)
			{
				forward=true;
				speed=-speed;//方向
				// Overshoot past the stop is folded back; e.g. radius 13.5 and leftX 11.5 give
				// delta 2 and leftX 15.5.
				float delta=radius-leftX;
				leftX=radius+delta;
			}else if(leftX>=width-radius){
				forward=false;
				speed=-speed;//方向
				float detla=leftX-(width-radius);
				leftX=width-radius-detla;
			}
			// rightX mirrors leftX about the centre, so the circles cross in the middle.
			rightX=width-leftX;
			invalidateSelf();
		}
	};

	@Override
	public void setAlpha(int alpha)
	{
		
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

}
