package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;

import notice.model.NoticeBean;

class MessageLongClickListener implements View.OnLongClickListener {

    final MessageCenterActivity activity;

    MessageLongClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    public boolean onLongClick(View view) {
        NoticeBean tag = (NoticeBean) view.getTag();
        SimpleMsgDialogUtil.showMsgSelectDialog(activity, APP.getString(R.string.message_center_delete_dialog_title),
                APP.getString(R.string.message_center_delete_single_dialog),
                new SingleDeleteConfirmListener(this, tag));
        return true;
    }
}
