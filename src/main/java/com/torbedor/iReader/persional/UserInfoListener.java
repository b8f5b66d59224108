/*
 * Handles the user-info HTTP result. It parses the JSON reply into a VipInfo and hands it to the
 * activity for display, sends the user to login on code 7, and shows the error view when the
 * request fails. Each handled event clears isRequesting first, which stops a pending spinner from
 * appearing.
 */
package com.torbedor.iReader.persional;

import com.torbedor.iReader.account.vip.VipAccountInfo;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.vip.VipInfo;

class UserInfoListener implements OnHttpsEventCacheListener {
    final ActivityPersional activity;

    UserInfoListener(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpEvent(boolean isCache, int eventType, Object msgObj) {
        // 5: response received, 0: request failed; other events are ignored
        switch (eventType) {
            case 5:
                activity.isRequesting = false;
                // A null payload returns here without hiding the spinner.
                if (msgObj == null)
                    return;

                final VipInfo userInfo = new VipInfo();
                try {
                    // A non-String payload or malformed JSON throws and lands in the outer catch,
                    // which hides the spinner.
                    JSONObject json = new JSONObject((String) msgObj);
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject body = json.getJSONObject("body");

                        // Each key goes to the setter on its line: for example, voucher_amount
                        // goes to vipLevel (shown as coupons), nick goes to avatarUrl (shown as
                        // the username), and avatar goes to phone (used as the image URL).
                        userInfo.setVipLevel(body.optInt("voucher_amount"));
                        userInfo.setVipStatus(body.optInt("reg_type"));
                        userInfo.setUserName(body.optString("status"));
                        userInfo.setNickName(body.optString("version_id"));
                        userInfo.setScore(body.optInt("coin_amount"));
                        userInfo.setAvatarUrl(body.optString("nick"));
                        userInfo.setLevel(body.optInt("level"));
                        userInfo.setPhone(body.optString("avatar"));
                        // A missing or bad vip object only skips setVipInfo, and the rest of the
                        // info is still shown.
                        try {
                            userInfo.setVipInfo(VipAccountInfo.fromJson(body.getJSONObject("vip")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        activity.updateUserInfo(userInfo);

                        activity.hideRefreshing();
                    } else if (code == 7) {
                        activity.launchLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.hideRefreshing();
                }
                break;
            case 0:
                activity.isRequesting = false;
                activity.showLoadError();
                break;
        }
    }
}
