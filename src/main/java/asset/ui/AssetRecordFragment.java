/*
 * Shows a book's consumption records, which ChapterListLoader loads page by page using the
 * "bookId" argument. Tapping a single-chapter record asks ChapterDownloadLoader for download info,
 * while a multi-chapter record opens AssetRecordDetailFragment; both cases are handled in
 * ListItemClickListener. Every loader callback posts a List task to the application handler, and
 * each task skips its work once the page is destroyed.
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
import asset.adapter.AssetRecordAdapter;
import asset.data.ConsumeRecord;
import asset.net.ChapterDownloadLoader;
import asset.net.ChapterListLoader;
import app.callback.AssetPageView;
import app.callback.AssetRecordView;

import java.util.List;

public class AssetRecordFragment extends BaseStoreFragment implements AssetRecordView, AssetPageView {

    private RecyclerView recyclerView;
    /**
     * Package-private so the List tasks and listeners in this package can reach these fields.
     */
    AssetRecordAdapter adapter;
    ChapterListLoader presenter;
    ChapterDownloadLoader downloadPresenter;
    LoadingErrorHelper loadingHelper;
    /**
     * Passed on to both loaders and to the detail fragment opened for multi-chapter records.
     */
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
        }

        // An empty or missing id triggers goBack, but the method carries on and still starts
        // ChapterListLoader with that id.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreNavigator.getInstance2().goBack();
        }
        presenter = new ChapterListLoader(this, bookId);
        presenter.load();
        downloadPresenter = new ChapterDownloadLoader(this);
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        titleBar.setTitleTextRes(R.string.asset_record_title);
        titleBar.getLeftIconView().setOnClickListener(new ListBackClickListener(this));
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetRecordAdapter(getActivity());
        adapter.showLoading();
        recyclerView.setAdapter(adapter);
        ViewStub dataErrorViewStub = (ViewStub) this.rootView.findViewById(R.id.loading_error_view_stub);
        // Tapping the error view resets the adapter to loading and requests again through
        // ListRetryClickListener.
        loadingHelper = LoadingErrorHelper.create(dataErrorViewStub, new ListRetryClickListener(this));
        adapter.setLoadMoreListener(new ListItemClickListener(this));
    }

    @Override
    public void onRecordList(final List<ConsumeRecord> items, final boolean hasmore) {
        // Posting moves adapter updates onto the handler's thread; ListAppendTask also closes the
        // footer when hasmore is false.
        IreaderApplication.getInstance().getHandler().post(new ListAppendTask(this, items, hasmore));
    }

    @Override
    public void onRecordListEnd(final boolean success) {
        // The end result goes to ListLoadFinishTask, which picks between the loading helper and
        // the adapter's error footer.
        IreaderApplication.getInstance().getHandler().post(new ListLoadFinishTask(this, success));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both loaders are detached and cleared; tasks already queued rely on isPageDestroyed, not
        // on these fields.
        presenter.detach();
        presenter = null;
        downloadPresenter.detach();
        downloadPresenter = null;
    }

    @Override
    public void onHideLoading() {
        // These two callbacks only deal with the progress dialog that ListItemClickListener shows
        // before requesting a chapter's download info.
        IreaderApplication.getInstance().getHandler().post(new ListHideProgressTask(this));
    }

    @Override
    public void onLoadFailed() {
        IreaderApplication.getInstance().getHandler().post(new ListHideProgressFailTask(this));
    }

    @Override
    public String getPageId()
    {
        return null;
    }

}
