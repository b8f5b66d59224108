/*
 * Opens the VIP task-information page in the in-app online view when clicked, with the app's
 * common query parameters appended to a fixed task address.
 */
package com.torbedor.iReader.account.vip;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;

class TaskInfoClickListener implements View.OnClickListener {
    final VipVouchersFragment fragment;

    TaskInfoClickListener(VipVouchersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Online.startOnlineURL(fragment.getActivity(), URL.addCommonParams("http://portal.example/zyhw/app/app.php?ca=Task.TaskInfo&taskid=146"), false);
    }
}
