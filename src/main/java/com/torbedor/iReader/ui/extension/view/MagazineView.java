/*
 * Slides the view's children sideways by canvas translation, driven first by a horizontal drag and
 * then by a timed OffsetAnimation. A drag moves offset; on release, settle() picks a mode and
 * starts the animation. The animation only records animProgress and redraws, and dispatchDraw
 * turns offset, mode and animProgress into the shift. MODE_CLOSED slides the content out to
 * maxOffset and then notifies the listener; MODE_OPEN brings it back to rest at 0 and clears the
 * drag state. lockState blocks touch handling while a settle or close animation runs.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;

/**
 * 杂志动画的View
 */
public class MagazineView extends RelativeLayout {
    
    
    
    /**
     * lockState values: settle() and close() set STATE_LOCKED_ONE before animating, onTouchEvent
     * swallows every event while it holds, and onAnimationEnd returns it to STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOCKED_ONE = 1;
    
    /**
     * mode chooses the dispatchDraw formula and what onAnimationEnd does when the animation
     * finishes.
     */
    public static final int MODE_OPEN = 10;
    public static final int MODE_CLOSED = 11;
    
    public static final long ANIM_DURATION = 300; //毫秒
    
    public VelocityTracker velocityTracker;
    /**
     * Drag distance, kept within [-maxOffset, 0]; it becomes more negative as the finger moves
     * right, and dispatchDraw shifts the content by -offset.
     */
    public float offset;
    
    public OnTouchCallBackListener listener;
    
    public OffsetAnimation animation = new OffsetAnimation();
    /**
     * Latest interpolated time (0 to 1) of OffsetAnimation, read by dispatchDraw.
     */
    public float animProgress;
    
    public int mode = MODE_CLOSED;
    
    public int lockState;
    
    public Paint paint;
    
    public Point downPoint = new Point();
    public Point movePoint = new Point();
    public int slopThreshold;
    //每次touch的移动总偏移量
    public float totalMovement;
    public float lastX;
    /**
     * Full travel of the slide, in pixels; it is also the scale for the settle durations.
     */
    public int maxOffset;
    
    public static final int EDGE_LIMIT = 2;
    
    
    public interface OnTouchCallBackListener{
        public void onTouchCallBack();
    }
    
    public MagazineView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagazineView(Context context) {
        super(context);
        init(context);
    }

    public void setOnTouchCallBackListener(OnTouchCallBackListener listener){
        this.listener = listener;
    }
    
    private void init(Context context){
        slopThreshold = Util.dipToPixel(context, 5);
        maxOffset = BookImageView.COVER_WIDTH + Util.dipToPixel(context, 40);
        paint = new Paint();
    }
    
    /**
     * Animation that changes nothing in its Transformation; it only feeds animProgress to
     * dispatchDraw, so the shift is drawn by this view itself.
     */
    public class OffsetAnimation extends Animation{
        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Keeps the end state after the animation stops, so a finished MODE_CLOSED slide stays
            // at maxOffset.
            setFillAfter(true);
            setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                
                // Ends the lock. MODE_OPEN resets all drag state so the next drag starts from
                // rest. MODE_CLOSED leaves the content slid out and fires the callback.
                @Override
                public void onAnimationEnd(Animation animation) {
                    lockState = STATE_NORMAL;
                    if (mode == MODE_OPEN) {
                        clearAnimation();
                        offset = 0;
                        totalMovement = 0;
                        animProgress = 0;
                    }
                    if (mode == MODE_CLOSED && listener!=null) {
                        // Posted, so the callback runs after the current animation and draw pass
                        // rather than inside it.
                        post(new Runnable() {
                            
                            @Override
                            public void run() {
                                listener.onTouchCallBack();
                            }
                        });
                    }
                }
            });
        }
        
        @Override
        public void applyTransformation(float interpolatedTime,
                Transformation t) {
            
            animProgress = interpolatedTime;
            
            invalidate();
            
        }
    }
    
    /**
     * Lets children receive taps, but takes over the gesture once Util.calculateA2B of the down
     * and move points reaches slopThreshold and the absolute Util.calculateGradient exceeds
     * EDGE_LIMIT.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Set here as well, because a stolen gesture may never deliver ACTION_DOWN to
                // onTouchEvent, and the first move delta would otherwise be measured from a stale
                // x.
                lastX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.x = (int) (x);
                movePoint.y = (int) (ev.getY());

                int move = Util.calculateA2B(downPoint, movePoint);
                float gradient = Util.calculateGradient(downPoint, movePoint);

                if (move >= slopThreshold && Math.abs(gradient) > EDGE_LIMIT) {
                    return true;
                }
                break;
        }
        
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * Always consumes the event. Down resets the drag, move updates offset and redraws, and up
     * hands the measured horizontal velocity to settle().
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        if (lockState==STATE_LOCKED_ONE) {
            return true;
        }
        
        float x = ev.getX();
        int action = ev.getAction();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running slide so the new drag starts from offset 0.
                clearAnimation();
                offset = 0;
                totalMovement = 0;
                lastX = x;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float lOff = lastX - x;
                totalMovement += Math.abs(lOff);
                if (offset > 0) {
                    offset += lOff / 2;
                } else {
                    offset += lOff;
                }
                
                // Clamps offset to [-maxOffset, 0]: a drag to the left cannot pass the rest
                // position, and a drag to the right stops at full travel.
                if (offset > 0) {
                    offset = 0;
                }
                
                if (offset < -maxOffset) {
                    offset = -maxOffset;
                }
                
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                
                velocityTracker.addMovement(ev);
                
                lastX = x;
                
                invalidate();
                
                break;
                
            case MotionEvent.ACTION_UP:
                
                int vx = 0;
                if (velocityTracker!=null) {
                    velocityTracker.addMovement(ev);
                    // Velocity in pixels per second; positive vx means the finger was moving
                    // right.
                    velocityTracker.computeCurrentVelocity(1000);
                    vx = (int) (velocityTracker.getXVelocity());
                }
                
                settle(vx);
                break;
                
            default:
                break;
        }
        return true;
    }
    
    /**
     * Chooses the end mode from how far and how fast the drag went, scales the duration by the
     * distance still to cover, and locks touches until the animation ends.
     */
    private void settle(int vx){
        lockState = STATE_LOCKED_ONE;
        int minVelo = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        if(offset>slopThreshold){
            animation.setInterpolator(new OvershootInterpolator(1.5f));
            mode = MODE_OPEN;
            long duration = (long) ((ANIM_DURATION*Math.abs(offset))/maxOffset);
            animation.setDuration(duration);
        }
        else{
            animation.setInterpolator(new LinearInterpolator());
            // Closes on a tap (total movement below slop), past half of maxOffset, or on a
            // rightward fling faster than twice the minimum fling speed. For example, with
            // maxOffset 400 and offset -250, the mode is closed and the duration is 300*150/400,
            // truncated to 112 ms. With offset -100 and a slow release, the mode is open and the
            // slide lasts 75 ms.
            if(totalMovement<slopThreshold || Math.abs(offset)>maxOffset/2 || (vx>minVelo<<1 && offset<0)){
                mode = MODE_CLOSED;
                long duration = (long) ((ANIM_DURATION*(maxOffset - Math.abs(offset)))/maxOffset);
                animation.setDuration(duration);
            }
            else{
                mode = MODE_OPEN;
                long duration = (long) ((ANIM_DURATION*Math.abs(offset))/maxOffset);
                animation.setDuration(duration);
            }
        }
        startAnimation(animation);
    }
    
    /**
     * Starts fully slid out (offset -maxOffset, progress 1) and animates back to rest over the
     * full duration.
     */
    public void open(){
        mode = MODE_OPEN;
        lockState = STATE_NORMAL;
        clearAnimation();
        offset = -maxOffset;
        animProgress = 1;
        animation.setDuration(ANIM_DURATION);
        startAnimation(animation);
    }
    
    /**
     * Ignored while a slide is locked. Otherwise it slides from rest to maxOffset over the full
     * duration and then notifies the listener.
     */
    public void close(){
        if (lockState!=STATE_LOCKED_ONE) {
            mode = MODE_CLOSED;
            lockState = STATE_LOCKED_ONE;
            offset = 0;
            animProgress = 0;
            animation.setDuration(ANIM_DURATION);
            startAnimation(animation);
        }
    }
    
    /**
     * With d = -offset: closed gives d + (maxOffset - d)*progress, moving d to maxOffset. Open
     * gives d*(1 - progress), moving d to 0. During a drag in open mode, progress is 0, so the
     * content follows the finger.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        
        float transx = 0;
        if (mode==MODE_CLOSED) {
            transx = -offset + (maxOffset - Math.abs(offset))*animProgress;
        }
        else{
            transx = -offset*(1 - animProgress);
        }
        canvas.translate(transx, 0);
        
        super.dispatchDraw(canvas);
    }
}
