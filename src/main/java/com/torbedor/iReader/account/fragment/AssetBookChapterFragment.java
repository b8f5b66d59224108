/*
 * Shows one book's chapters as a paged list and requests download information for a tapped
 * chapter. onCreateView builds the title bar, list, adapter and error stub first. It then reads
 * "bookId" and "rowKey" from the arguments and starts the first load through the chapter
 * presenter. Presenter callbacks are posted to the application handler and dropped once the
 * fragment is gone; they move the adapter or the full-page error stub between loading, no-more and
 * failed states. Both presenters are created in onCreateView and released in onDestroy.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookChapterAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import loadstate.LoadingErrorStub;

import assetview.AssetChapterView;
import assetview.AssetDownloadView;

import assetmodel.AssetChapterItem;

import assetpresenter.AssetChapterPresenter;
import assetpresenter.AssetDownloadPresenter;

public class AssetBookChapterFragment extends CommonFragmentBase implements AssetChapterView, AssetDownloadView {

    public AssetChapterPresenter chapterPresenter;
    public AssetDownloadPresenter bookPresenter;

    public RecyclerView recyclerView;
    public AssetBookChapterAdapter adapter;

    public String bookId;

    public LoadingErrorStub errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);
        // Views are built before data so the adapter and error stub exist by the time the first
        // load reports back.
        setupRootView(view);
        initViews();
        initData();
        return rootView;
    }

    private void initData() {
        Bundle args = getArguments();
        // Stays empty when there are no arguments; a bundle without the key still makes getString
        // return null.
        String rowKey = "";
        if (args != null) {
            bookId = args.getString("bookId");
            rowKey = args.getString("rowKey");
        }

        // goBack does not end this method, so both presenters are still created; onDestroy relies
        // on them being non-null.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }
        chapterPresenter = new AssetChapterPresenter(this, bookId, rowKey);
        chapterPresenter.loadData();

        bookPresenter = new AssetDownloadPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chapterPresenter.release();
        chapterPresenter = null;
        bookPresenter.release();
        bookPresenter = null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleText(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(v -> BookStoreFragmentManager.getInstance().goBack());

        recyclerView = rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));

        adapter = new AssetBookChapterAdapter(getActivity());
        // The list shows its loading state until the first page arrives or the load fails.
        adapter.setLoadingState();
        recyclerView.setAdapter(adapter);

        // Retrying from the full-page error puts the list back into loading and repeats the same
        // load call.
        errorView = LoadingErrorStub.create(rootView.findViewById(R.id.loading_error_view_stub), v1 -> {
            adapter.setLoadingState();
            chapterPresenter.loadData();
        });

        // Retry and load-more both call loadData; which page comes next is left to the presenter.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                chapterPresenter.loadData();
            }

            @Override
            public void onLoadMore() {
                chapterPresenter.loadData();
            }

            @Override
            public void onItemClick(View view) {
                // Each row carries its AssetChapterItem as the view tag, and a row without one is
                // ignored. The progress dialog opened here is closed by onLoadingFinished or
                // onDownloadFailed.
                AssetChapterItem item = (AssetChapterItem) view.getTag();
                if (item != null) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    bookPresenter.requestDownloadInfo(bookId, item.path);
                }
            }
        });
    }

    @Override
    public void onChapterListLoaded(List<AssetChapterItem> chapters, boolean hasMore) {
        // The posted task checks isFragmentGone itself, so a result delivered after the fragment
        // is gone does not touch its views.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            adapter.addItems(chapters);
            // After the last page, hasMore is false and the footer switches to its no-more state.
            if (!hasMore) {
                adapter.setNoMoreState();
            }
            // The error stub gets the item count after appending, so an empty first page still
            // reaches it.
            errorView.updateState(adapter.getItemCount());
        });
    }

    @Override
    public void onLoadResult(boolean fullPageError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // A full-page error shows the error stub; any other failure only sets the adapter's
            // failed footer and keeps the rows already loaded.
            if (fullPageError) {
                errorView.showError();
            } else {
                adapter.setLoadFailedState();
            }
        });
    }

    @Override
    public void onLoadingFinished() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            APP.hideProgressDialog();
        });
    }

    @Override
    public void onDownloadFailed() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            APP.hideProgressDialog();
            APP.showToast(R.string.asset_get_down_info_fail);
        });
    }

}
