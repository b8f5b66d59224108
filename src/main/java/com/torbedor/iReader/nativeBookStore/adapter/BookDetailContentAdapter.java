/*
 * Pages a fixed set of pre-built views, added in order with addView, in a ViewPager. Views are
 * attached and detached as the pager asks but stay in the list. The first page is titled
 * introduction and any other page contents.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookDetailContentAdapter extends PagerAdapter {
    public List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. It stays in views, so instantiateItem can attach the same
        // instance again.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Avoids adding the view to this pager twice when it is still attached from before.
        if (view.getParent() != container) {
            container.addView(view, new ViewPager.LayoutParams());
        }
        return view;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "简介";
        }
        // Every position after 0 gets the same title, so only two pages are expected.
        return "目录";
    }
}
