/*
 * Helpers that style and fill a support-library TabLayout and keep it in step with a ViewPager.
 * The three apply methods choose color resources and pass them to setTabColors. The setTabTitles
 * overloads fill in default sizes and the mode, then pass everything to the five-argument version,
 * which rebuilds the tabs. bindViewPager connects both directions: tab clicks change the page, and
 * page swipes move the tab indicator.
 */
package com.torbedor.iReader.tools;

import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabLayoutUtils {
    /**
     * Default spacing in dp; the shorter setTabTitles overloads convert it to pixels for their
     * tabIndent argument.
     */
    private static final int TAB_TEXT_SIZE_DP = 14;
    /**
     * Default title size in sp, converted to pixels because Paint.setTextSize takes pixels.
     */
    private static final int TAB_TEXT_SIZE_SP = 13;

    /**
     * In each preset the selected text and the indicator share one color; the three presets differ
     * only in the colors they pass.
     */
    public static void applyDefaultTabColors(TabLayout tabLayout) {
        TabLayoutUtils.setTabColors(tabLayout,
                APP.getResources().getColor(R.color.bookshelf_top_bg),
                APP.getResources().getColor(R.color.bookshelf_text_color),
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.public_white));
    }

    public static void applyNightTabColors(TabLayout tabLayout) {
        TabLayoutUtils.setTabColors(tabLayout,
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.store_tab_normal_text),
                APP.getResources().getColor(R.color.md_text_color),
                APP.getResources().getColor(R.color.md_text_color));
    }

    public static void applyTransparentTabColors(TabLayout tabLayout) {
        TabLayoutUtils.setTabColors(tabLayout,
                APP.getResources().getColor(R.color.transparent),
                APP.getResources().getColor(R.color.color_white_60),
                APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.public_white));
    }


    /**
     * The background is set on the TabLayout's parent view, not on the tab strip, and is skipped
     * when the TabLayout has no parent.
     */
    public static void setTabColors(TabLayout tabLayout, int backgound, int normalTextColor, int selectTextColor, int indicatorColor) {
        if (tabLayout == null) {
            return;
        }
        View parentView = (View) tabLayout.getParent();
        if (parentView != null) {
            parentView.setBackgroundColor(backgound);
        }
        tabLayout.setTabTextColors(normalTextColor, selectTextColor);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    /**
     * 设置 TabLayout 标题
     *
     * @param tabLayout  TabLayout
     * @param tabTitles  标题列表
     */
    public static void setTabTitles(TabLayout tabLayout, List<String> tabTitles) {
        // Uses 14dp spacing, 13sp text and fixed mode, passed through the four-argument overload
        // to the full one.
        setTabTitles(tabLayout, tabTitles, Util.dipToPixel(APP.getAppContext(), TAB_TEXT_SIZE_DP), Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP));
    }

    /**
     * 设置 TabLayout 标题
     *
     * @param tabLayout  TabLayout
     * @param tabTitles  标题列表
     * @param isFixed    是否为固定模式
     */
    public static void setTabTitles(TabLayout tabLayout, List<String> tabTitles , boolean isFixed) {
        setTabTitles(tabLayout, tabTitles, Util.dipToPixel(APP.getAppContext(), TAB_TEXT_SIZE_DP), Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP),isFixed);
    }

    /**
     * 设置 TabLayout 标题
     *
     * @param tabLayout  TabLayout
     * @param tabTitles  标题列表
     * @param tabIndent  标题左右间距
     * @param titleSize  标题字大小
     */
    public static  void setTabTitles(TabLayout tabLayout, List<String> tabTitles, int tabIndent, int titleSize) {
        // Fixed mode is the default when no mode is given.
        setTabTitles(tabLayout,tabTitles,tabIndent,titleSize,true);
    }
    /**
     * 设置 TabLayout 标题
     *
     * @param tabLayout  TabLayout
     * @param tabTitles  标题列表
     * @param tabIndent  标题左右间距
     * @param titleSize  标题字大小
     * @param isFixed    是否为固定模式
     */
    public static  void setTabTitles(TabLayout tabLayout, List<String> tabTitles, int tabIndent, int titleSize,boolean isFixed){
        // Null or empty titles return early and leave any existing tabs untouched instead of
        // clearing them.
        if (tabTitles == null||tabTitles.size() == 0 || tabLayout == null) {
            return;
        }
        // Tabs are cleared first, so calling this again replaces the titles instead of adding to
        // them.
        tabLayout.removeAllTabs();

        Paint paint = new Paint();
        paint.setTextSize(titleSize);

        int contentWidth = 0;
        float textWidth = 0;
        for (String tabTitle : tabTitles) {
            textWidth = paint.measureText(tabTitle);
            if (textWidth > contentWidth) {
                contentWidth = (int) textWidth;
            }
        }
        // The mode is set before any tabs are added; fixed mode divides the width among all tabs,
        // and scrollable mode lets them overflow and scroll.
        if (isFixed){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (String tabTitle : tabTitles) {
            // Tabs are added in list order, so tab position i shows tabTitles.get(i).
            final TabLayout.Tab tab = tabLayout.newTab().setText(tabTitle);
            tabLayout.addTab(tab);
        }
    }

    public static void selectTab(TabLayout tabLayout, int index) {
        selectTab(tabLayout, index, true);
    }

    /**
     * Moves the strip, and the indicator too when updateIndicator is true, to index with zero
     * offset; this is only a visual move and does not call the tab selection listeners.
     */
    public static void selectTab(TabLayout tabLayout, int index, boolean updateIndicator) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setScrollPosition(index, 0, updateIndicator);
    }


    /**
     * Turns a tab selection into a page change; because the ViewPager is held weakly, the listener
     * does not keep it alive, and selections are ignored once it is collected.
     */
    static public class ViewPagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final WeakReference<ViewPager> mViewPagerRef;

        public ViewPagerTabSelectedListener(ViewPager viewPager) {
            mViewPagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final ViewPager viewPager = mViewPagerRef.get();
            if (viewPager != null) {
                // Only a neighbouring page is animated: from page 2, selecting tab 3 gives a
                // difference of 1 and scrolls smoothly, while selecting tab 5 jumps without
                // animation.
                if (Math.abs(viewPager.getCurrentItem() - tab.getPosition()) == 1) {
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } else {
                    viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // No-op
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // No-op
        }
    }

    /**
     * 绑定 ViewPager 的 OnPageChangeListener 和 TabLayout 的 OnTabSelectedListener
     */
    public static void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // Neither argument may be null, and each call adds another pair of listeners, so binding
        // twice makes both directions fire twice.
        tabLayout.addOnTabSelectedListener(new TabLayoutUtils.ViewPagerTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
