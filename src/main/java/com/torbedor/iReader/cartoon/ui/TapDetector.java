/*
 * Turns raw touch events into single taps, routed by screen region, and double taps reported to a
 * TapListener. onTouchEvent keeps state across gestures: the time and place of each press, a
 * running tap count, and the movement of the current gesture. A single tap is posted as a delayed
 * app message whose payload names the region hit. The next press removes that message through
 * recordTouchDown, so a quick second tap stops the single-tap action. updateClickArea recomputes
 * the regions from the current display size.
 */
package com.torbedor.iReader.cartoon.ui;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.view.TapListener;

public class TapDetector
{
    private TapListener tapListener;
    private int touchSlop;
    private int tapSlop;
    private long longPressTimeout;
    private Rect clickArea;
    private long lastDownTime;
    private int downX;
    private int downY;
    private boolean tapPending;
    /**
     * Sum of distances from the press point over move events, reset at each press; at the next
     * press it also decides whether the earlier gesture broke the tap sequence.
     */
    float totalMove = 0.0F;
    private long firstTapTime;
    private int tapCount;
    private int firstTapX;
    private int firstTapY;
    private int displayWidth;
    private int displayHeight;
    private long doubleTapTimeout;
    /**
     * Delay in milliseconds before a single tap's message is delivered, leaving room for a second
     * press to remove it.
     */
    private static final long TAP_DELAY = 150L;

    public TapDetector(int touchSlop, long doubleTapTimeout, int tapSlop)
    {
        this.touchSlop = touchSlop;
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.clickArea = new Rect();
        this.updateClickArea();
        this.doubleTapTimeout = doubleTapTimeout;
        this.tapSlop = tapSlop;
    }

    public void setTapListener(TapListener listener)
    {
        this.tapListener = listener;
    }

    public void updateClickArea()
    {
        this.displayWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        this.displayHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        // Outside portrait mode, if the display reports a width below its height, width and height
        // are swapped so the regions match the landscape layout.
        boolean landscapeMode = !CartoonHelper.isPortraitMode(0) && this.displayWidth < this.displayHeight;

        if(landscapeMode)
        {
            int temp = this.displayWidth;
            this.displayWidth = this.displayHeight;
            this.displayHeight = temp;
        }

        if(this.displayWidth < this.displayHeight)
        {
            // Portrait: the central box spans the middle third in width and the middle half in
            // height; on 1080 x 1920 that is left 360, right 720, top 480, bottom 1440.
            this.clickArea.left = this.displayWidth / 3;
            this.clickArea.right = this.displayWidth - this.displayWidth / 3;
            this.clickArea.top = this.displayHeight / 4;
            this.clickArea.bottom = this.displayHeight - this.displayHeight / 4;
        }
        else
        {
            // Landscape: the box spans the middle half in width and runs from one third down to
            // the bottom; on 1920 x 1080 that is left 480, right 1440, top 360, bottom 1080.
            this.clickArea.left = this.displayWidth / 4;
            this.clickArea.right = this.displayWidth - this.displayWidth / 4;
            this.clickArea.top = this.displayHeight / 3;
            this.clickArea.bottom = this.displayHeight;
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean result = false;

        // Masking with 255 drops the pointer index bits; 0, 1, 2, 3 and 5 are the down, up, move,
        // cancel and pointer-down actions.
        switch(event.getAction() & 255)
        {
            case 0:
                // Removes a single-tap message still waiting from the previous tap.
                this.recordTouchDown();
                this.downX = (int)event.getRawX();
                this.downY = (int)event.getRawY();
                this.tapPending = true;
                long now = SystemClock.uptimeMillis();
                // A press starts a new sequence when it comes more than doubleTapTimeout after the
                // last press, or when the previous gesture moved beyond touchSlop.
                boolean noDoubleTap = now - this.lastDownTime > this.doubleTapTimeout || this.totalMove > (float)this.touchSlop;

                if(noDoubleTap)
                {
                    this.firstTapTime = now;
                    this.tapCount = 1;
                    this.firstTapX = this.downX;
                    this.firstTapY = this.downY;
                }
                else
                {
                    // Every second tap of a sequence starts a new double tap
                    if(this.tapCount % 2 == 0)
                    {
                        this.firstTapTime = now;
                        this.firstTapX = this.downX;
                        this.firstTapY = this.downY;
                    }

                    // Presses within the timeout count up: first press 1, second 2, third resets
                    // the first-tap point and gives 3, fourth 4; returning true marks the press as
                    // part of a sequence.
                    ++this.tapCount;
                    result = true;
                }

                this.totalMove = 0.0F;
                this.lastDownTime = now;
                break;

            case 1:
                if(this.tapPending)
                {
                    int eventRawX = (int)event.getRawX();
                    int eventRawY = (int)event.getRawY();

                    // Movement beyond touchSlop makes the gesture a drag, not a tap.
                    if(this.totalMove > (float)this.touchSlop)
                    {
                        this.tapPending = false;
                    }

                    // Only the first press of a sequence can give a single tap, and only when it
                    // is released before the long-press timeout.
                    if(this.tapPending && SystemClock.uptimeMillis() - this.lastDownTime < this.longPressTimeout && this.tapCount == 1)
                    {
                        this.dispatchTap(eventRawX, eventRawY);
                    }
                }

                // An even count within doubleTapTimeout of the first tap is a double tap, reported
                // only when the release lies within tapSlop of the first tap on both axes.
                if(SystemClock.uptimeMillis() - this.firstTapTime < this.doubleTapTimeout && this.tapCount % 2 == 0)
                {
                    int eventX = (int)event.getX();
                    int eventY = (int)event.getY();

                    boolean isTap = Math.abs(this.firstTapX - eventX) < this.tapSlop && Math.abs(this.firstTapY - eventY) < this.tapSlop;

                    if(isTap && this.tapListener != null)
                    {
                        this.tapListener.onTap(eventX, eventY);
                    }
                }

                break;

            case 2:
                // Each move adds the straight distance from the press point, not the step since
                // the last event: moves at (3,4) then (6,8) from the press add 5 and 10, for a
                // total of 15.
                double previous = this.totalMove;
                float moveX = event.getRawX() - this.downX;
                float moveY = event.getRawY() - this.downY;
                this.totalMove = (float)(previous + Math.hypot(moveX, moveY));
                break;

            case 3:
                // A cancel and a second finger both stop the pending single tap.
                this.tapPending = false;
                break;

            case 5:
                this.tapPending = false;
        }

        return result;
    }

    public void cancelTap()
    {
        this.tapPending = false;
    }

    public void recordTouchDown()
    {
        APP.removeMessage(910021);
    }

    private void dispatchTap(int clickX, int clickY)
    {
        int direction;

        // Portrait: a tap inside the box gives one code; a tap left of the box, or above it while
        // left of its right edge, gives a second; all else gives a third. On 1080 x 1920,
        // (100,1000) and (500,100) give the second code, while (500,1700) and (900,100) give the
        // third.
        if(this.displayWidth < this.displayHeight)
        {
            if(this.clickArea.contains(clickX, clickY))
            {
                direction = 910023;
            }
            else if(clickX < this.clickArea.left || clickX < this.clickArea.right && clickY < this.clickArea.top)
            {
                direction = 910022;
            }
            else
            {
                direction = 910024;
            }
        }
        else if(this.clickArea.contains(clickX, clickY))
        {
            direction = 910023;
        }
        else if(clickY < this.clickArea.top)
        {
            direction = 910022;
        }
        else
        {
            direction = 910024;
        }

        // The region code travels as the message payload and arrives after TAP_DELAY, unless the
        // next press removes it first.
        APP.sendMessageDelay(910021, Integer.valueOf(direction), TAP_DELAY);
    }
}
