/*
 * Draws a like icon that plays a short pop animation when agreed. startAgree swaps in the done
 * icon, can tint it, sets the agreed state and starts ProgressAnimation. That animation writes
 * progress from 0 to 1 over 500 ms and invalidates. onDraw reads progress to scale, rotate and
 * lift the icon, then draws three short strokes above it. reset jumps straight to either end state
 * with no animation, and a missing or recycled icon is reloaded on a later frame.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class AgreeView extends View
{
    /**
     * Insets of the icon inside the view; the icon is stretched to fill what is left.
     */
    public final int verticalMargin   = Util.dipToPixel(getContext(), 9);
    public final int horizontalMargin = Util.dipToPixel(getContext(), 5);
    /**
     * Vertical extent of each of the three strokes drawn above the icon.
     */
    public final int lineOffset       = Util.dipToPixel(getContext(), 2);
    /**
     * Starting rotation in degrees for the first phase of the icon animation, eased down to 0.
     */
    public final int baseValue        = 20;

    public Bitmap           icon;
    public Paint            strokePaint;
    /**
     * STATE_DEFAULT or STATE_AGREED; it picks which icon is reloaded and whether the tint paint is
     * used.
     */
    public int              state                 = STATE_DEFAULT;
    private static final int STATE_DEFAULT         = 1;
    private static final int STATE_AGREED          = 2;
    /**
     * Animation position in [0, 1]. Both 0 and 1 leave the icon untransformed (1 gives scale 1 and
     * lift 0), which is why reset can use either.
     */
    public float            progress;
    public ProgressAnimation animation;

    public Rect             bounds                = new Rect();
    /**
     * Gets its colour filter only in startAgree; the tinted draw path uses it.
     */
    public Paint            filterPaint           = new Paint();

    /**
     * Forwards the interpolated time into progress and redraws each frame, so all the visual work
     * happens in onDraw.
     */
    public class ProgressAnimation extends Animation
    {

        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
        }

        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            progress = interpolatedTime;
            invalidate();
        }
    }

    public AgreeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public AgreeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public AgreeView(Context context)
    {
        super(context);
        initView();
    }

    @TargetApi(21) public AgreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView()
    {
        // The view starts idle with the plain icon; progress stays 0 until an animation runs.
        icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
        state = STATE_DEFAULT;
        animation = new ProgressAnimation();
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.app_theme_color));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(Util.dipToPixel(getContext(), 0.8f));

    }

    public void onDraw(Canvas canvas)
    {
        // The save/restore pair limits the icon's scale, rotate and lift to the icon, so the
        // strokes drawn later stay fixed.
        canvas.save();
        // First phase: value runs 0 to 2, so value/2 runs 0 to 1. Scale grows from 1 to 1.4,
        // rotation falls from 20 to 0 degrees, and the icon rises by up to dipToPixel(3). At
        // progress 0.1, value/2 is 0.5, giving scale 1.2 and rotation 10.
        if (progress > 0 && progress <= 0.2f)
        {
            float value = progress * 10;
            float scale = 1 + 0.4f * (value / 2);
            canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
            canvas.rotate(baseValue - (baseValue * (value / 2)), getWidth() / 2.0f, getHeight() / 2.0f);
            canvas.translate(0, (0 - Util.dipToPixel(getContext(), 3)) * (value / 2));
        }
        else if (progress > 0.2f && progress <= 0.4f)
        {
            // Second phase holds the peak: full scale 1.4 and full lift.
            canvas.scale(1.4f, 1.4f, getWidth() / 2.0f, getHeight() / 2.0f);
            canvas.translate(0, 0 - Util.dipToPixel(getContext(), 3));
        }
        else if (progress > 0.4f && progress <= 1)
        {
            // Last phase: value runs 0 to 6. Scale eases from 1.4 back to 1 and the lift back to
            // 0. At progress 0.7, value is 3, giving scale 1.2 and half the lift.
            float value = (progress - 0.4f) * 10;
            float scale = 1.4f - 0.4f * (value / 6);
            canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
            canvas.translate(0, (0 - Util.dipToPixel(getContext(), 3)) * ((6 - value) / 6));
        }
        if (icon != null && !icon.isRecycled())
        {
            bounds.set(horizontalMargin, verticalMargin, getWidth() - horizontalMargin, getHeight() - verticalMargin);
            // filterPaint only carries the theme tint after startAgree has run with APP.isTintEnabled()
            // true.
            if (APP.isTintEnabled() && state == STATE_AGREED)
            {
                canvas.drawBitmap(icon, null, bounds, filterPaint);
            }
            else
            {
                canvas.drawBitmap(icon, null, bounds, null);
            }
        }
        else
        {
            // Reloads on the next message loop, picking the icon from the current state, then asks
            // for another frame to draw it.
            post(() -> {
                if (state == STATE_DEFAULT)
                    icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
                else
                    icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
                ViewCompat.postInvalidateOnAnimation(AgreeView.this);
            });
        }

        canvas.restore();
        // Three strokes fan out from the top centre: a left diagonal, a vertical one at the
        // centre, and a mirrored right diagonal, each lineOffset tall.
        int startX = getWidth() / 2 - Util.dipToPixel(getContext(), 5);
        int startY = Util.dipToPixel(getContext(), 1.5f);
        int endX = getWidth() / 2 - Util.dipToPixel(getContext(), 3);
        int endY = Util.dipToPixel(getContext(), 1.5f) + lineOffset;

        int startX1 = getWidth() / 2;
        int startY1 = 0;
        int endX1 = getWidth() / 2;
        int endY1 = lineOffset;

        int startX2 = getWidth() / 2 + Util.dipToPixel(getContext(), 5);
        int startY2 = Util.dipToPixel(getContext(), 1.5f);
        int endX2 = getWidth() / 2 + Util.dipToPixel(getContext(), 3);
        int endY2 = Util.dipToPixel(getContext(), 1.5f) + lineOffset;
        // The strokes grow from their lower end toward their upper end. value/2 runs 0 to 1 across
        // progress 0.1 to 0.3, so at progress 0.2 each stroke is half drawn.
        if (progress > 0.1f && progress <= 0.3f)
        {
            float value = (progress - 0.1f) * 10;
            canvas.drawLine((int) (endX + ((startX - endX) * (value / 2))), (int) (endY + ((startY - endY) * (value / 2))),
                            endX, endY, strokePaint);
            canvas.drawLine((int) (endX1 + ((startX1 - endX1) * (value / 2))),
                            (int) (endY1 + ((startY1 - endY1) * (value / 2))), endX1, endY1, strokePaint);
            canvas.drawLine((int) (endX2 + ((startX2 - endX2) * (value / 2))),
                            (int) (endY2 + ((startY2 - endY2) * (value / 2))), endX2, endY2, strokePaint);

        }
        else if (progress > 0.3f && progress <= 0.4f)
        {
            // Fully drawn between progress 0.3 and 0.4, while the icon sits at its peak.
            canvas.drawLine(startX, startY, endX, endY, strokePaint);
            canvas.drawLine(startX1, startY1, endX1, endY1, strokePaint);
            canvas.drawLine(startX2, startY2, endX2, endY2, strokePaint);
        }
        else if (progress > 0.4f && progress <= 0.7f)
        {
            // The strokes shrink: the lower end moves up to the fixed upper end. value/3 reaches 1
            // at progress 0.7, and no strokes are drawn after that.
            float value = (progress - 0.4f) * 10;
            canvas.drawLine(startX, startY, (int) (endX - ((endX - startX) * (value / 3))),
                            (int) (endY - (endY - startY) * (value / 3)), strokePaint);
            canvas.drawLine(startX1, startY1, (int) (endX1 - ((endX1 - startX1) * (value / 3))),
                            (int) (endY1 - (endY1 - startY1) * (value / 3)), strokePaint);
            canvas.drawLine(startX2, startY2, (int) (endX2 - ((endX2 - startX2) * (value / 3))),
                            (int) (endY2 - (endY2 - startY2) * (value / 3)), strokePaint);
        }

    }

    /**
     * Sets the end state directly. true gives the idle icon with progress 0; false gives the done
     * icon with progress 1. clearAnimation stops a running ProgressAnimation so it cannot
     * overwrite progress afterwards.
     */
    public void reset(boolean isDefault)
    {
        if (isDefault)
        {
            icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
            state = STATE_DEFAULT;
            progress = 0;
        }
        else
        {
            icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
            state = STATE_AGREED;
            progress = 1;
        }
        clearAnimation();
        invalidate();

    }

    public void startAgree()
    {
        icon = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
        if (APP.isTintEnabled())
        {
            // SRC_IN repaints every non-transparent pixel of the icon in the theme colour and
            // keeps the icon's alpha.
            filterPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.app_theme_color),
                                                                 PorterDuff.Mode.SRC_IN));
        }
        // The state is set before the animation starts, so every animated frame already takes the
        // agreed draw path.
        state = STATE_AGREED;
        startAnimation(animation);
    }
}
