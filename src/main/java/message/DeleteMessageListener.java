/*
 * Starts deleting messages when a compound control reports that it is checked. It shows a progress
 * dialog, then asks the message center's presenter to delete, choosing the argument from the view
 * pager's current page.
 */
package message;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class DeleteMessageListener implements Listener_CompoundChange {
    public final MessageCenterActivity activity;

    public DeleteMessageListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int priority, Object pObj) {
        // pObj must be a non-null Boolean for the unboxing to work; an unchecked state does
        // nothing.
        boolean check = (boolean) pObj;
        if (check) {
            APP.showProgressDialog(APP.getString(R.string.message_center_deleting_text));
            // the first page deletes with "1", the other with "0"
            MessageCenterActivity.getPresenter(activity)
                    .deleteMessages(MessageCenterActivity.getViewPager(activity).getCurrentItem() == 0 ? "1" : "0");
        }
    }
}
