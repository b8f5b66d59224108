/*
 * Generic list page that pairs a ListPresenter subclass with a BaseRVLoadMoreAdapter of V items
 * and keeps pageIndex in step with what has been shown. onCreateView reads the label and inflates
 * the layout once, reusing rootView afterwards. initViews wires the title bar, adapter, load-more
 * and pull-to-refresh listeners, and onViewCreated gives a presenter the label and asks for the
 * first page when the adapter is empty. Results come back through showPage or showList, which post
 * to the handler and drop the result once the fragment is unavailable.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import jc.BookStoreItem;

import mvp.ListPresenter;

public abstract class BaseListItemFragment<T extends ListPresenter, V> extends BaseListFragment implements BookStoreItem<V>, View.OnClickListener {
    public static final String TITLE_ARG = "TITLE";
    public static final String LABEL_ARG = "LABEL";
    public T presenter2;
    public boolean showTitle;
    public BaseRVLoadMoreAdapter adapter;
    public String label;
    public int pageIndex = 0;

    @Override
    public void showPage(final int requestPageIndex, final boolean isRefresh,
                         final List<V> results) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // A follow-up page is kept only if its index is beyond pageIndex: with pageIndex
                // 2, a page 3 result is appended and pageIndex becomes 3, while a late or repeated
                // page 2 is dropped.
                if (isRefresh) {
                    if (requestPageIndex <= pageIndex)
                        return;
                    pageIndex++;
                } else {
                    // A first-page result resets the counter to 1 and is appended, not replaced;
                    // showList is the path that replaces the whole list.
                    hideLoading();
                    pageIndex = 1;
                }
                adapter.appendItems(results);
            }
        });
    }

    @Override
    public void showList(final List<V> results) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                hideLoading();
                adapter.replaceItems(results);
            }
        });
    }

    public void initViews() {
        rootLayout = (ZYShadowBottomLinearLayout) findView(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findView(R.id.home_title);
        recyclerView = (RecyclerView) findView(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.book_store_page_refresh);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));

        // Without arguments showTitle keeps its false default; with them TITLE defaults to true,
        // and a non-empty TITLE_NAME turns the title on even when TITLE is false.
        String titleName = null;
        if (getArguments() != null) {
            titleName = getArguments().getString("TITLE_NAME", "");
            showTitle = getArguments().getBoolean(TITLE_ARG, true) || !TextUtils.isEmpty(titleName);
        }

        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            if (!TextUtils.isEmpty(titleName)) {
                titleBar.setTitleText(titleName);
            } else {
                titleBar.setTitleText(R.string.subject);
            }
            titleBar.applyStatusBarPadding();
        } else {
            // Pages without a title also drop the root background and the bottom shadow.
            rootView.setBackgroundDrawable(null);
            titleBar.setVisibility(View.GONE);
            rootLayout.hideShadow();
        }

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));

        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onRetry() {
                // Retry asks again for the next page that failed, as load more does.
                // pageIndex only moves when showPage accepts the result.
                presenter2.loadPage(pageIndex+1,true,true);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last accepted one, passing false as the third
                // argument where retry passes true.
                presenter2.loadPage(pageIndex+1,true,false);
                LOG.I("jdoe",pageIndex+"");
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset before the request, so after a refresh a page 2 result is
                // accepted again by showPage.
                pageIndex = 1;
                presenter2.loadFirstPage(true);
            }
        });
    }

    @Override
    public void retryLoad() {
        presenter2.loadFirstPage(false);
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        SubjectListAdapter baseRVLoadMoreAdapter = new SubjectListAdapter(getActivity());
        return baseRVLoadMoreAdapter;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_iv_back){
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved bundle is preferred over the fragment arguments as the source of the label;
        // both carry it under LABEL_ARG.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            label = savedInstanceState.getString(LABEL_ARG);
        }
        // A view kept from an earlier call is returned as is, so initViews and its listeners are
        // not run again while rootView is kept.
        if (rootView != null) {
            return rootView;
        }
        rootView = attachGuestureLayout(inflater.inflate(R.layout.store_homepage_page_layout, null));
        initViews();
        presenter2 = createPresenter();
        return rootView;
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is called on whichever presenter was created last.
        if (presenter2 != null) {
            presenter2.release();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The label is read back from this bundle in onCreateView when the fragment is recreated.
        outState.putString(LABEL_ARG, label);
        outState.putBoolean(TITLE_ARG, showTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built here, replacing the one from onCreateView, and it gets the
        // label before any load is asked for.
        presenter2 = createPresenter();
        presenter2.setLabel(label);
        if (rootView != null) {
            // Only an empty adapter triggers a first-page load, so a reused view keeps its items
            // instead of reloading them.
            if (adapter.getItemCount() == 0) {
                presenter2.loadFirstPage(false);
            }
        } else if (adapter.isEmpty()) {
            presenter2.loadFirstPage(false);
        }
    }
}
