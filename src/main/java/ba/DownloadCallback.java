/*
 * Action codes, matched in DownloadTask's listener, and a handler receiving an action with chapter
 * info.
 */
package ba;

import com.torbedor.iReader.cartoon.CartoonLoader;

public interface DownloadCallback {
    int ACTION_RESOLVE = 1;
    int ACTION_REMOVE = 2;
    int ACTION_CANCEL = 3;
    void handleAction(int action, CartoonLoader.ChapterInfo param);
}
