/*
 * Bottom settings panel with a row of icon tabs above swipeable pages. On the first build it
 * inflates one content layout and wires the pager and tabs. Later builds keep those views and call
 * onRebuild instead. Subclasses supply the page views, a source list of icon resources and the
 * target list that receives the chosen icons. Tab icons are tinted with the highlight color when
 * selected and white otherwise, both on first set-up and on every change of tab.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.region.TabLayoutHelper;

public abstract class BaseReadTabWindow extends WindowBase {
    public ViewGroup contentView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<View> viewpagerViews;
    public PagerAdapter pagerAdapter;
    public View tabBelowLine;
    /**
     * Guards the one-time inflation; after the first build the same contentView, pager and tabs
     * are reused.
     */
    public boolean initialized = false;

    public BaseReadTabWindow(Context context) {
        super(context);
    }

    public abstract List<View> getViewpagerViews();

    public abstract List<Integer> getTabsResource();

    public abstract List<Integer> getTabResource();

    public abstract void setupTabs();

    @Override
    public void build(int id) {
        // The parent build sets id and padding and clears isClosing before animation is switched
        // on here.
        super.build(id);
        enableAnimation();
        if (!initialized) {
            contentView = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_content, null);
            tabLayout = (TabLayout) contentView.findViewById(R.id.read_setting_tab);
            viewPager = (ViewPager) contentView.findViewById(R.id.read_setting_viewpager);
            tabBelowLine = contentView.findViewById(R.id.tablayot_below_line);
            // The pager must have its adapter before initTabLayout, because setupWithViewPager
            // builds the tabs from that adapter.
            initViewPager();
            initTabLayout();
            initialized = true;
        } else {
            // Hook for later builds; the default does nothing.
            onRebuild();
        }

        // Each build, the first one included, resizes the content to the menu height and passes it
        // to addButtom again.
        final int bottomHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.read_setting_menu_layout_height);
        LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomHeight);
        contentView.setLayoutParams(layParam);
        addButtom(contentView);
    }

    public void onRebuild() {
    }

    private void initTabLayout() {
        tabLayout.setSelectedTabIndicatorHeight(Util.dipToPixel(getContext(), 2));
        tabLayout.setupWithViewPager(viewPager);
        tabBelowLine.setVisibility(View.VISIBLE);
        // Runs after setupWithViewPager, so the tabs it sees already exist.
        setupTabs();

        List<Integer> tabsResources = getTabsResource();
        List<Integer> tabLayoutRes = getTabResource();

        // The icon list is filled from chosen source entries: with 6 sources, entries 0, 4 and 2
        // become tabs 0 to 2; with 4 sources, entries 2 and 1 become tabs 0 and 1. Any other size
        // adds nothing.
        if (tabsResources.size() == 6) {
            tabLayoutRes.add(tabsResources.get(0));
            tabLayoutRes.add(tabsResources.get(4));
            tabLayoutRes.add(tabsResources.get(2));

            // The TabLayout's first child holds one view per tab, so getChildAt(i) on it is the
            // view of tab i.
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/off");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/off");

        } else if (tabsResources.size() == 4) {
            tabLayoutRes.add(tabsResources.get(2));
            tabLayoutRes.add(tabsResources.get(1));

            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_display/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_ paging/off");
        }

        TabLayoutHelper.applyColors(tabLayout, getResources().getColor(R.color.read_menu_bg), getResources().getColor(R.color.public_white), getResources().getColor(R.color.font_tablout_textcolor),getResources().getColor(R.color.font_tablout_textcolor));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Keeps the pager in step when a tab is picked, and tints the chosen icon with the
                // highlight color while the one being left turns white.
                viewPager.setCurrentItem(pos);

                Drawable drawable = tab.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable drawable = tab.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Icons are applied only when the number of tabs equals the number of chosen icons;
        // otherwise tabs keep no icon and no selector background.
        if (tabLayout.getTabCount() == tabLayoutRes.size()) {
            for (int i = 0; i < tabLayoutRes.size(); i++) {
                ViewGroup tabGroup = (ViewGroup) tabLayout.getChildAt(0);
                tabGroup.getChildAt(i).setBackgroundResource(R.drawable.read_setting_tablayout_selector);

                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    continue;
                }
                tab.setIcon(tabLayoutRes.get(i));
                Drawable d = tab.getIcon();
                if (d == null) {
                    // Once a tab gives back no icon, the tabs after it are not styled.
                    break;
                }

                // Initial highlight: tab 1 for the 6-source set and tab 0 for the 4-source set,
                // matching the tabs whose descriptions end in "on" above.
                if (tabsResources.size() == 6) {
                    if (i == 1) {
                        d.setColorFilter(APP.getColor( R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                    } else {
                        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                } else if (tabsResources.size() == 4) {
                    if (i == 0) {
                        d.setColorFilter(APP.getColor( R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                    } else {
                        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    private void initViewPager() {
        viewPager.setBackgroundColor(getResources().getColor(R.color.read_setting_button_layout));
        viewpagerViews = getViewpagerViews();
        // A limit of 5 on each side keeps every page of these small tab sets alive, so pages are
        // not rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(5);// 缓存几个页面
        pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Uses the subclass's ready-made views as pages. Each page's key is the view itself, so
     * isViewFromObject compares identities, and a null list gives zero pages.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpagerViews == null ? 0 : viewpagerViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewpagerViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewpagerViews.get(position));
            return viewpagerViews.get(position);
        }
    }

}
