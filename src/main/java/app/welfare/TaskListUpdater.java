/*
 * Rebuilds the home page tabs from a list of ActiveCountBean: their labels become fixed-mode tab
 * titles, the pager adapter gets the same list, onLoadFailed is called, then the pager jumps to
 * the tab matching page.selectedTab.
 */
package app.welfare;

import com.torbedor.iReader.active.bean.ActiveCountBean;
import com.google.android.material.tabs.TabLayout;

import app.region.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

class TaskListUpdater implements Runnable {

    final WelfareHomeFragment page;
    /**
     * Raw list cast to ActiveCountBean when read; any other element type throws
     * ClassCastException.
     */
    final List items;

    TaskListUpdater(WelfareHomeFragment page, List items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        List<String> list = new ArrayList<>();
        for (ActiveCountBean bean : (List<ActiveCountBean>)items) {
            list.add(bean.label);
        }
        page.tabLayout.removeAllTabs();
        page.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayoutHelper.setTitles(page.tabLayout, list);
        page.pagerAdapter.setTabs(items);
        page.onLoadFailed();
        // Nothing is selected when selectedTab is 0 or less or the list is empty.
        if (page.selectedTab > 0 && !items.isEmpty()) {
            if (page.selectedTab == 4) {
                if ( ((ActiveCountBean) items.get(items.size()-1)).kind == 4 ) {
                    page.viewPager.setCurrentItem(items.size()-1);
                }
            } else if (page.selectedTab == 1) {
                if ( ((ActiveCountBean) items.get(0)).kind == 1 ) {
                    page.viewPager.setCurrentItem(0);
                }
            } else if (page.selectedTab == 2) {
                if ( ((ActiveCountBean) items.get(0)).kind == 1 ) {
                    page.viewPager.setCurrentItem(1);
                } else {
                    page.viewPager.setCurrentItem(0);
                }
            } else if (page.selectedTab == 3) {
                if ( ((ActiveCountBean) items.get(0)).kind == 1 ) {
                    page.viewPager.setCurrentItem(2);
                } else {
                    page.viewPager.setCurrentItem(1);
                }
            }
        }
    }
}
