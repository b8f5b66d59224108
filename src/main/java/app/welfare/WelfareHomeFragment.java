/*
 * Welfare home page: a title bar, a TabLayout bound to a ViewPager, and one child page per loaded
 * tab. onViewCreated builds the views and the MissionTaskPresenter and starts loading the tab list
 * at once. The presenter's callbacks only post Runnables to the fragment's handler.
 * TabPagerAdapter holds the tab list, and each tab's kind decides which fragment that tab creates.
 */
package app.welfare;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.bookstore.category.BaseStoreBackFragment;
import app.mission.callback.MissionListCallback;
import app.welfare2.MissionTaskPresenter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.active.bean.ActiveCountBean;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import app.region.TabLayoutHelper;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

public class WelfareHomeFragment extends BaseStoreBackFragment implements MissionListCallback {

    private ZYTitleBar titleBar;
    ViewPager viewPager;
    public int selectedTab;
    TabPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    View loadingView;
    LoadingErrorHelper errorViewHelper;
    MissionTaskPresenter presenter;
    /**
     * Holds the latest MissionRewardFragment made for a kind 3 tab. It is replaced whenever the
     * adapter builds that page again.
     */
    private MissionRewardFragment promoFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.welfare_home_layout, null);
        } else {
            return rootView;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = findViewSafe(R.id.home_viewpager);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        titleBar = findViewSafe(R.id.home_title);
        titleBar.adjustForStatusBar();
        titleBar.setTitleTextRes(R.string.welfare_title);
        tabLayout = findViewSafe(R.id.home_tab);
        loadingView = findViewSafe(R.id.home_loading_progress);

        viewPager.addOnPageChangeListener(new AuthSigner(this));

        titleBar.getLeftIconView().setOnClickListener(new PageBackListener(this));
        // After a ViewStub is inflated it is no longer in the hierarchy. On a reused root the stub
        // is therefore not found, and errorViewHelper keeps its earlier value.
        ViewStub viewStub = rootView.findViewById(R.id.loading_error_view_stub);
        if (viewStub != null) {
            errorViewHelper = LoadingErrorHelper.create(viewStub, new PresenterLoadListener(this));
        }
        // Tab loading starts here rather than in onResume, so it runs once per onViewCreated.
        presenter = new MissionTaskPresenter(this);
        presenter.loadMissionTasks();

        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
        TabLayoutHelper.setColors(tabLayout, APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.md_text_color), APP.getResources().getColor(R.color.store_tab_normal_text), APP.getResources().getColor(R.color.md_text_color));

        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "discover_welfare_page"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onListLoaded(List<ActiveCountBean> data) {
        // List data is handed to a TaskListUpdater on the handler rather than used on the calling
        // thread.
        handler.post(new TaskListUpdater(this, data));
    }

    @Override
    public void onLoadStart() {
        handler.post(new LoadingFinishedRunnable(this));
    }

    @Override
    public void onLoadFinish() {
        handler.post(new ShowLoadingRunnable(this));
    }

    @Override
    public void onLoadFailed() {
        handler.post(new HideLoadingRunnable(this));
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public String getPageId() {
        return "discover_welfare_page";
    }

    /**
     * Pager adapter over the loaded tab list; it reports no pages until setTabs is called.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public List<ActiveCountBean> tabs;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces the list and notifies the pager. Because getItemPosition returns POSITION_NONE,
         * the pager treats every current page as removed and instantiates each position again.
         */
        public void setTabs(List<ActiveCountBean> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // Returns zero while tabs is null, so the pager asks for no titles or fragments before
            // a list is set.
            return tabs == null ? 0 : tabs.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).label;
        }

        /**
         * Kind 3 gives a MissionRewardFragment, kept in promoFragment, and kind 4 gives a
         * PreSaleFragment. Any other kind gives a WelfarePageFragment with TITLE false and a LABEL
         * argument holding the kind as text, so kind 1 gives "1".
         */
        private Fragment createFragment(int position) {
            Fragment page;
            if (tabs.get(position).kind == 3) {
                page = promoFragment = new MissionRewardFragment();
            } else if (tabs.get(position).kind == 4) {
                page = new PreSaleFragment();
            } else {
                page = new WelfarePageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("LABEL", String.valueOf(tabs.get(position).kind));
                bundle.putBoolean("TITLE", false);
                page.setArguments(bundle);
            }
            return page;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;

        }
    }
}
