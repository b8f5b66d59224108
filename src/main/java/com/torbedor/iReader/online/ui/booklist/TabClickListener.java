/*
 * Switches ActivityMyBookList's ViewPager with a smooth scroll after setting tabSwitched to 1: the
 * collect tab goes to page 0 and the my tab to page 1. Any other view sets only the flag.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ActivityMyBookList activity;

    TabClickListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabSwitched = 1;
        if (view == activity.collectTab) {
            activity.viewPager.setCurrentItem(0, true);
        } else if (view == activity.myTab) {
            activity.viewPager.setCurrentItem(1, true);
        }
    }
}
