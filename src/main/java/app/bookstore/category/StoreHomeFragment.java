/*
 * Hosts the bookstore home page: a tab strip bound to a ViewPager whose pages are picked by
 * channel type, plus loading, error and pop-up ad overlays. HomePresenter is built in onCreate and
 * starts loading once the view exists. It reports back through the HomeView callbacks, and
 * renderChannels rebuilds the adapter, titles, badge labels and page listener from the channel
 * list. TabPageChangeListener2 and the pop-ad listeners read package-private fields such as
 * tabAdapter, viewPager, writeFab and popAdView, so these must be set before those listeners fire.
 * Handler messages reload the page or switch the tab-strip shadow, and lifecycle methods send page
 * start and end analytics events.
 */
package app.bookstore.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.helper.BookStoreHelper;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.StorePopADImageView;
import com.torbedor.iReader.plugin.PluginFactory;
import app.region.TabLayoutHelper;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import app.bookstore.util.AlphaAnimationHelper;
import app.comment.HomePresenter;
import app.popup.DialogTipHelper;
import contract.HomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreHomeFragment extends BaseStoreBackFragment implements View.OnClickListener, HomeView {
    /**
     * Request code checked in onActivityResult; an OK result carrying "sort_data" replaces the
     * channel list through the presenter.
     */
    private static final int REQUEST_CODE_SORT = 1;

    /**
     * Read from the "isBookShelfStore" argument. When false, the page gets a white background;
     * onResume also uses this value to decide whether the screen event is sent.
     */
    private boolean isBookShelfStore;
    /**
     * Inflated from a ViewStub on the first showError and null until then, which is why other
     * methods check it before use.
     */
    private View errorView;

    private ViewGroup loadingProgress;
    private View tabContent;
    /**
     * Optional key prefix from the arguments, used by onHomePageLoaded to pick the starting tab.
     */
    private String tabPosition;

    FloatingActionButton writeFab;
    ViewPager viewPager;
    LabelTabLayout tabLayout;
    TabPagerAdapter tabAdapter;
    HomePresenter presenter;
    /**
     * Inflated from a ViewStub the first time a valid ad arrives and reused afterwards; null
     * before that.
     */
    View popAdView;
    ShadowLinearLayout shadowTabLayout;

    /**
     * Pager index saved just before a reload; renderChannels restores it if it is still in range.
     */
    private int currentTabIndex = 0;
    /**
     * Kept so that renderChannels can unregister the listener it added on the previous load.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static StoreHomeFragment newInstance() {
        return new StoreHomeFragment();
    }


    /**
     * Message 0 forces a reload. Messages 12000001 and 12000002 carry a "currentID" bundle entry
     * and act only when it equals the ID of the tab now shown, so a page that is off screen cannot
     * change the shadow. 12000001 locks the shadow layout with setChangeAble(false), while
     * 12000002 allows changes only when there are two or more tabs. With fewer than two tabs, both
     * make the strip transparent and disable the shadow.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (presenter != null) presenter.loadHomePage(true);
                break;
            case 12000001:
                if (shadowTabLayout != null) {
                    // Returns from the whole method when no tab exists at the pager's current
                    // index, for example before renderChannels has set any tabs.
                    if (tabAdapter == null || tabAdapter.getTabs() == null || tabAdapter.getTabs().size() <= viewPager.getCurrentItem())
                        return;
                    if (tabAdapter.getTabs().get(viewPager.getCurrentItem()).getId().equals(msg.getData().getString("currentID"))) {
                        shadowTabLayout.setChangeAble(false);
                        boolean isShowShadow = tabLayout.getTabCount() >= 2;
                        if (!isShowShadow)
                            shadowTabLayout.setTransparent(true);
                        shadowTabLayout.setEnableShadow(isShowShadow);
                    }
                }
                break;
            case 12000002:
                if (shadowTabLayout != null) {
                    if (tabAdapter == null || tabAdapter.getTabs() == null || tabAdapter.getTabs().size() <= viewPager.getCurrentItem())
                        return;
                    if (tabAdapter.getTabs().get(viewPager.getCurrentItem()).getId().equals(msg.getData().getString("currentID"))) {
                        boolean isShowShadow = tabLayout.getTabCount() >= 2;
                        shadowTabLayout.setChangeAble(isShowShadow);
                        if (!isShowShadow)
                            shadowTabLayout.setTransparent(true);
                        shadowTabLayout.setEnableShadow(isShowShadow);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view exists, and starts at page 1; the actual
        // load waits for onViewCreated.
        presenter = new HomePresenter(this);
        presenter.setPage(1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is detached from its old parent and returned without re-inflating, so
        // the view fields found on first creation stay valid.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        boolean isSinglePage = false;

        // Without arguments all three values keep their defaults: not shelf-hosted, no tab prefix,
        // not single page.
        Bundle arg = getArguments();
        if (arg != null) {
            isBookShelfStore = arg.getBoolean("isBookShelfStore", false);
            tabPosition = arg.getString("tabPosition");
            isSinglePage = arg.getBoolean("isSinglePage", false);
        }
        rootView = inflater.inflate(R.layout.store_homepage_layout, container, false);
        rootView = attachGuesture(rootView);
        if (isSinglePage && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)) {
            LinearLayout contentLayout = findViewSafe(R.id.home_page_root_layout);
        }
        // 书城首页需要白色的背景
        if (!isBookShelfStore) {
            View rootLayout = findViewSafe(R.id.page_root_view);
            rootLayout.setBackgroundColor(Color.WHITE);
        }
        writeFab = findViewSafe(R.id.store_chat_write_fab);
        // The FAB starts hidden with a null tag; TabPageChangeListener2 later shows it with tag 1,
        // and only on a chatstory tab.
        writeFab.setTag(null);
        writeFab.setOnClickListener(this);
        writeFab.hide();
        tabLayout = findViewSafe(R.id.home_tab);
        tabContent = findViewSafe(R.id.home_tab_content);
        findViewSafe(R.id.fl_search_btn).setOnClickListener(this);
        viewPager = findViewSafe(R.id.home_viewpager);
        loadingProgress = findViewSafe(R.id.home_loading_progress);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            // Loading starts only once the view hierarchy exists, because the presenter's
            // callbacks touch the pager, tab and progress views.
            presenter.loadHomePage(false);
            // home_tab_content is the same view already held as tabContent; it is read again here
            // as the shadow layout used by handleMessage and the page listener.
            shadowTabLayout = (ShadowLinearLayout) findViewSafe(R.id.home_tab_content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sort screen's OK result is handled. A failed cast or a null intent is printed,
        // and the channels stay as they were.
        if (requestCode == REQUEST_CODE_SORT && resultCode == Activity.RESULT_OK) {
            try {
                List<StoreTabBean> channels = (List<StoreTabBean>) data.getSerializableExtra("sort_data");
                presenter.setChannels(channels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * One listener serves the search icon, retry button, search frame, write FAB and ad close
     * button, told apart by view ID.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            BEvent.gaEvent("NativeStoreActivity", "search_", "search_" + presenter.getChannelKey(viewPager.getCurrentItem()), null);
            PluginFactory.showSearch(getActivity());
            //um事件
            HashMap<String, String> argMap = UmengParams.buildParams("operation", "click_search");
            BEvent.umEvent("channel_operation", argMap);

        } else if (v.getId() == R.id.online_error_btn_retry) {
            presenter.loadHomePage(true);

        } else if (v.getId() == R.id.fl_search_btn) {
            PluginFactory.showSearch(getContext());

        } else if (v.getId() == R.id.store_chat_write_fab) {
            PluginFactory.openPlugin(getActivity(), 2, null);
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
            Map<String, Object> uploadMap = new HashMap<>();
            uploadMap.put("af_content_type", "channel");
            AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), "ChatStoryWrite", uploadMap);

        } else if (v.getId() == R.id.iv_store_ad_close) {
            // The overlay stops consuming taps before it fades out, and the "data" entry is
            // cleared just as PopAdClickListener does.
            popAdView.setClickable(false);
            BookStoreHelper.getInstance().putString("data", "");
            hidePopAd();
            BEvent.gaEvent("activity", "popup", "popup_close", null);
        }
    }


    @Override
    public void onHomePageLoaded(HomePageBean homePageBean) {
        // Results that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null)
            return;

        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // The current tab is captured before a new adapter replaces the old one, so renderChannels
        // can return to it.
        currentTabIndex = viewPager.getCurrentItem();
        // A fresh adapter is built on each load; because getItemPosition returns POSITION_NONE,
        // every page is then recreated.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        List<StoreTabBean> channels = presenter.filterVisibleChannels(homePageBean.getChannels());
        renderChannels(channels);
        // Every matching key calls setCurrentItem, so the last match wins. With prefix "book" and
        // keys "bookA", "comic", "bookB", index 2 is selected.
        if (!TextUtils.isEmpty(tabPosition) && channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i) == null || channels.get(i).getKey() == null)
                    continue;
                if (channels.get(i).getKey().startsWith(tabPosition)) {
                    // Skips indexes the adapter does not hold, as when renderChannels returned
                    // early and left the adapter with no tabs.
                    if (i < tabAdapter.getCount()) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }

    }

    @Override
    public void renderChannels(List<StoreTabBean> channels) {
        // Nothing is changed once the host is finishing.
        if (isHostFinishing()) {
            return;
        }
        // HACK: 隐藏悬浮按钮
        if (channels == null || channels.size() == 0 || !channels.get(0).getType().equals("chatstory")) {
            // The write FAB survives a reload only when the first channel, the page at index 0, is
            // chatstory; any other first type or an empty list hides it.
            writeFab.hide();
            writeFab.setTag(null);
        }
        // An empty or null list leaves the pager on its previous adapter, titles and listener.
        if (channels == null || channels.size() == 0) {
            return;
        }

        // um事件
        if (channels.get(0).getType().equals("category")) {
            HashMap<String, String> argMap = UmengParams.buildParams("operation", "click_channel", "channel_id", channels.get(0).getId(), "channel_name", channels.get(0).getName());
            BEvent.umEvent("category_operation", argMap);
        } else {
            HashMap<String, String> argMap = UmengParams.buildParams("operation", "click_channel", "channel_id", channels.get(0).getId(), "channel_name", channels.get(0).getName());
            BEvent.umEvent("channel_operation", argMap);
        }

        // Tabs are set before the adapter is attached, so getCount already reports the new list.
        tabAdapter.setTabs(channels);

        viewPager.setAdapter(tabAdapter);
        tabContent.setVisibility(View.VISIBLE);

        viewPager.setVisibility(View.VISIBLE);
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
        TabLayoutHelper.setColors(tabLayout, APP.getResources().getColor(R.color.transparent), APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.color_white_60), APP.getResources().getColor(R.color.public_white));

        // The previous listener is removed before the new one is added, so each page change is
        // reported once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabPageChangeListener2(this, channels);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.clearLabels();
        // The first tab never shows a badge: its light flag is cleared on the bean itself, in the
        // same list the page listener holds.
        if (channels.size() >= 1) {
            channels.get(0).setIsLight(false);
        }
        // Each channel still marked light gets a label at its index; TabPageChangeListener2
        // removes it when that tab is selected.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isLight()) {
                tabLayout.addLabel(i);
            }
        }
        List<String> titles = new ArrayList<>();
        for (StoreTabBean tab : channels) {
            titles.add(tab.getName());
        }
        // A single channel hides the strip and two or more show it, the same two-tab threshold
        // used for the shadow in handleMessage.
        tabLayout.setVisibility(titles.size() >= 2 ? View.VISIBLE : View.GONE);
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(LabelTabLayout.MODE_SCROLLABLE);
        TabLayoutHelper.setTitles(tabLayout, titles);
        // Restore the saved index only if it is a valid index. With 3 tabs, index 2, the last
        // tab, is kept, while index 3 falls back to 0.
        if (channels.size() > currentTabIndex)
            viewPager.setCurrentItem(currentTabIndex);
        else
            viewPager.setCurrentItem(0);
        // With getItemPosition returning POSITION_NONE, this makes the pager drop and recreate
        // every page from the new tabs.
        tabAdapter.notifyDataSetChanged();
    }


    /**
     * Builds one fragment per StoreTabBean according to its type. It keeps category and default
     * channel pages in a position-indexed map so the page listener can tell them they became
     * visible. Chatstory and topic pages are not stored, so getFragment returns null for them.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<StoreTabBean> tabs;
        /**
         * Holds only pages made by createFragment and not yet destroyed; destroyItem removes the
         * entry at its position.
         */
        private SparseArray<BaseStoreFragment> fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        public BaseStoreFragment getFragment(int position) {
            return fragments.get(position);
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
            // Zero until setTabs has been called.
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        private Fragment createFragment(int position) {
            Fragment fragment;
            String type = tabs.get(position).getType();
            StoreTabBean tab = tabs.get(position);
            //  分类
            if (type.equals("category")) {
                fragment = new CategoryHomeFragment();
                Bundle args = new Bundle();
                args.putString("KEY", tab.getKey());
                args.putBoolean("STORE_CHANNEL", true);
                args.putBoolean("TITLE", false);
                fragment.setArguments(args);
                fragments.put(position, (BaseStoreFragment) fragment);

                // 话说
            } else if (type.equals("chatstory")) {
                fragment = new StoryPageFragment();
                Bundle args = new Bundle();
                args.putBoolean("TITLE", false);
                // If reading the stored JSON for this position fails, the error is printed and the
                // page is created without a DATA argument.
                try {
                    args.putString("DATA", presenter.getFirstOriJsonAt(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fragment.setArguments(args);

                // 专题
            } else if (type.equals("inner") && tab.getKey().startsWith("native://activitylist")) {
                fragment = new TopicPageFragment();
                Bundle args = new Bundle();
                args.putBoolean("TITLE", false);
                fragment.setArguments(args);

                // 默认
            } else {
                fragment = new StoreChannelFragment();
                fragments.put(position, (StoreChannelFragment) fragment);
                Bundle args = new Bundle();
                args.putString("ID", tab.getId());
                args.putBoolean("TITLE", false);
                fragment.setArguments(args);
            }
            return fragment;
        }

        // every page is recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Shows the ad only when no tip dialog is enabled and no new-user dialog is due, and only for
     * a bean that has both an image URL and a jump URL.
     */
    @Override
    public void onPopAdLoaded(StorePopADBean adBean) {
        if (isHostFinishing()) {
            return;
        }
        boolean enabled = DialogTipHelper.tipEnabled;
        if (enabled || DialogTipHelper.shouldShowNewUser()) {
            return;
        }
        if (adBean != null && !TextUtils.isEmpty(adBean.getImgUrl()) && !TextUtils.isEmpty(adBean.getJumpUrl())) {
            // The stub can be inflated only once, so later ads reuse popAdView and the close
            // listener set here.
            if (popAdView == null) {
                ViewStub popAdStub = findViewSafe(R.id.store_pop_ad);
                popAdView = popAdStub.inflate();
                popAdView.findViewById(R.id.iv_store_ad_close).setOnClickListener(this);
            }
            StorePopADImageView iv = (StorePopADImageView) popAdView.findViewById(R.id.iv_store_ad);
            // The bitmap arrives later in PopAdImageListener, which also hides the loading
            // indicator once the image is set.
            VolleyLoader.getInstance().get(adBean.getImgUrl(), "", new PopAdImageListener(this, iv));

            // 点击图片进入链接地址
            iv.setOnClickListener(new PopAdClickListener(this, adBean));

            // Made clickable again, since a previous close left it unclickable.
            popAdView.setClickable(true);
        }
    }

    /**
     * Fades popAdView from alpha 1 to 0 using a duration of 150 passed to AlphaAnimationHelper;
     * PopAdAnimationListener then makes it invisible. It is called from the close button and from
     * PopAdClickListener.
     */
    final void hidePopAd() {
        if (isHostFinishing()) {
            return;
        }
        AlphaAnimationHelper.startFadeAnimation(popAdView, 1, 0, 150, new PopAdAnimationListener(this));
    }


    /**
     * Hides any error view, then shows the progress container and the progress bar.
     */
    @Override
    public void showLoading() {
        if (isHostFinishing()) {
            return;
        }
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

    /**
     * The first error inflates the stub, wires the retry view and styles its text; later errors
     * only make the existing view visible again.
     */
    @Override
    public void showError() {
        if (isHostFinishing()) {
            return;
        }
        loadingProgress.setVisibility(View.GONE);
        if (errorView == null) {
            ViewStub storeErrorStub = findViewSafe(R.id.store_loading_error);
            errorView = storeErrorStub.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            TextView tv = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String str = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder ss;
            ss = new SpannableStringBuilder(str);
            ForegroundColorSpan color = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
            // Text after the first full-width comma gets the md_text_color span. With no such
            // comma, indexOf gives -1, the start becomes 0 and the whole string is colored.
            int startindex = str.indexOf('，');
            startindex = startindex + 1;
            tv.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            ss.setSpan(color, startindex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
            tv.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends a page start event when not hidden and asks for the pop-up ad again unless a new-user
     * dialog is due.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden())
            BEvent.umOnPageStart(getPageId());

        if (!DialogTipHelper.shouldShowNewUser()) {
            presenter.loadPopAd(true);
        }
        // && binds before ||, so the empty branch runs when the shelf-hosted store is outside
        // BookStoreMainActivity, or when this fragment is not on top; only otherwise is the screen
        // sent.
        if (isBookShelfStore && !(APP.getCurrActivity() instanceof BookStoreMainActivity) || !isTopFragment()) {
            // 只有书城是在前台的时候才会发送GA事件
        } else {
            BEvent.gaSendScreen(BookStoreFragmentManager.getInstance().getPrePage());
        }
    }

    /**
     * Mirrors onResume: the end event is sent only when not hidden, matching the start event sent
     * there.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden())
            BEvent.umOnPageEnd(getPageId());
    }

    /**
     * Sends a start or end event only when the visible flag actually changes, so repeated calls
     * with the same value send nothing.
     */
    @Override
    public void onVisibilityChanged(boolean vis) {
        if (vis && !visible) {
            BEvent.umOnPageStart(getPageId());
        } else if (!vis && visible) {
            BEvent.umOnPageEnd(getPageId());
        }
        visible = vis;
    }

    /**
     * Names the screen after the current tab: "ChannelPage_Category" for any category tab,
     * otherwise "ChannelPage_" plus the tab ID, so ID 7 gives "ChannelPage_7". With no tabs or an
     * out-of-range index it returns "HomePageView".
     */
    @Override
    public String getScreenName() {
        if (tabAdapter != null && tabAdapter.getTabs() != null && viewPager != null && viewPager.getCurrentItem() < tabAdapter.getTabs().size()) {
            int currentItem = viewPager.getCurrentItem();
            StoreTabBean tab = tabAdapter.getTabs().get(currentItem);
            if ("category".equals(tab.getType())) {
                return "ChannelPage_Category";
            } else {
                return "ChannelPage_" + tab.getId();
            }
        }
        return "HomePageView";
    }

    @Override
    public String getPageId() {
        return "store_home_page";
    }
}
