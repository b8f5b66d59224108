/*
 * Hosts the welfare screen: a title bar, a TabLayout and a ViewPager whose pages are built from
 * tabs that WelfareTabPresenter loads. onViewCreated wires the views, creates the presenter and
 * starts loading. The presenter then calls showLoading, hideLoading, showTabError or showTabs, and
 * each of these posts its UI work to the inherited handler. showTabs hands the tab list to
 * WelfarePagerAdapter, which picks a fragment class for each tab type. It then moves to the tab
 * requested through pendingTabIndex and attaches the listener that logs which tab type the user
 * opens.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import ui.WelfareTabView;

import java.util.ArrayList;
import java.util.List;

import presenter.WelfareTabPresenter;

import bean.WelfareTab;

import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;

import app.region.TabLayoutHelper;
import app.welfare.WelfarePageFragment;

public class WelfareHomeFragment extends BookStoreFragmentBase implements WelfareTabView {

    public ZYTitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View loadingProgress;
    public LoadingErrorHelper errorView;
    public WelfareTabPresenter presenter;

    public WelfarePagerAdapter pagerAdapter;
    public MissionRewardFragment missionFragment;

    /**
     * Requested starting tab, given as a tab type from 1 to 4 rather than as a position; showTabs
     * converts it to a position, and 0 or below leaves the pager on its first page.
     */
    public int pendingTabIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and handed back if the view is created again;
        // inflating with a null parent means layout params set on the XML root are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.welfare_home_layout, null);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) findView(R.id.home_viewpager);
        pagerAdapter = new WelfarePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        titleBar = (ZYTitleBar) findView(R.id.home_title);
        titleBar.applyStatusBarPadding();
        titleBar.setTitleTextRes(R.string.welfare_title);

        tabLayout = (TabLayout) findView(R.id.home_tab);
        loadingProgress = findView(R.id.home_loading_progress);

        titleBar.getLeftIconView().setOnClickListener(v -> closePage());

        ViewStub errorView = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
        if (errorView != null) {
            // The retry lambda reads presenter only when clicked, so it works even though
            // presenter is assigned a few lines below.
            this.errorView = LoadingErrorHelper.create(errorView, v -> {
                presenter.loadData();
            });
        }

        presenter = new WelfareTabPresenter(this);

        // The presenter answers through the WelfareTabView methods below, which post to the
        // handler, so their UI changes run from the handler's queue rather than inside this call.
        presenter.loadData();

        // Until showTabs supplies a list, the adapter reports zero pages, so the tab strip starts
        // out empty.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);
        TabLayoutHelper.applyStyle(tabLayout);

        BEvent.firebaseScreenEvent("welfare");
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    private void showLoadingProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the space of the progress view in the layout.
                loadingProgress.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showTabError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // errorView is only set when the ViewStub was found, hence the null check; the
                // loading indicator is hidden in either case.
                if (errorView != null) {
                    errorView.showError();
                }
                hideLoading();
            }
        });
    }

    @Override
    public void showTabs(final List<WelfareTab> tabs) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<String> tiles = new ArrayList<>();
                // Titles follow list order, which is also the adapter's page order, so title i
                // labels page i.
                for (WelfareTab bean : tabs) {
                    tiles.add(bean.title);
                }

                TabLayoutHelper.setTitles(tabLayout, tiles);

                pagerAdapter.setTabs(tabs);

                hideLoading();

                // Tab positions shift by one when the first tab is of type 1
                if (pendingTabIndex > 0) {
                    // Type 4 is only selected when it is the last tab; otherwise the pager stays
                    // where it is.
                    if (pendingTabIndex == 4) {
                        if (tabs.get(tabs.size() - 1).type == 4) {
                            viewPager.setCurrentItem(tabs.size() - 1);
                        }
                    } else if (pendingTabIndex == 1) {
                        // Type 1 is only looked for at position 0.
                        if (tabs.get(0).type == 1) {
                            viewPager.setCurrentItem(0);
                        }
                    } else if (pendingTabIndex == 2) {
                        // Example: tabs of types [1, 2, 3] put type 2 at position 1 and type 3 at
                        // position 2, while tabs [2, 3] put them at 0 and 1; these branches rely
                        // on that fixed order and do not search the list.
                        if (tabs.get(0).type == 1) {
                            viewPager.setCurrentItem(1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    } else if (pendingTabIndex == 3) {
                        if (tabs.get(0).type == 1) {
                            viewPager.setCurrentItem(2);
                        } else {
                            viewPager.setCurrentItem(1);
                        }
                    }
                }

                if (viewPager != null) {
                    // Removing the listener first leaves a single registration when showTabs runs
                    // again, so each page selection is logged once.
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                    viewPager.addOnPageChangeListener(pageChangeListener);
                }
            }
        });
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            String type = "";
            // The size check skips logging when the position has no tab in the current list.
            if (pagerAdapter != null && pagerAdapter.tabs != null && pagerAdapter.tabs.size() > position) {
                // Types without a case, such as 4, are logged with an empty type string.
                switch (pagerAdapter.tabs.get(position).type) {
                    case 1:
                        type = "newuser";
                        break;
                    case 2:
                        type = "taskreward";
                        break;
                    case 3:
                        type = "activity";
                        break;
                }
                BEvent.firebaseEvent("welfare_click", type);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "discover_welfare_page";
    }

    /**
     * 关闭福利页：结束承载它的页面
     */
    public void closePage() {
        // Does nothing when the fragment is detached, because getActivity is then null, or when
        // the activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Builds one page per WelfareTab; getCount is 0 until setTabs is called, and getPageTitle
     * depends on tabs having been set by then.
     */
    public class WelfarePagerAdapter extends FragmentPagerAdapter {

        public List<WelfareTab> tabs;

        public void setTabs(List<WelfareTab> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        public WelfarePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        private Fragment createFragment(int position) {
            Fragment fragment;
            if (tabs.get(position).type == 3) {
                // Type 3 gets the task reward list, and that instance is also stored in
                // missionFragment.
                fragment = missionFragment = new MissionRewardFragment();
            } else if (tabs.get(position).type == 4) {
                fragment = new PreSaleListFragment();
            } else {
                fragment = new WelfarePageFragment();
                Bundle bundle = new Bundle();
                // All other types, such as 1 and 2, share WelfarePageFragment, which receives the
                // type as the LABEL string argument (for example "2") and TITLE as false.
                bundle.putString("LABEL", String.valueOf(tabs.get(position).type));
                bundle.putBoolean("TITLE", false);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every current page as removed on
            // notifyDataSetChanged, so the list from setTabs is laid out again instead of the old
            // pages staying in place.
            return POSITION_NONE;
        }
    }
}
