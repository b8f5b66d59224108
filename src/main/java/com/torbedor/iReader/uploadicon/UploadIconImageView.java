/*
 * Shows one bitmap inside a view that can be panned, pinch-zoomed and dismissed, drawing it over
 * an opaque black backdrop whose alpha follows the current scale. layoutImage derives fitScale,
 * the centre point and the image bounds from the rectangle given to setBorderRect, so that
 * rectangle must be set before the first layout with an image. Touch handling and the
 * ImageAnimation inner class share offsetX, offsetY, scale and rotation: a gesture writes the
 * from/to fields and starts the single reused animation, which interpolates between them on every
 * frame. Results reach a StateListener while drawing and when an animation ends.
 */
package com.torbedor.iReader.uploadicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Suppresses lint's API-level warnings for the whole class; onDraw checks the SDK level itself
 * before changing the backdrop alpha.
 */
@SuppressLint("NewApi")
public class UploadIconImageView extends AppCompatImageView {

    /**
     * Touch modes kept in touchMode; a finger down sets STATE_PRESSED, a second finger far enough
     * away sets STATE_ZOOM, and every release path resets to STATE_IDLE.
     */
    public static final int STATE_IDLE   = 0;
    public static final int STATE_PRESSED = 1;
    public static final int STATE_DRAG    = 2;
    public static final int STATE_ZOOM    = 3;

    /**
     * Bit flags combined with OR by getEdgeFlags and getBoundAround; each value is a separate bit,
     * so a result can carry any combination and is tested with AND.
     */
    public static final int BOUND_LEFT   = 0x1;
    public static final int BOUND_RIGHT  = 0x2;
    public static final int BOUND_TOP    = 0x8;
    public static final int BOUND_BOTTOM = 0x10;

    /**
     * Filled by onMeasure and handed to layoutImage from onLayout, so they hold the measured size,
     * including padding.
     */
    public int viewHeight,viewWidth;

    public int lastOrientation = -1;
    /**
     * Half the intrinsic size; the drawable's bounds are centred on the origin, so translating the
     * canvas by offsetX/offsetY puts the image centre at that point.
     */
    public int halfImageWidth, halfImageHeight;
    /**
     * Exact centre of the border rectangle; show and restore animations move the image centre
     * here.
     */
    public float centerX, centerY;
    public Rect imageRect;
    public Rect borderRect;
    public float borderTop;
    public float borderLeft;
    public float borderRight;
    public float borderBottom;
    /**
     * Selects the larger rather than the smaller ratio in calcFitScale.
     */
    public boolean fillScreen;

    public Paint paint;
    /**
     * Upper limit for scale divided by fitScale once a pinch ends; with fitScale 0.5 a zoom is
     * pulled back to at most 2.0.
     */
    public float maxScaleRatio = 4f;
    /**
     * When true, onLayout animates from the starting position and initialScale to the centre at
     * fitScale instead of snapping to the starting position.
     */
    public boolean needAnimationOnShow = false;

    public BitmapDrawable imageDrawable;

    public int touchMode = STATE_IDLE;             // current mode of touch event

    /**
     * One instance is reused for show, restore and dismiss, so callers reset its state and set a
     * mode before each start.
     */
    public ImageAnimation animation = new ImageAnimation();

    /**
     * Output buffer for getLocationInWindow, reused on every touch event.
     */
    public int[] location = new int[2];
    public PointF lastTouch = new PointF();
    public PointF downPoint = new PointF();        // down position;
    public PointF firstFinger = new PointF();      // first finger position when touch to zoom
    public PointF secondFinger = new PointF();     // second finger position when touch to zoom
    public boolean moved = false;                  // if finger moved
    public float pinchSpacing;                     // touch spacing when touch to zoom
    public float baseScale = 1F;                   // scale factor when touch to zoom

    /**
     * Drawn into imageRect behind the backdrop when a nine-patch bitmap was supplied.
     */
    public NinePatch ninePatch;

    /**
     * Event time until which vertical drag moves are applied; once passed, the next move only
     * pushes it 300 ms later.
     */
    public long nextAllowedTime;
    public ColorFilter cf;
    /**
     * Both start at 0f, since startingY is initialised by the assignment to startingX; they are
     * boxed Floats so layoutImage can test them for null.
     */
    public Float startingX,startingY = startingX = 0f;
    /**
     * fitScale starts at -1 so layoutImage can tell it has not been computed; offsetX/offsetY are
     * the image centre and scale its zoom factor.
     */
    public float fitScale = -1, fromX = 0f, toX = 0f, fromY = 0f, toY = 0f, fromScale = 0f, toScale = 0f,offsetX=0f,offsetY=0f, rotation = 0f,scale = 1f;
    public StateListener stateListener = null;
    public boolean boundsReady = false;
    /**
     * Alpha applied to the drawable itself; maxAlpha instead caps the backdrop alpha worked out in
     * onDraw.
     */
    public int alpha = 0xFF;
    public int maxAlpha = 0xFF;
    public float initialScale = 1f;
    /**
     * Damping applied to a pan that pulls the image further past its top or bottom edge; 0.5 moves
     * the image 10 px for a 20 px finger move.
     */
    public float edgeFactor = 0.5f;
    public boolean animating = false;
    public boolean longPressed = false;
    /**
     * Set when a show or first restore ends, so that the next layoutImage recomputes initialScale
     * from imageRect.
     */
    public boolean pendingRectScale = false;
    /**
     * Makes layoutImage use the starting position only once; later layouts centre the image.
     */
    public boolean startingPositionSet = false;
    /**
     * Lets only the first restore animation that ends save the scaled size and report
     * onImageViewShow.
     */
    public boolean firstFix = true;
    /**
     * Tells onLayout and layoutImage to keep the restored scale (fillScale) rather than go back to
     * initialScale; onLayout clears it after use.
     */
    public boolean restoring = false;

    /**
     * fillScale is recomputed from savedWidth/savedHeight, the scaled image size stored when the
     * first restore ended.
     */
    public float fillScale = 1f;
    public int savedWidth = 0;
    public int savedHeight = 0;

    /**
     * onShareShow and onShareHide are sent from onDraw on every frame, depending on whether scale
     * equals fitScale; the other two are sent when animations end.
     */
    public interface StateListener {
        void onShareShow();

        void onShareHide();

        void onImageViewShow();

        void onImageViewDismiss();
    }

    public UploadIconImageView(Context context) {
        super(context);
        initPaint();
    }

    public UploadIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Opaque black backdrop; onDraw replaces the alpha on every frame. updateDrawable then
     * requests a layout, because boundsReady is still false.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFF000000);
        updateDrawable();
    }

    public float getInitalScale() {
        return initialScale;
    }

    /**
     * Sets the drawing scale and the pinch base together, so the first frame and the first pinch
     * both start from the same value.
     */
    public void setInitalScale(float foo) {
        initialScale = foo;
        scale = foo;
        baseScale = foo;
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag makes the next onLayout call layoutImage again after the view is
        // reattached.
        boundsReady = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setIsFirstFix(boolean foo) {
        this.firstFix = foo;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Nothing is drawn before an image is set or once its bitmap has been recycled, since
        // drawing a recycled bitmap fails.
        if (imageDrawable == null || isBitmapRecycled()) {
            return;
        }

        // Both scales are rounded to four decimals before comparing, so float drift left by an
        // animation does not count as a change: 0.666666 and 0.66667 both become 0.6667.
        float fitPos = Math.round(fitScale * 10000);
        fitPos /= 10000;

        float scalePos = Math.round(scale * 10000);
        scalePos /= 10000;

        if (fitPos == scalePos) {
            if (stateListener != null) {
                stateListener.onShareShow();
            }
        }
        else {
            if (stateListener != null) {
                stateListener.onShareHide();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int ialpha = 0;

            // Backdrop alpha goes linearly from 0 at initialScale to maxAlpha at fitScale; with
            // initialScale 0.25, fitScale 1 and scale 0.625, the ratio is 0.5 and the alpha 127.
            if (scale >= fitScale) {
                ialpha = maxAlpha;
            }
            else if (scale <= initialScale) {
                ialpha = 0;
            }
            else {
                ialpha = (int) (Math.abs((scale - initialScale) / (fitScale - initialScale)) * maxAlpha);
            }
            if (ialpha > maxAlpha) {
                ialpha = maxAlpha;
            }
            paint.setAlpha(ialpha);
        }

        // Requires imageRect to be set whenever a nine-patch is present.
        if (ninePatch != null) {
            ninePatch.draw(canvas, imageRect);
        }

        // The backdrop covers the whole view, including the nine-patch just drawn, before the
        // image is painted on top.
        canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), paint);

        // The save/restore pair keeps the translate and scale from leaking into later drawing on
        // this canvas.
        canvas.save();
        // Adds anti-aliasing and bitmap filtering to every paint used while the image is scaled.
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        // Because the bounds are centred on the origin, the scale that follows is applied around
        // the image centre placed at offsetX/offsetY.
        canvas.translate(offsetX, offsetY);
        if (scale != 1f) {
            canvas.scale(scale, scale);
        }
        imageDrawable.draw(canvas);
        canvas.restore();

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the size stored by onMeasure, not the layout arguments, and only recomputes when
        // the frame changed or bounds were invalidated.
        if (changed || !boundsReady) {
            layoutImage(viewWidth, viewHeight, getResources().getConfiguration().orientation);
        }

        maxAlpha = 255;
        if (needAnimationOnShow) {
            // Stops each further layout pass from restarting the show animation while it is set.
            if (animating) return;
            animating = true;
            animation.resetState();

            // The show animation runs from the starting point at initialScale to the border centre
            // at fitScale.
            fromX = startingX;
            toX = centerX;
            fromY = startingY;
            toY = centerY;
            fromScale = initialScale;
            toScale = fitScale;
            animation.setMode(ImageAnimation.MODE_SHOW);
            startAnimation(animation);
        }
        else {
            // Without a pending restore the image snaps to its starting position and initial
            // scale; after a restore it keeps the position from layoutImage and takes fillScale.
            if (!restoring) {
                offsetX = startingX;
                offsetY = startingY;
                scale = initialScale;
                baseScale = scale;
            }
            else {
                scale = fillScale;
                baseScale = scale;
            }
            restoring = false;
            rotation = 0.0f;
            animating = false;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        // 按照宽度的比例对控件高进行缩小或放大
        if (imageDrawable != null && this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For a wrap_content height the view takes the image's aspect ratio: an 800x600 image
            // in a 400 px wide view gives 300 px. Layout params must be present here.
            viewHeight = Math.round(((float) getImageHeight()) / ((float) getImageWidth()) * ((float) viewWidth));
        }

        setMeasuredDimension(viewWidth, viewHeight);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Animates back to the starting position and initialScale; when it ends the listener gets
     * onImageViewDismiss.
     */
    public void dismiss() {
        animation.resetState();
        animation.setMode(ImageAnimation.MODE_DISMISS);

        fromX = offsetX;
        toX = startingX;
        fromY = offsetY;
        toY = startingY;
        fromScale = scale;
        toScale = initialScale;
        startAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The masked action code separates ACTION_POINTER_DOWN/UP from the pointer index bits in
        // the raw action.
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        int fingerCount = event.getPointerCount();

        // longPressed turns true on down and is cleared 500 ms later, so it is still true only for
        // a release within 500 ms of the down.
        if (actionCode == MotionEvent.ACTION_DOWN) {
            longPressed = true;
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    longPressed = false;
                }
            }, 500L);
        }
        else if (actionCode == MotionEvent.ACTION_UP && longPressed) {
            longPressed = false;
            if (scale > fitScale) {
                animation.resetState();
                animation.setMode(ImageAnimation.MODE_RESTORE);

                fromX = offsetX;
                toX = centerX;
                fromY = offsetY;
                toY = centerY;
                fromScale = scale;
                toScale = fitScale;
                startAnimation(animation);
                return true;
            }
        }
        else if (actionCode == MotionEvent.ACTION_MOVE) {
            // Moving more than 10 dp from the down point cancels the quick-release case; dpToPx
            // adds one before truncating, so at density 2 the limit is 21 px.
            if (pointDistance(downPoint, new PointF(event.getX(), event.getY())) > dpToPx(getContext(), 10)) {
                longPressed = false;
            }
        }
        else {
            longPressed = false;
        }

        if (actionCode == MotionEvent.ACTION_DOWN) {
            downPoint.set(event.getX(), event.getY());
            lastTouch.set(event.getX(), event.getY());
            moved = false;
            touchMode = STATE_PRESSED;
        }
        else if (actionCode == MotionEvent.ACTION_MOVE) {
            if (touchMode == STATE_PRESSED) {
                // Single-finger panning only applies at or above fitScale; smaller images fall
                // through and are not moved.
                if (getScale() >= fitScale) {
                    moved = true;
                    // Edge flags report which side is already inside the view and being pulled
                    // further; a top or bottom pull is damped by edgeFactor.
                    int result = getEdgeFlags(event);
                    float containsFactor = 1.0f;
                    if ((result & BOUND_BOTTOM) == BOUND_BOTTOM || (result & BOUND_TOP) == BOUND_TOP) {
                        containsFactor = edgeFactor;
                    }
                    if ((result & BOUND_RIGHT) != BOUND_RIGHT) {
                        if ((result & BOUND_LEFT) != BOUND_LEFT) {
                        }
                    }
                    if (getImageHeight() * scale > viewHeight - getPaddingBottom() - getPaddingTop()) {
                        // Moves by the finger delta since the previous event, and lastTouch is
                        // updated so the next move is measured from here.
                        translateOffset((event.getX() - lastTouch.x) * containsFactor, (event.getY() - lastTouch.y) * containsFactor);
                        lastTouch.set(event.getX(), event.getY());
                    }
                    else {
                        translateOffset((event.getX() - lastTouch.x) * containsFactor, (event.getY() - lastTouch.y) * containsFactor);
                        lastTouch.set(event.getX(), event.getY());
                    }
                    invalidateImage();
                    return true;
                }
            }
            else if (touchMode == STATE_DRAG) {
                // deal with dragging.
                if (event.getEventTime() < nextAllowedTime) {
                    moved = true;
                    translateOffset(0, (event.getY() - lastTouch.y));
                    lastTouch.set(lastTouch.x, event.getY());
                    // Backdrop fades with vertical distance from the centre: with viewHeight 900,
                    // a 150 px drag gives maxAlpha 127 and 300 px or more gives 0.
                    float dragY = Math.abs(offsetY - centerY);
                    if (dragY * 3 / viewHeight >= 1) {
                        setMaxAlpha(0);
                    }
                    else {
                        setMaxAlpha((int) ((1 - dragY * 3 / viewHeight) * 255));
                    }
                    invalidateImage();
                    return true;
                }
                else {
                    // Opens a 300 ms window measured from this event; this move itself is not
                    // applied.
                    nextAllowedTime = event.getEventTime() + 300;

                }
            }
            else if (touchMode == STATE_ZOOM || fingerCount == 2) {
                // The local shadows the field; new scale = current spacing / spacing at pointer
                // down * baseScale, so fingers going from 100 px to 150 px apart at baseScale 1
                // give 1.5.
                float scale = pointerDistance(event);
                moved = true;
                this.scale = (scale / pinchSpacing) * baseScale;
                PointF midPoint = new PointF();

                // Horizontal finger pairs are skipped; otherwise the angle between the previous
                // and current finger lines is added to rotation.
                if (event.getY(0) - event.getY(1) != 0 && firstFinger.y - secondFinger.y != 0) {
                    rotateBy((float) calcAngle(firstFinger.x, firstFinger.y, secondFinger.x, secondFinger.y, event.getX(0), event.getY(0), event.getX(1), event
                            .getY(1)));
                }

                midPoint.set((firstFinger.x + secondFinger.x) / 2, (firstFinger.y + secondFinger.y) / 2);

                PointF automidPoint = new PointF();
                midpoint(automidPoint, event);

                invalidateImage();

                //最后更新参考点
                //此点记住是缩放前的那个点
                firstFinger.set(event.getX(0), event.getY(0));
                secondFinger.set(event.getX(1), event.getY(1));
                return true;
            }
        }
        else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            // Records the pinch reference: finger spacing, both positions and the scale at this
            // moment, which the zoom branch divides against.
            pinchSpacing = pointerDistance(event);
            firstFinger.set(event.getX(0), event.getY(0));  // record the first point when start zoom.
            secondFinger.set(event.getX(1), event.getY(1));
            baseScale = scale;
            // Fingers 10 px or less apart do not enter zoom, and the mode stays as it was.
            if (pinchSpacing > 10f) {
                touchMode = STATE_ZOOM;
                invalidateImage();
                return true;
            }
        }
        else {
            // A single-finger release after a drag, or a tap without movement, dismisses the
            // image.
            if (fingerCount == 1 && actionCode == MotionEvent.ACTION_UP) {
                if (touchMode == STATE_DRAG || (touchMode == STATE_PRESSED && !moved)) {
                    animation.resetState();
                    animation.setMode(ImageAnimation.MODE_DISMISS);

                    fromX = offsetX;
                    toX = startingX;
                    fromY = offsetY;
                    toY = startingY;
                    fromScale = scale;
                    toScale = initialScale;
                    startAnimation(animation);
                }
                else if (touchMode == STATE_PRESSED && moved) {
                    // After a pan, each flagged edge is shifted back to the border. With borderTop
                    // 100, zero padding, offsetY 500 and height 600, the top sits at 200, so toy
                    // is -100. TOP is checked after BOTTOM and RIGHT after LEFT, so their values
                    // win when both are flagged.
                    int result = getBoundAround();
                    float targetWidth = scale * ((float) getImageWidth());
                    float targetHeight = scale * ((float) getImageHeight());
                    float tox = 0f;
                    float toy = 0f;
                    getLocationInWindow(location);
                    if ((result & BOUND_BOTTOM) == BOUND_BOTTOM) {
                        toy = borderBottom - getPaddingBottom() - ((offsetY + targetHeight / 2.0f));
                    }
                    if ((result & BOUND_TOP) == BOUND_TOP) {
                        toy = getPaddingTop() + borderTop - ((offsetY - targetHeight / 2.0f));
                    }
                    if ((result & BOUND_LEFT) == BOUND_LEFT) {
                        tox = location[0] + getPaddingLeft() + borderLeft - (offsetX - targetWidth / 2);
                    }
                    if ((result & BOUND_RIGHT) == BOUND_RIGHT) {
                        // Simplifies to location[0] + borderRight - paddingRight - right edge, the
                        // gap between the image's right edge and the border's right side.
                        tox = location[0] + viewWidth - getPaddingRight() - ( offsetX + targetWidth / 2 ) - ( viewWidth - borderRight );
                    }
                    // Only animates when a shift is needed; scale and rotation stay fixed during
                    // this restore.
                    if (tox != 0.0 || toy != 0.0f) {
                        animation.resetState();
                        animation.setMode(ImageAnimation.MODE_RESTORE);
                        animation.setStartRotation(rotation);
                        animation.setTargetRotation(rotation);
                        fromX = offsetX;
                        toX = offsetX + tox;
                        fromY = offsetY;
                        toY = offsetY + toy;
                        fromScale = scale;
                        toScale = scale;
                        startAnimation(animation);
                    }
                }
            }
            // Also reached on ACTION_POINTER_UP, so lifting either finger ends the zoom. With r =
            // scale / fitScale: r from 0.7 to 1 goes back to fit, below 0.7 dismisses, and above 1
            // re-centres at the same scale capped at maxScaleRatio.
            if ( touchMode == STATE_ZOOM ) {

                if ( ( scale / fitScale >= 0.7f )&& (scale / fitScale <= 1) ) {
                    animation.resetState();
                    animation.setMode(ImageAnimation.MODE_RESTORE);
                    animation.setStartRotation(rotation);

                    fromX = offsetX;
                    toX = centerX;
                    fromY = offsetY;
                    toY = centerY;
                    fromScale = scale;
                    toScale = fitScale;
                    startAnimation(animation);
                }
                else if (( scale / fitScale ) < 0.7 ) {
                    animation.resetState();
                    animation.setMode(ImageAnimation.MODE_DISMISS);
                    animation.setStartRotation(rotation);

                    fromX = offsetX;
                    toX = startingX;

                    fromY = offsetY;
                    toY = startingY;

                    fromScale = scale;
                    toScale = initialScale;

                    startAnimation(animation);
                }
                else if (( scale / fitScale ) > 1 ) {
                    animation.resetState();
                    animation.setMode(ImageAnimation.MODE_RESTORE);
                    animation.setStartRotation(rotation);

                    fromX = offsetX;
                    toX = centerX;
                    fromY = offsetY;
                    toY = centerY;
                    fromScale = scale;
                    // With fitScale 0.5 and scale 2.5, r is 5, which is above 4, so the target
                    // becomes 2.0.
                    if ( ( scale / fitScale ) > maxScaleRatio ){
                        toScale = fitScale * maxScaleRatio;
                    }else{
                        toScale = scale;
                    }

                    startAnimation(animation);
                }
            }

            touchMode = STATE_IDLE;
            // Every path in this method returns true, so the view keeps receiving the rest of the
            // gesture.
            if (Math.abs(event.getX() - downPoint.x) > 10 || Math.abs(event.getY() - downPoint.y) > 10 || moved) {
                return true;
            }

        }
        return true;
    }

    /**
     * Compares the image edges with the view's window position plus padding, and flags a side only
     * when the finger moves in the direction that pulls that edge further inward.
     */
    private int getEdgeFlags(MotionEvent event) {

        int result = 0x00;
        float targetWidth = scale * ((float) getImageWidth());
        float targetHeight = scale * ((float) getImageHeight());

        getLocationInWindow(location);

        if (offsetY - targetHeight / 2.0f > location[1] + getPaddingTop() && event.getY() - lastTouch.y > 0) {
            result = result | BOUND_TOP;
        }
        if ((offsetY + targetHeight / 2.0f) < location[1] + viewHeight - getPaddingBottom() && (event.getY() - lastTouch.y) < 0) {
            result = result | BOUND_BOTTOM;
        }

        if (offsetX - targetWidth / 2 > location[0] + getPaddingLeft() && (event.getX() - lastTouch.x) > 0) {
            result = result | BOUND_LEFT;
        }

        if ((offsetX + targetWidth / 2) < location[0] + viewWidth - getPaddingRight() && (event.getX() - lastTouch.x) < 0) {
            result = result | BOUND_RIGHT;
        }

        return result;
    }
    
    /**
     * Flags each side where the image edge lies inside the border rectangle, whatever the finger
     * direction; vertical sides use the border alone, horizontal sides add the view's window x.
     */
    private int getBoundAround() {
        int result = 0x00;
        float targetWidth = scale * ((float) getImageWidth());
        float targetHeight = scale * ((float) getImageHeight());
        
        getLocationInWindow(location);
        
        if (offsetY - targetHeight / 2.0f > getPaddingTop() + borderTop) {
            result = result | BOUND_TOP;
        }
        if ((offsetY + targetHeight / 2.0f) < borderBottom - getPaddingBottom() ) {
            result = result | BOUND_BOTTOM;
        }
        
        if (offsetX - targetWidth / 2 > location[0] + getPaddingLeft() + borderLeft) {
            result = result | BOUND_LEFT;
        }
        
        if ((offsetX + targetWidth / 2) < location[0] + viewWidth - getPaddingRight() - ( viewWidth - borderRight )) {
            result = result | BOUND_RIGHT;
        }
    
        return result;
    }

    /**
     * Copies the border rectangle into the float fields and its centre; borderRect must be set
     * before layoutImage calls this.
     */
    private void getCenterLoc() {
        borderTop = borderRect.top;
        borderLeft = borderRect.left;
        borderRight = borderRect.right;
        borderBottom = borderRect.bottom;
        centerX = borderRect.exactCenterX();
        centerY = borderRect.exactCenterY();

    }

    /**
     * Each frame it linearly interpolates offset and scale from the from* fields to the to* fields
     * of the outer view; all three modes last 300 ms.
     */
    public class ImageAnimation extends Animation {

        public int mode = MODE_SHOW;
        public static final long ANIMATION_DURATION = 300;
        public static final long SHOW_DURATION = ANIMATION_DURATION;
        public static final long RESTORE_DURATION = ANIMATION_DURATION;

        public static final int MODE_SHOW = 1;
        public static final int MODE_RESTORE = 2;
        public static final int MODE_DISMISS = 3;
        public float startRotation = 0.0f;
        public float targetRotation = 0.0f;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // At interpolatedTime 0.5, going from scale 1 to scale 2 gives 1.5; offsets follow the
            // same formula.
            offsetX = fromX + (toX - fromX) * interpolatedTime;
            offsetY = fromY + (toY - fromY) * interpolatedTime;
            scale = fromScale + (toScale - fromScale) * interpolatedTime;
            // Rotation starts at startRotation at time 0 and reaches targetRotation at time 1.
            rotation = targetRotation + (startRotation - targetRotation) * (1.0f - interpolatedTime);
            invalidateImage();
        }

        public void setStartRotation(float rotation) {
            this.startRotation = rotation;
        }

        public void setTargetRotation(float rotation) {
            this.targetRotation = rotation;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            LinearInterpolator pi = new LinearInterpolator();
            setInterpolator(pi);
            startRotation = rotation;
            setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaches the finished animation; the offset and scale it wrote stay on the
                    // view fields.
                    clearAnimation();
                    if (mode == MODE_DISMISS) {
                        if (stateListener != null) {
                            stateListener.onImageViewDismiss();
                        }
                    }
                    else if (mode == MODE_SHOW) {
                        // The show callback and pendingRectScale are only set when a listener is
                        // registered.
                        if (stateListener != null) {
                            pendingRectScale = true;
                            stateListener.onImageViewShow();
                        }
                    }
                    else if (mode == MODE_RESTORE) {
                        // Only the first restore that ends stores the scaled size and marks
                        // restoring, so that the next layout computes fillScale from it.
                        if (firstFix) {
                            restoring = true;

                            int nWidth = getImageWidth();
                            int nHeight = getImageHeight();
                            savedWidth = (int) (nWidth * scale);
                            savedHeight = (int) (nHeight * scale);
                            setIsFirstFix(false);
                            if (stateListener != null) {
                                pendingRectScale = true;
                                stateListener.onImageViewShow();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Also sets the duration, so every mode uses ANIMATION_DURATION.
         */
        public void setMode(int mode) {
            this.mode = mode;
            setDuration(ANIMATION_DURATION);
        }

        /**
         * Zeroes both rotations; callers that want to keep a rotation set it again afterwards.
         */
        public void resetState() {
            startRotation = 0.0f;
            targetRotation = 0.0f;
            mode = MODE_SHOW;
        }
    }

    public boolean isMoved() {
        return moved;
    }

    /**
     * Snaps the image straight to the border centre at fitScale and restores a fully opaque
     * backdrop, without animating.
     */
    public void resetPosition() {
        this.offsetX = centerX;
        this.offsetY = centerY;
        this.scale = fitScale;
        maxAlpha = 0xFF;
        invalidateImage();
    }

    /**
     * Distance between pointers 0 and 1, so the event must carry at least two pointers.
     */
    private float pointerDistance(MotionEvent event) {
        return (float) Math.sqrt(((event.getX(0) - event.getX(1))) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
    }

    /**
     * translate move offset.
     */
    public void translateOffset(float x, float y) {
        this.offsetX += x;
        this.offsetY += y;

    }

    @Override
    public Drawable getDrawable() {
        return this.imageDrawable;
    }

    public float getScale() {
        return scale;
    }

    private float pointDistance(PointF p1, PointF p2) {
        return (float) Math.sqrt(((p1.x - p2.x)) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    private void midpoint(PointF outPoint, MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2.0F;
        float y = (event.getY(0) + event.getY(1)) / 2.0F;
        outPoint.set(x, y);
    }

    /**
     * Angle in degrees between line m (a to b) and line n (a to b) from the dot product and acos;
     * it is negated when n's slope is not greater than m's. From (1,0) to (1,1) gives +45.
     */
    public double calcAngle(double mxa, double mya, double mxb, double myb, double nxa, double nya, double nxb, double nyb) {
        double radian = ((mxb - mxa) * (nxb - nxa) + (myb - mya) * (nyb - nya)) / (Math.sqrt(((mxb - mxa) * (mxb - mxa) + (myb - mya) * (myb - mya)) * ((nxb - nxa) * (nxb - nxa) + (nyb - nya) * (nyb - nya))));
        double r = Math.acos(radian);
        double jiaodu = Math.toDegrees(r);

        if ((nyb - nya) / (nxb - nxa) <= (myb - mya) / (mxb - mxa)) {
            jiaodu = -jiaodu;
        }
        return jiaodu;
    }

    /**
     * Rounds down after adding one pixel: at density 1.5, 10 dp gives 16.
     */
    public static int dpToPx(Context cxt, int dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, cxt.getResources().getDisplayMetrics()) + 1.0f);
    }

    public void rotateBy(float degrees) {
        rotation += degrees;
    }

    public float getCenterX() {
        return centerX;
    }
    
    public float getCenterY() {
        return centerY;
        
    }

    public float getDrawableRotation() {
        return rotation;
    }

    public void setOffset(float x, float offsetY2) {
        offsetX = x;
        offsetY = offsetY2;
    }

    public void setStartingPosition(float x, float y) {
        startingX = x;
        startingY = y;
    }

    public void setStartingScaleMax(boolean b) {
        fillScreen = b;
    }
    
    /**
     * A null bitmap keeps the current drawable, but the bounds are still marked stale and a new
     * layout is requested.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            imageDrawable = new BitmapDrawable(this.getResources(), bm);
        }
        boundsReady = false;
        updateDrawable();
    }

    public void updateFitScale(int nWidth, int nHeight, int viewWidth2, int viewHeight2) {
        calcFitScale(nWidth, nHeight, viewWidth2, viewHeight2);
    }

    public void layoutImage(int mWidth, int mHeight, int configOrientation) {

        // An orientation change invalidates the computed bounds so they are rebuilt for the new
        // size.
        if (lastOrientation != configOrientation) {
            boundsReady = false;
            lastOrientation = configOrientation;
        }

        if ((this.imageDrawable == null) || boundsReady) {
            return;
        }
        int nWidth = getImageWidth();
        int nHeight = getImageHeight();
        halfImageWidth = Math.round((float) nWidth / 2);
        halfImageHeight = Math.round((float) (nHeight) / 2);

        // These locals shadow the fields and exclude padding, so the fit is computed for the
        // content area only.
        int viewWidth = mWidth - (this.getPaddingLeft() + this.getPaddingRight());
        int viewHeight = mHeight - (this.getPaddingTop() + this.getPaddingBottom());
        updateFitScale(nWidth, nHeight, viewWidth, viewHeight);
        // Runs the fit calculation again only when the first pass left a non-positive value.
        if (fitScale <= 0) {
            calcFitScale(nWidth, nHeight, viewWidth, viewHeight);
        }

        if (!needAnimationOnShow && !restoring) {
            scale = fitScale;
        }

        //initialScale和缩略图相匹配，其中一边宽度或高度和原始图片相等，随之scale也是1。
        if (pendingRectScale) {
            if (!restoring) scale = fitScale;
            // initialScale is the thumbnail's width over the image width: a 200 px rectangle for
            // an 800 px image gives 0.25.
            initialScale = ( (float) imageRect.width() ) / ( (float) nWidth );
            pendingRectScale = false;
        }

        if (restoring) {
            // With an 800x600 image and a saved size of 400x300, fillScale becomes 0.5.
            calcFillScale(nWidth, nHeight, savedWidth, savedHeight);
        }
        getCenterLoc();
        offsetX = centerX;
        // The starting point is applied only on the first layout; the flag is set in the Y block,
        // so later layouts place both axes at the centre.
        if (startingX != null && !startingPositionSet) {
            offsetX = startingX;
        }

        offsetY = centerY;
        if (startingY != null && !startingPositionSet) {
            offsetY = startingY;
            startingPositionSet = true;
        }

        //默认以中心为轴心，出入场动画以中点为起始点
        this.imageDrawable.setBounds((-halfImageWidth), (-halfImageHeight), (halfImageWidth), (halfImageHeight));

        boundsReady = true;
    }

    /**
     * Picks the ratio that covers (fillScreen) or fits the area: 800x600 in 400x400 gives 0.667 or
     * 0.5. calcBorderFitScale then overwrites fitScale, so the border rectangle decides the value
     * that remains.
     */
    public void calcFitScale(int nWidth, int nHeight, int defWidth, int defHeight) {
        if (fillScreen) fitScale = Math.max(((float) defHeight / (float) nHeight), ((float) defWidth / (float) nWidth));
        else {
            fitScale = Math.min(((float) defHeight / (float) nHeight), ((float) defWidth / (float) nWidth));
        }
        calcBorderFitScale();
    }

    public void calcFillScale(int nWidth, int nHeight, int defWidth, int defHeight) {
        fillScale = Math.min(((float) defHeight / (float) nHeight), ((float) defWidth / (float) nWidth));
    }

    /**
     * A landscape or square image fits the border height and a portrait image fits the border
     * width; a 300x300 border with an 800x600 image gives 0.5.
     */
    public void calcBorderFitScale() {
        float height = ( (float) borderRect.height() );
        float width = ( (float) borderRect.width() );
        float drawableWidth = this.getDrawable().getIntrinsicWidth();
        float drawableHeight = this.getDrawable().getIntrinsicHeight();

        if (drawableWidth >= drawableHeight) {
            fitScale = height / drawableHeight;
        }
        else {
            fitScale = width / drawableWidth;
        }
    }

    /**
     * Pushes the stored alpha, bitmap filtering and any color filter onto the drawable, then
     * requests a layout and redraw while the bounds are stale.
     */
    public void updateDrawable() {
        if (imageDrawable != null) {
            imageDrawable.setAlpha(this.alpha);
            imageDrawable.setFilterBitmap(true);
            if (cf != null) {
                imageDrawable.setColorFilter(cf);
            }

        }
        if (!boundsReady) {
            this.requestLayout();
            invalidateImage();
        }
    }

    /**
     * Returns 0 without an image; onMeasure checks for a drawable before dividing by these.
     */
    public int getImageWidth() {
        if (imageDrawable != null) {
            return imageDrawable.getIntrinsicWidth();
        }
        return 0;
    }

    public int getImageHeight() {
        if (imageDrawable != null) {
            return imageDrawable.getIntrinsicHeight();
        }
        return 0;
    }

    /**
     * False when there is no drawable or no bitmap.
     */
    public boolean isBitmapRecycled() {
        if (imageDrawable != null && imageDrawable instanceof BitmapDrawable) {
            BitmapDrawable bd = imageDrawable;
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null) {
                return bitmap.isRecycled();
            }
        }
        return false;
    }

    /**
     * postInvalidate lets animation frames and touch handlers schedule a redraw from any thread.
     */
    public void invalidateImage() {
        this.postInvalidate();
    }

    /**
     * Renders the whole view, backdrop included, into a new bitmap of the view's size, so the view
     * must already have a non-zero size.
     */
    public Bitmap getVisibleRectangleBitmap() {
        if (imageDrawable == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageResource(int id) {

        // If decoding fails and returns null, setImageBitmap keeps the previous image.
        setImageBitmap(BitmapFactory.decodeResource(this.getResources(), id));
    }

    public void setImageViewRect(Rect rect) {
        imageRect = rect;
    }

    public void setBorderRect(Rect rect) {
        borderRect = rect;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored as well, so updateDrawable can apply it again to a drawable set later.
        this.alpha = alpha;
        if (this.imageDrawable != null) {
            this.imageDrawable.setAlpha(alpha);
        }
    }

    public void setImageViewBgNinePath(Bitmap bitmap) {
        if (bitmap != null) {
            // Uses the nine-patch chunk carried by the bitmap itself; a null bitmap leaves any
            // previous nine-patch in place.
            ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable){
        // Only BitmapDrawable is accepted, because any other type fails the cast. Alpha is not
        // refreshed here; the bounds are set at the next layout.
        imageDrawable=(BitmapDrawable)drawable;
        boundsReady = false;
        requestLayout();
    }

    public void setonImageViewStateChangeListener(StateListener listener) {
        stateListener = listener;
    }

    public void setisNeedAnimationOnShow(boolean b) {
        this.needAnimationOnShow = b;
    }

    /**
     * Lowered during a vertical drag to fade the backdrop; onLayout sets it back to 255.
     */
    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

}
