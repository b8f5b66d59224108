/*
 * Callback for window animation phases: 1 show start, 2 show end, 3 hide start, 4 hide end.
 */
package com.torbedor.iReader.bookCityWindow;

public interface BookCityStateListener
{
    public static final int STATE_SHOW_START = 1;
    public static final int STATE_SHOW_END = 2;
    public static final int STATE_HIDE_START = 3;
    public static final int STATE_HIDE_END = 4;

    public void onAnimationState(int state);
}
