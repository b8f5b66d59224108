/*
 * Mutable touch coordinate with two integer flags, plus public mode constants; callers read and
 * write every field directly.
 */
package com.torbedor.iReader.applock;

public class TouchPoint
{
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;

    public float x;
    public float y;

    public int flagX = 0;
    public int flagY = 0;

    public static int sInstanceCount;
    public TouchPoint()
    {

    }

    public TouchPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
