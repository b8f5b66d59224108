/*
 * Shows a paged list of books for one store category, under a collapsible header with sub-category
 * tags, price or status filters and sort orders. onCreateView reads the arguments and builds the
 * views. It then asks the CategoryBookPresenter for the first page and, unless the screen was
 * opened from a coupon, for the tag list. A filter click changes the presenter's query, restarts
 * at page 1 and refreshes. The presenter answers through the BookListRefreshView callbacks, which
 * post their view work to the application handler and drop it once the fragment is unavailable.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storeview.BookListRefreshView;

import l8.UmengEvents;

import ui.RotatableBitmapDrawable;

import util.StringUtil;

import app.comment.CategoryBookPresenter;

public class CategoryDetailFragment extends BookStoreFragmentBase implements BookListRefreshView, View.OnClickListener {

    public static final String ID_KEY = "id";
    /**
     * The value under this key may be an int or a string; readArguments accepts both.
     */
    public static final String CATEGORY_ID_KEY = "categoryId";
    public static final String CATEGORY_AREA_KEY = "categoryAreaKey";
    public static final String IS_FROM_COUPON_KEY = "isFromCoupon";
    public CategoryBookPresenter presenter;

    public ZYTitleBar titleBar;
    public FlowLayout tagsLayout;
    public LinearLayout contentLayout;
    public RecyclerView bookListView;
    public MoreListRecyclerAdapter.OnItemActionListener itemListener;
    public MoreListRecyclerAdapter adapter;
    /**
     * Number of the last page loaded. It starts at 1, goes back to 1 on every filter change and is
     * raised only by setRefreshing.
     */
    public int page = 1;
    /**
     * Index in tagsLayout of the highlighted tag view; -1 means the all-content option holds the
     * highlight instead.
     */
    public int selectedTagIndex = -1;
    /**
     * Handed to the adapter when it is created and set to null on detach.
     */
    public Map<String, CommonItemBean> bookItems = new HashMap<>();
    public String categoryId;
    public String categoryArea;
    public String titleName;
    /**
     * Passed unchanged to every loadBooks call, including the one from the retry button.
     */
    public String prePageInfo;

    public View loadingErrorView;

    public ZYSwipeRefreshLayout refreshLayout;
    public OnlyScrollUpAppBarLayout appBarLayout;
    public BottomLineLinearLayout paramLayout;
    public ImageView expandImage;
    public RotatableBitmapDrawable arrowDrawable;
    /**
     * True after the header last reached full expansion and false after full collapse; the offset
     * listener reads it to choose the arrow's rotation range.
     */
    public boolean expanded = false;
    public TextView contentAllView;
    public TextView priceAllView;
    /**
     * Each group (price/status and sort) has exactly one highlighted view, tracked here; initViews
     * starts them at priceAllView and hotCondition.
     */
    public TextView selectedPriceView;
    public TextView selectedSortView;
    public TextView freeCondition;
    public TextView finishCondition;
    public TextView vipCondition;
    public TextView newestCondition;
    public TextView hotCondition;
    public TextView highScoreCondition;
    public boolean fromCoupon = false;

    @Override
    public String getPageName() {
        return "CategoryDetailFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is recreated, so the
        // arguments are not reread and no new load starts.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.category_detail_fragment_layout, null, false);
        // Must run before initViews, which reads fromCoupon, and before the presenter calls, which
        // use categoryId and prePageInfo.
        readArguments();
        initViews();
        createItemListener();
        // The presenter is non-null here because onCreate runs before onCreateView.
        presenter.setCategoryId(Util.parseInt(categoryId));
        presenter.setShowCategory(fromCoupon);
        presenter.loadBooks(prePageInfo);
        // Coming from a coupon hides the tag bar and never requests tags; an empty area also skips
        // the request.
        if (!fromCoupon && StringUtil.isNotNullString(categoryArea)) {
            presenter.loadCategoryTags(categoryArea, Util.parseInt(categoryId));
        }
        resetPage();
        return attachGuestureLayout(rootView);
    }

    public void onPageRefresh() {
    }

    private void readArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            categoryArea = argument.getString(CATEGORY_AREA_KEY);
            // getInt gives 0 when the key is missing or holds a string. An int 5 becomes "5",
            // while a string "12" gives "0" here and is then read back as "12". A missing key ends
            // as the empty string.
            categoryId = String.valueOf(argument.getInt(CATEGORY_ID_KEY, 0));
            if ("0".equals(categoryId)) {
                categoryId = argument.getString(CATEGORY_ID_KEY, "");
            }
            titleName = argument.getString("TITLE_NAME");
            prePageInfo = argument.getString("PrePageInfo");
            fromCoupon = argument.getBoolean(IS_FROM_COUPON_KEY, false);
        }
        BEvent.firebaseScreenEvent("book_genre_list");
    }

    private void initViews() {
        titleBar = (ZYTitleBar) findView(R.id.category_detail_titlebar);
        titleBar.applyStatusBarPadding();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(titleName);
        tagsLayout = (FlowLayout) findView(R.id.category_tags_flowlayout);
        contentLayout = (LinearLayout) findView(R.id.category_content_layout);
        bookListView = (RecyclerView) findView(R.id.category_books_listview);
        bookListView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        appBarLayout = (OnlyScrollUpAppBarLayout) findView(R.id.category_param_appbarlayout);
        // The tag bar stays hidden for coupon entry, matching the skipped tag request.
        if(fromCoupon) {
            contentLayout.setVisibility(View.GONE);
        }
        paramLayout = (BottomLineLinearLayout) findView(R.id.category_param_layout);
        MoreListItemDecoration decoration = new MoreListItemDecoration(APP.getAppContext(),
                0, 0, 0, 0,
                Util.dipToPixel(APP.getAppContext(), 0.5f));
        expandImage = (ImageView) findView(R.id.category_param_expand_layout);
        // The offset listener below sets this drawable's rotation as the header scrolls.
        arrowDrawable = new RotatableBitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.category_arrow_up));
        expandImage.setImageDrawable(arrowDrawable);
        refreshLayout = (ZYSwipeRefreshLayout) findView(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        // The swipe gesture is disabled, so the spinner is driven only by onRefreshStart and
        // onRefreshEnd.
        refreshLayout.setRefreshableView(bookListView);
        refreshLayout.setEnabled(false);
        contentAllView = (TextView) findView(R.id.category_content_all);
        priceAllView = (TextView) findView(R.id.category_price_all);
        // The all-price view is the initial selection of the price/status group.
        selectedPriceView = priceAllView;
        newestCondition = (TextView) findView(R.id.newest_book_condition);
        hotCondition = (TextView) findView(R.id.hot_book_condition);
        // The hot view is the initial selection of the sort group.
        selectedSortView = hotCondition;
        highScoreCondition = (TextView) findView(R.id.high_score_book_condition);
        freeCondition = (TextView) findView(R.id.free_book_condition);
        finishCondition = (TextView) findView(R.id.finish_book_condition);
        vipCondition = (TextView) findView(R.id.vip_book_condition);
        freeCondition.setOnClickListener(this);
        finishCondition.setOnClickListener(this);
        vipCondition.setOnClickListener(this);
        hotCondition.setOnClickListener(this);
        newestCondition.setOnClickListener(this);
        highScoreCondition.setOnClickListener(this);
        expandImage.setOnClickListener(this);
        contentAllView.setOnClickListener(this);
        priceAllView.setOnClickListener(this);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreFragmentManager.getInstance().goBack();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new OnlyScrollUpAppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(OnlyScrollUpAppBarLayout layout, int i) {
                LOG.I("onOffsetChanged", "verticalOffset=" + i);
                int totalRange = appBarLayout.getTotalScrollRange();
                // offset is how much of the header is still showing, so offsetP runs from 1 when
                // fully open to 0 when fully collapsed.
                int offset = totalRange - Math.abs(i);
                float offsetP = (offset * 1.0f / totalRange);
                // the arrow turns by up to 180 degrees as the header collapses or expands
                arrowDrawable.setRotation(expanded ? (offsetP - 2.0f) * (-180.0f) : offsetP * 180.0f);
                // The flag changes only after this offset's rotation is computed, so the rotation
                // uses the previous end state. At full collapse the layout is told it cannot
                // expand, and the method returns before that is re-enabled.
                if (i == 0) {
                    expanded = true;
                } else if (Math.abs(i) == totalRange) {
                    expanded = false;
                    appBarLayout.setCanExpand(false);
                    return;
                }
                appBarLayout.setCanExpand(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a load is running, so the query cannot change in the middle of
        // a request.
        if (presenter.isLoading()) {
            return;
        }
        // The arrow only toggles the header; it returns before the refresh at the end of this
        // method.
        if (v.getId() == R.id.category_param_expand_layout) {
            appBarLayout.setIsFirstResetExpand(false);
            appBarLayout.setExpanded(!expanded);
            return;
        } else if (v.getId() == R.id.category_content_all) {
            // Only the highlight of a selected tag needs clearing; with index -1 the all-content
            // view already has it.
            if (selectedTagIndex >= 0) {
                unselectView((TextView) tagsLayout.getChildAt(selectedTagIndex));
            }
            selectedTagIndex = -1;
            selectView(contentAllView);
            // Goes back to the base category id from the arguments.
            presenter.setCategoryId(Util.parseInt(categoryId));
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_all", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_status", "status", String.valueOf(0)));
        } else if (v.getId() == R.id.category_price_all) {
            unselectView(selectedPriceView);
            selectView(priceAllView);
            selectedPriceView = priceAllView;
            // Status codes sent to the presenter: 0 for the all-price view, 1 for free, 3 for
            // finish and 4 for vip. The same number goes into the analytics map.
            presenter.setBookStatus(0);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_all", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_status", "status", String.valueOf(0)));
        } else if (v.getId() == R.id.free_book_condition) {
            unselectView(selectedPriceView);
            selectView(freeCondition);
            selectedPriceView = freeCondition;
            presenter.setBookStatus(1);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_free", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_status", "status", String.valueOf(1)));
        } else if (v.getId() == R.id.finish_book_condition) {
            unselectView(selectedPriceView);
            selectView(finishCondition);
            selectedPriceView = finishCondition;
            presenter.setBookStatus(3);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_finish", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_status", "status", String.valueOf(3)));
        } else if (v.getId() == R.id.vip_book_condition) {
            unselectView(selectedPriceView);
            selectView(vipCondition);
            selectedPriceView = vipCondition;
            presenter.setBookStatus(4);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_vip", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_status", "status", String.valueOf(4)));
        } else if (v.getId() == R.id.newest_book_condition) {
            unselectView(selectedSortView);
            selectView(newestCondition);
            selectedSortView = newestCondition;
            // Sort keys sent to the presenter: "update" for newest, "download" for hot and "score"
            // for high score.
            presenter.setOrder("update");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_new", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_sort", "sort", "update"));
        } else if (v.getId() == R.id.hot_book_condition) {
            unselectView(selectedSortView);
            selectView(hotCondition);
            selectedSortView = hotCondition;
            presenter.setOrder("download");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_hot", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_sort", "sort", "download"));
        } else if (v.getId() == R.id.high_score_book_condition) {
            unselectView(selectedSortView);
            selectView(highScoreCondition);
            selectedSortView = highScoreCondition;
            presenter.setOrder("score");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_score", null);
            BEvent.umEvent("category_operation", UmengEvents.buildMap("operation", "click_category_sort", "sort", "score"));
        } else if (v.getParent() instanceof FlowLayout) {
            int index = (int) v.getTag(R.id.category_tag_id);
            String name = String.valueOf(v.getTag());
            if (selectedTagIndex >= 0) {
                unselectView((TextView) tagsLayout.getChildAt(selectedTagIndex));
            } else {
                unselectView(contentAllView);
            }
            selectView((TextView) tagsLayout.getChildAt(index));
            selectedTagIndex = index;
            presenter.setCategoryId(Util.parseInt(name));
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + name, null);
        }
        // Every filter branch ends here: the query reloads from page 1.
        presenter.refresh();
        resetPage();
        // Clears the adapter's has-more flag for the old query. The removal is notified at the
        // position equal to the item count read after the flag is cleared.
        if (adapter != null && adapter.hasMore()) {
            adapter.setHasMore(false);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }
    }

    /**
     * A selection is shown only by text color. Null is ignored because getChildAt returns null for
     * an index past the children.
     */
    private void selectView(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    private void unselectView(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public void showCategoryTags(List<CategoryTagBean> tags) {
        // Posted to the application handler and skipped once the fragment is unavailable, like the
        // other presenter callbacks below.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                if (tags == null || tags.size() == 0) {
                    // 隐藏标签栏
                    contentLayout.setVisibility(View.GONE);
                    return;
                } else {
                    // 显示标签栏
                    contentLayout.setVisibility(View.VISIBLE);
                }
                // Old tags are removed first, so each call rebuilds the row from the given list.
                tagsLayout.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    CategoryTagBean tag = tags.get(i);
                    TextView tagView = new TextView(getContext());
                    tagView.setBackgroundResource(R.drawable.category_item_bg);
                    tagView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
                    tagView.setTextSize(12);
                    int paddingV = Util.dipToPixel(APP.getAppContext(), 8);
                    int paddingH = Util.dipToPixel(APP.getAppContext(), 6);
                    tagView.setPadding(paddingH, paddingV, paddingH, paddingV);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = Util.dipToPixel(APP.getAppContext(), 8);
                    tagView.setLayoutParams(lp);
                    tagView.setText(tag.getName());
                    // The plain tag holds the value that becomes the category id on click. The
                    // keyed tag holds the position used to find this view again in tagsLayout.
                    tagView.setTag(tag.getValue());
                    tagView.setTag(R.id.category_tag_id, i);
                    // Clicks go to this fragment's onClick, which recognizes a tag by its
                    // FlowLayout parent.
                    tagView.setOnClickListener(CategoryDetailFragment.this);
                    tagsLayout.addView(tagView);
                }
            }
        });
    }

    private void showLoadingError() {
        // The ViewStub is inflated only on the first error; later calls only toggle visibility.
        if (loadingErrorView == null) {
            ViewStub viewStub = (ViewStub) findView(R.id.store_loading_error);
            loadingErrorView = viewStub.inflate();
            loadingErrorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));
            TextView retry = (TextView) loadingErrorView.findViewById(R.id.online_error_btn_retry);
            String strErr = APP.getString(R.string.cartoon_chapter_load_error);
            // If strErr has no full-width comma, indexOf returns -1, so the span starts at 0 and
            // the whole text is colored.
            SpannableStringBuilder span = new SpannableStringBuilder(strErr);
            // the part after the full-width comma gets the highlight color
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)),
                    strErr.indexOf('，') + 1, strErr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            retry.setText(span);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry requests the first page again with the same prePageInfo.
                    presenter.loadBooks(prePageInfo);
                }
            });
        }
        // The header, list and filters stay hidden until showBooks makes them visible again.
        appBarLayout.setVisibility(View.INVISIBLE);
        bookListView.setVisibility(View.INVISIBLE);
        paramLayout.setVisibility(View.INVISIBLE);
        loadingErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                // An empty result shows the same error screen as a failed load, with its retry
                // button.
                showLoadingError();
            }
        });
    }

    @Override
    public void showNetworkError() {
        // A failed next page only stops paging (setRefreshing(false) keeps the page number); the
        // error screen is shown by showEmpty, as in app.bookstore.category.CategoryDetailFragment.
    }

    @Override
    public void showBooks(List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // The error view exists only after a first error, hence the null check.
                if (loadingErrorView != null) {
                    loadingErrorView.setVisibility(View.GONE);

                }
                // This restores everything that showLoadingError hid.
                if (appBarLayout.getVisibility() != View.VISIBLE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    bookListView.setVisibility(View.VISIBLE);
                    paramLayout.setVisibility(View.VISIBLE);
                }
                // A full result replaces the list instead of appending to it.
                updateBookList(false, books);
            }
        });
    }

    @Override
    public void appendBooks(List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                updateBookList(true, books);
            }
        });
    }

    private void updateBookList(boolean isMore, List<BookItemBean> books) {
        // The adapter is created on the first result. The item listener is built first if it is
        // still missing, because the adapter takes it in its constructor.
        if (adapter == null) {
            if (itemListener == null) {
                createItemListener();
            }
            adapter = new MoreListRecyclerAdapter(itemListener, bookItems, false);
            bookListView.setAdapter(adapter);
        }
        // A fresh first page turns has-more back on before its books are set, so paging starts
        // again after a filter change.
        if (isMore) {
            adapter.addBooks(books);
        } else {
            adapter.setHasMore(true);
            adapter.setBooks(books);
        }
        // An empty or null batch, whether a first page or an appended one, turns has-more off.
        if (books == null || books.size() == 0) {
            adapter.setHasMore(false);
        }
        adapter.notifyDataSetChanged();
        bookListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshEnd() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                refreshLayout.stopRefresh();
            }
        });
    }

    @Override
    public void onRefreshStart() {
        // Uses the refresh layout's own post and does nothing if the views are not built yet.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isUnavailable()) {
                        return;
                    }
                    refreshLayout.startRefresh();
                }
            });
        }
    }

    @Override
    public void setRefreshing(boolean hasMore) {
        // Example: page is 1 and loadNextPage asks for 2. After setRefreshing(true), page becomes
        // 2 and the next request is 3. After setRefreshing(false), page stays at 1 and the next
        // request asks for 2 again.
        if (hasMore) {
            page++;
        }
    }

    private void createItemListener() {
        itemListener = new MoreListRecyclerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter stores the row's BookItemBean as the clicked view's tag.
                BookItemBean bookItemBean = (BookItemBean) v.getTag();
                String bookId = String.valueOf(bookItemBean.getBookId());
                // The pre-page string ends with this fragment's categoryId, not the selected
                // sub-category.
                BookStoreFragmentManager.getInstance().openBookDetailWithPrePage(bookId, bookItemBean.getCoverUrl(),
                        bookItemBean.getBookName(), bookItemBean.getAuthor(), bookItemBean.isKrForbid(),
                        "pp:categorylist_pt:pt_pi:" + categoryId, v);
                // Any exception from building or sending these two events is swallowed, so the
                // last event still fires; navigation has already happened by this point.
                try {
                    BEvent.umEvent("category_operation", UmengEvents.buildMap("operation",
                            "click_book", "book_id", String.valueOf(bookId), "book_name", bookItemBean.getBookName(),
                            "category_id", String.valueOf(categoryId), "category_name", titleName));
                    BEvent.gaEvent("NativeStoreActivity", "class2", "class2_list_" + bookItemBean.getBookId(), null);
                } catch (Exception e) {

                }
                BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_class_" + bookId, null);
            }

            @Override
            public void onLoginClick() {
                // Clears the adapter's novel flag before requesting the next page.
                if (adapter != null)
                    adapter.setNovel(false);
                loadNextPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        };
    }

    // the page counter advances only once the presenter reports the page as loaded
    private void loadNextPage() {
        presenter.loadPage(page + 1);
    }

    private void resetPage() {
        page = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView uses it, with this fragment as the presenter's view.
        presenter = new CategoryBookPresenter(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks posted earlier still check isUnavailable. The map is released and the
        // presenter is detached from this view.
        bookItems = null;
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen event is sent only when this fragment is the current one in the store stack.
        if(isCurrentFragment())
            BEvent.gaSendScreen("CategoryHomeFragment");
    }
}
