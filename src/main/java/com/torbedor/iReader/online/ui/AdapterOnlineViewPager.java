/*
 * A pager adapter whose pages are the ProgressWebView objects in a list it keeps by reference, so
 * changes to that list show up in getCount. Each page view is added to the container when the
 * pager asks for it, removed when the pager destroys it, and returned as its own key object.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterOnlineViewPager extends PagerAdapter {

    public List<ProgressWebView> pages;

    public AdapterOnlineViewPager(List<ProgressWebView> adapter) {
        pages = adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips removal when the position is past the end of the list, for example after the list
        // has shrunk; that view then stays in the container.
        if (position < pages.size()) {
            container.removeView(pages.get(position));
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key.
        return arg0 == arg1;
    }
}
