/*
 * Draws a diagnosis progress image: a background drawable with a sweep gradient rotating over it
 * and a white dot at its centre, then a result image that fades in. The inner Animation writes a
 * 0–1 turn fraction into the shared rotation field and requests redraws, and onDraw turns that
 * fraction into a shader rotation. The paused flag, set from outside, stops those redraws and
 * freezes the animation clock. The finished and alpha fields switch onDraw from spinning to
 * fading. Call startRotation to spin and showResult to end.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import util.MeasureUtil;

import com.torbedor.read.R;

/**
 * 网络诊断中显示的进度图, 使用到了{@link SweepGradient}配置{@link Animation}
 */
public class ShaderRotateView extends View {
    /**
     * Length of one full turn in milliseconds; the animation repeats it without end.
     */
    private static final int ROTATE_DURATION = 3000;
    private static final int FULL_CIRCLE = 360;// 圆形
    private static final int ALPHA_STEP = 5;// 一次绘制时, Alpha通道的增加值
    private static final int MAX_ALPHA = 255;// 最大Alpha通道值

    private Drawable drawable;
    private Paint sweepPaint;// Shader筆刷
    private Paint centerPaint;// 圓心筆刷
    private Shader sweepShader;// 渲染器(需要跟着SweepGradient一起变化, 所以把变量提取出来)
    private Matrix matrix;
    private RotateAnimation rotateAnimation;
    private int width, height;// bitmap 宽高
    private float centerX, centerY;// 圓心
    private float rotation;// 动画的旋转百分比
    private boolean paused;// 标记动画是否暂停, 由ScrollView的滚动引发
    private boolean finished;// 标记动画是否结束
    /**
     * Elapsed milliseconds into the current turn, captured on the first frame after a pause; 0
     * means it has not been captured yet.
     */
    private long pausedDuration = 0;// 动画暂停时已经绘制的时段
    private int alpha = 0;// 绘制诊断图片透明度增加值

    private static final float DOT_RADIUS = 3;// 进度条画圓點的半徑

    public ShaderRotateView(Context context) {
        this(context, null);
    }

    public ShaderRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        rotateAnimation = new RotateAnimation();
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);// 圓心白色
        matrix = new Matrix();

        drawable = getResources().getDrawable(R.drawable.diagnose_bg);

        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        // 设置绘制边界(但不一定能按照这边界真正绘制, 还是要根据实际情况来)
        drawable.setBounds(0, 0, width, height);

        // The division is done on integers before the float assignment, so an odd width such as
        // 101 gives a centre of 50.0.
        centerX = width / 2;
        centerY = height / 2;

        // 渲染颜色数组
        int[] color = {// Shader的渲染顏色
                getResources().getColor(R.color.diagnose_text_8bb900), 0x00000000};
        // With no positions, the two colours are spread evenly around the centre, so the sweep
        // fades from the resource colour to fully transparent over one turn.
        sweepShader = new SweepGradient(centerX, centerY, color, null);
        sweepPaint.setShader(sweepShader);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The background's intrinsic size is passed to MeasureUtil.measure as the size this view
        // wants on each axis.
        setMeasuredDimension(MeasureUtil.measure(widthMeasureSpec, width), //
                MeasureUtil.measure(heightMeasureSpec, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In the fade-in, alpha rises by 5 on each frame from 0, so 51 frames reach 255. For
        // example, 250 becomes 255 and invalidates once more; the next frame takes the opaque
        // branch and stops requesting redraws.
        if (finished && alpha <= MAX_ALPHA)// 当前已经结束绘制
        {
            // TODO 此处要不要加入标记, 让透明度动画只在结束后执行一次
            if (alpha >= MAX_ALPHA)// 不透明(执行完透明度改变动画)
            {
                drawable.draw(canvas);// 一直绘制
            } else {
                alpha += ALPHA_STEP;// 透明度慢慢减小
                drawable.setAlpha(alpha);
                drawable.draw(canvas);
                invalidate();
            }
        }

        if (!finished)
        // 未结束
        {
            drawable.draw(canvas);
            // rotation is the fraction of a turn, so 0.25 rotates the shader 90 degrees around the
            // image centre.
            matrix.setRotate(FULL_CIRCLE * rotation, centerX, centerY);// 旋转矩阵
            sweepShader.setLocalMatrix(matrix);
            // 进度条
            canvas.drawCircle(centerX, centerY, centerY, sweepPaint);
            canvas.drawCircle(centerX, centerY, DOT_RADIUS, centerPaint);
        }
    }

    public void startRotation() {
        // Resetting finished and alpha lets a later showResult fade in again from fully
        // transparent.
        finished = false;
        alpha = 0;
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation();
        }
        rotateAnimation.setDuration(ROTATE_DURATION);
        setAnimation(rotateAnimation);
        // start()、startNow()、startAnimation(Animation)的最好使之前先调用setDuration,否则动画只播放一遍就没有了
        rotateAnimation.start();
        postInvalidate();// 需要重新绘制組建, 不然Animation.start()之后进图不会自动更新
    }

    /**
     * 清楚绘制内容
     */
    public void clearRotation() {
        clearAnimation();
    }

    /**
     * 暂停动画的绘制
     */
    public void pauseRotation() {
        // Clearing the saved time makes the next getTransformation record the elapsed time at the
        // moment of pausing.
        pausedDuration = 0;
        paused = true;
    }

    /**
     * 恢复动画的绘制
     */
    public void resumeRotation() {
        // Once unpaused, getTransformation stops shifting the start time, so the turn continues
        // from where it stopped.
        paused = false;
    }

    public void showResult(boolean normal) {
        finished = true;
        clearRotation();
        if (normal) {
            drawable = getResources().getDrawable(R.drawable.diagnose_finish);
        } else {
            drawable = getResources().getDrawable(R.drawable.diagnose_error);
        }

        // The result image reuses the background's bounds and is drawn with the current alpha,
        // which startRotation resets to 0, so it fades in.
        drawable.setBounds(0, 0, width, height);
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 圆形旋转的动画
     */
    private class RotateAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Linear interpolation with infinite repeats makes interpolatedTime climb evenly from
            // 0 to 1 in each 3000 ms turn.
            setInterpolator(new LinearInterpolator());
            setRepeatMode(-1);
            setRepeatCount(Animation.INFINITE);
            setFillAfter(true);
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The fraction is stored even while paused, but only an unpaused view asks for a
            // redraw, so a hidden view stops repainting.
            rotation = interpolatedTime;
            if (!paused)
            // 绘制动作
            {
                postInvalidate();
            }
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // Example: paused 1200 ms into a turn, pausedDuration becomes 1200. Each later frame
            // moves the start time to currentTime - 1200, so the fraction stays at 0.4 until the
            // view is resumed.
            if (paused && pausedDuration == 0) {
                pausedDuration = currentTime - getStartTime();// 记录當前已經繪制的時長, 恢復繪制時會用到
            }

            if (paused)// 动画暂停期间需要不断的对持续时间改变以停止
            {
                setStartTime(currentTime - pausedDuration);// 動畫再次繪制, 无缝连续
            }

            return super.getTransformation(currentTime, outTransformation);
        }
    }
}
