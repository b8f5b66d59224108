/*
 * Keeps the setting view's pager and tab icons in step with the selected tab. On each selection
 * the pager moves to the same position, tabResource is rebuilt from two tabsResource entries
 * chosen by position, and the first two tab views get on/off content descriptions. Icons are set
 * only when the tab count matches the rebuilt list, which always has two entries.
 */
package com.torbedor.iReader.ui.window;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

class CartoonSettingTabListener implements TabLayout.OnTabSelectedListener
{
    final WindowCartoonSettingView settingView;

    CartoonSettingTabListener(WindowCartoonSettingView settingView)
    {
        this.settingView = settingView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int pos = tab.getPosition();
        settingView.viewPager.setCurrentItem(pos);
        // Cleared first so entries from the previous selection don't pile up.
        settingView.tabResource.clear();// 每次清空重新设置
        // Position 0 takes tabsResource entries 2 and 1, and any other position takes 0 and 3, so
        // tabsResource needs at least four entries.
        if (pos == 0)
        {
            settingView.tabResource.add(settingView.tabsResource.get(2));
            settingView.tabResource.add(settingView.tabsResource.get(1));
            // The tab layout's first child holds the tab views, and indexes 0 and 1 are the first
            // two tabs.
            Util.setContentDesc(((ViewGroup) settingView.tabLayout.getChildAt(0)).getChildAt(0),
                    "read_setting_display/on");
            Util.setContentDesc(((ViewGroup) settingView.tabLayout.getChildAt(0)).getChildAt(1),
                    "read_setting_ paging/off");
        }
        else
        {
            settingView.tabResource.add(settingView.tabsResource.get(0));
            settingView.tabResource.add(settingView.tabsResource.get(3));
            Util.setContentDesc(((ViewGroup) settingView.tabLayout.getChildAt(0)).getChildAt(0),
                    "read_setting_display/off");
            Util.setContentDesc(((ViewGroup) settingView.tabLayout.getChildAt(0)).getChildAt(1),
                    "read_setting_ paging/on");
        }
        // With two tabs, tab i gets tabResource[i]; any other tab count leaves the icons
        // unchanged.
        if (settingView.tabLayout.getTabCount() == settingView.tabResource.size())
        {
            for (int i = 0; i < settingView.tabResource.size(); i++)
            {
                settingView.tabLayout.getTabAt(i).setIcon(settingView.tabResource.get(i));
            }
        }
    }

    /**
     * Unselect and reselect need no action because each selection rebuilds the state.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }
}
