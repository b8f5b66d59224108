package app.region;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Fills a TabLayout with text tabs, ties it to a ViewPager, and colours it. The tabs of the
 * pager-bound forms keep the pager's pages; setting titles renames the tabs in place and adds
 * the missing ones.
 */
public class TabLayoutHelper {

    /** The default look: tabs share the width and fill it. */
    public static void applyStyle(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    public static void initStyle(TabLayout tabLayout) {
        applyStyle(tabLayout);
    }

    public static void setup(TabLayout tabLayout) {
        applyStyle(tabLayout);
    }

    /** Gives the tabs these titles, in order, adding tabs where there are fewer. */
    public static void setTitles(TabLayout tabLayout, List<String> titles) {
        for (int index = 0; index < titles.size(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(index)), false);
            } else {
                tab.setText(titles.get(index));
            }
        }
    }

    public static void setTabTitles(TabLayout tabLayout, List<String> titles) {
        setTitles(tabLayout, titles);
    }

    public static void setTabs(TabLayout tabLayout, List<String> titles) {
        setTitles(tabLayout, titles);
    }

    /** Replaces the tabs with custom tab views of one width and text size. */
    public static void setTabs(TabLayout tabLayout, List<String> titles, int tabWidth, int textSize) {
        tab.TabLayoutHelper.fillTabs(tabLayout.getContext(), tabLayout, titles, tabWidth, textSize, true);
    }

    /** Selecting a tab turns the pager, and turning the pager selects the tab. */
    public static void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        bindViewPager(tabLayout, viewPager);
    }

    public static void selectTab(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    public static void setColors(TabLayout tabLayout, int backgroundColor, int indicatorColor, int textColor, int selectedTextColor) {
        tabLayout.setBackgroundColor(backgroundColor);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        tabLayout.setTabTextColors(textColor, selectedTextColor);
    }

    public static void applyColors(TabLayout tabLayout, int backgroundColor, int indicatorColor, int textColor, int selectedTextColor) {
        setColors(tabLayout, backgroundColor, indicatorColor, textColor, selectedTextColor);
    }
}
