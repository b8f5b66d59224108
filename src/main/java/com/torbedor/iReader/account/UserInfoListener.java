/*
 * Passes UserInfoFetcher responses along. Event 5 goes to parseUserInfoResponse, which does its
 * own callback reporting. Event 0 reports failure directly, with errno -1 and no errmsg in the
 * bundle. Other events are ignored.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

import com.torbedor.net.OnHttpsEventListener;

class UserInfoListener implements OnHttpsEventListener {

    final UserInfoFetcher owner;

    UserInfoListener(UserInfoFetcher fetcher) {
        this.owner = fetcher;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0:
                if (this.owner.callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("errno", -1);
                    this.owner.callback.onResult(false, bundle);
                    return;
                }
                return;
            case 5:
                this.owner.parseUserInfoResponse((String) obj);
                return;
            default:
                return;
        }
    }
}
