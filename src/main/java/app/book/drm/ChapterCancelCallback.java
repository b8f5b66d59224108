/*
 * Dialog cancel callback that cancels the chapter task whose key is passed as its parameter.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;

final class ChapterCancelCallback implements APP.CancelCallback {
    @Override
    public void onCancel(Object param) {
        ChapterDownloadManager.getInstance().cancelTask((String) param);
    }
}
