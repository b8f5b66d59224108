/*
 * A TextView drawn as a guide tooltip: a dark rounded box with an upward arrow, plus a red touch
 * marker whose rings repeatedly expand. Nothing is drawn, not even the text, until start sets an
 * alignment, which also chooses where the arrow and marker sit horizontally. ProgressAnimation
 * repeats without end, writing its interpolated time into progress and invalidating, and onDraw
 * sizes the rings from that value.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

public class GuiTouchView extends AppCompatTextView {
    public Paint paint;
    public float progress = 0;

    public Context context;
    public ProgressAnimation animation = new ProgressAnimation();
    /**
     * -1 means not started; onDraw returns at once while it holds this value.
     */
    public int alignment = -1;
    public Path arrowPath;
    public boolean showRect = true;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = ALIGN_LEFT + 1;
    public static final int ALIGN_RIGHT = ALIGN_CENTER + 1;
    public int offsetX;

    public GuiTouchView(Context context) {
        super(context);
        init(context);
    }

    public GuiTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final int toPx(Context ctx, int dp) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Converts dp to pixels and adds 1 before truncating. For example, at density 2, 27dp
        // gives 54 + 1 = 55 pixels.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 1);
    }

    private void init(Context context) {
        this.context = context;
        // This shares the TextView's text paint, so the colours set below are set on the same
        // object the text is drawn with.
        paint = getPaint();
        arrowPath = new Path();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (alignment == -1)
            return;
        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);

        int sX = getWidth() / 2;
        switch (alignment) {
            case ALIGN_LEFT:
                // Left and right alignment place the marker 27dp in from that edge, shifted by
                // offsetX. Center ignores offsetX.
                sX = toPx(context, 27) + offsetX;
                break;
            case ALIGN_CENTER:
                sX = getWidth() / 2;
                break;
            case ALIGN_RIGHT:
                sX = getWidth() - toPx(context, 27) + offsetX;
                break;
            default:
                break;
        }
        if (showRect) {
            arrowPath.reset();
            // The arrow's tip is 20dp above the top padding and its base is 10dp above it, where
            // the box begins. The box extends 13dp plus one line of text height below the top
            // padding, so the top padding has to leave room for the arrow.
            arrowPath.moveTo(sX, getPaddingTop() - toPx(context, 20));
            arrowPath.lineTo(sX - toPx(context, 10), getPaddingTop() - toPx(context, 10));
            arrowPath.lineTo(sX + toPx(context, 10), getPaddingTop() - toPx(context, 10));
            arrowPath.close();
            canvas.drawPath(arrowPath, paint);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            canvas.drawRoundRect(new RectF(0, getPaddingTop() - toPx(context, 10), getWidth(),
                    getPaddingTop() + toPx(context, 13) + fontMetricsInt.bottom - fontMetricsInt.top), 20, 20, paint);
        }
        super.onDraw(canvas);
        float p = progress * 100;
        if (progress > 0.5f) {
            if (p > 75) {
                p = 75;
            }
            paint.setARGB((int) (255 * 0.3f), 232, 85, 77);
            // Same nested-ring scheme as GuiTextView: p is capped at 75, 50 and 25 in turn, with
            // radius p/5+12 dp, all centred 27dp from the top at the marker x.
            canvas.drawCircle(sX, toPx(context, 27), toPx(context, (int) p / 5 + 12), paint);
        }
        if (progress > 0.25f) {
            if (p > 50) {
                p = 50;
            }
            paint.setARGB((int) (255 * 0.3f), 232, 85, 77);
            canvas.drawCircle(sX, toPx(context, 27), toPx(context, (int) p / 5 + 12), paint);
        }

        if (progress > 0f) {
            if (p > 25) {
                p = 25;
            }
            paint.setARGB((int) (255 * 0.5f), 232, 85, 77);
            canvas.drawCircle(sX, toPx(context, 27), toPx(context, (int) p / 5 + 12), paint);
        }

        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(sX, toPx(context, 27), toPx(context, 12), paint);

    }

    public class ProgressAnimation extends Animation {

        @Override
        public void applyTransformation(float interTime, Transformation t) {
            progress = interTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setRepeatMode(RESTART);
            // The animation repeats forever, so the pulsing continues until the animation is
            // cleared from outside.
            setRepeatCount(Animation.INFINITE);
        }

    }

    /**
     * 设置aligment参数，以改变图标方向 ALIGN_LEFT ,ALIGN_CENTER,ALIGN_RIGHT
     * offset 偏移量
     */
    public void start(int alignment, int offset) {
        this.offsetX = offset;
        this.alignment = alignment;
        // Each pulse cycle lasts 1000 ms.
        animation.setDuration(1000);
        startAnimation(animation);
    }

    public void setIsShowRect(boolean isShowRect) {
        this.showRect = isShowRect;
    }
}
