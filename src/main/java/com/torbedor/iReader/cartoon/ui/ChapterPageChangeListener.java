/*
 * Keeps the tab header of the chapter window in step with its ViewPager. Scrolling moves the tab
 * indicator. Selecting a page records it as the current tab and default index, slides the tab,
 * dismisses an open menu popup, and swaps the on and off content descriptions of the two tabs.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.view.ViewPager;

import com.torbedor.iReader.tools.Util;

class ChapterPageChangeListener implements ViewPager.OnPageChangeListener
{
    private final CartoonWindowChapList chapterList;

    ChapterPageChangeListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        chapterList.tabView.updateSelectDive(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position)
    {
        // currentTab is static, so the selected tab is shared by every window instance.
        CartoonWindowChapList.currentTab = position;
        chapterList.tabView.setIndexSelected(position);
        chapterList.defaultIndex = position;
        chapterList.animateSlide(position);

        if (chapterList.menuPopWindow != null)
        {
            chapterList.menuPopWindow.dismiss();
        }

        // Page 0 marks the bookmark tab as on. Any other page marks the catalogue tab as on.
        if (position == 0 && chapterList.tabView != null)
        {
            Util.setContentDesc(chapterList.tabView.getChildAt(1), "catalogue_tab/off");
            Util.setContentDesc(chapterList.tabView.getChildAt(0), "bookmark_tab/on");

        }
        else
        {
            Util.setContentDesc(chapterList.tabView.getChildAt(0), "bookmark_tab/off");
            Util.setContentDesc(chapterList.tabView.getChildAt(1), "catalogue_tab/on");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
