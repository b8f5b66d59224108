/*
 * Shows a tabbed store home page: a ViewPager of channel pages under a tab strip, filled from a
 * home-page load. onCreate reads the arguments and builds the presenter, and onViewCreated asks it
 * to load. The presenter then calls back showLoading, hideLoading, showError or onHomePageLoaded,
 * and onHomePageLoaded builds a fresh TabPagerAdapter and passes the filtered tabs to
 * renderChannels. The presenter, adapter, tabLayout and shadowLayout are package-visible so
 * TabPageChangeListener can work on them when a page is selected, and handleMessage lets messages
 * either force a reload or reset the tab shadow for the page now shown.
 */
package app.bookstore.category;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.plugin.PluginFactory;
import app.region.TabLayoutHelper;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import app.comment.HomePresenter;
import app.popup.DialogTipHelper;
import contract.HomeView;

import java.util.ArrayList;
import java.util.List;

public class CartoonHomeFragment extends BaseStoreBackFragment implements View.OnClickListener, HomeView {
    HomePresenter presenter;
    /**
     * Key prefix read from the arguments. After a load, the pager is moved to a tab whose key
     * starts with it; when several keys match, the last one wins.
     */
    private String tabPosition;
    private boolean isBookShelfStore;
    private boolean isSinglePage;
    LabelTabLayout tabLayout;
    ShadowLinearLayout shadowLayout;
    /**
     * Page that was showing before a reload. renderChannels restores it if the new tab list is
     * still long enough.
     */
    private int currentTabIndex = 0;
    private ViewPager viewPager;
    /**
     * Kept so renderChannels can remove the old listener before it adds a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    TabPagerAdapter adapter;
    private ViewGroup loadingProgress;
    /**
     * Stays null until showError first inflates the error stub.
     */
    private View errorView;
    private View tabContent;

    public static CartoonHomeFragment newInstance() {
        return new CartoonHomeFragment();
    }

    @Override
    public void handleMessage(Message msg) {
        // Both shadow cases act only when the message's "currentID" equals the id of the tab now
        // shown. They return early while the adapter or its tabs are missing, or when the current
        // item is past the end of the tab list.
        switch (msg.what) {
            // Locks the shadow so it can't change, then turns the shadow on only when there are at
            // least two tabs.
            case 12000001:
                if (shadowLayout != null) {
                    if (adapter == null || adapter.getTabs() == null || adapter.getTabs().size() <= viewPager.getCurrentItem())
                        return;
                    if (adapter.getTabs().get(viewPager.getCurrentItem()).getId().equals(msg.getData().getString("currentID"))) {
                        shadowLayout.setChangeAble(false);
                        // With one tab the strip is hidden (renderChannels sets it to GONE below
                        // two titles), so the shadow is turned off and the layout is made
                        // transparent.
                        boolean enableShadow = tabLayout.getTabCount() >= 2;
                        if (!enableShadow) {
                            shadowLayout.setTransparent(true);
                        }
                        shadowLayout.setEnableShadow(enableShadow);
                    }
                }
                break;
            // Same as the case above, except that whether the shadow may change follows the tab
            // count instead of being locked.
            case 12000002:
                if (shadowLayout != null) {
                    if (adapter == null || adapter.getTabs() == null || adapter.getTabs().size() <= viewPager.getCurrentItem())
                        return;
                    if (adapter.getTabs().get(viewPager.getCurrentItem()).getId().equals(msg.getData().getString("currentID"))) {
                        boolean enableShadow = tabLayout.getTabCount() >= 2;
                        shadowLayout.setChangeAble(enableShadow);
                        if (!enableShadow) {
                            shadowLayout.setTransparent(true);
                        }
                        shadowLayout.setEnableShadow(enableShadow);
                    }
                }
                break;
            // Forces a reload. A message that arrives before onCreate leaves presenter null and is
            // dropped.
            case 0:
                if (presenter != null) {
                    presenter.loadHomePage(true);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them every flag stays false and tabPosition stays null,
        // so no tab is preselected.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBookShelfStore = bundle.getBoolean("isBookShelfStore", false);
            tabPosition = bundle.getString("tabPosition");
            isSinglePage = bundle.getBoolean("isSinglePage", false);
        }
        // Built here so it exists before onViewCreated calls loadHomePage.
        presenter = new HomePresenter(this);
        presenter.setPage(2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused when the view is recreated. It is first detached from its
        // old parent, because adding a view that still has a parent throws IllegalStateException.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.store_home_cartoon_layout, container, false);
        // attachGuesture may return a different view, so its result replaces rootView.
        rootView = attachGuesture(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // The top padding of IMenu.MENU_HEAD_HEI is applied only in single-page mode, and only on
        // API 19 and above.
        if (isSinglePage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout rootLayout = findViewSafe(R.id.home_page_root_layout);
            rootLayout.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
        }

        if (!isBookShelfStore) {
            findViewSafe(R.id.page_root_view).setBackgroundColor(Color.WHITE);
        }
        tabContent = findViewSafe(R.id.home_tab_content);
        tabLayout = findViewSafe(R.id.home_tab);
        viewPager = findViewSafe(R.id.home_viewpager);
        loadingProgress = findViewSafe(R.id.home_loading_progress);

        // Only the search button is wired here. The retry button gets its listener when showError
        // inflates the error view.
        findViewSafe(R.id.fl_search_btn).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            // The first load passes false. Retries and message-driven reloads pass true.
            presenter.loadHomePage(false);
            // Same view as tabContent (home_tab_content), looked up again as the
            // ShadowLinearLayout.
            shadowLayout = findViewSafe(R.id.home_tab_content);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_search_icon) {
            // The event label carries the channel key of the page now shown, then search opens.
            // The fl_search_btn branch below does the same.
            BEvent.gaEvent("NativeStoreActivity", "search_", "search_" + presenter.getChannelKey(viewPager.getCurrentItem()), null);
            PluginFactory.showSearch(getActivity());
        } else if (view.getId() == R.id.online_error_btn_retry) {
            presenter.loadHomePage(true);
        } else if (view.getId() == R.id.store_chat_write_fab) {
            PluginFactory.openPlugin(getActivity(), 2, null);
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
        } else if (view.getId() == R.id.fl_search_btn) {
            BEvent.gaEvent("NativeStoreActivity", "search_", "search_" + presenter.getChannelKey(viewPager.getCurrentItem()), null);
            PluginFactory.showSearch(getActivity());
        }
    }

    @Override
    public void onHomePageLoaded(HomePageBean homePage) {
        // A detached fragment renders nothing.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }

        if (this.errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (this.errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // Saved before the new adapter is set, so renderChannels can try to return to the same
        // page.
        currentTabIndex = viewPager.getCurrentItem();
        // A new adapter is made on every load. Because getItemPosition returns POSITION_NONE, any
        // old pages are rebuilt for the new tabs.
        adapter = new TabPagerAdapter(getChildFragmentManager());
        List<StoreTabBean> copyTabs = presenter.filterVisibleChannels(homePage.getChannels());
        renderChannels(copyTabs);

        // The loop checks every tab whose key starts with tabPosition. For example, with keys
        // "a1", "b1", "b2" and tabPosition "b", the pager moves to 1 and then to 2, ending on 2.
        // If renderChannels returned early, the adapter count is 0 and no tab is selected.
        if (!TextUtils.isEmpty(tabPosition) && copyTabs != null) {
            for (int i = 0; i < copyTabs.size(); i++) {
                if (copyTabs.get(i) == null || copyTabs.get(i).getKey() == null)
                    continue;
                if (copyTabs.get(i).getKey().startsWith(tabPosition) && i < adapter.getCount()) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void renderChannels(List<StoreTabBean> items) {
        // Also skips when the host is finishing. In that case adapter.setTabs is never called and
        // the adapter stays empty.
        if (isHostFinishing() || items == null) {
            return;
        }

        tabContent.setVisibility(View.VISIBLE);
        adapter.setTabs(items);
        viewPager.setAdapter(adapter);
        viewPager.setVisibility(View.VISIBLE);
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
        TabLayoutHelper.setColors(tabLayout, APP.getResources().getColor(R.color.transparent), APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.color_white_60), APP.getResources().getColor(R.color.public_white));
        // The previous listener is removed before the new one is added, so each page change is
        // reported once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabPageChangeListener(this,items);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.clearLabels();
        // The first tab never gets a label. This also changes the bean itself, so its isLight
        // stays false afterwards.
        if (items.size() >= 1) {
            items.get(0).setIsLight(false);
        }

        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).isLight()) {
                tabLayout.addLabel(index);
            }
        }

        List<String> tabTitles = new ArrayList<>();
        for (StoreTabBean item : items) {
            tabTitles.add(item.getName());
        }

        // The tab strip is hidden when there are fewer than two titles. handleMessage and
        // TabPageChangeListener use the same two-tab threshold for the shadow.
        tabLayout.setVisibility(tabTitles.size() >= 2 ? View.VISIBLE : View.GONE);
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(LabelTabLayout.MODE_SCROLLABLE);
        TabLayoutHelper.setTitles(tabLayout, tabTitles);

        // currentTabIndex is kept only if it is a valid index. For example, with 4 tabs,
        // index 3, the last tab, is kept, but index 4 falls back to 0.
        if (items.size() > currentTabIndex) {
            viewPager.setCurrentItem(currentTabIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
        // With getItemPosition returning POSITION_NONE, this makes the pager drop its existing
        // pages and ask for them again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (isHostFinishing()) {
            return;
        }
        // The error view is hidden so it never shows together with the spinner.
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingProgress.setVisibility(View.VISIBLE);
        ((MaterialProgressBar) findViewSafe(R.id.md_progress)).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isHostFinishing()) {
            return;
        }
        loadingProgress.setVisibility(View.GONE);
        ((MaterialProgressBar) findViewSafe(R.id.md_progress)).setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        if (isHostFinishing()) {
            return;
        }
        loadingProgress.setVisibility(View.GONE);

        // The stub can be inflated only once. Later calls just show the view that was kept in
        // errorView.
        if (errorView == null) {
            ViewStub loadingErrorViewStub = findViewSafe(R.id.store_loading_error);
            errorView = loadingErrorViewStub.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);

            TextView tvError = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String errorStr = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(errorStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
            // colour the text after the full-width comma
            int commaIndex = errorStr.indexOf('\uFF0C') + 1;
            tvError.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            // The span runs from commaIndex to the end of the text. If there is no full-width
            // comma, indexOf gives -1, so the span starts at 0 and colours the whole text. For a
            // 5-character text with the comma at index 2, it colours indices 3 to 4.
            spBuilder.setSpan(colorSpan, commaIndex, errorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvError.setText(spBuilder);
            tvError.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPopAdLoaded(StorePopADBean adBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A page start is reported only while the fragment is shown. onPause reports the matching
        // end under the same check.
        if (!isHidden())
            BEvent.umOnPageStart(getPageId());
        // The pop-up ad is requested only when the new-user tip is not due.
        if (!DialogTipHelper.shouldShowNewUser()) {
            presenter.loadPopAd(true);
        }
        // The screen is sent only from the main store activity or outside the bookshelf store, and
        // only when this fragment is on top.
        if (APP.getCurrActivity() instanceof BookStoreMainActivity || !isBookShelfStore) {
            if (isTopFragment()) {
                BEvent.gaSendScreen(BookStoreFragmentManager.getInstance().getPrePage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden())
            BEvent.umOnPageEnd(getPageId());
    }

    @Override
    public void onVisibilityChanged(boolean nowVisible) {
        // Only a real change of visibility is reported. A repeated call with the same value sends
        // nothing but still updates visible.
        if (nowVisible && !visible) {
            BEvent.umOnPageStart(getPageId());
        } else if (!nowVisible && visible) {
            BEvent.umOnPageEnd(getPageId());
        }

        visible = nowVisible;
    }

    @Override
    public String getPageId() {
        return "cartoon_home_page";
    }

    @Override
    public String getScreenName() {
        // The name follows the page now shown. For example, a tab of type "category" gives
        // "ChannelPage_Category", and a tab with id "7" gives "ChannelPage_7". Before any tabs are
        // set, the name is "HomePageView".
        if (adapter != null && adapter.getTabs() != null && viewPager != null && viewPager.getCurrentItem() < adapter.getTabs().size()) {
            int postion = viewPager.getCurrentItem();
            StoreTabBean bean = adapter.getTabs().get(postion);
            if ("category".equals(bean.getType())) {
                return "ChannelPage_Category";
            } else {
                return "ChannelPage_" + bean.getId();
            }
        }
        return "HomePageView";
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<StoreTabBean> tabs;
        private SparseArray<StoreChannelFragment> pages = new SparseArray<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for a position with no stored page. TabPageChangeListener uses that null to
         * fall back to resetting the shadow.
         */
        public StoreChannelFragment getPageAt(int position) {
            return pages.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }


        public void setTabs(List<StoreTabBean> tabs) {
            this.tabs = tabs;
        }

        public List<StoreTabBean> getTabs() {
            return tabs;
        }

        @Override
        public int getCount() {
            // Returns 0 until setTabs is called, so the pager shows no pages.
            return tabs != null ? tabs.size() : 0;
        }

        private Fragment createFragment(int position) {

            String tabType = tabs.get(position).getType();
            Fragment fragment = null;
            StoreTabBean bean = tabs.get(position);
            if (tabType.equals("category")) {
                fragment = new CategoryHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY", bean.getKey());
                bundle.putBoolean("STORE_CHANNEL", true);
                bundle.putBoolean("TITLE", false);
                fragment.setArguments(bundle);
            } else if (tabType.equals("chatstory")) {
                fragment = new StoryPageFragment();
                Bundle args = new Bundle();
                args.putBoolean("TITLE", false);
                // If reading the JSON fails, the error is caught and printed, and the page is
                // still created without "DATA".
                try {
                    args.putString("DATA", presenter.getFirstOriJsonAt(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fragment.setArguments(args);
            } else if (tabType.equals("inner") && bean.getKey().startsWith("native://activitylist")) {
                fragment = new TopicPageFragment();
                Bundle args = new Bundle();
                args.putBoolean("TITLE", false);
                fragment.setArguments(args);
            } else {
                fragment = new StoreChannelFragment();
                Bundle args = new Bundle();
                args.putString("ID", bean.getId());
                args.putBoolean("TITLE", false);

                try {
                    ((StoreChannelFragment) fragment).setPendingJson(presenter.getFirstOriJsonAt(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fragment.setArguments(args);
            }

            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every notifyDataSetChanged makes the pager destroy and recreate all pages, which is
            // how a reload replaces the old channel pages.
            return POSITION_NONE;
        }
    }
}
