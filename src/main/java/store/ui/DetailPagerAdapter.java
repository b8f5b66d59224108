/*
 * Serves a fixed list of pre-built page views to a ViewPager in the order they were added, using
 * each view itself as the page key.
 */
package store.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public DetailPagerAdapter() {
        pages = new ArrayList<>();
    }

    public void addPage(View page) {
        pages.add(page);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A page still attached from an earlier instantiation is not added again, since adding a
        // view that already has a parent fails.
        if (page.getParent() != container) {
            container.addView(page, new ViewPager.LayoutParams());
        }

        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is only detached; it stays in the list so it can be added again later.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the first title, and every later position gets the second.
        if (position == 0) {
            return "简介";
        } else {
            return "目录";
        }
    }

}
