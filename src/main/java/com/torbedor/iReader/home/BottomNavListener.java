/*
 * Turns bottom navigation taps into a tab switch on the home activity plus two analytics events.
 * Each of the four menu ids maps to a fixed tab index, and the same index picks the tab's
 * analytics name from the activity's tabs array.
 */
package com.torbedor.iReader.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.read.R;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final HomeActivity activity;

    BottomNavListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tabs array must hold at least four entries, because indices 0 to 3 are read here; an
        // unknown item id falls through and does nothing.
        switch (item.getItemId()) {
            case R.id.home_shelf:
                activity.selectTab(0);
                BEvent.gaEvent("homepage", "tabbar_click", activity.tabs[0].gaName, null);
                BEvent.umEvent("tabbar_operation", UmengParams.buildParams("operation", "click_bookshelf"));
                break;
            case R.id.home_store:
                activity.selectTab(1);
                BEvent.gaEvent("homepage", "tabbar_click", activity.tabs[1].gaName, null);
                BEvent.umEvent("tabbar_operation", UmengParams.buildParams("operation", "click_store"));
                break;
            case R.id.home_found:
                activity.selectTab(2);
                BEvent.gaEvent("homepage", "tabbar_click", activity.tabs[2].gaName, null);
                BEvent.umEvent("tabbar_operation", UmengParams.buildParams("operation", "click_discover"));
                break;
            case R.id.home_mine:
                activity.selectTab(3);
                BEvent.gaEvent("homepage", "tabbar_click", activity.tabs[3].gaName, null);
                BEvent.umEvent("tabbar_operation", UmengParams.buildParams("operation", "click_me"));
                break;
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected, so
        // its highlight is left to the activity's own selection logic.
        return false;
    }
}
