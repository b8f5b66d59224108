/*
 * Handles the answer to the empty-shelf prompt raised by OpenBookShakeHandler. True in the first
 * argument opens the book store in the handler's activity; null or false does nothing.
 */
package shake;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import app.shake.action.ShakeOpenBook;

class OpenBookConfirmListener implements ListenerDialogEvent {
    final OpenBookShakeHandler owner;

    OpenBookConfirmListener(OpenBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventId, Object obj1, Object obj2, int position) {
        if (obj1 == null) {
            return;
        }
        if ((Boolean) obj1) {
            ShakeOpenBook.openBookStore(owner.activity);
        }
    }
}
