/*
 * Top area of the book detail page that reveals a bitmap over a flat tint. setBackgroundBitmap
 * starts RevealAnimation, which over 600ms drives animationProgress from 0 to 1 and grows
 * revealRadius to the screen width. dispatchDraw fades the tint out and draws the bitmap clipped
 * to a circle of that radius; below KitKat it fades the bitmap in instead of clipping.
 * setBackgroundBitmapNoAnim jumps straight to the final state, and resetState returns to the empty
 * starting state.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

public class BookDetailTopContainer extends LinearLayout {

    public int screenWidth;
    public int circleCenterX = Util.dipToPixel(getContext(), 84.5f);
    public int circleCenterY = Util.dipToPixel(getContext(), 142);
    public float animationProgress;
    public float revealRadius;
    public Bitmap backgroundBitmap;
    public Paint paint;
    public boolean circularReveal = true;
    public RevealAnimation animation = new RevealAnimation();

    public BookDetailTopContainer(Context context) {
        super(context);
        initView();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The circle center moves down by the menu header height from KitKat on, the same
            // offset BookDetailFlyCoverView uses for its target.
            circleCenterY = circleCenterY + IMenu.MENU_HEAD_HEI;
        }
        screenWidth = DeviceInfor.DisplayWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            circularReveal = true;
        } else {
            circularReveal = false;
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        startAnimation(animation);
    }

    public void setBackgroundBitmapNoAnim(Bitmap bitmap) {
        animationProgress = 1f;
        // revealRadius is set directly here because no animation frame will compute it.
        revealRadius = screenWidth * animationProgress;
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //先画背景色
        paint.setARGB((int) ((1 - animationProgress) * 255), 0xb6, 0xa8, 0x99);
        // Tint alpha falls as progress rises; e.g. at progress 0.5 it is 127, and at 1 the tint is
        // fully transparent.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        //再画处理过后的图片
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.save();
            // The circle is rebuilt every frame from the current revealRadius, e.g. 540px on a
            // 1080px-wide screen at progress 0.5; the paint is opaque here, so only the clip
            // limits what shows.
            if (circularReveal) {
                Path path = new Path();
                RectF rectF = new RectF(circleCenterX - revealRadius, circleCenterY - revealRadius,
                        circleCenterX + revealRadius, circleCenterY + revealRadius);
                path.addOval(rectF, Path.Direction.CW);
                path.close();
                canvas.clipPath(path);
                paint.setARGB(255, 0, 0, 0);
            } else {
                // Without clipping, the bitmap's alpha follows progress instead.
                paint.setARGB((int) (animationProgress * 255), 0, 0, 0);
            }
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()),
                    paint);
            // Restoring removes the clip before the children are drawn.
            canvas.restore();
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public void resetState() {
        // Back to the starting state: no bitmap, no reveal, and a fully opaque tint.
        animationProgress = 0f;
        revealRadius = 0f;
        backgroundBitmap = null;
        invalidate();
    }

    public class RevealAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(600);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            animationProgress = interpolatedTime;
            revealRadius = interpolatedTime * screenWidth;
            invalidate();
        }
    }
}
