/*
 * Turns a swipe-down gesture on the refresh layout into a new user-info load by calling
 * loadUserInfo with false.
 */
package com.torbedor.iReader.persional;

import android.support.v4.widget.SwipeRefreshLayout;

class PersonalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityPersional activity;

    PersonalRefreshListener(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadUserInfo(false);
    }
}
