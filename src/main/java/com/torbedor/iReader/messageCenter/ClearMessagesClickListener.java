package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;

class ClearMessagesClickListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    ClearMessagesClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    public void onClick(View view) {

        if ((activity.contentPager.getCurrentItem() == 0 && activity.userAdapter.getItemCount() == 0) ||
                (activity.contentPager.getCurrentItem() == 1 && activity.systemAdapter.getItemCount() == 0)) {
            APP.showToast(R.string.message_center_no_msg_delete);
            return;
        }
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.message_center_delete_dialog_title),
                APP.getString(R.string.message_center_delete_dialog_content),
                R.array.alert_btn_d,
                new ClearConfirmListener(this));
    }
}
