/*
 * Shows the product list of one multi-chapter consumption record for a book, read from the
 * "bookId" and "rowKey" arguments. SingleDorleTix loads the list in pages, and
 * ChapterDownloadLoader fetches download info for a tapped item. Both call back through the view
 * interfaces, and each callback posts a small task to the application handler, so the adapter,
 * loading helper and progress dialog are touched from that handler's thread. Each task checks
 * isPageDestroyed before acting.
 */
package asset.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;
import asset.adapter.AssetDetailAdapter;
import asset.data.ProductItem;
import asset.net.ChapterDownloadLoader;
import asset.net.SingleDorleTix;
import app.callback.AssetDetailView;
import app.callback.AssetPageView;

import java.util.List;

public class AssetRecordDetailFragment extends BaseStoreFragment implements AssetDetailView, AssetPageView {

    private RecyclerView recyclerView;
    /**
     * Package-private so the tasks and listeners in this package can read and drive these fields.
     */
    AssetDetailAdapter adapter;
    SingleDorleTix presenter;
    ChapterDownloadLoader downloadPresenter;
    LoadingErrorHelper loadingHelper;
    String bookId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        attachGuesture(inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false));
        initViews();
        initPresenters();
        return rootView;
    }

    private void initPresenters() {
        // Defaults to an empty string when there are no arguments. If there are arguments but no
        // rowKey entry, getString yields null.
        String rowkey = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            rowkey = bundle.getString("rowKey");
        }

        // goBack does not stop this method: the presenters are still created, and load() still
        // runs with the empty id.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreNavigator.getInstance2().goBack();
        }

        presenter = new SingleDorleTix(this, bookId, rowkey);
        presenter.load();
        downloadPresenter = new ChapterDownloadLoader(this);
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        titleBar.setTitleTextRes(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetDetailAdapter(getActivity());
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        ViewStub dataErrorViewStub = (ViewStub) this.rootView.findViewById(R.id.loading_error_view_stub);
        loadingHelper = LoadingErrorHelper.create(dataErrorViewStub, new RetryClickListener(this));
        // One listener handles both item taps, which request download info, and the footer's
        // load-more and retry events.
        adapter.setLoadMoreListener(new DownloadItemClickListener(this));
    }

    @Override
    public void onDetailList(final List<ProductItem> list, final boolean hasMore) {
        // Posting defers the append to the handler's thread and keeps the destroyed-page check
        // inside the task.
        IreaderApplication.getInstance().getHandler().post(new DetailAppendTask(this, list, hasMore));
    }

    @Override
    public void onDetailListEnd(final boolean success) {
        IreaderApplication.getInstance().getHandler().post(new DetailLoadFinishTask(this, success));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached and cleared here; tasks already queued on the handler rely
        // on isPageDestroyed rather than on these fields.
        presenter.detach();
        presenter = null;
        downloadPresenter.detach();
        downloadPresenter = null;
    }

    @Override
    public void onHideLoading() {
        IreaderApplication.getInstance().getHandler().post(new HideProgressTask(this));
    }

    @Override
    public void onLoadFailed() {
        IreaderApplication.getInstance().getHandler().post(new HideProgressFailTask(this));
    }

    @Override
    public String getPageId() {
        return null;
    }
}
