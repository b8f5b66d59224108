package app.cloudlist;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityBookNoteList;
import com.torbedor.read.R;

import java.util.ArrayList;

import bean.OnCloudListener;

/**
 * Result of deleting one note of the note list; the row is removed from the screen only after the
 * server succeeds.
 */
public class DeleteNoteCallback implements OnCloudListener {
    public final ActivityBookNoteList activity;
    public final BookHighLight highLight;

    public DeleteNoteCallback(ActivityBookNoteList activity, BookHighLight highLight) {
        this.activity = activity;
        this.highLight = highLight;
    }

    @Override
    public void onSuccess(ArrayList result) {
        APP.showToast(R.string.delete_bookNote_SUCC);
        // Removal is animated, the row leaves the adapter when the animation ends.
        ActivityBookNoteList.startRemoveAnimation(activity, highLight);
        APP.hideProgressDialog();
    }

    @Override
    public void onError(int code) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();
    }

    @Override
    public void onResult(ArrayList result) {
        // A delete request answers through onSuccess only.
    }
}
