package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

class ClearConfirmListener implements Listener_CompoundChange {

    final ClearMessagesClickListener parent;

    ClearConfirmListener(ClearMessagesClickListener clearMessagesClickListener) {
        parent = clearMessagesClickListener;
    }

    public void onCompoundChangeListener(View tag, CharSequence msg, int which, Object value) {
        boolean isCheck = (Boolean) value;
        if (isCheck) {
            APP.showProgressDialog(APP.getString(R.string.message_center_deleting_text));
            // "1" clears the user messages page, "0" the system messages page
            parent.activity.messageLoader.deleteAllNotices(parent.activity.contentPager.getCurrentItem() == 0 ? "1" : "0");
            BEvent.gaEvent("message", "message_clean", parent.activity.contentPager.getCurrentItem() == 0 ? "message_clean_user" : "message_clean_system", null);
        }
    }
}
