/*
 * Reacts to page selection in the home fragment's pager. It logs screen and tab events for the
 * selected tab and records it as the current page. It also drops its badge label, clears cached
 * channel data if the tab was marked light, and shows the write FAB only on a chatstory tab. It
 * reads the fragment's package-private tabAdapter, viewPager, tabLayout, writeFab, presenter and
 * shadowTabLayout; renderChannels gives it the same list it passes to the adapter. Any exception,
 * such as an index past the list, is printed and the remaining steps are skipped.
 */
package app.bookstore.category;

import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    /**
     * Channel list given at construction; it holds StoreTabBean items and is cast on each read.
     */
    final List tabs;
    final StoreHomeFragment home;

    TabPageChangeListener2(StoreHomeFragment fragment, List list) {
        home = fragment;
        tabs = list;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The screen names match the fragment's getScreenName: ChannelPage_Category for a category
     * tab, otherwise ChannelPage_ plus the tab ID.
     */
    @Override
    public void onPageSelected(int pos) {
        try  {
            if (home.tabAdapter != null && home.tabAdapter.getTabs() != null) {
                StoreTabBean tabBean = home.tabAdapter.getTabs().get(pos);
                if (home.tabAdapter.getTabs().get(pos).getType().equals("category")) {
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class1_enter", null);
                    BEvent.gaSendScreen("ChannelPage_Category");
                    BookStoreFragmentManager.getInstance().setCurrentPage("ChannelPage_Category");
                    if ("chatstory".equals(tabBean.getId())) {
                        Map<String, Object> restoreMap = new HashMap<>();
                        restoreMap.put("af_content_type", "channel");
                        AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), "ChatStoryList", restoreMap);
                    }
                    // The tab-click event is sent only when pos is also the pager's current item.
                    if (pos == home.viewPager.getCurrentItem()) {
                        //um事件
                        HashMap<String, String> argsMap = UmengParams.buildParams("operation", "click_category", "category_id", tabBean.getId(), "category_name", tabBean.getName());
                        BEvent.umEvent("category_operation", argsMap);
                    }
                } else {
                    String screenName = "ChannelPage_" + home.tabAdapter.getTabs().get(pos).getId();
                    String key = home.tabAdapter.getTabs().get(pos).getId();
                    BEvent.gaEvent("NativeStoreActivity", "home_3", "home_3_" + key, null);
                    BEvent.gaSendScreen(screenName);
                    BookStoreFragmentManager.getInstance().setCurrentPage(screenName);
                    if (pos == home.viewPager.getCurrentItem()) {

                        //um事件 点击切换频道
                        HashMap<String, String> argsMap = UmengParams.buildParams("operation", "click_channel", "channel_id", tabBean.getId(), "channel_name", tabBean.getName());
                        BEvent.umEvent("channel_operation", argsMap);
                    }
                }
            }
            // The badge is removed for every selected tab; the cache is cleared, by name and
            // position, only for tabs still marked light.
            home.tabLayout.removeLabel(pos);
            if (((StoreTabBean) tabs.get(pos)).isLight()) {
                home.presenter.clearChannelCache(((StoreTabBean) tabs.get(pos)).getName(), pos);
            }

            // HACK: 显示隐藏ChatStory写作按钮
            if (!((StoreTabBean) tabs.get(pos)).getType().equals("chatstory")) {
                home.writeFab.setTag(null);
                home.writeFab.hide();
            } else {
                home.writeFab.setTag(1);
                home.writeFab.show();
            }
            // Pages kept in the adapter's map, category and default channel pages, are told they
            // are visible. Chatstory and topic pages are not in the map, so the shadow is reset
            // here using the same two-tab rule as handleMessage.
            if (home.tabAdapter.getFragment(pos) != null) {
                home.tabAdapter.getFragment(pos).onVisibilityChanged(true);
            } else {
                boolean isShowShadow = home.tabLayout.getTabCount() >= 2;
                home.shadowTabLayout.setChangeAble(isShowShadow);
                if (!isShowShadow)
                    home.shadowTabLayout.setTransparent(true);
                home.shadowTabLayout.setEnableShadow(isShowShadow);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
