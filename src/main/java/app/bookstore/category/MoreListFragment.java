/*
 * Lists the books of one store section or keyword search and loads them page by page. Arguments
 * are read in onCreate. The views, a SectionBookLoader and the adapter are built on the first
 * onCreateView, and page 1 is requested with tracking info. Loader callbacks for results, errors
 * and empty state post small Runnables to the application handler. Each Runnable checks
 * isHostFinishing again when it runs, because the host can finish between post and run.
 * onLoadStart advances the shared page counter, and onRetry reuses it unchanged.
 */
package app.bookstore.category;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.comment.SectionBookLoader;
import store.decor.MoreListDecoration;
import store.ui.BookListAdapter;
import storeview.BookItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreListFragment extends BaseStoreBackFragment implements BookListAdapter.LoadMoreListener, BookItemView {

    /**
     * Argument keys; whichever key supplied the id is passed to SectionBookLoader as sectionKey.
     */
    public static String SECTION_ID_KEY = "mSectionid";
    public static String KEYWORD_KEY = "mKeyword";

    /**
     * Number of the last requested page; it starts at 1 and grows by one on each load-more
     * request.
     */
    int page = 1;

    SectionBookLoader presenter;

    String prePageInfo;

    private String sectionId;
    private String title;
    private String sectionKey = SECTION_ID_KEY;

    private RecyclerView recyclerView;
    BookListAdapter adapter;
    View loadingLayout;
    ImageView loadingImage;
    TextView loadingText;
    View loadingProgress;
    /**
     * Handed to each BookListAdapter created here; set to null in onDetach.
     */
    private Map<Integer, CommonItemBean> beanMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sectionId = arguments.getString(SECTION_ID_KEY);
            // Without a section id the keyword argument is used instead, and the keyword also
            // becomes the title; if both are absent, sectionId stays null.
            if (sectionId == null) {
                sectionId = arguments.getString(KEYWORD_KEY);
                sectionKey = KEYWORD_KEY;
                title = sectionId;
            } else {
                title = arguments.getString("TITLE_NAME");
            }
            // Defaults to an empty string when the key is absent; it stays null only when there
            // are no arguments at all.
            prePageInfo = arguments.getString("PrePageInfo", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused, so the views, loader and adapter are built only on the
        // first call.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.more_list, container, false);
        initViews();
        initList();
        return attachGuesture(rootView);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewSafe(R.id.more_list_recyclerview);
        ZYTitleBar titleBar = (ZYTitleBar) findViewSafe(R.id.public_top);
        titleBar.applyStatusBarPadding();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(title);
        loadingLayout = findViewSafe(R.id.layout_loading_anim);
        loadingImage = (ImageView) findViewSafe(R.id.loading_anim_image);
        loadingText = (TextView) findViewSafe(R.id.loading_anim_txt);
        loadingProgress = findViewSafe(R.id.loading_progress);
        titleBar.setIconOnClickListener(new TitleBarClickListener(this));
    }

    private void initList() {
        recyclerView.setHasFixedSize(true);
        ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(APP.getAppContext());
        recyclerView.setLayoutManager(layoutManager);
        // The loader must exist before page 1 is requested; resetPage sets page to 1, and
        // loadPageWithTrack then sends it with the previous-page info.
        presenter = new SectionBookLoader(this, sectionId, sectionKey);
        adapter = new BookListAdapter(this, beanMap);
        resetPage();
        presenter.loadPageWithTrack(page, prePageInfo);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new MoreListDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f)));
    }

    @Override
    public void onLoadStart() {
        // Example: after the first page, page is 1, so this requests page 2; if that request
        // fails, page stays 2 for onRetry.
        page += 1;
        presenter.loadPage(page);
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view's tag must be a BookItemBean, or this cast throws ClassCastException.
        BookItemBean item = (BookItemBean) view.getTag();
        String bookId = String.valueOf(item.getBookId());
        // The pre-page string embeds sectionId; cartoon items pass a null view, and other items
        // pass the clicked view.
        BookStoreFragmentManager.getInstance().openBookDetailWithPrePage(bookId,
                item.getCoverUrl(), item.getBookName(),
                item.getAuthor(), item.isKrForbid(), "pp:booklist_pt:pt_pi:" + sectionId, item.isCartoon() ? null : view);
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_more_" + bookId, null);
        BEvent.umEvent("booklist_more_operation",
                UmengParams.buildParams("operation", "click_book", "book_id", String.valueOf(bookId), "list_id", sectionId, "list_name", title));
    }

    @Override
    public void showNetworkError() {
        // Posts only while an activity is attached and not finishing; ShowLoadingTask switches the
        // overlay to its progress indicator.
        if (getActivity() != null && !getActivity().isFinishing()) {
            IreaderApplication.getInstance().getHandler().post(new ShowLoadingTask(this));
        }
    }

    @Override
    public void showRetryError() {
        // ShowErrorTask replaces the progress indicator with an error image and clickable message
        // text.
        if (getActivity() != null && !getActivity().isFinishing()) {
            IreaderApplication.getInstance().getHandler().post(new ShowErrorTask(this));
        }
    }

    @Override
    public void setLoadMoreVisible(final boolean isVisible) {
        // The footer loading state is set only when isHostFinishing() returns false.
        if (adapter != null && !isHostFinishing()) {
            adapter.setLoading(isVisible);
        }
    }

    @Override
    public void onRetry() {
        if (presenter != null && adapter != null) {
            // Requests the current page number again without incrementing it, then clears the
            // footer loading state.
            presenter.loadPage(page);
            setLoadMoreVisible(false);
        }
    }

    @Override
    public void showEmptyState() {
        // An empty result hides the loading overlay through HideLoadingTask; no message is shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            IreaderApplication.getInstance().getHandler().post(new HideLoadingTask(this));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The loader is released only if initList created it.
        beanMap = null;
        if (presenter != null) {
            presenter.release();
        }
    }

    final void resetPage() {
        page = 1;
    }

    void showBooks(boolean append, List<BookItemBean> books) {
        if (adapter == null) {
            adapter = new BookListAdapter(this, beanMap);
            recyclerView.setAdapter(adapter);
        }
        // A null or empty result turns the load-more footer off; the same list is still passed to
        // the adapter below.
        if (books == null || books.size() == 0) {
            adapter.setFooterEnabled(false);
        }
        if (append) {
            adapter.appendBooks(books);
        } else {
            adapter.setBooks(books);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (adapter != null) {
            // Footer toggling is deferred to SetLoadEnabledTask and skipped entirely before the
            // adapter exists.
            IreaderApplication.getInstance().getHandler().post(new SetLoadEnabledTask(this, visible));
        }
    }

    @Override
    public void appendBookItems(final List<BookItemBean> books) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            IreaderApplication.getInstance().getHandler().post(() -> appendBooks(books));
        }
    }

    private void appendBooks(List books) {
        if (isHostFinishing()) {
            return;
        }
        showBooks(true, books);
    }

    @Override
    public void showBookItems(List<BookItemBean> books) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            IreaderApplication.getInstance().getHandler().post(new ShowBooksTask(this, books));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageId());
        // Page-start tracking runs on every resume, but the screen view is sent only when this
        // fragment is on top.
        if (isTopFragment()) {
            BEvent.gaSendScreen("MoreListFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageId());
    }

    @Override
    public String getPageId() {
        return "store_booklist_page";
    }

    @Override
    public String getScreenName() {
        return "MoreListFragment";
    }
}
