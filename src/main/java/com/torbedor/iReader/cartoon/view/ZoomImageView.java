/*
 * Shows a comic page bitmap in an image view that can be dragged, pinch-zoomed, flung and
 * double-tap zoomed, and draws as a plain image view when gestures are off. The inner Scroller
 * holds the shared view state: a pixel offset from the centred position plus a scale, changed
 * either at once or animated over a duration. Touch handling and double taps call startScroll on
 * it, computeScroll advances it each frame, and onDraw rebuilds displayRect from it through
 * updateDisplayRect and copies the visible part of the bitmap onto the view. When a finger lifts,
 * fling settles the result, pulling the scale back between fit-width and three times fit-width and
 * keeping the image edges against the view's edges.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import cartoon.TapGestureDetector;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * Implements TapListener so the TapGestureDetector built in init can call onDoubleTap on this
 * view.
 */
public class ZoomImageView extends AppCompatImageView implements TapListener {

    /**
     * When false, setImageBitmap and onDraw defer to the superclass and onTouchEvent returns
     * false.
     */
    public boolean gestureEnabled;

    public static final float MAX_ZOOM = 3.0f;
    public static final float DOUBLE_TAP_ZOOM = 1.5f;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_FLING = 2;
    public static final int STATE_DRAG = 3;
    public static final int STATE_ZOOM = 4;
    public Bitmap bitmap;
    /**
     * Holds one of the STATE_ values: down on the first finger, drag once it moves past the touch
     * slop, zoom on a second finger, drag again when one of two fingers lifts, and idle on up or
     * cancel.
     */
    public int touchState = 0;
    public int viewWidth;
    public int viewHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public Paint paint = new Paint(2);
    /**
     * Rebuilt on every draw: dstRect is in view pixels, srcRect starts in scaled-image pixels and
     * is then divided by the scale into bitmap pixels.
     */
    public Rect dstRect = new Rect();
    public Rect srcRect = new Rect();
    public VelocityTracker velocityTracker;
    public TapGestureDetector gestureDetector;
    /**
     * Origin of the next drag step; moved to the current point after each applied step, so each
     * move event only adds the distance since the last one.
     */
    public int downX;
    public int downY;
    /**
     * Finger distance and scale captured when the second finger goes down; later moves scale
     * pinchStartZoom by the ratio of the new distance to this one.
     */
    public float pinchStartDistance;
    public float pinchStartZoom;
    /**
     * Point kept still while zooming; double tap sets it too, and fling reads it when shrinking
     * back from above the maximum scale.
     */
    public int pinchCenterX;
    public int pinchCenterY;
    /**
     * On-screen bounds of the whole scaled image, possibly larger than the view; touch code reads
     * the value left by the last updateDisplayRect call.
     */
    public Rect displayRect = new Rect();
    /**
     * Fling velocity in pixels per second is multiplied by both, 0.2 × 0.8 = 0.16, to get the
     * fling distance.
     */
    public float flingScale;
    public float flingDamping;
    public int touchSlop;
    public Interpolator decelerateInterpolator;
    public Interpolator overshootInterpolator;
    public Scroller scroller;
    /**
     * When true, drags skip the clamping and centring done in the drag branch of onTouchEvent.
     */
    public boolean freeScroll;

    /**
     * The scroller starts with scale 0, which onDraw treats as unset and replaces with the
     * fit-width scale once the view has a size.
     */
    public ZoomImageView(Context context) {
        super(context);

        this.gestureEnabled = true;
        this.touchState = 0;
        this.paint = new Paint(2);
        this.dstRect = new Rect();
        this.srcRect = new Rect();
        this.displayRect = new Rect();
        this.flingScale = (float) 0.2;
        this.flingDamping = (float) 0.8;
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.overshootInterpolator = new OvershootInterpolator();
        this.scroller = new Scroller(this.decelerateInterpolator);
        this.gestureEnabled = true;
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.gestureEnabled = true;
        this.touchState = 0;
        this.paint = new Paint(2);
        this.dstRect = new Rect();
        this.srcRect = new Rect();
        this.displayRect = new Rect();
        this.flingScale = (float) 0.2;
        this.flingDamping = (float) 0.8;
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.overshootInterpolator = new OvershootInterpolator();
        this.scroller = new Scroller(this.decelerateInterpolator);
        this.gestureEnabled = true;
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.gestureEnabled = true;
        this.touchState = 0;
        this.paint = new Paint(2);
        this.dstRect = new Rect();
        this.srcRect = new Rect();
        this.displayRect = new Rect();
        this.flingScale = (float) 0.2;
        this.flingDamping = (float) 0.8;
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.overshootInterpolator = new OvershootInterpolator();
        this.scroller = new Scroller(this.decelerateInterpolator);
        this.gestureEnabled = true;
        init();
    }

    /**
     * Feeds the platform's scaled touch slop, double-tap timeout and double-tap slop to the tap
     * detector and registers this view to receive its double taps.
     */
    private void init() {
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        this.gestureDetector = new TapGestureDetector(this.touchSlop, ViewConfiguration.getDoubleTapTimeout(),
                ViewConfiguration.get(this.getContext()).getScaledDoubleTapSlop());
        this.gestureDetector.setListener(this);
    }

    /**
     * Tells a drag step whether the image can move in the given direction; false lets onTouchEvent
     * hand the gesture to the parent.
     */
    private boolean canScroll(int horizontal, int vertical) {
        // the whole image is visible, nothing to scroll
        if (this.displayRect.left >= 0 && this.displayRect.right <= getWidth()
                && this.displayRect.top >= 0 && this.displayRect.bottom <= getHeight()) {
            return false;
        }
        // A step counts as horizontal unless the vertical part is more than twice as large, e.g.
        // 10 across and 30 down is vertical because 20 is less than 30; a horizontal step toward
        // an edge that is already showing is refused.
        if (Math.abs(horizontal) * 2 >= Math.abs(vertical)) {
            if (horizontal > 0 && this.displayRect.left >= 0) {
                return false;
            }
            if (horizontal < 0 && this.displayRect.right <= this.viewWidth) {
                return false;
            }
        } else if (vertical > 0) {
            // Dragging down with the top edge already showing is refused only if the horizontal
            // part also pushes against a showing edge, so a diagonal drag can still pan sideways.
            if (this.displayRect.top >= 0) {
                if (horizontal > 0 && this.displayRect.left >= 0) {
                    return false;
                }
                if (horizontal < 0 && this.displayRect.right <= this.viewWidth) {
                    return false;
                }
            }
        } else if (this.displayRect.bottom <= getHeight()) {
            // Same rule for dragging up once the bottom edge is showing.
            if (horizontal > 0 && this.displayRect.left >= 0) {
                return false;
            }
            if (horizontal < 0 && this.displayRect.right <= this.viewWidth) {
                return false;
            }
        }
        return true;
    }

    /**
     * The framework calls this while drawing; each call moves the scroller one frame and
     * invalidates to ask for the next, and computeOffset also returns true on the closing frame so
     * the end position is drawn.
     */
    @Override
    public void computeScroll() {
        if (this.scroller.computeOffset())
            invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Refreshing the detector's screen size and clearing the scroller's offsets and scale
        // makes the next draw refit the image to the new width.
        this.gestureDetector.updateScreenSize();
        this.scroller.reset();
        super.onConfigurationChanged(configuration);
    }

    /**
     * Maps the part of displayRect that falls inside the view back into bitmap pixels and draws
     * only that part.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if ((!this.gestureEnabled) || (this.bitmap == null)) {
            super.onDraw(canvas);
            return;
        }
        // Nothing is drawn until a layout has given the view a non-zero size.
        if ((this.bitmap != null) && (this.viewWidth != 0) && (this.viewHeight != 0) && (this.bitmap != null)) {
            // A scale of 0, as left by Scroller.reset, means unset; fit-width is view width over
            // bitmap width, e.g. 1080 / 600 = 1.8.
            if (this.scroller.getScale() == 0.0F)
                this.scroller.setScale((float) this.viewWidth / this.bitmapWidth);
            updateDisplayRect();
            if (this.displayRect.left > 0) {
                this.srcRect.right = Math.min(this.viewWidth - this.displayRect.left, this.displayRect.width());
                this.srcRect.left = 0;
                this.dstRect.left = this.displayRect.left;
                this.dstRect.right = Math.min(this.viewWidth, this.displayRect.right);
            } else {
                // Image starts left of the view: skip the hidden part. E.g. left −200, right 1960,
                // view width 1080 gives source 200..1280 and destination 0..1080.
                this.srcRect.right = (-this.displayRect.left + Math.min(this.viewWidth, this.displayRect.right));
                this.srcRect.left = (-this.displayRect.left);
                this.dstRect.left = 0;
                this.dstRect.right = Math.min(this.viewWidth, this.displayRect.right);
            }
            // The vertical axis follows the same two cases as the horizontal one above.
            if (this.displayRect.top > 0) {
                this.srcRect.top = 0;
                this.srcRect.bottom = Math.min(this.viewHeight - this.displayRect.top, this.displayRect.height());
                this.dstRect.top = this.displayRect.top;
                this.dstRect.bottom = Math.min(this.viewHeight, this.displayRect.bottom);
            } else {
                this.srcRect.top = (-this.displayRect.top);
                this.srcRect.bottom = (-this.displayRect.top + Math.min(this.viewHeight, this.displayRect.bottom));
                this.dstRect.top = 0;
                this.dstRect.bottom = Math.min(this.viewHeight, this.displayRect.bottom);
            }
            // Converts from scaled-image pixels to bitmap pixels; at scale 3.6 the source
            // 200..1280 becomes 56..356.
            scaleRect(this.srcRect, 1.0F / this.scroller.getScale());
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.paint);
        }
    }

    /**
     * Caches the size used by drawing, flinging and zooming.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    /**
     * getWidth and getHeight here still report the last layout's size; onLayout stores the current
     * one afterwards.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.gestureDetector.updateScreenSize();
    }

    /**
     * The tap detector sees every event first, even with no bitmap, so double taps are detected
     * before any drag or zoom handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.gestureEnabled)
            return false;
        boolean detectorHandled = this.gestureDetector.onTouchEvent(event);
        if (this.bitmap == null)
            return true;
        // The low byte is the masked MotionEvent action: 0 down, 1 up, 2 move, 3 cancel, 5 second
        // pointer down, 6 pointer up.
        int action = event.getAction() & 0xFF;
        switch (action) {
            default:
                return true;
            case 0:
                this.touchState = 1;
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
                // Unless the detector reports the event as handled, any running animation is
                // frozen at its last computed frame so the finger takes over from there.
                if (!detectorHandled)
                    this.scroller.forceFinished();
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                // whole image visible: the parent may keep intercepting
                if ((this.displayRect.left >= 0) && (this.displayRect.right <= getWidth())
                        && (this.displayRect.top >= 0) && (this.displayRect.bottom <= getHeight()))
                    return true;
                // The image extends past the view, so the parent is asked not to intercept the
                // drag that may follow.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // Up or cancel returns control to the parent and turns the finger's release velocity
            // into a fling, which also bounces scale and edges back into range.
            case 1:
            case 3:
                this.touchState = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                    // Unit 1000 gives velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    fling(this.velocityTracker.getXVelocity(), this.velocityTracker.getYVelocity());
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                return true;
            case 2:
                int dx = (int) event.getX(), dy = (int) event.getY();
                // 漫画放大
                switch (this.touchState) {
                    case STATE_FLING:
                        return true;
                    // Pinch: only pointers 0 and 1 are used; a move reported with one pointer does
                    // nothing.
                    case STATE_ZOOM:
                        if (event.getPointerCount() <= 1)
                            return true;
                        int pointerX = (int) event.getX(1);
                        int pointerY = (int) event.getY(1);
                        int zoomSpanX = pointerX - dx;
                        int zoomSpanY = pointerY - dy;
                        float distance = (float) Math.sqrt(zoomSpanX * zoomSpanX + zoomSpanY * zoomSpanY);
                        float currentScale = this.scroller.getScale();
                        // E.g. start zoom 1.8, start distance 200 and now 300 give target 2.7.
                        float targetScale = pinchStartZoom * distance / pinchStartDistance;
                        // With current scale 1.8 and target 2.7 the factor is 0.5.
                        float factor = targetScale / currentScale - 1.0F;
                        // Shifting the image centre by its distance from the pinch centre times
                        // the factor keeps the point under the fingers still: centre 540, pinch
                        // 340 and factor 0.5 shift it by 100.
                        int centerX = (int) ((this.displayRect.centerX() - this.pinchCenterX) * factor);
                        int centerY = (int) (factor * (this.displayRect.centerY() - this.pinchCenterY));
                        // Duration 0 applies the offset and scale change at once instead of
                        // animating.
                        this.scroller.startScroll(centerX, centerY, targetScale - currentScale, 0);
                        invalidate();
                        return true;
                    case STATE_DRAG: // 漫画滑动
                        int deltaX = dx - this.downX;
                        int deltaY = dy - this.downY;
                        // While an animation runs, drag moves are ignored and the origin is not
                        // advanced, so the first step after it ends includes all motion made
                        // meanwhile.
                        if (!this.scroller.isFinished())
                            return true;
                        if (canScroll(deltaX, deltaY)) {
                            if (!this.freeScroll) {
                                // An image shorter than the view is recentred vertically; a taller
                                // one is clamped so its top never goes below the view's top and
                                // its bottom never rises above the view's bottom.
                                if (this.displayRect.height() < this.viewHeight) {
                                    deltaY = this.viewHeight / 2 - this.displayRect.centerY();
                                } else {
                                    if (this.displayRect.top + deltaY > 0) {
                                        deltaY = -this.displayRect.top;
                                    }
                                    if (this.displayRect.bottom + deltaY < this.viewHeight) {
                                        deltaY = this.viewHeight - this.displayRect.bottom;
                                    }
                                }
                                // The same rule horizontally: a narrow image is centred, a wide
                                // one keeps both edges covering the view.
                                if (this.displayRect.width() < this.viewWidth) {
                                    deltaX = this.viewWidth / 2 - this.displayRect.centerX();
                                } else {
                                    if (this.displayRect.left + deltaX > 0) {
                                        deltaX = -this.displayRect.left;
                                    }
                                    if (this.displayRect.right + deltaX < this.viewWidth) {
                                        deltaX = this.viewWidth - this.displayRect.right;
                                    }
                                }
                            }
                            // Applied at once with duration 0; the tracker only records moves that
                            // actually pan the image.
                            this.scroller.startScroll(deltaX, deltaY, 0.0F, 0);
                            this.downX = dx;
                            this.downY = dy;
                            if (this.velocityTracker != null)
                                this.velocityTracker.addMovement(event);
                            invalidate();
                            return true;
                        }
                        // The image cannot move this way, so the parent may take the gesture and
                        // the event is reported as unhandled.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    case 1: // 按下
                        // In the down state a move counts only once it leaves a square of touch
                        // slop around the down point; downX and downY are kept, so the first drag
                        // step includes the slop distance.
                        if (dx < this.downX - this.touchSlop || dx > this.downX + this.touchSlop
                                || dy < this.downY - this.touchSlop || dy > this.downY + this.touchSlop) { // 偏移量超出touchSlop，才算作移动
                            this.touchState = 3;
                            return true;
                        }
                        return true;
                    case 0:
                        break;
                }
                return true;
            // A second finger starts a pinch: it records the tg value 0 to the picScaling event
            // through BEvent, blocks parent interception and captures the midpoint, finger
            // distance and current scale that later moves scale from.
            case 5:
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("tg", String.valueOf(0));
                BEvent.event("picScaling", hashMap);
                this.touchState = 4;
                getParent().requestDisallowInterceptTouchEvent(true);
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
                int secondX = (int) event.getX(1);
                int secondY = (int) event.getY(1);
                this.pinchCenterX = (this.downX + secondX) / 2;
                this.pinchCenterY = (this.downY + secondY) / 2;
                int spanX = secondX - this.downX;
                int spanY = secondY - this.downY;
                this.pinchStartDistance = ((float) Math.sqrt(spanX * spanX + spanY * spanY));
                this.pinchStartZoom = this.scroller.getScale();
                return true;
            // Pointer up falls out of the switch to the code below.
            case 6:
        }
        // Whichever of the first two pointers stays down becomes the new drag origin so the drag
        // continues without a jump; a higher index leaves the origin unchanged.
        int index = (event.getAction() & 0xFF00) >> 8; // index of the pointer going up
        if (index != 0) {
            if (index == 1) {
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
            }
        } else {
            this.downX = (int) event.getX(1);
            this.downY = (int) event.getY(1);
        }
        // A zero-velocity fling only settles scale limits and edges after the pinch.
        fling(0.0F, 0.0F);
        this.touchState = 3;
        return true;
    }

    /**
     * Scales each edge in place and rounds by adding 0.5 before truncating, e.g. 55.6 becomes 56;
     * a factor of exactly 1 leaves the rectangle untouched.
     */
    public void scaleRect(Rect rect, float factor) {
        if (factor != 1.0F) {
            rect.left = (int) (rect.left * factor + 0.5F);
            rect.top = (int) (rect.top * factor + 0.5F);
            rect.right = (int) (rect.right * factor + 0.5F);
            rect.bottom = (int) (rect.bottom * factor + 0.5F);
        }
    }

    /**
     * Starts the settling animation after a touch ends; it does nothing while another animation
     * runs, so a gesture cannot restart one in progress.
     */
    private void fling(float velocityX, float velocityY) {
        if ((!this.scroller.isFinished()) || (this.bitmap == null))
            return;
        updateDisplayRect();
        this.scroller.setInterpolator(this.decelerateInterpolator);
        float fitScale = (float) this.viewWidth / this.bitmapWidth; // fit-width scale
        // Allowed scales run from fit-width up to three times fit-width.
        float maxScale = 3.0F * fitScale; // maximum scale
        float currentScale = this.scroller.getScale();
        int duration = 400;
        float deltaScale;
        int deltaX;
        int deltaY;
        // Below fit-width the image grows back to fit-width and moves to the view centre.
        if (currentScale < fitScale) {
            // zoomed out below fit width: restore it, centred
            deltaScale = fitScale - currentScale;
            deltaX = this.viewWidth / 2 - this.displayRect.centerX();
            deltaY = this.viewHeight / 2 - this.displayRect.centerY();
        }
        else if (currentScale > maxScale) {
            // zoomed in past the maximum: shrink back around the pinch centre
            deltaScale = maxScale - currentScale;
            // Above the maximum it shrinks toward the pinch centre: at four times fit-width the
            // factor is 1 − 3/4 = 0.25 of the centre's distance from the pinch point.
            float factor = 1.0F - maxScale / currentScale;
            deltaX = (int) ((this.pinchCenterX - this.displayRect.centerX()) * factor);
            deltaY = (int) (factor * (this.pinchCenterY - this.displayRect.centerY()));
        }
        else {
            // Inside the allowed range the release velocity becomes a distance: 2000 px/s gives
            // 2000 × 0.16 = 320 px.
            deltaX = (int) ((int) velocityX * this.flingScale * this.flingDamping);
            deltaY = (int) ((int) velocityY * this.flingScale * this.flingDamping);
            // Longer flings last longer but stay below 700 ms; 320 px gives about 138 ms, raised
            // to the 200 ms floor, and 1600 px gives about 451 ms.
            int flingDuration = (int) ((float) Math.atan(Math.abs(deltaX * 0.001)) * 1400.0F / 3.1415925F);
            if (flingDuration < 200)
                flingDuration = 200;
            // keep the image edges inside the view horizontally
            if (this.displayRect.left > 0) {
                // The left edge is already inside the view: snap it back to the view's left edge.
                deltaX = -this.displayRect.left;
                flingDuration = 400;
            }
            else if ((this.displayRect.left <= 0) && (this.displayRect.left + deltaX > 0)) {
                // The fling would carry the left edge into the view, so it stops at the edge with
                // an overshoot bounce; the right edge is handled the same way below.
                deltaX = -this.displayRect.left;
                this.scroller.setInterpolator(this.overshootInterpolator);
                flingDuration = 400;
            }
            else if ((this.displayRect.right >= this.viewWidth) && (this.displayRect.right + deltaX < this.viewWidth)) {
                deltaX = this.viewWidth - this.displayRect.right;
                this.scroller.setInterpolator(this.overshootInterpolator);
                flingDuration = 400;
            }
            else if (this.displayRect.right < this.viewWidth) {
                deltaX = this.viewWidth - this.displayRect.right;
                flingDuration = 400;
            }
            // and vertically; a free fling uses the velocity based duration
            if (this.displayRect.height() < this.viewHeight) {
                // An image shorter than the view is centred vertically, e.g. view 1920, height
                // 1800 and top 100 give 960 − 900 − 100 = −40.
                deltaY = this.viewHeight / 2 - this.displayRect.height() / 2 - this.displayRect.top;
            }
            else if (this.displayRect.top > 0) {
                deltaY = -this.displayRect.top;
            }
            else if ((this.displayRect.top <= 0) && (this.displayRect.top + deltaY > 0)) {
                deltaY = -this.displayRect.top;
                this.scroller.setInterpolator(this.overshootInterpolator);
            }
            else if ((this.displayRect.bottom >= this.viewHeight) && (this.displayRect.bottom + deltaY < this.viewHeight)) {
                deltaY = this.viewHeight - this.displayRect.bottom;
                this.scroller.setInterpolator(this.overshootInterpolator);
            }
            else if (this.displayRect.bottom < this.viewHeight) {
                deltaY = this.viewHeight - this.displayRect.bottom;
            }
            else {
                // The velocity-based duration is used only when no vertical adjustment applies; it
                // is 400 if a horizontal edge case above ran, otherwise duration stays 400.
                duration = flingDuration;
            }
            deltaScale = 0.0F;
        }
        // Nothing is started when the image is already in place.
        if ((deltaX != 0) || (deltaY != 0) || (deltaScale != 0.0F)) {
            this.scroller.startScroll(deltaX, deltaY, deltaScale, duration);
            invalidate();
        }
    }

    public boolean isGestureEnabled() {
        return this.gestureEnabled;
    }

    /**
     * Zooms back to fit-width from any other scale, or zooms in around the tap point when already
     * at fit-width; the comparison is exact, so a scale slightly off fit-width goes back to
     * fit-width.
     */
    @Override
    public void onDoubleTap(int x, int y) {
        // A double tap acts only when double-tap zoom is enabled.
        if (gestureEnabled && bitmap != null && CartoonHelper.isDoubleClickZoomable()) {
            this.pinchCenterX = x;
            this.pinchCenterY = y;
            float fitScale = (float) this.viewWidth / (float) this.bitmapWidth;
            if (this.scroller.getScale() != fitScale) {
                zoomTo(fitScale);
            }
            else {
                zoomTo(DOUBLE_TAP_ZOOM);
            }
            // Records the tg value 1 to the same picScaling event used for pinches.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tg", String.valueOf(1));
            BEvent.event("picScaling", hashMap);
        }
    }

    public void setGestureEnable(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    /**
     * The bitmap is stored even when gestures are off; in that case the superclass draws it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (!this.gestureEnabled) {
            super.setImageBitmap(bitmap);
            return;
        }
        // With gestures on, the bitmap is not handed to the superclass, so only this view's onDraw
        // paints it over this background.
        setBackgroundResource(R.color.cartoon_page_bg);
        if (bitmap != null) {
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
        }
        // Clearing the scale makes the next draw fit the new bitmap to the view width, centred.
        this.scroller.reset();
        invalidate();
    }

    /**
     * Scales the bitmap bounds, centres them in the view, then adds the scroller offset, so offset
     * 0 means centred; e.g. bitmap 600 × 1000 at scale 1.8 in a 1080 × 1920 view spans 0..1080 and
     * 60..1860.
     */
    private void updateDisplayRect() {
        this.displayRect.set(0, 0, this.bitmapWidth, this.bitmapHeight);
        scaleRect(this.displayRect, this.scroller.getScale());
        this.displayRect.offset(this.viewWidth / 2 - this.displayRect.centerX(), this.viewHeight / 2 - this.displayRect.centerY());
        this.displayRect.offset(this.scroller.getCurrX(), this.scroller.getCurrY());
    }

    /**
     * Animates over 400 ms to fit-width when given fit-width, or to 1.5 times fit-width when given
     * DOUBLE_TAP_ZOOM; any other value starts nothing.
     */
    private void zoomTo(float scale) {
        if ((!this.scroller.isFinished()) || (this.bitmap == null)) {
            return;
        }
        updateDisplayRect();
        this.scroller.setInterpolator(this.decelerateInterpolator);
        float fitScale = (float) this.viewWidth / bitmapWidth; // 正常大小，居中显示
        float zoomedScale = fitScale * DOUBLE_TAP_ZOOM; // 放大大小
        float currentScale = this.scroller.getScale(); // 当前大小(缩放过程中的大小)
        int deltaX;
        int deltaY;
        float deltaScale;
        // Going back to fit-width also recentres the image.
        if (scale == fitScale) { // 双击缩小来展示整张
            // 缩放差
            deltaScale = fitScale - currentScale;// 滚动结束居中显示，滚动起点的距离（居中展示时的距离）
            deltaX = this.viewWidth / 2 - this.displayRect.centerX();// 基于当前大小的展示区域中心点距离中点
            deltaY = this.viewHeight / 2 - this.displayRect.centerY();// 基于当前大小的展示区域中心点距离中点
        }
        else if (scale == DOUBLE_TAP_ZOOM) { // 双击放大
            deltaScale = zoomedScale - currentScale;
            // The parameter is reused as the shift factor: fit 1.8 zooming to 2.7 gives 1 −
            // 2.7/1.8 = −0.5, so a tap at 340 with the centre at 540 moves the image 100 right and
            // the tapped point stays put.
            scale = 1.0F - zoomedScale / currentScale;
            deltaX = (int) ((this.pinchCenterX - this.displayRect.centerX()) * scale);
            deltaY = (int) ((this.pinchCenterY - this.displayRect.centerY()) * scale);
        }
        else {
            deltaY = 0;
            deltaX = deltaY;
            deltaScale = 0.0F;
        }
        if ((deltaX != 0) || (deltaY != 0) || (deltaScale != 0.0F)) {
            this.scroller.startScroll(deltaX, deltaY, deltaScale, 400);// x滚动距离，y滚动距离，scale变化值，滚动时间
            invalidate();
        }
    }

    /**
     * Animates the offset and scale relative to the centred image; the view owns one instance,
     * started by touch and zoom code and advanced by computeScroll.
     */
    public class Scroller {
        public float currScale;
        public int currX;
        public int currY;
        public float deltaScale;
        public float deltaX;
        public float deltaYValue;
        public int duration;
        public boolean finished;
        public Interpolator interpolator;
        public float inverseDuration;
        public float startScale;
        public int startX;
        public int startY;
        public long startTime;

        public Scroller(Interpolator interpolator) {
            this.finished = true;
            this.interpolator = interpolator;
        }

        /**
         * Returns true while animating, including the frame that reaches the end, and false once
         * finished.
         */
        public boolean computeOffset() {
            boolean wasFinished = this.finished;
            boolean scrolling = false;
            if (wasFinished) {
                scrolling = false;
            }
            else {
                int baseX, baseY, offsetY;
                int offsetX;
                int elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
                if (elapsed < this.duration) {
                    // The fraction comes from the interpolator; an overshoot interpolator can
                    // exceed 1, so the image briefly passes its target before settling.
                    float fraction = this.interpolator.getInterpolation(elapsed * this.inverseDuration);
                    baseX = this.startX;
                    offsetX = Math.round(fraction * this.deltaX);
                    baseY = this.startY;
                    offsetY = Math.round(fraction * this.deltaYValue);
                    this.currX = (baseX + offsetX);
                    this.currY = (baseY + offsetY);
                    this.currScale = this.startScale + fraction * this.deltaScale;
                }
                else {
                    // Past the duration, the exact end values are set and the animation ends.
                    this.currX = (int) (this.startX + this.deltaX);
                    this.currY = (int) (this.startY + this.deltaYValue);
                    this.currScale = (this.startScale + this.deltaScale);
                    this.finished = true;
                }
                scrolling = true;
            }
            return scrolling;
        }

        /**
         * Clears the offsets and sets the scale to 0, which onDraw reads as unset and refits.
         */
        public void reset() {
            this.currX = 0;
            this.currY = 0;
            currScale = 0.0F;
        }

        /**
         * Deltas are relative to the current values, so a scroll started mid-animation begins from
         * the last computed frame.
         */
        public void startScroll(int dx, int dy, float dScale, int duration) {
            // Duration 0 applies the change immediately and leaves the scroller finished.
            if (duration == 0) {
                this.finished = true;
                this.currX += dx;
                this.currY += dy;
                this.currScale += dScale;
            }
            else {
                this.finished = false;
                this.duration = duration;
                this.startTime = AnimationUtils.currentAnimationTimeMillis();
                this.startX = this.currX; // dx移动起点
                this.startY = this.currY; // dy移动起点
                this.startScale = currScale; // dScale移动起点
                this.deltaX = dx;
                this.deltaYValue = dy;
                this.deltaScale = dScale;
                this.inverseDuration = (1.0F / this.duration);
            }
        }

        public final boolean isFinished() {
            return this.finished;
        }

        /**
         * Stops where the last computed frame left off, unlike finish, which jumps to the end
         * values.
         */
        public final void forceFinished() {
            this.finished = true;
        }

        public int getCurrX() {
            return this.currX;
        }

        public int getCurrY() {
            return this.currY;
        }

        public float getScale() {
            return this.currScale;
        }

        public void setCurrX(int x) {
            this.currX = x;
        }

        public void setCurrY(int y) {
            this.currY = y;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public void setScale(float scale) {
            this.currScale = scale;
        }

        /**
         * Jumps to the end of the current animation and marks it finished.
         */
        public void finish() {
            this.currX = (int) (this.startX + this.deltaX);
            this.currY = (int) (this.startY + this.deltaYValue);
            this.currScale = (this.startScale + this.deltaScale);
            this.finished = true;
        }
    }
}
