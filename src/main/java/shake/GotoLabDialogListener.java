/*
 * Handles the answer to the one-time tip dialog shown after a shelf sort. A true first argument
 * opens the lab screen in the sorting handler's activity, reached through the SortFinishListener;
 * null or false does nothing.
 */
package shake;

import android.content.Intent;

import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class GotoLabDialogListener implements ListenerDialogEvent {
    final SortFinishListener owner;

    GotoLabDialogListener(SortFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventId, Object obj1, Object obj2, int position) {
        if (obj1 == null) {
            return;
        }
        if ((Boolean) obj1) {
            Intent it = new Intent(owner.owner.activity, ActivityIReaderLab.class);
            owner.owner.activity.startActivity(it);
        }
    }
}
