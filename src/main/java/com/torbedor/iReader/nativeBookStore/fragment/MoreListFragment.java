/*
 * Shows a paged list of books for one store section or for one search keyword. onCreate reads the
 * arguments and decides whether requests are keyed by section id or by keyword. onCreateView
 * inflates the view once, binds the views, and calls initList, which builds a BookListRequest with
 * this fragment as its callback and asks for page 1. The request reports back through showLoading,
 * showBooks, appendBooks, showError, clearBooks and setHasMore. Each of these posts its work to
 * the application handler and skips it if the fragment has become unavailable by then. The page
 * field is shared between these methods: load-more advances it, and the first load and retry reset
 * it to 1.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.view.NoDataView;

import app.bookdetail2.BookDetailController;

import app.bookdetail.view.BookListRequestCallback;

import app.bookstore.StoreItemRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bookdetail.BookListRequest;

import app.reader.session.EventTracker;

import util.StringUtils;

import kotlin.Unit;

public class MoreListFragment extends BookStoreFragmentBase implements BookListRequestCallback, MoreListRecyclerAdapter.OnItemActionListener {

    public static String KEY_SECTION_ID = "mSectionid";
    public static String KEY_SECTION_TYPE = "mSectionType";
    public static String KEY_KEYWORD = "mKeyword";
    public static String KEY_SECTION_NAME = "mSectionName";
    public static String KEY_RANK_TYPE = "mRankType";
    public static String KEY_IS_POPULAR = "ARGUMENTS_IS_POPULAR";

    public RecyclerView   recyclerView;
    public View           loadingLayout;
    public View           loadingProgress;
    public String         title;
    public MoreListRecyclerAdapter adapter;

    public BookListRequest presenter;
    /**
     * Starts at 1, and onLoadMore pre-increments it, so the first load-more after the initial load
     * requests page 2.
     */
    public int             page = 1;
    public String sectionId;
    public String keyword;
    // 默认是“sectionIds”的方式传参
    public String paramKey = KEY_SECTION_ID; // 传参数据类型： sectionId 还是 keyword  ，默认是section

    public String sectionType;
    public String rankType;
    public String sectionName;
    public String prePageInfo;

    public NoDataView noDataView;
    /**
     * Passed to every adapter this fragment creates, and dropped in onDetach.
     */
    public Map<String, CommonItemBean> itemCache = new HashMap<>();
    public boolean popular;

    public FromPage fromPage;

    private void resetPage() {
        page = 1;
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances the counter before the request, so the request carries the
        // next page number. Only the first request passes prePageInfo; later pages are requested
        // without it.
        presenter.load(++page);
    }

    public void initList() {
        recyclerView.setHasFixedSize(true);
        ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(APP.getAppContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.GONE);
        // keyword already holds the section id when no keyword argument was given (see onCreate).
        // paramKey tells the request which of the two kinds of value it is getting.
        presenter = new BookListRequest(this, keyword, paramKey, rankType);
        adapter = new MoreListRecyclerAdapter(this, itemCache,popular);
        // The counter is reset before the first request so that it matches the page 1 passed on
        // the next line.
        resetPage();
        presenter.load(page, prePageInfo);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clearBooks() {
        // Checked once before posting and again inside the runnable, because the fragment can
        // become unavailable before the posted code runs.
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            noDataView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showBooks(List<BookItemBean> list, List<String> tags) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            // isOne is true, so this result replaces the list. appendBooks passes false, so its
            // result is added after the current items.
            bindList(true, list);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sectionId = bundle.getString(KEY_SECTION_ID);
            sectionType = bundle.getString(KEY_SECTION_TYPE);
            rankType = bundle.getString(KEY_RANK_TYPE, "");
            sectionName = bundle.getString(KEY_SECTION_NAME);
            keyword = bundle.getString(KEY_KEYWORD);
            // With no keyword argument, keyword falls back to sectionId, paramKey keeps its
            // section default, and the title comes from TITLE_NAME. Otherwise paramKey switches to
            // keyword mode and the keyword itself becomes the title.
            if (StringUtils.isNullString(keyword)) {
                keyword = sectionId;
                title = bundle.getString("TITLE_NAME");
            } else {
                paramKey = KEY_KEYWORD;
                title = keyword;
            }
            prePageInfo = bundle.getString("PrePageInfo","");
            popular = bundle.getBoolean(KEY_IS_POPULAR, false);

            // The source-page info is optional, and the click event is sent only when it is
            // present.
            fromPage = (FromPage)bundle.getSerializable("FROM_PAGE_INFO");
            if(fromPage != null) {
                BEvent.iEventClick(fromPage.getFrom(), "book_list", fromPage.getFromType(), fromPage.getFromId());
            }
        }
    }

    @Override
    public String getStatPageName() {
        return "store_booklist_page";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view already built, so views are not bound again and initList does not fire
        // a second first-page request.
        if (fragmentView != null) return fragmentView;
        fragmentView = inflater.inflate(R.layout.more_list, container, false);
        initViews();
        initList();
        return attachGuestureLayout(fragmentView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The cache is dropped and the request is released together when the fragment detaches.
        itemCache = null;
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getStatPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = "book_list";
        // A popular list always reports as the ranking screen. Otherwise the screen name is
        // book_tag_list when the list was opened from a tag, and book_list in every other case.
        if(fromPage != null && "tag".equals(fromPage.getFromType())){
            pageName = "book_tag_list";
        }
        BEvent.firebaseScreenEvent(popular?"book_ranking_list":pageName);
    }

    @Override
    public void showError() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            recyclerView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            // Retry restarts from the first page. Because resetPage runs just before the load
            // call, the condition selects prePageInfo, just as the initial load does.
            noDataView.setOnRetryListener(view -> {
                noDataView.setVisibility(View.GONE);
                resetPage();
                presenter.load(page, page==1?prePageInfo:null);
            });
        });
    }

    @Override
    public String getFragmentName() {
        return "MoreListFragment";
    }

    public void initViews() {
        recyclerView = fragmentView.findViewById(R.id.more_list_recyclerView);
        ZYTitleBar titleBar = fragmentView.findViewById(R.id.public_top);
        titleBar.applyStatusBarPadding();
        TextView titleTextView = titleBar.getTitleView();
        titleTextView.setTextSize(17.0F);
        titleTextView.setTextColor(APP.getResColor(R.color.font_black));
        titleBar.setTitleText(title);
        titleBar.getLeftIconView().setImageResource(R.drawable.icon_back);
        noDataView = fragmentView.findViewById(R.id.no_data_view);
        loadingLayout = fragmentView.findViewById(R.id.layout_loading_anim);
        // Hides the image and text of the loading block, so showLoading displays only the progress
        // view.
        fragmentView.findViewById(R.id.loading_anim_image).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.loading_anim_txt).setVisibility(View.GONE);
        loadingProgress = fragmentView.findViewById(R.id.loading_progress);
        titleBar.setIconOnClickListener(view -> BookStoreFragmentManager.getInstance().goBack());
        titleBar.addRightImage(R.drawable.icon_search_black, view -> PluginFactory.showSearch(APP.getCurrActivity(), "列表页"));
    }

    @Override
    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            noDataView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        EventTracker.track("书城_more列表_" + sectionName);
        // The adapter stores the book bean as the tag of the clicked view.
        BookItemBean item = (BookItemBean) v.getTag();
        // The trailing lambda opens a book list built from all covers currently in the adapter,
        // positioned at the clicked book. It returns Unit.INSTANCE because it is passed as a
        // Kotlin function.
        BookDetailController.BookDetailOpener.openBook(item.getBookName(), item.getType(), String.valueOf(item.getBookId()),
            () -> {
              StoreItemRouter.openBookList(adapter.toBookCovers(),
                  String.valueOf(item.getBookId()), sectionId, sectionType, sectionName);
              return Unit.INSTANCE;
            });
        trackBookClick(item, popular ? "ranking" : "book", position);
    }

    @Override
    public void setHasMore(boolean isSuccess) {
        // Nothing happens if a callback arrives before initList has created the adapter.
        if (adapter == null) return;
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            adapter.setHasMore(isSuccess);
        });
    }

    @Override
    public void onLoadFailed(boolean isSuccess) {
        // Returns early once the page is destroyed, so the adapter is updated only while the
        // page is alive.
        if (adapter == null || isUnavailable()) return;
        adapter.setNovel(isSuccess);
    }

    @Override
    public void onLoginClick() {
        if (presenter == null || adapter == null) return;
        // Re-requests the current page without prePageInfo, then reports a failed load to the
        // adapter through onLoadFailed.
        presenter.load(page);
        onLoadFailed(false);
    }

    public void bindList(boolean isOne, List<BookItemBean> result) {
        // Rebuilds the adapter if it is missing and attaches it before any books are bound.
        if (adapter == null) {
            this.adapter = new MoreListRecyclerAdapter(this, itemCache,popular);
            recyclerView.setAdapter(adapter);
        }
        // A null or empty result marks the list as having no more pages. The same result is still
        // passed on to setBooks or addBooks afterwards.
        if (result == null || result.size() == 0) {
            adapter.setHasMore(false);
        }
        if (isOne) {
            adapter.setBooks(result);
        } else {
            adapter.addBooks(result);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Reports a click on a book of this list, with its 1-based position.
     */
    public void trackBookClick(@NonNull BookItemBean bookBean, String listType, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "bookclick");
        map.put("list_type", listType);
        map.put("id", String.valueOf(bookBean.getBookId()));
        map.put("name", bookBean.getBookName());
        // The adapter position is zero-based, so position 0 is reported as location "1".
        map.put("location", String.valueOf(position + 1));
        map.put("showhot", String.valueOf(bookBean.getShowPopularCount()));

        BEvent.firebaseEvent("booklist_click", map);
    }



    @Override
    public void appendBooks(List<BookItemBean> listG) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) return;
            bindList(false, listG);
        });
    }
}
