/*
 * Fades an image view's drawable in by mapping an IreaderAnimation's progress, 0 to 1 over
 * DURATION ms, onto the drawable's alpha. The animation is reset in every constructor and is
 * started on the first draw that finds a drawable. onCallDraw is then called on each draw, and the
 * resulting progress sets the alpha that super.onDraw paints with.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class AnimateImageView extends AppCompatImageView {
    /**
     * Multiplied by 255 for the alpha, so 0.5 gives (int) 127.5 = 127.
     */
    public float progress;
    public IreaderAnimation animation = new IreaderAnimation() {
        @Override
        public void applyTransformation(float interpolatedTime) {
            AnimateImageView.this.progress = interpolatedTime;
        }

        @Override
        public void cancel() {
            super.cancel();
            // After a cancel the next draw paints the drawable fully transparent.
            AnimateImageView.this.progress = 0;
        }

        @Override
        public void initialize() {
            super.initialize();
        }
    };
    /**
     * Only the first draw that has a drawable sets this, and nothing in this class clears it, so
     * the fade starts once per view instance.
     */
    public boolean started = false;
    public static final int DURATION = 400;

    public AnimateImageView(Context context) {
        super(context);
        initAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (!started) {
                animation.start();
                started = true;
            }
            // The alpha is set after onCallDraw so it uses the progress the animation leaves for
            // this frame.
            animation.onCallDraw(this);
            drawable.setAlpha((int) (255 * progress));
        }
        super.onDraw(canvas);
    }

    private void initAnimation() {
        animation.setDuration(DURATION);
        animation.reset();
        progress = 0;
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public AnimateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }
}
