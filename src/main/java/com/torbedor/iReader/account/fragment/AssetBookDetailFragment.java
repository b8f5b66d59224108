/*
 * Shows the items of one book as a paged list; a tapped item either requests download information
 * at once or opens that item's chapter list. As in the chapter fragment, onCreateView builds the
 * views first, then reads "bookId" from the arguments and starts the first load. Presenter
 * callbacks are posted to the application handler and skipped once the fragment is gone. When the
 * activity is a FragmentActivityBase, onCreate turns off its gesture handling and onDestroy turns
 * it back on. Both presenters are released and cleared in onDestroy.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookDetailAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import loadstate.LoadingErrorStub;

import assetview.AssetDownloadView;
import assetview.AssetBookDetailView;

import assetmodel.AssetBookDetailItem;

import assetpresenter.AssetBookDetailPresenter;
import assetpresenter.AssetDownloadPresenter;

public class AssetBookDetailFragment extends CommonFragmentBase implements AssetBookDetailView, AssetDownloadView {

    public AssetBookDetailPresenter presenter;
    public AssetDownloadPresenter bookPresenter;

    public RecyclerView recyclerView;
    public AssetBookDetailAdapter adapter;

    public String bookId;

    public LoadingErrorStub errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onDestroy, which re-enables gestures behind the same instanceof check;
        // changing one side without the other leaves the activity's gestures off.
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);

        // Views are built before initData so the adapter and error stub exist when the first load
        // reports back.
        setupRootView(view);
        initViews();
        initData();
        return rootView;
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            bookId = args.getString("bookId");
        }

        // goBack does not return from initData, so the presenters are still created with the empty
        // id; onDestroy depends on them being set.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }

        // This presenter takes only the book id, while the chapter presenter also takes a row key.
        presenter = new AssetBookDetailPresenter(this, bookId);
        presenter.loadData();

        bookPresenter = new AssetDownloadPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        presenter = null;
        bookPresenter.release();
        bookPresenter = null;
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(true);
        }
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

        adapter = new AssetBookDetailAdapter(getActivity());
        // The list stays in its loading state until the first page or a failure arrives.
        adapter.setLoadingState();
        recyclerView.setAdapter(adapter);

        // Retrying from the full-page error resets the list to loading and repeats the load.
        errorView = LoadingErrorStub.create(rootView.findViewById(R.id.loading_error_view_stub), v1 -> {
            adapter.setLoadingState();
            presenter.loadData();
        });

        // Retry and load-more both call loadData; paging is left to the presenter.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {

            @Override
            public void onRetry() {
                presenter.loadData();
            }

            @Override
            public void onLoadMore() {
                presenter.loadData();
            }

            @Override
            public void onItemClick(View view) {
                // Rows carry their AssetBookDetailItem as the view tag; without one, the tap does
                // nothing.
                AssetBookDetailItem item = (AssetBookDetailItem) view.getTag();
                if (item == null) {
                    return;
                }
                // Type 1 is fetched directly; anything else opens its chapter list
                if (item.downloadType == 1) {
                    // The dialog opened here is closed by onLoadingFinished or onDownloadFailed.
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    bookPresenter.requestDownloadInfo(bookId, item.filePath);
                    return;
                }

                // The bundle keys match what AssetBookChapterFragment.initData reads: the same
                // bookId plus this item's rowKey.
                AssetBookChapterFragment fragment = new AssetBookChapterFragment();

                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                bundle.putString("rowKey", item.rowKey);
                // The chapter page goes into account_asset_main_container, the same container
                // AssetDetailFragment uses to open this page.
                BookStoreFragmentManager.getInstance().startFragment(R.id.account_asset_main_container, fragment, bundle);
            }
        });
    }

    @Override
    public void onBooksLoaded(List<AssetBookDetailItem> books, boolean hasMore) {
        // The posted task checks isFragmentGone, so late results do not touch the views of a
        // fragment that is gone.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            adapter.addItems(books);
            if (!hasMore) {
                adapter.setNoMoreState();
            }

            // The item count after appending goes to the error stub, including when the first page
            // is empty.
            errorView.updateState(adapter.getItemCount());
        });
    }

    @Override
    public void onLoadResult(boolean fullPageError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentGone()) {
                return;
            }

            // A full-page error shows the stub; a failure on a later page only sets the adapter's
            // failed footer and keeps the loaded rows.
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

            // Closes the dialog opened for a download-info request.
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
