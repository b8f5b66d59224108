/*
 * Shared base for book-store list pages that turns presenter callbacks into changes on
 * refreshLayout, recyclerView and an error view created on first need. Every callback posts its
 * work to the inherited handler, so the view changes run from that handler's queue rather than
 * inside the caller. Subclasses supply the adapter through createAdapter and the reload action
 * through retryLoad, which the error view's retry button calls.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import contract.BookStoreView;

import app.bookdetail.SubjectListPresenter;

public abstract class BaseListFragment extends BookStoreFragmentBase implements BookStoreView {
    public static final String TITLE_KEY = "TITLE";
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ZYTitleBar titleBar;
    public ZYShadowBottomLinearLayout rootLayout;
    public int currentPage = 0;
    public SubjectListPresenter presenter;
    public boolean isLoading;
    public View errorView;

    @Override
    public void showLoading(final boolean isRefresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is shown only when isRefresh is false; with true nothing is shown
                // here.
                if (!isRefresh) {
                    refreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showContent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                // The error view is hidden in a second posted message, after the list has been
                // made visible.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorView != null)
                            errorView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void showError(final boolean isRefresh) {
        // hideLoading queues its own message first, so the spinner is cleared before the error
        // state below is applied.
        hideLoading();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // false means the whole page failed, so the error view takes the list's place;
                // true keeps the list and lets a load-more adapter show its footer error instead.
                if (!isRefresh) {
                    // The stub is inflated on the first full-page error only; later errors reuse
                    // the same view and retry listener.
                    if (errorView == null) {
                        errorView = ((ViewStub) findView(R.id.store_loading_error)).inflate();
                        TextView tvRefresh = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                        tvRefresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retryLoad();
                            }
                        });
                    }
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof BaseRVLoadMoreAdapter) {
                        ((BaseRVLoadMoreAdapter) adapter).showLoadError();
                    }
                }
            }
        });
    }

    public abstract BaseRVLoadMoreAdapter createAdapter();

    public abstract void retryLoad();
}
