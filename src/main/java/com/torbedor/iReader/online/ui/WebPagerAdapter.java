/*
 * PagerAdapter over a given ProgressWebView list, where each page object is the view itself.
 */
package com.torbedor.iReader.online.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多个网页页面的pagerAdapter
 *
 */
public class WebPagerAdapter extends PagerAdapter
{

    private List<ProgressWebView> pages;

    public WebPagerAdapter(List<ProgressWebView> pages)
    {
        this.pages = pages;
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = pages.get(position);
        // The same view instance is added on instantiate and removed on destroy, and
        // isViewFromObject matches it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Positions beyond the current list size are skipped, so a shrunken list causes no index
        // error here.
        if (position < pages.size())
        {
            container.removeView(pages.get(position));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
