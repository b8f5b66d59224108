/*
 * Shows a paged list of story covers with pull-to-refresh and a collapsible row of sort options.
 * onCreateView inflates the view once, wires the views and adapter in initViews, and then creates
 * the StorySortPresenter. onViewCreated starts the first load only if the adapter is still empty.
 * The presenter calls back into showSortList to fill the sort row and into showPage to deliver
 * pages. The page field records the last page shown: load-more asks for page + 1, and showPage
 * ignores any load-more result that is not newer than that.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.StoryCoverAdapter;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import jc.SortListView;

import java.util.List;

import app.bookdetail.StorySortPresenter;

import l8.UmengEvents;

public class StoryPageFragment extends BaseListFragment implements SortListView, View.OnClickListener {
    public static final String KEY_ID    = "ID";
    public static final String KEY_TITLE = "TITLE";


    public StoryCoverAdapter   adapter;
    public StorySortPresenter  presenter;
    public ViewGroup           sortTextContainer;
    public View                sortButton;
    public boolean             showTitle;
    public String             pageSource = "bookStore";
    /**
     * Starts at 0. It becomes 1 on pull-to-refresh or on any full load, and grows by one for each
     * load-more page accepted in showPage.
     */
    public int                 page       = 0;
    public ZYShadowBottomLinearLayout shadowLayout;

    public void initViews() {
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name", "store_chatnovel_list_page"));
        shadowLayout = (ZYShadowBottomLinearLayout) findView(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findView(R.id.home_title);
        recyclerView = (RecyclerView) findView(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_container);
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(APP.getAppContext(), 60), Util.dipToPixel(APP.getAppContext(), 85));
        refreshLayout.setColorSchemeColors(APP.getResources().getColor(R.color.app_theme_color));
        if (getArguments() != null) {
            // showTitle stays false when there are no arguments, and defaults to true when
            // arguments exist but lack KEY_TITLE.
            showTitle = getArguments().getBoolean(KEY_TITLE, true);
        }
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            // getArguments is non-null here, because showTitle can only be true once it has been
            // read from the arguments.
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.applyStatusBarPadding();
        } else {
            // In untitled mode the page drops its own background, title bar and bottom shadow.
            fragmentView.setBackground(null);
            titleBar.setVisibility(View.GONE);
            shadowLayout.hideShadow();
        }
        adapter = new StoryCoverAdapter(getActivity());
        adapter.setChannel(pageSource);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both load-more and retry ask for the page after the last one shown. Only the
                // third flag differs: false for a normal load-more and true for a retry.
                presenter.loadPage(page + 1, true, false);
                LOG.I("jdoe", "" + page);
            }

            @Override
            public void onRetry() {
                presenter.loadPage(page + 1, true, true);
            }

            @Override
            public void onItemClick(View view) {

            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // The counter is reset before the full reload, so load-more after the refresh
            // continues from page 2.
            page = 1;
            presenter.load(true);
        });
        ViewGroup container = (ViewGroup) findView(R.id.story_sort_content);
        sortTextContainer = container.findViewById(R.id.story_sort_tv_content);
        sortButton = container.findViewById(R.id.sort_btn);

    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showSortList(final List<StorySortBean> sortData) {
        // sortData must have at least one entry. When its first value is "default", the first chip
        // is hidden and the separate sort button toggles the menu. Otherwise the first chip stays
        // visible and acts as the toggle itself.
        final boolean sortByDefault = sortData.get(0).mValue.equals("default");
        final View.OnClickListener sortClickListener = v -> {
            if (presenter.isLoading()) return;
            // The menu opens or closes depending on whether the last chip is currently shown.
            // Toggling is ignored while a load is running.
            animateSortItems(!sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown(), sortByDefault);
        };
        // sortData is indexed by the container's child position, so it needs at least as many
        // entries as the container has children.
        for (int i = 0; i < sortTextContainer.getChildCount(); i++) {
            final TextView sortItem = (TextView) sortTextContainer.getChildAt(i);
            StorySortBean sortBean = sortData.get(i);
            sortItem.setBackgroundResource(sortBean.mBgRes);
            sortItem.setText(sortBean.mTextRes);
            if (i == 0 && !sortByDefault) {
                sortItem.setVisibility(View.VISIBLE);
                sortItem.setOnClickListener(sortClickListener);
            } else {
                sortItem.setVisibility(View.INVISIBLE);
                final int position = i;
                sortItem.setOnClickListener(v -> {
                    if (presenter.isLoading()) return;
                    // Choosing an option saves it, asks the presenter to move the selected option
                    // to the top, and reloads the list from the start.
                    presenter.saveSort(sortData.get(position).mValue);
                    presenter.moveSelectedSortToTop();
                    presenter.load(true);
                });
            }
        }
        // Any touch on the list collapses an open menu. The listener returns false, so the
        // RecyclerView still receives the touch and scrolls.
        recyclerView.setOnTouchListener((v, event) -> {
            if (sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown()) {
                animateSortItems(false, sortByDefault);
            }
            return false;
        });
        if (sortByDefault) {
            sortButton.setVisibility(View.VISIBLE);
            sortTextContainer.getChildAt(0).setVisibility(View.GONE);
            // With the default sort the top padding becomes 0, and otherwise 8dp. In both branches
            // the old top padding is moved to the bottom.
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(), 0, sortTextContainer.getPaddingRight(), sortTextContainer.getPaddingTop());
        } else {
            sortButton.setVisibility(View.GONE);
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(), Util.dipToPixel(APP.getAppContext(), 8), sortTextContainer.getPaddingRight(), sortTextContainer.getPaddingTop());
        }
        sortButton.setOnClickListener(v -> {
            BEvent.gaEvent("ChatStory", "rank_button", null, null);
            sortClickListener.onClick(v);
        });
    }

    @Override
    public void retryLoad() {
        presenter.load(true);
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.showSearch(getActivity());
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    public int getLayoutId() {
        return R.layout.store_story_page_layout;
    }

    @Override
    public String getStatPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView != null) return fragmentView;
        fragmentView = attachGuestureLayout(inflater.inflate(getLayoutId(), null));
        initViews();
        presenter = new StorySortPresenter(this);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showTitle && isResumedState()) {
            BEvent.gaSendScreen("StoryPageFragment");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A null refreshLayout means initViews has not run, so no load is attempted.
        if (refreshLayout == null) return;
        if (fragmentView != null) {
            // A load starts only when the adapter is empty, so a view that is reused keeps the
            // items it already shows.
            if (adapter.getItemCount() == 0) presenter.load(false);
        } else {
            if (adapter.isEmpty()) {
                presenter.load(false);
            }
        }
        presenter.moveSelectedSortToTop();
    }

    @Override
    public void showPage(final int page, final boolean isLoadMore, final List<StoryCoverItemBean> itemBeans) {
        handler.post(() -> {
            if (isViewDestroyed()) return;
            if (isLoadMore) {
                // Stale or duplicate load-more results are dropped. For example, if the field
                // holds 3, a result for page 3 is ignored, while a result for page 4 is appended
                // and moves the field to 4.
                if (page <= StoryPageFragment.this.page) {
                    return;
                }
                StoryPageFragment.this.page++;
                adapter.appendData(itemBeans);
            } else {
                hideLoading();
                // A full load replaces all items and restarts the counter at page 1.
                StoryPageFragment.this.page = 1;
                adapter.setItems(itemBeans);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    private void animateSortItems(boolean show, boolean sortByDefault) {
        int offset = 0;
        final int animDuration = 150;
        // The loop starts at index 1, so the first chip is never animated or hidden by the toggle.
        for (int i = 1; i < sortTextContainer.getChildCount(); i++) {
            final View sortTextView = sortTextContainer.getChildAt(i);
            sortTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            sortTextView.clearAnimation();
            if (sortTextView.getAnimation() != null) {
                sortTextView.getAnimation().cancel();
            }
            ScaleAnimation animation;
            if (show)
                animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            else
                animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When hiding, the chip is set to INVISIBLE again once its animation ends.
                    if (!show) {
                        sortTextView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The start offsets stagger the chips in sequence: the first animated chip starts at
            // 0ms, the next at 150ms, the one after at 300ms, and each runs for 150ms.
            animation.setStartOffset(offset);
            offset += animDuration;
            animation.setDuration(animDuration);
            sortTextView.startAnimation(animation);
        }
    }

    @Override
    public String getFragmentName() {
        return "StoryPageFragment";
    }

    @Override
    public void showList(List<StoryCoverItemBean> dataList) {
    }
}
