package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import notice.model.NoticeBean;

class SingleDeleteConfirmListener implements Listener_CompoundChange {

    final MessageLongClickListener parent;
    final NoticeBean tag;

    SingleDeleteConfirmListener(MessageLongClickListener messageLongClickListener, NoticeBean noticeBean) {
        parent = messageLongClickListener;
        tag = noticeBean;
    }

    public void onCompoundChangeListener(View view, CharSequence charsequence, int i, Object obj) {
        boolean isCheck = (Boolean) obj;
        if (isCheck) {
            APP.showProgressDialog(APP.getString(R.string.message_center_deleting_text));
            String type = parent.activity.contentPager.getCurrentItem() == 0 ? "1" : "0";
            parent.activity.messageLoader.deleteNotice(type, tag.subType, tag.noticeId);
            if ("0".equals(type)) {
                BEvent.gaEvent("message", "message_delete_system", null, null);
            } else {
                BEvent.gaEvent("message", "message_delete_user", null, null);
            }
        }
    }
}
