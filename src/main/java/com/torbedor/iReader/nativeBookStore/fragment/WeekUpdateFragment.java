/*
 * Shows weekly update content as tabs over a ViewPager, with one child channel page per week
 * entry. setupViews takes the week list from the "NAV_DATA" argument, hands it to
 * WeekPagerAdapter, then gives the tabs a custom layout and an initial selection. Each pager page
 * is a new StoreChannelView whose arguments point at the entry's resourcesId and at this
 * fragment's id as its parent. The binding is cleared in onDestroyView and rebuilt by the next
 * onCreateView.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;
import com.torbedor.read.databinding.StoreWeekUpdateContainerBinding;

import java.util.ArrayList;
import java.util.List;

public class WeekUpdateFragment extends BookStoreFragmentBase {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ArrayList<StoreTabBean.WeekUpdateItem> weekList;
    public String id;
    public StoreWeekUpdateContainerBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StoreWeekUpdateContainerBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        // setupViews uses viewPager and tabLayout, so it must run after they are copied from the
        // binding.
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews() {
        // Linking before setAdapter lets TabLayout build its tabs from the adapter's page titles
        // when the adapter is set below.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments() != null) {
            id = getArguments().getString("ID");
            // Only the first tab with a non-empty mWeekList is used and later tabs are ignored. If
            // no tab matches, or the arguments are missing, weekList stays null and the pager has
            // zero pages.
            List<StoreTabBean> tabs = (List<StoreTabBean>) getArguments().getSerializable("NAV_DATA");
            if (tabs != null && !tabs.isEmpty()) {
                for (StoreTabBean tabBean : tabs) {
                    if (tabBean.mWeekList != null && !tabBean.mWeekList.isEmpty()) {
                        weekList = tabBean.mWeekList;
                        break;
                    }
                }
            }
        }
        WeekPagerAdapter adapter = new WeekPagerAdapter(getChildFragmentManager());
        adapter.setItems(weekList);
        viewPager.setAdapter(adapter);
        // Custom tab views and the initial selection are applied only with two or more entries; a
        // single entry keeps its default tab.
        if (weekList != null && weekList.size() > 1) {
            for (int i = 0; i < weekList.size(); i++) {
                StoreTabBean.WeekUpdateItem item = weekList.get(i);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_item_weekly);
                }
                // Each flagged item overwrites the previous selection, so the last flagged one
                // wins. For example, with items 0 and 2 flagged, page 2 ends up shown.
                if (item.isSelected) {
                    viewPager.setCurrentItem(i);
                    tabLayout.selectTab(tab);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return "store_week_update_page";
    }

    /**
     * 子页面联动
     */
    public class WeekPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * May be null; getCount reports zero pages and getPageTitle falls back to the default
         * title in that case.
         */
        public List<StoreTabBean.WeekUpdateItem> items;

        public WeekPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new page on every call. It reads the outer fragment's id, which setupViews
         * assigns before the adapter is attached.
         */
        private Fragment createFragment(int position) {
            StoreTabBean.WeekUpdateItem data = items.get(position);
            Fragment fragment = new StoreChannelView();
            Bundle args = new Bundle();
            args.putString("ID", data.resourcesId);
            args.putString("CHANNEL_PARENT_ID", id);
            args.putBoolean("TITLE", false);
            args.putBoolean("CHANNEL_IS_HIDE_HEAD_OFFSET", true);
            fragment.setArguments(args);
            return fragment;
        }

        public void setItems(List<StoreTabBean.WeekUpdateItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (items != null && items.size() > position) {
                return items.get(position).name;
            }
            return super.getPageTitle(position);
        }

        public List<StoreTabBean.WeekUpdateItem> getItems() {
            return items;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so pages are rebuilt from the current items.
            return POSITION_NONE;
        }
    }

}
