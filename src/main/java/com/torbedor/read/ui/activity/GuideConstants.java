/*
 * Holds two mode values and two delays given in milliseconds.
 */
package com.torbedor.read.ui.activity;

public final class GuideConstants {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public static final int ONE_SECOND_MS = 1000;
    public static final int SCROLL_CHECK_DELAY_MS = 500;
}
