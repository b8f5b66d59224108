/*
 * Draws a cover tile under a fixed 3D tilt, showing a bundled placeholder until a real bitmap
 * arrives and then cross-fading that bitmap over it. FadeAnimation runs for 500 ms, and each frame
 * writes its interpolated time into the shared progress field and invalidates, so onDraw reads
 * progress to decide both the bitmap's alpha and whether the placeholder still shows. setBitmap
 * shows a bitmap at once, setBitmapAnim fades it in, and reset returns the tile to the
 * placeholder-only state so the view can be reused.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

public class BookListChannelIconView extends View {

    public BookListChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookListChannelIconView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Leaves the Transformation untouched and only drives progress from 0 to 1; fill-after keeps
     * the final value, and the end listener clears animating so later setBitmap calls snap
     * straight to full opacity.
     */
    public class FadeAnimation extends Animation {
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            setFillAfter(true);
            setAnimationListener(new AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
            });
        }

        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            progress = interpolatedTime;
            invalidate();
        }
    }

    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        camera.save();
        canvas.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            camera.setLocation(0, 0, -5); // 往屏幕里移动

        camera.rotateY(18); // 绕Y轴旋转
        camera.getMatrix(matrix); // 将旋转变换作用到matrix上
        // Camera rotates around its origin, so shifting up by half the height before rotating and
        // back after it centres the perspective vertically, with the left edge (x = 0) as the
        // turning axis.
        matrix.preTranslate(0, -getHeight() / 2); // 上移半个高度，以垂直中线为翻转中心
        matrix.postTranslate(0, getHeight() / 2); // 翻转后恢复原位置
        canvas.concat(matrix); // matrix，立体翻转

        // The placeholder stays underneath until the fade completes, because at progress 1.0 the
        // bitmap is fully opaque and covers it; at progress 0.5 the bitmap is drawn with alpha 127
        // over an opaque placeholder.
        if (bitmap == null || progress != 1.0f) {
            paint.setAlpha(0xff);
            canvas.drawBitmap(placeholder, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }

        if (bitmap != null && progress > 0) {
            paint.setAlpha((int) (progress * 0xff));
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }

        canvas.restore();
        camera.restore();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return;

        // While a fade is running, progress is left to the animation so a swapped-in bitmap keeps
        // fading instead of jumping to opaque.
        if (!animating)
            progress = 1.0f;

        this.bitmap = bitmap;
        invalidate();
    }

    public void setBitmapAnim(Bitmap bitmap) {
        // Passing the bitmap already shown is ignored, so repeated deliveries of the same image do
        // not restart the fade.
        if (bitmap == null || this.bitmap == bitmap)
            return;

        animating = true;
        startAnimation(animation);
        this.bitmap = bitmap;
        invalidate();
    }

    private void init(Context context) {
        placeholder = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
        paint = new Paint();
        paint.setAntiAlias(true);
        camera = new Camera();
        matrix = new Matrix();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        animation = new FadeAnimation();
    }

    public void reset() {
        // The placeholder is reloaded only when util.BitmapUtil reports it invalid.
        if (util.BitmapUtil.isInvalid(placeholder))
            placeholder = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_cover);

        // Progress 0 hides any bitmap until setBitmap sets it to 1 or a new fade starts.
        progress = 0.0f;
        animating = false;
        clearAnimation();
        bitmap = null;
        invalidate();
    }

    public Bitmap bitmap;
    public Bitmap placeholder;
    public Paint paint;
    public Camera camera;
    public Matrix matrix;
    public PaintFlagsDrawFilter drawFilter;
    public float progress = 0;
    public boolean animating = false;
    public FadeAnimation animation;
}
