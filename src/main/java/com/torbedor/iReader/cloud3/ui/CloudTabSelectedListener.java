/*
 * Keeps the cloud shelf's ViewPager and the tab accessibility labels in step with the selected
 * tab. Selecting a tab moves the pager to the same index. It then rewrites the content description
 * of all three tab views, so only the chosen one ends in "/on".
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

class CloudTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ActivityCloud cloud;

    CloudTabSelectedListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab views are reached as children of the TabLayout's first child, and indices 0 to 2 are
        // written, so that child must hold at least three tab views.
        int index = tab.getPosition();
        cloud.viewPager.setCurrentItem(index);
        // For example, index 1 gives "by_time/off", "by_mane/on" and "non_bookshelf/off"; an index
        // outside 0 to 2 only moves the pager.
        if (index == 0) {
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(0), "by_time/on");//按时间排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(1), "by_mane/off");//按名字排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(2), "non_bookshelf/off");//未加入书架
        } else if (index == 1) {
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(0), "by_time/off");//按时间排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(1), "by_mane/on");//按名字排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(2), "non_bookshelf/off");//未加入书架
        } else if (index == 2) {
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(0), "by_time/off");//按时间排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(1), "by_mane/off");//按名字排序
            Util.setContentDesc(((ViewGroup) cloud.tabLayout.getChildAt(0)).
                    getChildAt(2), "non_bookshelf/on");//未加入书架
        }
    }

    /**
     * Unselect and reselect need no work, because onTabSelected rewrites every label each time.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
