/*
 * Base fragment for a store page that shows a paged list with a title bar, pull-to-refresh and a
 * load-more footer. onCreateView builds the view once and caches it in rootView, and initViews
 * wires the RecyclerView, adapter and listeners. onViewCreated then creates the presenter from
 * createPresenter, gives it the label and starts the first load when the adapter is empty. The
 * presenter reports back through the PagedListView methods, which post their work to handler
 * instead of touching views directly.
 */
package app.bookstore.category;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;
import reader.task.PageLoadTask;
import store.ui.BaseFooterAdapter;
import store.ui.SubjectAdapter;
import storeview.PagedListView;

public abstract class BaseStoreListFragment<T extends PageLoadTask, V> extends BaseStoryListFragment implements View.OnClickListener, PagedListView<V> {

    protected T mPresenter;
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_LABEL = "LABEL";
    public BaseFooterAdapter mAdapter;
    protected String mLabel;
    int mPageIndex = 0;

    private boolean mShowTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state wins over arguments. Only LABEL is read back here; the TITLE flag written in
        // onSaveInstanceState is not.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            mLabel = savedInstanceState.getString("LABEL");
        }

        // A view already built on an earlier call is returned as is, so initViews and presenter
        // creation are skipped and the existing list and adapter are kept. The label above is
        // still refreshed.
        if (rootView != null) {
            return rootView;
        }

        rootView = attachGuesture(inflater.inflate(R.layout.store_homepage_page_layout, null));
        initViews();

        mPresenter = createPresenter();

        return rootView;
    }

    public abstract T createPresenter();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("LABEL", mLabel);
        outState.putBoolean("TITLE", mShowTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        // The label is set before execute so the first load uses it.
        mPresenter.setKey(mLabel);
        if (rootView != null) {
            // A load starts only when the adapter holds no items, so returning to a cached view
            // that has data does not fetch it again.
            if (mAdapter.getItemCount() == 0) {
                mPresenter.execute(false);
            }
        } else {
            if (mAdapter.isEmpty()) {
                mPresenter.execute(false);
            }
        }
    }

    protected void initViews() {

        contentLayout = (ZYShadowBottomLinearLayout) findViewSafe(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findViewSafe(R.id.home_title);
        recyclerView = (RecyclerView) findViewSafe(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findViewSafe(R.id.home_pull_loading);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.bookshelf_top_bg));

        String title = null;

        // Without arguments mShowTitle stays false and the title bar is hidden. With arguments it
        // is true unless TITLE is false and TITLE_NAME is empty. For example, TITLE=false with
        // TITLE_NAME "Poetry" still shows the bar with that text.
        if (getArguments() != null) {
            title = getArguments().getString("TITLE_NAME", "");
            mShowTitle = getArguments().getBoolean(KEY_TITLE, true) || !TextUtils.isEmpty(title);
        }

        if (mShowTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitleText(title);
            } else {
                titleBar.setTitleTextRes(R.string.subject);
            }
            titleBar.applyStatusBarPadding();
        } else {
            rootView.setBackgroundDrawable(null);
            titleBar.setVisibility(View.GONE);
            contentLayout.hideShadow();
        }


        // The adapter has to exist here, before its load-more listener is set and before
        // onViewCreated reads its item count.
        mAdapter = getListAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new com.torbedor.iReader.cache.extend.RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        mAdapter.setLoadMoreListener(new LoadCallback(this));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }


    @Override
    public void showPage(int categoryKey, boolean addToBottom, List<V> res) {
        // Posting to handler moves the adapter update off the caller's thread onto the handler's
        // looper. The runnable gets the fragment, the append flag, the key and the items.
        Runnable runnable = new PageResultTask(this, addToBottom, categoryKey, res);
        handler.post(runnable);

    }

    @Override
    public void showItems(List<V> bookBeen) {
        Runnable runnable = new SortResultRunnable(this, bookBeen);
        handler.post(runnable);
    }


    @Override
    public void reloadData() {
        // Restarts loading with the same false flag used for the first load.
        mPresenter.execute(false);
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        // Default adapter, used when a subclass does not override this method.
        return new SubjectAdapter(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if the view was never created, hence the check.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
