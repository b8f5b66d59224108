/*
 * Receives a highlight plus a code: added, updated or removed.
 */
package bookdata;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public interface HighlightCallback {
    int TYPE_ADD = 1;
    int TYPE_UPDATE = 2;
    int TYPE_REMOVE = 3;

    void onHighlight(BookHighLight hl, int type);
}
