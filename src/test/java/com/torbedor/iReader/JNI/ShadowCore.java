package com.torbedor.iReader.JNI;

import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The stand-in of the native layout core (libUiControl, not in this tree), which robolectric.properties gives every
 * run: the core's other native methods answer 0, false or null, and a search, which the core answers through its
 * callback, starts and ends at once with no hits, as a core that has laid out no text would.
 */
@Implements(core.class)
public class ShadowCore {

    private JNISearchCallback search;

    @Implementation
    protected void setSearchCallback(long ptr, JNISearchCallback cb) {
        search = cb;
    }

    @Implementation
    protected void searchText(long ptr, String subText, String keyword, int chapIndex) {
        if (search != null) {
            search.onSearchStart();
            search.onSearchEnd(false);
        }
    }
}
