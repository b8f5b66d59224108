/*
 * Switches the ViewPager to the clicked tab and sets the two tabs' on and off content descriptions
 * directly.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.tools.Util;

class ChapterTabClickListener2 implements ZYTabView.OnHeadTabClickedListener
{
    private final CartoonWindowChapList chapterList;

    ChapterTabClickListener2(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onTabClicked(int index, View view)
    {
        // The page change also triggers the pager's page listener, which applies the same content
        // descriptions.
        chapterList.viewPager.setCurrentItem(index);

        if (index == 0)
        {
            Util.setContentDesc(chapterList.tabView.getChildAt(0), "bookmark_tab/on");
            Util.setContentDesc(chapterList.tabView.getChildAt(1), "catalogue_tab/off");
        }
        else
        {
            Util.setContentDesc(chapterList.tabView.getChildAt(0), "bookmark_tab/off");
            Util.setContentDesc(chapterList.tabView.getChildAt(1), "catalogue_tab/on");
        }
    }
}
