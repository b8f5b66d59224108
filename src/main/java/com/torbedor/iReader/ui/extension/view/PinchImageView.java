package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Image of a book page shown full screen: it opens from the rect the image had on the page
 * (setImageViewRect, setStartingPosition, setInitalScale) to the centred fit, can be pinched and
 * dragged, a double tap zooms in or back to the fit, a long press offers sharing, and a single tap
 * (or dismiss) closes it back into the page rect. The image is placed by its centre (offsetX,
 * offsetY) and its scale; the frame bitmap, if any, is drawn under it.
 * No anonymous classes here: the helper classes PinchImageView$1..$3 use those names.
 */
public class PinchImageView extends ImageView {

    /** Animation types; see PinchImageView$ImageViewInBookAnimation$1 for what each end does. */
    static final int ANIM_ZOOM = 0;
    static final int ANIM_SHOW = 1;
    static final int ANIM_FIRST_FIT = 2;

    private static final long ANIM_DURATION = 300;
    private static final float MAX_SCALE_FACTOR = 4.0f;
    private static final float MIN_SCALE_FACTOR = 0.5f;
    private static final float DOUBLE_TAP_FACTOR = 2.0f;

    float scale = 1.0f;
    float fitScale = 1.0f;
    float initialScale = 1.0f;
    float offsetX;
    float offsetY;
    float centerX;
    float centerY;
    float startingX;
    float startingY;
    float animStartX;
    float animEndX;
    float animStartY;
    float animEndY;
    float animStartScale;
    float animEndScale;
    int pivotX;
    int pivotY;
    int tapCount;
    boolean longPressed;
    boolean firstFix;
    boolean fitPending;
    boolean fitToRectPending;
    onImageViewStateChangeListener stateListener;
    ImageViewInBookAnimation inBookAnimation;

    private boolean hasOpenAnim;
    private boolean needAnimationOnShow;
    private boolean placed;
    private Rect imageRect;
    private Bitmap frameBitmap;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final Rect frameSrc = new Rect();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        inBookAnimation = new ImageViewInBookAnimation(this);
        GestureHandler handler = new GestureHandler();
        gestureDetector = new GestureDetector(context, handler);
        gestureDetector.setOnDoubleTapListener(handler);
        scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
    }

    public void setonImageViewStateChangeListener(onImageViewStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Whether this page is the one the viewer opens with.
     */
    public void setisHasOpenAnim(boolean hasOpenAnim) {
        this.hasOpenAnim = hasOpenAnim;
    }

    /**
     * Whether the image grows out of its page rect when it is first placed.
     */
    public void setisNeedAnimationOnShow(boolean need) {
        needAnimationOnShow = need;
    }

    public void setImageViewRect(Rect rect) {
        imageRect = rect == null ? null : new Rect(rect);
    }

    public void setImageViewBgNinePath(Bitmap frame) {
        frameBitmap = frame;
        invalidate();
    }

    public void setStartingPosition(int x, int y) {
        startingX = x;
        startingY = y;
    }

    public void setInitalScale(float scale) {
        initialScale = scale;
    }

    /** True while the image is shown at its centred fit scale (not zoomed). */
    public boolean isAtInitialScale() {
        return scale <= fitScale * 1.01f;
    }

    public void setIsFirstFix(boolean firstFix) {
        this.firstFix = firstFix;
    }

    int getImageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    int getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    /**
     * Closes the viewer: the image goes back into its page rect, then the listener hears
     * onImageViewDismiss.
     */
    public void dismiss() {
        post(new PinchImageView$3(this));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        placed = false;
        placeImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2.0f;
        centerY = h / 2.0f;
        updateFitScale();
        if (placed) {
            offsetX = centerX;
            offsetY = centerY;
            scale = Math.max(scale, fitScale);
            applyMatrix();
        } else {
            placeImage();
        }
    }

    private void updateFitScale() {
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        if (imageWidth > 0 && imageHeight > 0 && getWidth() > 0 && getHeight() > 0) {
            fitScale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        }
    }

    /**
     * First placing, once both the image and the view size are known: either the opening
     * animation from the page rect, or straight at the centred fit.
     */
    private void placeImage() {
        if (placed || getWidth() == 0 || getHeight() == 0 || getImageWidth() == 0) {
            return;
        }
        placed = true;
        updateFitScale();
        if (needAnimationOnShow) {
            needAnimationOnShow = false;
            offsetX = imageRect != null ? imageRect.centerX() : startingX;
            offsetY = imageRect != null ? imageRect.centerY() : startingY;
            scale = initialScale;
            applyMatrix();
            startTransition(firstFix ? ANIM_FIRST_FIT : ANIM_SHOW, centerX, centerY, fitScale);
        } else {
            offsetX = centerX;
            offsetY = centerY;
            scale = fitScale;
            applyMatrix();
            if (hasOpenAnim && stateListener != null) {
                stateListener.onImageViewShow();
            }
        }
    }

    private void startTransition(int type, float endX, float endY, float endScale) {
        inBookAnimation.resetDate();
        inBookAnimation.setAnimationType(type);
        animStartX = offsetX;
        animEndX = endX;
        animStartY = offsetY;
        animEndY = endY;
        animStartScale = scale;
        animEndScale = endScale;
        startAnimation(inBookAnimation);
    }

    /**
     * Moves the image to (offsetX, offsetY) at the current scale.
     */
    void applyMatrix() {
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(offsetX - imageWidth * scale / 2.0f, offsetY - imageHeight * scale / 2.0f);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameBitmap != null && getDrawable() != null) {
            imageBounds.set(0, 0, getImageWidth(), getImageHeight());
            imageMatrix.mapRect(imageBounds);
            frameSrc.set(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
            canvas.drawBitmap(frameBitmap, frameSrc, imageBounds, null);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getAnimation() != null && !getAnimation().hasEnded()) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scale < fitScale) {
            // Pinched below the fit: back to it.
            post(new PinchImageView$2(this));
        }
        return true;
    }

    private void keepInside() {
        float halfWidth = getImageWidth() * scale / 2.0f;
        float halfHeight = getImageHeight() * scale / 2.0f;
        offsetX = halfWidth * 2 <= getWidth() ? centerX
                : Math.max(getWidth() - halfWidth, Math.min(halfWidth, offsetX));
        offsetY = halfHeight * 2 <= getHeight() ? centerY
                : Math.max(getHeight() - halfHeight, Math.min(halfHeight, offsetY));
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!longPressed) {
                dismiss();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            tapCount = 2;
            if (scale > fitScale * 1.01f) {
                post(new PinchImageView$2(PinchImageView.this));
            } else {
                // Zooms in keeping the tapped point under the finger.
                float endScale = fitScale * DOUBLE_TAP_FACTOR;
                float endX = e.getX() + (offsetX - e.getX()) * endScale / scale;
                float endY = e.getY() + (offsetY - e.getY()) * endScale / scale;
                startTransition(ANIM_ZOOM, endX, endY, endScale);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            longPressed = true;
            if (stateListener != null) {
                stateListener.onShareShow();
            }
            postDelayed(new PinchImageView$1(PinchImageView.this), ViewConfiguration.getLongPressTimeout());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scale <= fitScale) {
                return false;
            }
            if (stateListener != null) {
                stateListener.onShareHide();
            }
            offsetX -= distanceX;
            offsetY -= distanceY;
            keepInside();
            applyMatrix();
            return true;
        }
    }

    private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = scale * detector.getScaleFactor();
            newScale = Math.max(fitScale * MIN_SCALE_FACTOR, Math.min(fitScale * MAX_SCALE_FACTOR, newScale));
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            offsetX = focusX + (offsetX - focusX) * newScale / scale;
            offsetY = focusY + (offsetY - focusY) * newScale / scale;
            scale = newScale;
            if (scale >= fitScale) {
                keepInside();
            }
            applyMatrix();
            if (stateListener != null) {
                stateListener.onShareHide();
            }
            return true;
        }
    }

    /**
     * Moves and scales the image from the anim start values to the anim end values; what follows
     * its end depends on the type (PinchImageView$ImageViewInBookAnimation$1).
     */
    public static class ImageViewInBookAnimation extends Animation {
        final PinchImageView imageView;
        int animationType;

        ImageViewInBookAnimation(PinchImageView imageView) {
            this.imageView = imageView;
            setDuration(ANIM_DURATION);
            setInterpolator(new DecelerateInterpolator());
            setAnimationListener(new PinchImageView$ImageViewInBookAnimation$1(this));
        }

        void resetDate() {
            reset();
            setStartTime(START_ON_FIRST_FRAME);
        }

        void setAnimationType(int type) {
            animationType = type;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            PinchImageView view = imageView;
            view.offsetX = view.animStartX + (view.animEndX - view.animStartX) * interpolatedTime;
            view.offsetY = view.animStartY + (view.animEndY - view.animStartY) * interpolatedTime;
            view.scale = view.animStartScale + (view.animEndScale - view.animStartScale) * interpolatedTime;
            view.applyMatrix();
        }
    }

    public interface onImageViewStateChangeListener {
        void onShareShow();

        void onShareHide();

        void onImageViewShow();

        void onImageViewDismiss();
    }
}
