/*
 * Fills the view with a colour by growing a circle from a point, or closes by shrinking a circle
 * back to a point. The single child circleView holds an oval drawable. onMeasure sizes it to a
 * quarter of the view's diagonal, and onLayout places it at the top-left corner. Each animation
 * first moves it with placeCircle so its centre sits on (cX, cY), then scales it with a
 * ViewPropertyAnimator. A new call cancels any running animation. currentColor records the last
 * revealed colour so the same reveal is not repeated.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import compat.Interpolators;
import app.region.ThemeColors;

public class RevealColorView extends ViewGroup {

    public static final int REVEAL_MODE = 2;
    public static final int DEFAULT_OFFSET = 0;
    /**
     * The circle is measured at diagonal * 2 / SCALE_FACTOR, so a scale of SCALE_FACTOR gives a
     * radius of one full diagonal.
     */
    public static final float SCALE_FACTOR = 8f;

    public ShapeDrawable circleDrawable;

    public ViewPropertyAnimator animator;
    public int currentColor;

    public RevealColorView(Context context) {
        this(context, null);
    }

    public RevealColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealColorView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor no circle is created, so circleView stays null; onLayout and
        // onMeasure check for this.
        if (this.isInEditMode()) {
            return;
        }

        circleView = new View(context);

        addView(circleView);
        circleDrawable = new ShapeDrawable(new OvalShape());
        ThemeColors.setBackground(circleView, circleDrawable);
        circleView.setVisibility(View.INVISIBLE);
    }

    public View circleView;

    public void startReveal(int cX, int cY, final int bgColor, Animator.AnimatorListener callback) {
        startReveal(cX, cY, bgColor, DEFAULT_OFFSET, 300, callback);
    }

    public void startClose(int cX, int cY, final int bgColor, Animator.AnimatorListener callback) {
        startClose(cX, cY, bgColor, DEFAULT_OFFSET, 300, callback);
    }

    public void startReveal(int cX, int cY, final int bgColor, int radius,
                            long duration, final Animator.AnimatorListener callback) {
        // A repeated reveal of the colour already shown does nothing. A colour of 0 right after
        // construction or after startClose also returns here, because currentColor is 0 then.
        if (bgColor == currentColor) {
            return;
        }
        currentColor = bgColor;
        if (null != animator) {
            animator.cancel();
        }

        circleDrawable.getPaint().setColor(bgColor);
        circleView.setVisibility(View.VISIBLE);

        // The start scale makes the circle's diameter twice radius; with DEFAULT_OFFSET it starts
        // at scale 0.
        float start = radius * 2f / circleView.getHeight();
        // The end scale always reaches the farthest corner. For example, in a 600 x 800 view the
        // diagonal is 1000 and the circle is 250 px across. A touch at the centre ends at scale 4,
        // a radius of 500, which is the distance to every corner. A touch at (0, 0) ends at scale
        // 8, a radius of 1000, which reaches the opposite corner.
        float end = computeScale(cX, cY) * SCALE_FACTOR;
        placeCircle(circleView, cX, cY, start);
        animator =
            circleView.animate().scaleX(end).scaleY(end).setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the circle covers the view, the colour moves to the view's own
                        // background and the circle is hidden, so the next animation starts from a
                        // plain background.
                        RevealColorView.this.setBackgroundColor(bgColor);
                        getCircleView(RevealColorView.this).setVisibility(View.INVISIBLE);
                        if (null != callback) {
                            callback.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationRepeat(animation);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationStart(animation);
                        }
                    }
                });
        applyInterpolator(animator, 0);
        animator.start();
    }

    public static View getCircleView(RevealColorView o) {
        return o.circleView;
    }

    public void startClose(int cX, int cY, final int bgColor, int radius,
                           long duration, final Animator.AnimatorListener callback) {
        // Clearing currentColor lets the next startReveal run even with the colour revealed
        // before.
        currentColor = 0;
        if (null != animator) {
            animator.cancel();
        }

        circleView.setVisibility(View.VISIBLE);
        // The background changes at once to the colour that will show as the circle shrinks. The
        // circle keeps the paint colour set by the last reveal.
        this.setBackgroundColor(bgColor);
        float start = computeScale(cX, cY) * SCALE_FACTOR;
        // With radius 0 the circle shrinks to nothing.
        float end = radius * SCALE_FACTOR / circleView.getWidth();
        placeCircle(circleView, cX, cY, start);
        animator =
            circleView.animate().scaleX(end).scaleY(end).setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        RevealColorView.getCircleView(RevealColorView.this).setVisibility(View.INVISIBLE);
                        if (null != callback) {
                            callback.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationRepeat(animation);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (null != callback) {
                            callback.onAnimationStart(animation);
                        }
                    }
                });
        applyInterpolator(animator, REVEAL_MODE);
        animator.start();
    }

    public ViewPropertyAnimator applyInterpolator(ViewPropertyAnimator viewPropertyAnimator, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and later, withLayer draws the view through a hardware layer while it
            // animates.
            viewPropertyAnimator.withLayer();
        }
        viewPropertyAnimator.setInterpolator(Interpolators.getInterpolator());
        return viewPropertyAnimator;
    }

    /**
     * The circle is laid out at (0, 0), so translating by the point minus half its size puts its
     * centre on (cX, cY). A centre pivot keeps that point fixed while it scales.
     */
    private void placeCircle(View v, int cX, int cY, float scale) {
        final int halfW = v.getWidth() / 2;
        final int halfH = v.getHeight() / 2;
        float tx = cX - halfW;
        float ty = cY - halfH;
        v.setTranslationX(tx);
        v.setTranslationY(ty);
        v.setPivotX(halfW);
        v.setPivotY(halfH);
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    // Scale between 0.5 and 1, growing with the distance of (cX, cY) from the view's centre
    private float computeScale(int cX, int cY) {
        final float w = getWidth() / 2f;
        final float h = getHeight() / 2f;
        final float distance = (float) Math.sqrt(w * w + h * h);
        final float dx = w - cX;
        final float dy = h - cY;
        final float l = (float) Math.sqrt(dx * dx + dy * dy);
        // The result gives a final radius of half the diagonal plus the distance from the centre
        // to (cX, cY), which is the distance to the farthest corner.
        return l / distance * 0.5f + 0.5f;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (circleView == null) {
            return;
        }
        circleView.layout(0, 0, circleView.getMeasuredWidth(),
            circleView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The view takes the spec sizes as they are, whatever the measure mode.
        setMeasuredDimension(w, h);
        if (circleView == null) {
            return;
        }
        // A square of a quarter of the diagonal: 250 px for a 600 x 800 view.
        int size = (int) ((float) Math.sqrt(w * w + h * h) * 2f / SCALE_FACTOR);
        size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        circleView.measure(size, size);
    }
}
