/*
 * Handles page selection on the cartoon home pager. It logs an event and a screen name that depend
 * on the tab type, and records that name as the current page. It then removes the tab's label and
 * clears the presenter's cache for a tab marked light. Finally it either tells the stored page it
 * is visible or resets the tab shadow. It reads the fragment's package-visible fields directly,
 * and tabs is the same list that renderChannels passed in.
 */
package app.bookstore.category;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CartoonHomeFragment fragment;
    final List tabs;

    TabPageChangeListener(CartoonHomeFragment homeFragment, List items) {
        this.fragment = homeFragment;
        this.tabs = items;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        // Any exception, such as an index out of range or a null field, is caught and printed, so
        // nothing is thrown back into the pager's callback.
        try {
            if (fragment.adapter != null && fragment.adapter.getTabs() != null) {
                String type = fragment.adapter.getTabs().get(position).getType();
                // The screen names match what getScreenName returns for the same tab.
                if (type.equals("category")) {
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class1_enter", null);
                    String screenName = "ChannelPage_Category";
                    BEvent.gaSendScreen(screenName);
                    BookStoreFragmentManager.getInstance().setCurrentPage(screenName);
                } else {
                    String storeChannelName = fragment.adapter.getTabs().get(position).getId();
                    BEvent.gaEvent("NativeStoreActivity", "home_3", "home_3_" + storeChannelName, null);
                    String screenName = "ChannelPage_" + storeChannelName;
                    BEvent.gaSendScreen(screenName);
                    BookStoreFragmentManager.getInstance().setCurrentPage(screenName);
                }
            }
            fragment.tabLayout.removeLabel(position);
            // Checked against the list given at construction, which holds the same beans whose
            // first entry renderChannels forced to not light.
            if (((StoreTabBean) this.tabs.get(position)).isLight()) {
                fragment.presenter.clearChannelCache(((StoreTabBean) this.tabs.get(position)).getName(), position);
            }
            if (fragment.adapter.getPageAt(position) != null) {
                fragment.adapter.getPageAt(position).onVisibilityChanged(true);
            } else {
                // With no stored page, the shadow is reset the same way as in the second shadow
                // case of handleMessage: it may change only when there are at least two tabs.
                boolean enableShadow = fragment.tabLayout.getTabCount() >= 2;
                fragment.shadowLayout.setChangeAble(enableShadow);
                if (!enableShadow) {
                    fragment.shadowLayout.setTransparent(true);
                }
                fragment.shadowLayout.setEnableShadow(enableShadow);

            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void onPageScrollStateChanged(int i) {

    }
}
