/*
 * Dialog listener for the redownload prompt shown for a cartoon book already in the database.
 * Confirming posts a DeleteAndShelfTask that reads this listener's fields.
 */
package app.download;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class RedownloadListener implements ListenerDialogEvent {
    final DownloadManagerHelper owner;
    final int bookId;
    final int chapterIndex;   // chapter index, -1 if not given
    final String bookName;

    RedownloadListener(DownloadManagerHelper owner, int bookId, int chapterIndex, String bookName) {
        this.owner = owner;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.bookName = bookName;
    }

    @Override
    public void onEvent(int eventType, Object confirmed, Object extra, int arg) {
        // Only event type 1 with confirmed true acts, and the work then runs later on the
        // application handler.
        if (eventType == 1) {
            if (((Boolean)confirmed).booleanValue()) {
                IreaderApplication.getInstance().getHandler().post(new DeleteAndShelfTask(this));
            }
        }
    }
}
