/*
 * Switches the view pager to the tapped tab and updates the content descriptions of the two tab
 * views so each is marked on or off. Only positions 0 and 1 change the descriptions, and reselect
 * and unselect events are ignored.
 */
package com.torbedor.iReader.local.filelocal;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final ActivityLocalBook activity;

    TabSelectListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        this.activity.viewPager.setCurrentItem(position);
        if (position == 0) {
            // The tab layout's first child holds the tab views; child 0 is the directory tab and
            // child 1 the smart-import tab.
            Util.setContentDesc(((ViewGroup) this.activity.tabLayout.getChildAt(0)).getChildAt(0), "my_directory/on");
            Util.setContentDesc(((ViewGroup) this.activity.tabLayout.getChildAt(0)).getChildAt(1), "smart_import/off");
        } else if (position == 1) {
            Util.setContentDesc(((ViewGroup) this.activity.tabLayout.getChildAt(0)).getChildAt(0), "my_directory/off");
            Util.setContentDesc(((ViewGroup) this.activity.tabLayout.getChildAt(0)).getChildAt(1), "smart_import/on");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
