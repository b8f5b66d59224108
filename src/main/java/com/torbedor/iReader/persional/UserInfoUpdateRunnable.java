/*
 * Fills the personal page from a parsed VipInfo. It reveals the content panel, writes the counts,
 * name and level, then starts the avatar download, whose listener sets the image later.
 */
package com.torbedor.iReader.persional;

import android.view.View;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import app.vip.VipInfo;

class UserInfoUpdateRunnable implements Runnable {
    final ActivityPersional activity;
    final VipInfo userInfo;

    UserInfoUpdateRunnable(ActivityPersional activity, VipInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.persional_content).setVisibility(View.VISIBLE);

        activity.couponText.setText(String.valueOf(userInfo.getVipLevel()));
        activity.coinText.setText(String.valueOf(userInfo.getScore()));
        activity.usernameText.setText(userInfo.getAvatarUrl());
        activity.levelText.setText("LV" + userInfo.getLevel());

        // The URL comes from getPhone, which the response listener filled from the body's avatar
        // field.
        VolleyLoader.getInstance().get(userInfo.getPhone(), null, new AvatarImageListener(this));
    }
}
