package com.torbedor.iReader.read.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The layout core's selection, which the native core (not in this tree) would hold: the text and the positions
 * of what the test selects, and a search that finds nothing. The rest of the core answers as robolectric.properties
 * has it (0, false or null).
 */
@Implements(core.class)
public class ShadowSelectionCore {

    static String text;
    static String start;
    static String end;
    static JNISearchCallback search;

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

    @Implementation
    protected void setSearchCallback(long ptr, JNISearchCallback cb) {
        search = cb;
    }

    @Implementation
    protected void searchText(long ptr, String subText, String keyword, int chapIndex) {
        search.onSearchStart();
        search.onSearchEnd(false);
    }
}
