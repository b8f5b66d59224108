package com.torbedor.iReader.messageCenter;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import notice.model.RemindInfo;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageCenterActivity activity;

    MessagePageChangeListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    public void onPageScrolled(int i, float v, int j) {
    }

    public void onPageSelected(int i) {
        if ((i == 1) && !activity.systemAdapter.isFooterShown()) {
            activity.systemAdapter.showFooter();
            activity.messageLoader.loadSystemNotices();
        }
        RemindInfo remindInfo = RedPointManager.getInstance().getRedPoint("open://message");
        if (remindInfo != null) {
            if (i == 0) {
                remindInfo.userNum = 0;
            } else if (i == 1) {
                remindInfo.systemNum = 0;
            }
            remindInfo.totalNum = remindInfo.userNum + remindInfo.systemNum;
            RedPointManager.getInstance().updateRedPoint("open://message", remindInfo);
        }

        if (i == 0) {
            BEvent.gaEvent("message", "message_mymessage", "click_mymessage", null);
        } else {
            BEvent.gaEvent("message", "message_system", null, null);
        }
    }

    public void onPageScrollStateChanged(int i) {
    }
}
