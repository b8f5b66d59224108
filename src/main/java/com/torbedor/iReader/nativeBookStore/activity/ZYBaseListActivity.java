/*
 * Base for screens made of a title bar, a pull-to-refresh list and an empty-state view, all taken
 * from charge_record_layout. onCreate sets the layout and runs initView, which binds the views,
 * calls the initExtra hook, enables load-more only if the subclass asks for it, and makes
 * pull-to-refresh reset pageIndex to 1 before calling the subclass's loadData. Subclasses keep
 * their paging in pageIndex and call showNoDataView when loading gives nothing to show.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * 1.抽取基础布局标题 + 一个列表，子类决定是否支持加载更多
 * 2.子类必须实现 loadData 方法
 */
public abstract class ZYBaseListActivity extends ActivityBase implements View.OnClickListener  {

    /**
     * Next page to request. Pull-to-refresh resets it to 1; advancing it is left to subclasses.
     */
    public int pageIndex = 1;

    public ZYTitleBar titleBar;
    public NoDataView noDataView;
    public ViewLoadMorePinned listView;
    public ZYSwipeRefreshLayout refreshLayout;

    public void initView() {
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.listview_pinned);
        listView.setShadowVisible(false);
        listView.setVisibility(View.INVISIBLE);
        titleBar = findViewById(R.id.public_top);
        // Runs after the list and title bar are bound, so subclasses can use them here; noDataView
        // is bound only after this call.
        initExtra();
        if (isLoadMoreEnabled()) {
            //开启加载更多
            listView.init();
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
        noDataView = findViewById(R.id.no_data_view);
    }

    //子类决定是否支持加载更多
    public abstract boolean isLoadMoreEnabled();

    /**
     * Posts to the UI thread, so it can be called from a network callback. pageIndex is left
     * unchanged, so the retry reloads the same page.
     */
    public void showNoDataView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                noDataView.setOnRetryListener(v -> {
                    noDataView.setVisibility(View.GONE);
                    loadData();
                });
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the retry button's id triggers a reload; clicks from other views are ignored.
        if (v.getId() == R.id.online_error_btn_retry) {
            loadData();
        }
    }

    public void initExtra() {
        //子类扩展
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_record_layout);
        initView();
    }

    /**
     * Called on pull-to-refresh after pageIndex is reset to 1, on empty-state retry, and on the
     * retry button.
     */
    public abstract void loadData();

}
