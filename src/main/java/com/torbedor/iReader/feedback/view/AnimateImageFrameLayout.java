/*
 * Draws a bitmap that zooms between a thumbnail's on-screen rectangle and a fitted, centred
 * full-size position, over a black background whose opacity follows the animation. setImage must
 * run first: it stores the thumbnail rectangle, computes the cropped target rectangle, and creates
 * the animation that writes interpolatedTime. onMeasure computes the fitted start rectangle. Each
 * dispatchDraw blends the two rectangles by interpolatedTime. zoomIn and zoomOut restart the
 * animation in opposite directions. The listener fires once when a run reaches its end value.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

import util.BitmapUtil;

public class AnimateImageFrameLayout extends FrameLayout {

    /**
     * Lengths passed to the animation's setDuration for the zoom-in and zoom-out runs.
     */
    public final long zoomInDuration = 400;
    public final long zoomOutDuration = 200;
    // 放大的时候自己的坐标
    public int imageX;
    public int imageY;
    // 原始View的宽高
    public int viewWidth;
    public int viewHeight;
    // 图片的原始宽高
    public int imageWidth, imageHeight;
    // 图片目标位置
    public int targetLeft, targetTop;
    public int targetWidth, targetHeight;

    // 图片铺满View时的位置
    public int startLeft, startTop, startWidth, startHeight;

    public Bitmap image;
    // 缩放动画
    public IreaderAnimation animation;
    public OnImageAnimateListener listener;
    /**
     * Both rectangles are reused on every frame to avoid allocating during drawing.
     */
    public Rect destRect = new Rect();
    public Rect clipRect = new Rect();
    public Paint paint;
    /**
     * Progress from 0 (thumbnail position, transparent background) to 1 (fitted position, opaque
     * black background); both directions keep this meaning.
     */
    public float interpolatedTime;
    // zoomIn:true 放大 false 缩小
    public boolean zoomIn, animating = false;

    public AnimateImageFrameLayout(@NonNull Context context) {
        super(context);
        zoomIn = true;
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        zoomIn = true;
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zoomIn = true;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Without a usable bitmap, the view is only an opaque black backdrop behind its children.
        if (BitmapUtil.isInvalid(image)) {
            canvas.drawColor(0xff000000);
            super.dispatchDraw(canvas);
            return;
        }

        // The background alpha tracks progress. For example, 0.5 gives alpha 127.
        canvas.drawColor(Color.argb((int) (interpolatedTime * 255), 0, 0, 0));
        // Set once the end value was reached. Later frames then skip the bitmap and the end-check,
        // so each listener callback fires only once per run.
        if (animating) {
            super.dispatchDraw(canvas);
            return;
        }
        if (animation != null) {
            // Gives the animation its per-frame step before the rectangles below read
            // interpolatedTime. The anonymous subclass from setImage writes that field in
            // applyTransformation.
            animation.onCallDraw(this);
        }
        LOG.I("ZoomImage", "mInterpolatedTime:" + interpolatedTime);
        // Exact equality is required, so the run only counts as finished when the animation
        // reports exactly 1 (zoom-in) or 0 (zoom-out). The frame that detects it still draws the
        // bitmap.
        if (zoomIn && interpolatedTime == 1) {
            // 动画结束
            animating = true;
            if (listener != null) {
                listener.onZoomInFinished();
            }
        } else if (!zoomIn && interpolatedTime == 0) {
            animating = true;
            if (listener != null) {
                listener.onZoomOutFinished();
            }
        }

        // 获取当前位置
        int clipLeft = (int) interpolate(startLeft, imageX);
        int clipTop = (int) interpolate(startTop, imageY);

        int clipWidth = (int) interpolate(startWidth, viewWidth);
        int clipHeight = (int) interpolate(startHeight, viewHeight);
        int destLeft = (int) interpolate(startLeft, targetLeft);
        int destTop = (int) interpolate(startTop, targetTop);
        int destWidth = (int) interpolate(startWidth, targetWidth);
        int destHeight = (int) interpolate(startHeight, targetHeight);
        clipRect.set(clipLeft, clipTop, clipLeft + clipWidth, clipTop + clipHeight);
        // XXX 是否每次都clip，看效率
        destRect.set(destLeft, destTop, destLeft + destWidth, destTop + destHeight);
        // The clip trims the cropped overflow to the thumbnail bounds. It is skipped once both
        // rectangles coincide, which happens at progress 1.
        if (!clipRect.equals(destRect)) {
            canvas.clipRect(clipRect);
        }
        canvas.drawBitmap(image, null, destRect, paint);
        super.dispatchDraw(canvas);
    }

    // interpolatedTime 为 0 时取 from，为 1 时取 to
    private float interpolate(float to, float from) {
        return from + (to - from) * interpolatedTime;
    }

    /**
     * Fits the whole bitmap inside the measured view, centred on the other axis. For example, a
     * 1080x1920 view and a 1000x500 image give viewScale 1.78 > 0.5, so the image is 1080 wide,
     * 540 high, and 690 from the top.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (BitmapUtil.isInvalid(image)) {
            return;
        }
        float viewScale = getMeasuredHeight() * 1.0f / getMeasuredWidth();
        float imageScale = imageHeight * 1.0f / imageWidth;
        if (viewScale > imageScale) {
            // 以原View的宽为基准
            startWidth = getMeasuredWidth();
            startHeight = startWidth * imageHeight / imageWidth;
            startLeft = 0;
            startTop = (getMeasuredHeight() - startHeight) / 2;
        } else {
            // 以原View的高为基准
            startHeight = getMeasuredHeight();
            startWidth = startHeight * imageWidth / imageHeight;
            startLeft = (getMeasuredWidth() - startWidth) / 2;
            startTop = 0;
        }

    }

    public void setOnImageAnimateListener(OnImageAnimateListener l) {
        this.listener = l;
    }

    /**
     * Needs setImage to have created the animation before this is called. With an invalid bitmap
     * and a listener set, it reports completion right away instead of animating.
     */
    public void zoomIn() {
        if (BitmapUtil.isInvalid(image)) {
            if (listener != null) {
                listener.onZoomInFinished();
                return;
            }
        }
        zoomIn = true;
        animating = false;
        animation.reset();
        animation.setDuration(zoomInDuration);
        animation.start();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A zoom-out that already finished (zoomIn false, animating true) is ignored. A zoom-out still
     * in progress, or any zoom-in state, restarts the shorter zoom-out run.
     */
    public void zoomOut() {
        if (BitmapUtil.isInvalid(image) || animation == null) {
            if (listener != null) {
                listener.onZoomOutFinished();
            }
            return;
        }
        if (zoomIn || !animating) {
            zoomIn = false;
            animating = false;
            animation.reset();
            animation.setDuration(zoomOutDuration);
            animation.start();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The target rectangle covers the thumbnail and keeps the aspect ratio, overflowing on one
     * axis. For example, a 200x200 thumbnail at (50,300) with a 1000x500 image gives width 400,
     * height 200, and left 50 - (400 - 200) / 2 = -50.
     */
    public void setImage(Bitmap bitmap, int x, int y, int w, int h) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        image = bitmap;
        imageX = x;
        imageY = y;
        viewWidth = w;
        viewHeight = h;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        float imageScale = imageHeight * 1.0f / imageWidth;
        float viewScale = viewHeight * 1.0f / viewWidth;
        if (imageScale > viewScale) {
            // 以原图的宽作为基准
            targetWidth = viewWidth;
            targetHeight = viewWidth * imageHeight / imageWidth;
            targetLeft = x;
            targetTop = y - (targetHeight - viewHeight) / 2;
        } else {
            // 以原图的高作为基准
            targetHeight = viewHeight;
            targetWidth = viewHeight * imageWidth / imageHeight;
            targetLeft = x - (targetWidth - viewWidth) / 2;
            targetTop = y;
        }

        animation = new IreaderAnimation() {
            @Override
            public void applyTransformation(float interpolatedTime) {
                // On zoom-out the animation's rising time is reversed, so progress runs from 1
                // back to 0 and the same blend plays backwards.
                if (zoomIn) {
                    AnimateImageFrameLayout.this.interpolatedTime = interpolatedTime;
                } else {
                    // 缩小的时候用反转的时间取值
                    AnimateImageFrameLayout.this.interpolatedTime = 1 - interpolatedTime;
                }
                LOG.I("ZoomImage", "mInterpolatedTime Animate:" + AnimateImageFrameLayout.this.interpolatedTime);
            }

            @Override
            public void cancel() {
                super.cancel();
            }
        };
    }


    /**
     * Callbacks raised from dispatchDraw when a run ends, or directly from zoomIn and zoomOut when
     * there is no usable bitmap.
     */
    public interface OnImageAnimateListener {
        void onZoomInFinished();

        void onZoomOutFinished();
    }
}
