/*
 * Checks the grid item picked on the forget-password screen against activity.currentBookName. A
 * match disables further picks and reopens ActivityAppLock: with "is_exit2" after turning the lock
 * off when closeAppLock is set, otherwise with "is_exit". A miss shows the next hint and refills
 * and re-animates the grid, and every third miss starts a countdown.
 */
package com.torbedor.iReader.applock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

class ForgetPasswordItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityForgetPassword activity;

    ForgetPasswordItemClickListener(ActivityForgetPassword paramActivityForgetPassword) {
        activity = paramActivityForgetPassword;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        TextView tag = (TextView) view.findViewById(R.id.forget_password_textview);
        // Compares the tapped item's label text, not its position, with the expected book name.
        if (activity.currentBookName.equals(tag.getText())) {
            BEvent.event("unlock_bk", 1);

            // 选中
            activity.gridView.setOnItemClickListener(null);
            if (activity.closeAppLock) {
                ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(false);
                ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);

                try {
                    if (activity.getApplication() != null && IreaderApplication.getInstance().screenFilterReceiver != null) {
                        activity.getApplication().unregisterReceiver(IreaderApplication.getInstance().screenFilterReceiver);
                    }
                } catch (Exception e) {
                }

                Intent intent = new Intent(activity, ActivityAppLock.class);
                intent.putExtra("is_exit2", true);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ActivityAppLock.class);
                intent.putExtra("is_exit", true);
                activity.startActivity(intent);
            }

        } else {
            BEvent.event("unlock_bk", 0);
            activity.failCount++;
            // failCount values 3, 6 and 9 leave remainder 0, so the countdown starts on every
            // third wrong pick.
            if (activity.failCount % 3 == 0) {
                // 每错三次开始倒计时
                activity.startCountdown();
            }
            // 跟换 校验 回答
            activity.remindText.setTextColor(activity.getResources().getColor(R.color.app_lock_orange));
            // remindIndex modulo the list size cycles the hints; with two hints, successive misses
            // show hint 0, 1, 0 in turn.
            activity.remindText.setText(activity.remindList.get(activity.remindIndex % activity.remindList.size()));
            activity.remindIndex++;
            activity.fillGridItems();// 填充集合类
            activity.gridView.startLayoutAnimation(); // 重新动画
        }
    }
}
