/*
 * Lays out its children in a row and draws a filled triangle on the bottom edge, centred under the
 * slot at selectedIndex, taking each slot to be itemWidth wide. setSelectedIndex starts a 300 ms
 * linear animation, and its progress makes dispatchDraw move the triangle toward the new slot.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.read.R;

public class IndicateItemLinearLayout extends LinearLayout {
    
    public static final int ANIMATION_DURATION = 300;
    
    public int selectedIndex = 0; // 选中下标
    public int indicatorWidth; // 指示器宽度
    public int indicatorColor; // 指示器颜色
    public Paint indicatorPaint;
    public Path indicatorPath; // 三角形图形
    public int itemWidth; // 每个item宽度
    public int indicatorX; // 指示器左侧坐标
    public float progress;
    public Animation moveAnimation = new Animation() {
        
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }
        
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // The linear timing and the duration are applied before super.initialize, each time
            // the view starts the animation.
            setInterpolator(new LinearInterpolator());
            setDuration(ANIMATION_DURATION);
            super.initialize(width, height, parentWidth, parentHeight);
        }
    };
    
    public IndicateItemLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }
    
    public IndicateItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }
    
    @TargetApi(21)
    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The target left edge centres the triangle in its slot: itemWidth 100, indicatorWidth 20
        // and index 2 give 200 + 40 = 240.
        int expectedX = selectedIndex * itemWidth + (itemWidth - indicatorWidth) / 2;
        // Each frame moves the current position by the fraction progress of the remaining gap, so
        // the motion eases out and lands exactly on the target at progress 1; progress then stays
        // at 1, so later redraws keep the triangle there.
        indicatorX = (int) (indicatorX + progress * (expectedX - indicatorX));
        indicatorPath.reset();
        indicatorPath.moveTo(indicatorX, getMeasuredHeight());
        indicatorPath.lineTo(indicatorX + indicatorWidth, getMeasuredHeight());
        // The apex height is tan 40° times half the base, which gives 40° base angles; a 20 px
        // base makes the triangle about 8 px tall.
        indicatorPath.lineTo(indicatorX + indicatorWidth / 2,
            (int) (getMeasuredHeight() - Math.tan(Math.toRadians(40)) * indicatorWidth / 2.0));
        indicatorPath.close();
        canvas.drawPath(indicatorPath, indicatorPaint);
    }
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Puts the indicator under the first slot, whatever selectedIndex holds.
        indicatorX = (itemWidth - indicatorWidth) / 2;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicateItemLinearLayout, defStyleAttr, defStyleRes);
        // Index 1 of the styleable is read as the width and index 0 as the color, both defaulting
        // to 0.
        indicatorWidth = a.getDimensionPixelSize(1, 0); // 指示器宽度属性
        indicatorColor = a.getColor(0, 0); // 指示器颜色属性
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);
        indicatorPath = new Path();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        clearAnimation();
        // Restarting from a cleared animation makes progress run from 0 again, so the indicator
        // moves on from where it was last drawn.
        startAnimation(moveAnimation);
        moveAnimation.start();
    }
}
