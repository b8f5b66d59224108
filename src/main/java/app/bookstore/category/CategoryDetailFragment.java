/*
 * Shows the books of one store category, with filter bars for sub-category tags, price status and
 * sort order, and pages through the results. A CategoryBookPresenter does the loading and calls
 * back through the BookListRefreshView methods. These post small Runnables that apply results
 * through bindBooks, showErrorView and the package-visible fields. Filter clicks change the
 * presenter's parameters, then refresh and reset paging to page 1; analytics events go out on page
 * show and on filter clicks.
 */
package app.bookstore.category;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import ui.RotatableBitmapDrawable;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.ui.BookListAdapter;
import storeview.BookListRefreshView;
import store.decor.MoreListDecoration;
import app.comment.CategoryBookPresenter;

public class CategoryDetailFragment extends BaseStoreBackFragment implements View.OnClickListener, BookListRefreshView {
    /**
     * Argument keys read by readArguments; the title and the previous-page info use the literal
     * keys "TITLE_NAME" and "PrePageInfo" instead.
     */
    public static final String CATEGORY_AREA_KEY = "categoryAreaKey";
    public static final String CATEGORY_ID = "categoryId";
    public static final String IS_FROM_COUPON = "isFromCoupon";

    /**
     * Package-visible so the listeners and Runnables in this package can reach these views.
     */
    LinearLayout contentLayout;
    FlowLayout tagsLayout;
    RecyclerView booksList;
    ZYSwipeRefreshLayout refreshLayout;
    BottomLineLinearLayout paramLayout;
    OnlyScrollUpAppBarLayout appBarLayout;
    private ZYTitleBar titleBar;
    private ImageView expandIcon;

    private TextView contentAllView;
    private TextView priceAllView;
    private TextView newestBookCondition;
    private TextView hotBookCondition;
    private TextView highScoreBookCondition;
    private TextView freeBookCondition;
    private TextView finishBookCondition;
    private TextView vipBookCondition;

    private TextView selectedPriceView;
    private TextView selectedSortView;
    /**
     * When true, the category content section is hidden, no tags are requested, and the presenter
     * is told through setShowCategory.
     */
    private boolean fromCoupon = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView uses it, and detached again in
        // onDetach.
        presenter = new CategoryBookPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so a returning fragment reuses its views
        // and returns before any new load starts.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.category_detail_fragment_layout, null, false);

        // Order matters: arguments must be read before initViews, which needs the title and coupon
        // flag, and before the presenter gets the category id.
        readArguments();

        initViews();

        createItemListener();

        // Books always load; tags load only when not coming from a coupon, and paging starts at
        // page 1.
        presenter.setCategoryId(categoryId);
        presenter.setShowCategory(fromCoupon);
        presenter.loadBooks(prePageInfo);
        if (!fromCoupon) {
            presenter.loadCategoryTags(categoryArea, categoryId);
        }
        resetPageNumber();
        return attachGuesture(rootView);
    }

    private String categoryArea;

    /**
     * 0 when the arguments lack the key, since Bundle.getInt defaults to 0.
     */
    int categoryId;

    String titleName;

    String prePageInfo;

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryArea = bundle.getString(CATEGORY_AREA_KEY);
            categoryId = bundle.getInt(CATEGORY_ID);
            titleName = bundle.getString("TITLE_NAME");

            prePageInfo = bundle.getString("PrePageInfo");
            fromCoupon = bundle.getBoolean(IS_FROM_COUPON, false);
        }

        // The page-show event is sent even without arguments, then with category id 0.
        BEvent.umEvent("page_show",
                UmengParams.buildParams(
                        "page_name", "store_category_page",
                        "category_id", String.valueOf(categoryId)
                ));
    }

    CategoryBookPresenter presenter;

    //  加载失败时显示的页面
    View errorView;

    private void initViews() {
        titleBar = findViewSafe(R.id.category_detail_titlebar);
        titleBar.applyStatusBarPadding();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(titleName);

        tagsLayout = findViewSafe(R.id.category_tags_flowlayout);

        contentLayout = findViewSafe(R.id.category_content_layout);

        booksList = findViewSafe(R.id.category_books_listview);
        ExceptionLinearLayoutManager llm = new ExceptionLinearLayoutManager(getActivity());
        booksList.setLayoutManager(llm);

        appBarLayout = findViewSafe(R.id.category_param_appbarlayout);
        // Coupon entry hides the category content section.
        if (fromCoupon) {
            contentLayout.setVisibility(View.GONE);
        }
        paramLayout = findViewSafe(R.id.category_param_layout);
        MoreListDecoration dec = new MoreListDecoration(APP.getAppContext(), 0, 0, 0, 0,
                Util.dipToPixel(APP.getAppContext(), 0.5f));
        booksList.addItemDecoration(dec);

        expandIcon = findViewSafe(R.id.category_param_expand_layout);
        // The arrow is wrapped in a RotatableBitmapDrawable so AppBarOffsetListener can turn it as
        // the bar scrolls.
        arrowDrawable = new RotatableBitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                R.drawable.category_arrow_up));
        expandIcon.setImageDrawable(arrowDrawable);

        refreshLayout = findViewSafe(R.id.category_refresh_layout);

        int loadingColor = getResources().getColor(R.color.bookshelf_top_bg);
        refreshLayout.setColorSchemeColors(loadingColor);

        refreshLayout.setRefreshableView(booksList);

        // The layout starts disabled; its refresh display is driven by RefreshStartRunnable and
        // RefreshStopRunnable.
        refreshLayout.setEnabled(false);

        contentAllView = findViewSafe(R.id.category_content_all);
        priceAllView = findViewSafe(R.id.category_price_all);
        // The initial selections are the "all" price view and the hot sort view; the next click on
        // each bar resets the view selected before it.
        selectedPriceView = priceAllView;
        newestBookCondition = findViewSafe(R.id.newest_book_condition);
        hotBookCondition = findViewSafe(R.id.hot_book_condition);
        selectedSortView = hotBookCondition;
        highScoreBookCondition = findViewSafe(R.id.high_score_book_condition);
        freeBookCondition = findViewSafe(R.id.free_book_condition);
        finishBookCondition = findViewSafe(R.id.finish_book_condition);
        vipBookCondition = findViewSafe(R.id.vip_book_condition);

        freeBookCondition.setOnClickListener(this);
        finishBookCondition.setOnClickListener(this);
        vipBookCondition.setOnClickListener(this);

        hotBookCondition.setOnClickListener(this);
        newestBookCondition.setOnClickListener(this);
        highScoreBookCondition.setOnClickListener(this);

        expandIcon.setOnClickListener(this);

        contentAllView.setOnClickListener(this);
        priceAllView.setOnClickListener(this);

        titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    RotatableBitmapDrawable arrowDrawable;

    /**
     * Position of the highlighted tag in tagsLayout, or -1 while "all" is selected.
     */
    private int selectedTagIndex = -1;

    /**
     * Updated by AppBarOffsetListener: true at offset 0, false at full collapse, unchanged in
     * between.
     */
    boolean appBarExpanded = false;

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a load runs, so filters cannot change during a request.
        if (presenter.isLoading()) {
            return;
        }
        if (v.getId() == R.id.category_param_expand_layout) {
            // The expand arrow only toggles the bar and returns before the refresh below.
            appBarLayout.setIsFirstResetExpand(false);
            appBarLayout.setExpanded(!appBarExpanded);
            return;

        } else if (v.getId() == R.id.category_content_all) {
            // The previous tag is found by its position; the presenter goes back to the page's own
            // category id.
            if (selectedTagIndex >= 0) {
                resetView((TextView) tagsLayout.getChildAt(selectedTagIndex));
            }
            selectedTagIndex = -1;
            //  选中“全部”
            highlightView(contentAllView);

            presenter.setCategoryId(categoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_all", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_status",
                            "status", String.valueOf(0)
                    ));

        } else if (v.getId() == R.id.category_price_all) {
            resetView(selectedPriceView);
            highlightView(priceAllView);
            selectedPriceView = priceAllView;

            // Price status codes sent by these branches: 0 for all, 1 free, 3 finish, 4 vip.
            presenter.setBookStatus(0);

            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_all", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_status",
                            "status", String.valueOf(0)
                    ));

        } else if (v.getId() == R.id.free_book_condition) {
            resetView(selectedPriceView);
            highlightView(freeBookCondition);
            selectedPriceView = freeBookCondition;

            presenter.setBookStatus(1);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_free", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_status",
                            "status", String.valueOf(1)
                    ));

        } else if (v.getId() == R.id.finish_book_condition) {
            resetView(selectedPriceView);
            highlightView(finishBookCondition);
            selectedPriceView = finishBookCondition;

            presenter.setBookStatus(3);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_finish", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_status",
                            "status", String.valueOf(3)
                    ));

        } else if (v.getId() == R.id.vip_book_condition) {
            resetView(selectedPriceView);
            highlightView(vipBookCondition);
            selectedPriceView = vipBookCondition;

            presenter.setBookStatus(4);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_vip", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_status",
                            "status", String.valueOf(4)
                    ));

        } else if (v.getId() == R.id.newest_book_condition) {
            resetView(selectedSortView);
            highlightView(newestBookCondition);
            selectedSortView = newestBookCondition;

            // Sort keys sent by these branches: update for newest, download for hot, score for
            // high score.
            presenter.setOrder("update");

            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_new", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_sort",
                            "sort", "update"
                    ));

        } else if (v.getId() == R.id.hot_book_condition) {
            resetView(selectedSortView);
            highlightView(hotBookCondition);
            selectedSortView = hotBookCondition;

            presenter.setOrder("download");

            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_hot", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_sort",
                            "sort", "download"
                    ));

        } else if (v.getId() == R.id.high_score_book_condition) {
            resetView(selectedSortView);
            highlightView(highScoreBookCondition);
            selectedSortView = highScoreBookCondition;

            presenter.setOrder("score");

            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_score", null);
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_category_sort",
                            "sort", "score"
                    ));

        } else if (v.getParent() instanceof FlowLayout) {
            // ShowTagsRunnable sets both tags: the position under category_tag_id and the class id
            // as the plain tag.
            int index = (int) v.getTag(R.id.category_tag_id);
            int classId = (int) v.getTag();
            // Before any tag is chosen, the "all" view is the highlighted one, so it is the one
            // reset.
            if (selectedTagIndex >= 0) {
                resetView((TextView) tagsLayout.getChildAt(selectedTagIndex));
            } else {
                resetView(contentAllView);
            }
            highlightView((TextView) tagsLayout.getChildAt(index));
            selectedTagIndex = index;
            presenter.setCategoryId(classId);

            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + classId, null);
        }
        // Every click that passes the loading check and is not the arrow reaches here: the list
        // reloads from page 1 and any load-more footer is removed at once.
        presenter.refresh();
        resetPageNumber();
        if (bookAdapter != null && bookAdapter.isFooterEnabled()) {
            bookAdapter.setFooterEnabled(false);
            bookAdapter.notifyItemRemoved(bookAdapter.getItemCount());
        }
    }

    /**
     * Selection is shown only by text color: md_text_color when selected,
     * store_item_bar_more_color otherwise; null views are ignored.
     */
    private void highlightView(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    private void resetView(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
    }

    /**
     * The last page loaded; loadNextPage asks for pageNumber + 1, and only setRefreshing(true)
     * advances it.
     */
    private int pageNumber = 1;

    private void resetPageNumber() {
        pageNumber = 1;
    }

    BookListAdapter bookAdapter;

    private BookListAdapter.LoadMoreListener bookItemListener;

    /**
     * Passed to the adapter created in bindBooks; set to null in onDetach.
     */
    private Map<Integer, CommonItemBean> itemMap = new HashMap<>();

    private void createItemListener() {
        bookItemListener = new BookItemCallback(this);
    }

    @Override
    public void onRefreshStart() {
        // Skipped before the views exist; the start is posted to the refresh layout, the stop to
        // the application handler.
        if (refreshLayout != null)
            refreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    public void onRefreshEnd() {
        IreaderApplication.getInstance().getHandler().post(new RefreshStopRunnable(this));
    }

    @Override
    public void showBooks(List<BookItemBean> books) {
        // Each of these callbacks only posts a Runnable to the application handler; the Runnable
        // checks isHostFinishing before touching views.
        IreaderApplication.getInstance().getHandler().post(new ShowBooksRunnable(this, books));
    }

    @Override
    public void appendBooks(List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new AppendBooksRunnable(this, books));
    }

    @Override
    public void showCategoryTags(List<CategoryTagBean> tags) {
        IreaderApplication.getInstance().getHandler().post(new ShowTagsRunnable(this, tags));
    }

    /**
     * Creates the adapter on the first data. appendData true adds a page; false replaces the list
     * and re-enables the footer. A null or empty page then turns the footer off: showBooks with 20
     * books shows them with a footer, and a later append of 0 books hides it.
     */
    void bindBooks(boolean appendData, List<BookItemBean> books) {
        if (bookAdapter == null) {
            if (bookItemListener == null) {
                createItemListener();
            }
            bookAdapter = new BookListAdapter(bookItemListener, itemMap);
            booksList.setAdapter(bookAdapter);
        }
        if (appendData) {
            bookAdapter.appendBooks(books);
        } else {
            bookAdapter.setFooterEnabled(true);
            bookAdapter.setBooks(books);
        }
        if (books == null || books.size() == 0) {
            // 没有更多数据时，隐藏“加载更多”视图
            bookAdapter.setFooterEnabled(false);
        }
        bookAdapter.notifyDataSetChanged();

        booksList.setVisibility(View.VISIBLE);
    }

    final void loadNextPage() {
        // With pageNumber 1 this asks for page 2; repeated calls ask for the same page until
        // setRefreshing(true) advances the counter.
        presenter.loadPage(pageNumber + 1);
    }

    @Override
    public void setRefreshing(boolean isLoad) {
        // Only true advances the counter: after page 2 is requested and this is called with true,
        // pageNumber is 2 and the next request asks for 3.
        if (isLoad) {
            pageNumber++;
        }
    }

    @Override
    public void showEmpty() {
        IreaderApplication.getInstance().getHandler().post(new ShowErrorRunnable(this));
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getScreenName() {
        return "CategoryDetailFragment";
    }

    /**
     * Builds the error view from its ViewStub on the first call only, then hides the bar, list and
     * filter bar and shows it; ShowBooksRunnable reverses this.
     */
    final void showErrorView() {
        if (errorView == null) {
            ViewStub stub = findViewSafe(R.id.store_loading_error);
            errorView = stub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
            TextView retryView = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String errorStr = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder errorStrBuilder = new SpannableStringBuilder(errorStr);
            ForegroundColorSpan errorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Text after the first full-width comma is colored; with no such comma indexOf gives
            // -1, index becomes 0 and the whole string is colored.
            int index = errorStr.indexOf('，') + 1;
            retryView.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            errorStrBuilder.setSpan(errorSpan, index, errorStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retryView.setText(errorStrBuilder);
            retryView.setOnClickListener(new RetryClickListener2(this));
        }
        appBarLayout.setVisibility(View.INVISIBLE);
        booksList.setVisibility(View.INVISIBLE);
        paramLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the item map and detaches the presenter from this view.
        itemMap = null;
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported only when this fragment is on top, and under the name
        // CategoryHomeFragment, not getScreenName's value.
        if (isTopFragment()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

}
