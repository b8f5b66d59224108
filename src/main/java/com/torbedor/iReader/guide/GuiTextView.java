/*
 * A TextView that slides in horizontally while a red dot with expanding rings pulses at one end,
 * then blinks when the slide ends. play stores the direction, resets the blink counters and starts
 * PulseAnimation. Each animation frame writes the interpolated time into progress and invalidates,
 * and onDraw derives both the text offset and the ring sizes from progress. Once progress reaches
 * 1, onDraw counts frames and shows the shifted position only on every third one.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

public class GuiTextView extends AppCompatTextView {
    public Paint paint;
    public float progress = 0;


    public Context context;
    /**
     * This one instance is reused by every play call, so its settings from initialize carry over
     * between runs.
     */
    public PulseAnimation animation = new PulseAnimation();
    public boolean visible = true;
    public boolean reverse = false;

    public GuiTextView(Context context) {
        super(context);
        init(context);
    }

    public GuiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
    }

    public int frameCount = 0;

    @Override
    public void onDraw(Canvas canvas) {
        // Once progress reaches 1, each redraw advances frameCount, and visible is true on one
        // draw in three, which gives the blinking.
        if (progress == 1) {
            if (++frameCount % 3 == 0) {
                visible = true;
            } else {
                visible = false;
            }
        }

        // The text starts a full width to the right at progress 0 and reaches its rest position at
        // progress 1. When visible is false, it is drawn unshifted.
        float x = visible ? getWidth() - progress * getWidth() : 0;
        int sX = getHeight() / 2;
        if (reverse) {
            // In reverse, the dot moves to the right end, half the height in from the edge, and
            // the slide starts a full width to the left.
            sX = (getWidth() - getHeight() / 2);
            if (visible) {
                x = progress * getWidth() - getWidth();
            }
        }
        canvas.translate(x, 0);
        super.onDraw(canvas);


        paint.setAntiAlias(true);


        // Whenever frameCount sits at 2 modulo 3, progress is pinned to 1, so the rings are drawn
        // at full size on that frame.
        if (frameCount % 3 == 2) {
            progress = 1;
        }

        // The rings nest because p is capped in turn at 75, then 50, then 25, giving radii of
        // p/5+12 dp. For example, progress 0.6 gives p = 60, so the rings are 24dp, 22dp and 17dp
        // around the solid 12dp dot.
        float p = progress * 100;
        if (progress > 0.5f) {
            if (p > 75) {
                p = 75;
            }
            paint.setARGB((int) (255 * 0.3f), 232, 85, 77);
            canvas.drawCircle(sX, getHeight() / 2, Util.dipToPixel(context, (int) p / 5 + 12), paint);
        }
        if (progress > 0.25f) {
            if (p > 50) {
                p = 50;
            }
            paint.setARGB((int) (255 * 0.3f), 232, 85, 77);
            canvas.drawCircle(sX, getHeight() / 2, Util.dipToPixel(context, (int) p / 5 + 12), paint);
        }

        if (progress > 0f) {
            if (p > 25) {
                p = 25;
            }
            paint.setARGB((int) (255 * 0.5f), 232, 85, 77);
            canvas.drawCircle(sX, getHeight() / 2, Util.dipToPixel(context, (int) p / 5 + 12), paint);
        }

        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(sX, getHeight() / 2, Util.dipToPixel(context, 12), paint);

        paint.setTextSize(Util.dipToPixel(context, 18));

    }

    public class PulseAnimation extends Animation {

        @Override
        public void applyTransformation(float interTime, Transformation t) {
            // The interpolated time runs from 0 to 1 on each pass, and every frame forces a redraw
            // so onDraw can use the new value.
            progress = interTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The setup runs when the animation is initialized: it keeps the final state, restarts
            // from the beginning 8 more times (9 passes in all), and decelerates within each pass.
            // When it ends, it detaches itself from the view.
            setFillAfter(true);
            setRepeatMode(RESTART);
            setRepeatCount(8);
            setInterpolator(new DecelerateInterpolator());

            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    GuiTextView.this.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

        }

    }

    /**
     * @param reverse 是否反向画 true为反 false为正
     */
    public void play(boolean reverse) {
        this.reverse = reverse;
        frameCount = 0;
        visible = true;
        // Each pass lasts 1000 ms.
        animation.setDuration(1000);
        startAnimation(animation);
    }
}
