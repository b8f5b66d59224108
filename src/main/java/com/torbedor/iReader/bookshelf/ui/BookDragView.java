/*
 * Floating copy of a book image that the shelf moves under the finger and animates into place.
 * Callers feed touches through onTouch: moves and releases update offsetX and offsetY and are
 * forwarded, with code 1 for a move and 2 for a release, to one of three listeners chosen by
 * inFolder and toGrid. animateTo plays the shared MoveAnimation, which interpolates offset and
 * scale and reports start and end through animationListener. onDraw paints the stored drawable at
 * the current offset and scale, and reset restores the drag fields before reuse.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

import v9.ActionCallback;
import v9.IntListener;
import v9.IntTripleCallback;
import v9.MotionCallback;
import v9.TouchCallback;
import v9.TouchListener;

/**
 * Drag View For BookSelf!
 * <p/>
 * Use Case: BookSelf_Book To BookFolder_Book || BookFolder_Book To BookFolder || Pull out
 * from BookFolder
 */

public class BookDragView extends AppCompatImageView {

    public ViewStateListener viewStateListener;

    public interface ViewStateListener {
        void onDetached();
    }

    public static final int MODE_SHELF = 0;

    /**
     * In folder mode, onTouch and onTouchEvent ignore each event and return true.
     */
    public static final int MODE_FOLDER = 1;

    /**
     * Offsets move during an animation only when a caller sets one of these flags, and either flag
     * moves both axes; otherwise only scale animates.
     */
    public boolean isAnimatingX;
    public boolean isAnimatingY;

    /**
     * Routing for forwarded touches: both false goes to bookShelfListener, inFolder alone to
     * bookFolderListener, both true to gridShelfListener.
     */
    public boolean toGrid;
    public boolean inFolder;

    /**
     * Set by onTouch on a move and cleared on a release; while it is true, onTouchEvent swallows
     * input.
     */
    public boolean idle = true;

    public int mode = 0;

    public float offsetX;
    public float offsetY;

    /**
     * Y and time of the last event passed to onTouch, handed to gridShelfListener on the next
     * move.
     */
    public float touchY = 0;

    public long touchTime = 0;
    /**
     * During an animation scaleX holds the start scale and scaleY the end scale, not per-axis
     * factors.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public float scale = 1.0f;

    public MotionCallback bookFolderListener;
    public TouchListener gridShelfListener;
    public TouchCallback bookShelfListener;
    public IntTripleCallback animationListener;
    public ActionCallback recycleFolderListener;
    public IntListener bookViewVisibleListener;

    public ColorMatrixColorFilter nightFilter;

    public float startX;
    public float startY;

    public float endX;
    public float endY;

    public boolean moved = false;

    public MoveAnimation animation = new MoveAnimation();
    /**
     * Set through setImageDrawable and drawn by onDraw, so it must be non-null before the first
     * draw.
     */
    public Drawable drawable;

    public BookDragView(Context context) {
        super(context);
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNightFilter(context);
    }

    public BookDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNightFilter(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewStateListener != null)
            viewStateListener.onDetached();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so ImageView paints nothing itself; the drawable is drawn
        // with its own bounds shifted by the offset and then scaled about that shifted origin.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        if (scale != 1.0f)
            canvas.scale(scale, scale);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            // The night filter halves each RGB channel, so 200 becomes 100.
            drawable.setColorFilter(nightFilter);
        }
        drawable.draw(canvas);
        canvas.restore();
        // Reports 1 after every draw.
        if (null != bookViewVisibleListener)
            bookViewVisibleListener.onInt(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events from the framework are acted on only after onTouch has seen a release, and each
        // one is then handled as a release.
        if (idle) {
            return true;//拖动的过程中屏蔽触摸事件
        }
        if (mode == MODE_FOLDER)
            return true;
        handleRelease(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setmIBookDragViewVisibleListener(IntListener bookViewVisibleListener) {
        this.bookViewVisibleListener = bookViewVisibleListener;
    }

    public void setmIDragAnimationListener(IntTripleCallback animationListener) {
        this.animationListener = animationListener;
    }

    public void setmIDragOnBookFolderListener(MotionCallback bookFolderListener) {
        this.bookFolderListener = bookFolderListener;
    }

    public void setmIDragOnBookShelfListener(TouchCallback bookShelfListener) {
        this.bookShelfListener = bookShelfListener;
    }

    public void setmIDragToGridShelfListener(TouchListener gridShelfListener) {
        this.gridShelfListener = gridShelfListener;
    }

    public void setmIRecyleFolderListener(ActionCallback recycleFolderListener) {
        this.recycleFolderListener = recycleFolderListener;
    }

    public void setmMode(int mode) {
        this.mode = mode;
    }

    public void setonViewStateChangeListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    /**
     * Only forwards to recycleFolderListener when one is set.
     */
    public void recycleFolder() {
        if (null != recycleFolderListener)
            recycleFolderListener.onAction();
    }

    /**
     * The grid listener gets the previous event's Y and time, because onTouch records them only
     * after this call; listeners run before updateOffset, so they still see the old offset.
     */
    private void handleMove(MotionEvent event) {
        if (inFolder) {
            if (toGrid) {
                if (gridShelfListener != null)
                    gridShelfListener.onTouch(1, event, touchY, touchTime);
            } else
                if (bookFolderListener != null)
                    bookFolderListener.onMotion(1, event);
        } else {
            if (bookShelfListener != null)
                bookShelfListener.onTouch(1, event);
        }
        updateOffset(event);

    }

    /**
     * Unlike a move, the offset is updated before the listeners run, and the grid listener gets -1
     * for both Y and time.
     */
    private void handleRelease(MotionEvent event) {
        updateOffset(event);
        if (inFolder) {
            if (toGrid) {
                if (null != gridShelfListener)
                    gridShelfListener.onTouch(2, event, -1, -1);
            } else {
                if (null != bookFolderListener) {
                    bookFolderListener.onMotion(2, event);
                }
            }

        } else {
            if (null != bookShelfListener) {
                bookShelfListener.onTouch(2, event);
            }
        }

    }

    /**
     * Down only records Y and time; a move sets idle and forwards; up, cancel and any other action
     * clear idle and count as a release.
     */
    public boolean onTouch(MotionEvent event) {
        if (mode == MODE_FOLDER)
            return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                idle = true;
                handleMove(event);
                break;
            default:
                idle = false;
                handleRelease(event);
                break;
        }
        touchY = event.getY();
        touchTime = event.getEventTime();
        return true;
    }

    private void initNightFilter(Context context) {
        ColorMatrix color = new ColorMatrix();
        float[] data = new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0
        };

        color.set(data);
        nightFilter = new ColorMatrixColorFilter(color);
    }

    /**
     * Coordinates are truncated to whole pixels, so an x of 12.7 becomes 12.0, and onDraw moves
     * the canvas origin to the touch point.
     */
    private void updateOffset(MotionEvent event) {
        offsetX = (int) event.getX();
        offsetY = (int) event.getY();
        postInvalidate();
    }

    /**
     * x方向的开始值与目标值，y方向的开始值与目标值，开始缩放，目标缩放，动画时长，
     * 以及回传给动画监听的两个索引
     */

    public void animateTo(float startX, float endX, float startY, float endY, float startScale, float endScale, long duration,
            int moveObjectIndex, int animationState) {
        // The single MoveAnimation is retargeted, so starting another animation replaces the
        // previous targets; moveObjectIndex and animationState become bookIndex and slotIndex.
        animation.setTarget(startX, endX, startY, endY, startScale, endScale, moveObjectIndex, animationState);
        animation.setDuration(duration);
        startAnimation(animation);
    }

    /**
     * Listeners, the drawable and nightFilter are kept; only the drag and animation state returns
     * to its defaults.
     */
    public void reset() {
        touchY = 0;
        touchTime = 0;
        mode = MODE_SHELF;
        moved = false;
        isAnimatingX = false;
        isAnimatingY = false;

        toGrid = false;
        inFolder = false;

        idle = true;
        offsetX = 0;
        offsetY = 0;

        startX = 0;
        startY = 0;

        endX = 0;
        endY = 0;
        scale = 1;
        scaleX = 1.0f;
        scaleY = 1.0f;
    }

    /**
     * Inner class so it can write the view's offset, scale and target fields directly.
     */
    public class MoveAnimation extends Animation {

        public int bookIndex;
        public int slotIndex;

        public void setTarget(final float targetStartX, final float targetEndX, final float targetStartY, final
                              float targetEndY, final float targetScaleX, final float targetScaleY, int bookIndex, int slotIndex) {
            this.bookIndex = bookIndex;
            this.slotIndex = slotIndex;
            startX = targetStartX;
            endX = targetEndX;
            startY = targetStartY;
            endY = targetEndY;
            scaleX = targetScaleX;
            scaleY = targetScaleY;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // AccelerateInterpolator with its default factor squares the elapsed fraction: halfway
            // through, interpolatedTime is 0.25.
            setInterpolator(new AccelerateInterpolator());
            // A new listener is installed on each initialize, sending 1 at start and 2 at end
            // together with the two indices.
            setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (null != animationListener) {
                        animationListener.onValues(1, bookIndex, slotIndex);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (null != animationListener) {
                        animationListener.onValues(2, bookIndex, slotIndex);
                    }
                }
            });

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: startX 100, endX 300 and interpolatedTime 0.25 give offsetX 150.
            if (isAnimatingX || isAnimatingY) {
                offsetX = startX + (endX - startX) * interpolatedTime;
                offsetY = startY + (endY - startY) * interpolatedTime;
            }
            // Scale moves from scaleX to scaleY whether or not the offsets animate; 1.0 to 0.5
            // gives 0.75 at interpolatedTime 0.5.
            scale = scaleX + (scaleY - scaleX) * interpolatedTime;
            postInvalidate();
        }
    }

}
