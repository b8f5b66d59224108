package com.torbedor.iReader.read.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.JNI.ShadowCore;
import com.torbedor.iReader.JNI.core;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The layout core's selection, which the native core (not in this tree) would hold: the text and the positions
 * of what the test selects, and, where a test lays out three chapters, the reading position. The rest of the core
 * answers as its stand-in does (ShadowCore, robolectric.properties).
 */
@Implements(core.class)
public class ShadowSelectionCore extends ShadowCore {

    static String text;
    static String start;
    static String end;
    private String position;

    /** Selects the text from start to end in the reader, which the core reports to it (message 7007). */
    public static void select(Activity_BookBrowser_TXT reader, String selected, String from, String to) {
        text = selected;
        start = from;
        end = to;
        reader.highLighter.setPoints(20, 20, 40, 300, 200, 320, 120, 310, 3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Implementation
    protected String getHighlightContent(long ptr, long colorIndex, int style) {
        return text;
    }

    @Implementation
    protected String getHighlightPosition(long ptr, boolean isOffset) {
        return isOffset ? start : end;
    }

    /** Lays out a book of three chapters, read from the first: Next goes to the following one, a position handed over is gone to. */
    public void layOutThreeChapters() {
        position = "p0:0";
    }

    @Implementation
    protected String getPosition(long ptr, boolean isReal) {
        return position;
    }

    @Implementation
    protected boolean hasNextChap(long ptr) {
        return position != null && !"p2:0".equals(position);
    }

    @Implementation
    protected void onNextChap(long ptr) {
        position = position == null ? null : "p0:0".equals(position) ? "p1:0" : "p2:0";
    }

    @Implementation
    protected boolean onGotoPosition(long ptr, String to) {
        if (position == null) {
            return false;
        }
        position = to;
        return true;
    }
}
