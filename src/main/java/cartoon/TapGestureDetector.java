package cartoon;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;

import com.torbedor.iReader.cartoon.view.TapListener;

/**
 * A special Tap gesture detector
 */
public class TapGestureDetector
{
    /**
     * Delay before the single-tap message is sent. A new down within this time cancels it.
     */
    public static final long TAP_DELAY_MS = 150;

    // Determine whether two points of touch can be seen as "Swipe"
    public int touchSlop;
    // Determine whether two point of touch can be seen as "Long press"
    public long longPressTimeout;
    // The compatible width of screen
    public int screenWidth;
    // The compatible height of screen
    public int screenHeight;
    // The center rect which will be easily to tap.
    public Rect centerRect;
    // number of successive taps in the current sequence
    public int tapCount;

    // The compatible max interval between two 'single tap'
    public long doubleTapTimeout;
    // The compatible max allowed distance of two tap 
    public int tapSlop;

    // time of the down that started the current tap pair
    public long lastTapTime;
    // point of the down that started the current tap pair
    public int lastTapX, lastTapY;

    // point when current down progree happened
    public int downX, downY;
    // time when current down progree happened
    public long lastDownTime;
    public boolean pendingLongPress;
    public float movedDistance = 0;

    public TapListener listener;

    /**
     * The construction of TapGestureDetector
     * 
     * @param touchSlop
     * @param doubleTapTimeout
     * @param tapSlop
     */
    public TapGestureDetector(int touchSlop, long doubleTapTimeout, int tapSlop)
    {
        this.touchSlop = touchSlop;
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.centerRect = new Rect();
        updateScreenSize();

        this.doubleTapTimeout = doubleTapTimeout;
        this.tapSlop = tapSlop;        
    }

    public void setListener(TapListener listener)
    {
        this.listener = listener;
    }

    /**
     * The useful action to cancel the tap handler if needed
     */
    public void cancelPendingTap()
    {
        APP.removeMessages(910021);
    }

    /**
     * Update the compatible screen width and height.
     */
    public void updateScreenSize()
    {
        screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        // In landscape the two sides are swapped when needed, so that width is always the longer
        // side.
        if (!CartoonHelper.isPortraitMode(0))
        {
            if (screenWidth < screenHeight)
            {
                int width = screenWidth;
                screenWidth = screenHeight;
                screenHeight = width;
            }
        }
        // Portrait: the center is the middle third across and the middle half down. For 1080x1920
        // this gives left 360, right 720, top 480, bottom 1440. Landscape: the middle half across,
        // from one third down to the bottom edge.
        if (screenWidth < screenHeight)
        {
            centerRect.left = screenWidth / 3;
            centerRect.right = screenWidth - screenWidth / 3;
            centerRect.top = screenHeight / 4;
            centerRect.bottom = screenHeight - screenHeight / 4;
        } else
        {
            centerRect.left = screenWidth / 4;
            centerRect.right = screenWidth - screenWidth / 4;
            centerRect.top = screenHeight / 3;
            centerRect.bottom = screenHeight;
        }
    }

    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean result = false;
        
        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // A new down removes the delayed single tap, so the first tap of a double tap is
                // never delivered as a single tap.
                cancelPendingTap();
                
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                pendingLongPress = true;

                long currTime = SystemClock.uptimeMillis();
                // A new tap sequence starts when too much time has passed since the last down, or
                // when the previous gesture moved beyond touchSlop.
                if (currTime - lastDownTime > doubleTapTimeout || movedDistance > touchSlop)
                {
                    lastTapTime = currTime;
                    tapCount = 1;

                    lastTapX = downX;
                    lastTapY = downY;
                } else
                {
                    // An even count means the next pair starts here, so the pair's anchor time and
                    // point move to this down.
                    if (tapCount % 2 == 0)
                    {
                        lastTapTime = currTime;
                        lastTapX = downX;
                        lastTapY = downY;
                    }
                    
                    
                    tapCount ++;
                    // True only for the second and later downs in a sequence.
                    result = true;
                }

                movedDistance = 0;
                lastDownTime = currTime;

                break;
            }
            
            case MotionEvent.ACTION_MOVE: 
            {
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                
                // The largest distance from the down point seen during the gesture is kept.
                movedDistance = Math.max(movedDistance, (float) Math.hypot(dx, dy));
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: 
            {
                pendingLongPress = false ;
                break; 
            }
            
            case MotionEvent.ACTION_CANCEL:
            {
                pendingLongPress = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                if (pendingLongPress)
                {
                    int rawX = (int) ev.getRawX();
                    int rawY = (int) ev.getRawY();
                    
                    if (movedDistance > touchSlop) pendingLongPress = false;
                    
                    // A single tap is posted only for the first tap of a sequence that was quick,
                    // did not move, and had no second pointer or cancel.
                    if (pendingLongPress && SystemClock.uptimeMillis() - lastDownTime < longPressTimeout && tapCount == 1) {
                        postTapRegion(rawX, rawY);
                    }
                }

                // On the up of every second tap within the timeout, a tap is reported to the
                // listener if it lands within tapSlop of the pair's anchor.
                if (SystemClock.uptimeMillis() - lastTapTime < doubleTapTimeout && tapCount % 2 == 0)
                {
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    int upRawX = (int) ev.getRawX();
                    int upRawY = (int) ev.getRawY();
                    if ((Math.abs(lastTapX - upRawX) < tapSlop) && (Math.abs(lastTapY - upRawY) < tapSlop))
                    {
                        if (listener != null)
                        {
                            listener.onDoubleTap(x, y);
                        }
                    }
                }
            }
        }

        return result;
    }

    private void postTapRegion(int x, int y)
    {
        // 910023: center area, 910022: upper/left area, 910024: the rest
        int region;
        if (screenWidth < screenHeight)
        {
            // Vertical
            if (centerRect.contains(x, y))
            {
                region = 910023;
            } else
            {
                // Portrait: the region left of the center, or above it (but not to its right),
                // counts as the upper/left area.
                if (x < centerRect.left || x < centerRect.right && y < centerRect.top)
                {
                    region = 910022;
                } else
                {
                    region = 910024;
                }
            }
        } else
        {
            // Horizontal
            if (centerRect.contains(x, y))
            {
                region = 910023;
            } else
            {
                // Landscape: only the band above the center counts as the upper area; the sides
                // and bottom count as the rest.
                if (y < centerRect.top)
                {
                    region = 910022;
                } else
                {
                    region = 910024;
                }
            }
        }

        APP.sendMessageDelay(910021, Integer.valueOf(region), TAP_DELAY_MS);
    }

    /**
    * Cancel long press.
    */
    public void cancelLongPress()
    {
        pendingLongPress = false;
    }
}
