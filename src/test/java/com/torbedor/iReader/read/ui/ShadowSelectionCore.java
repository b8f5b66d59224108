package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The layout core's selection, which the native core (not in this tree) would hold: the text and the positions
 * of what the test selects. The rest of the core answers as robolectric.properties has it (0, false or null).
 */
@Implements(core.class)
public class ShadowSelectionCore {

    static String text;
    static String start;
    static String end;

    /** The reader's next selection: its text from start to end. */
    public static void select(String selected, String from, String to) {
        text = selected;
        start = from;
        end = to;
    }

    @Implementation
    protected String getHighlightContent(long ptr, long colorIndex, int style) {
        return text;
    }

    @Implementation
    protected String getHighlightPosition(long ptr, boolean isOffset) {
        return isOffset ? start : end;
    }
}
