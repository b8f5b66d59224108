/*
 * Shows a book's chapter catalogue in a side panel that loads pages of chapters from a signed HTTP
 * request and opens or downloads a chapter on tap. build inflates the layout, wires the list,
 * footer and error views, and starts the first request. The scroll listener requests later pages
 * while hasNextPage is true and no load is running. Responses arrive on the HTTP listener's thread
 * and are parsed there. The view changes, adapter appends and page increments that a response
 * causes are posted to the application handler. The fields page, loading and hasNextPage are
 * shared by the request, parse and scroll paths.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import app.bookstore.category.BaseStoreFragment;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import com.torbedor.net.HttpChannel;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.read.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookDetailChapterWindow extends AbsGestureWindow {

    /**
     * Used only in closeWithoutAnimation; it stays null when one of the context-only constructors
     * is used.
     */
    public FragmentActivityBase activity;
    public ListView chapterList;
    public View footerView;
    public View loadingProgress;
    public View netErrorFooter;
    public ChapterAdapter adapter;
    /**
     * Only checked for null in openChapter: a null handler makes every chapter tap do nothing.
     */
    public Handler handler;
    public String bookId;
    /**
     * 0 gives an .ebk3 path; 1 gives an .epub path plus the download checks in openChapter; any
     * other value is opened with an .epub path and no checks.
     */
    public int bookType;
    public String bookName;
    /**
     * Passed straight to openBook; a value of 10 also switches the srcType argument from 1 to 3.
     */
    public int sourceType;
    public BookStoreFragmentBase fragment;
    /** The host when opened from app.bookstore.category's detail page (app.comment.BookDetailPresenter). */
    public BaseStoreFragment storeFragment;
    public View loadingProgressContainer;
    public View errorContainer;
    public TextView errorText;

    /**
     * 1-based page to request next. It advances only after a page with chapters is added, so a
     * retry asks for the same page again.
     */
    public int page = 1;
    public int pageSize = 30;
    /**
     * True from the start of a request until showError or the posted parse result resets it; it
     * stops the scroll listener from sending duplicate requests.
     */
    public boolean loading = false;
    /**
     * False until a parsed response reports more pages, so the scroll listener sends nothing
     * before the first page is parsed.
     */
    public boolean hasNextPage = false;

    /**
     * Fractions of the screen width given to the panel; the landscape ratio applies when the
     * screen is wider than it is tall.
     */
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    public BookDetailChapterWindow(Context context) {
        super(context);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Main constructor for hosts from the native store page family; the context-only constructors
     * leave every book field unset.
     */
    public BookDetailChapterWindow(FragmentActivityBase activity, Handler handler, String bookId, int bookType, String bookName, int sourceType, BookStoreFragmentBase fragment) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.bookId = bookId;
        this.bookType = bookType;
        this.bookName = bookName;
        this.sourceType = sourceType;
        this.fragment = fragment;
    }

    /**
     * Delegates with a null BookStoreFragmentBase, so isFragmentAvailable checks only
     * storeFragment for this host.
     */
    public BookDetailChapterWindow(FragmentActivityBase activity, Handler handler, String bookId, int bookType, String bookName, int sourceType, BaseStoreFragment fragment) {
        this(activity, handler, bookId, bookType, bookName, sourceType, (BookStoreFragmentBase) null);
        this.storeFragment = fragment;
    }

    /** Whether the owning fragment (of either store page family) is still alive. */
    private boolean isFragmentAvailable() {
        // storeFragment takes precedence. When it is null the answer depends on fragment, and with
        // neither set the answer is false, so posted UI updates are skipped.
        if (storeFragment != null) {
            return !storeFragment.isPageDestroyed();
        }
        return fragment != null && !fragment.isUnavailable();
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void build(int width) {
        super.build(width);
        disableFocus();
        enableAnimation();
        View container = mInflater.inflate(R.layout.book_detail_chapter_window, null);
        // 状态栏高度padding
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Applied only on API 19 and later; earlier versions keep the layout's own top
            // padding.
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop() + IMenu.MENU_HEAD_HEI, container.getPaddingRight(), container.getPaddingBottom());
        }
        // 根据横屏竖屏设置不同的折叠值
        DisplayMetrics dm = APP.getDisplayMetrics(getContext());
        float ratio = dm.widthPixels > dm.heightPixels ? LANDSCAPE_WIDTH_RATIO : PORTRAIT_WIDTH_RATIO;
        // initViews must run before requestChapters, because the request touches errorContainer
        // and the footer views that initViews looks up.
        initViews(container);
        requestChapters();
        // Example: a 1080x1920 portrait screen gives a panel 958 pixels wide (1080 × 0.8875 =
        // 958.5, truncated); 1920x1080 landscape gives 1186 (1920 × 0.618 = 1186.56).
        addRoot(container, new LinearLayout.LayoutParams((int) (dm.widthPixels * ratio), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void closeWithoutAnimation() {
        if (activity != null) {
            activity.refreshGuesture();
        }
        super.closeWithoutAnimation();
    }

    private void hideLoadingProgress() {
        // The visibility check lets the fade run only once; calls made for later pages do nothing
        // because the container is already gone.
        if(loadingProgressContainer.getVisibility() != View.GONE){
            loadingProgressContainer.setVisibility(View.GONE);
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0);
            anim.setDuration(250);
            loadingProgressContainer.startAnimation(anim);
        }
    }

    private void initViews(View container) {
        //章节列表
        chapterList = (ListView) container.findViewById(R.id.book_detail_chapter_listview);
        adapter = new ChapterAdapter();
        // The footer holds both the paging spinner and the retry row. It is added before
        // setAdapter, which older ListView versions require for footers.
        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        loadingProgress = footerView.findViewById(R.id.loading_progress);
        netErrorFooter = footerView.findViewById(R.id.loading_net_error);
        netErrorFooter.setOnClickListener(retryClickListener);
        chapterList.addFooterView(footerView);
        chapterList.setAdapter(adapter);
        chapterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so this fires once the footer row is on
                // screen. Example: 30 chapters plus the footer make 31 items, and rows 25 to 30
                // visible give 25 + 6 = 31.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (hasNextPage && !loading) {
                        requestChapters();
                    }
                }

            }
        });
        loadingProgressContainer = container.findViewById(R.id.loading_progress_fl);

        //异常提示布局
        errorContainer = container.findViewById(R.id.net_error_container);
        errorText = (TextView) container.findViewById(R.id.net_error_tv);
    }

    private void requestChapters() {
        // Set before the network check; showError clears it again when the check fails.
        loading = true;
        // A net type of -1 goes straight to showError without sending a request.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showError();
            return;
        }
        // Hides the full-panel error and the footer retry row and shows the footer spinner before
        // sending.
        errorContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        netErrorFooter.setVisibility(View.GONE);
        HttpChannel request = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel reader, int what, Object msg) {
                switch (what) {
                    // response body received
                    case 5:
                        if (msg == null) {
                            return;
                        }
                        String result = (String) msg;
                        // Each response posts this, but hideLoadingProgress fades the top overlay
                        // only the first time.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFragmentAvailable()) {
                                    hideLoadingProgress();
                                    errorContainer.setVisibility(View.GONE);
                                    loadingProgress.setVisibility(View.VISIBLE);
                                    netErrorFooter.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Parsed after the post above, so an error that parsing shows is not hidden again.
                        parseChapters(result);
                        break;
                    // request failed
                    case 0:
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFragmentAvailable()) {
                                    showError();
                                }
                            }
                        });
                        break;
                }
            }
        });
        // page and pageSize appear both in the query and in the signed parameters, so the two must
        // stay in step.
        String url = "https://api.bookstore.example/store/book/chapters?book_id=" + bookId + "&page=" + page + "&size=" + pageSize;
        // The same timestamp value goes into the signed parameters and into the timestamp header,
        // so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("book_id", bookId);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("size", String.valueOf(pageSize));
        paramsMap.put("timestamp", timestamp);
        // The signature is a hash of the parameters in sorted order. It is sent in a header
        // together with the client query and the timestamp.
        String sign = Security.hash(Util.getSortedParamStr(paramsMap));
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-ZY-Sign", sign);
        headerMap.put("X-ZY-Client", URL.buildUserQuery());
        headerMap.put("X-ZY-Timestamp", timestamp);
        request.execute(url, headerMap);
    }

    private void showError() {
        loading = false;
        // page is still 1 only before any chapters have been added, so the full-panel error
        // replaces the empty list. Later failures keep the loaded chapters and show the footer
        // retry row plus a toast.
        if (page == 1) {
            errorContainer.setVisibility(View.VISIBLE);
            // setOnClickListener(null) still makes the container clickable, so taps on it are
            // consumed without retrying; only the text view retries.
            errorContainer.setOnClickListener(null);
            String errorHint = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder errorBuilder = new SpannableStringBuilder(errorHint);
            ForegroundColorSpan what = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Colours the part after the full-width comma. If the string has no such comma,
            // indexOf returns -1, the start becomes 0 and the whole hint is coloured.
            errorBuilder.setSpan(what, errorHint.indexOf('，') + 1, errorHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorText.setText(errorBuilder);
            errorText.setOnClickListener(retryClickListener);
        } else {
            // Also hides the top loading overlay, in case the first fade has not run.
            loadingProgressContainer.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            netErrorFooter.setVisibility(View.VISIBLE);
            APP.showToast(R.string.net_error_toast);
        }
    }

    /**
     * Runs on the listener thread. Only the adapter change and page++, or the error of a malformed
     * response, are posted to the main thread. An empty or missing data array leaves loading true
     * and page unchanged.
     */
    private void parseChapters(String result) {
        try {
            JSONObject root = new JSONObject(result);
            JSONObject body = root.optJSONObject("body");
            // If body is absent this throws a NullPointerException, which is caught below. The
            // error is then shown as for a failed request.
            JSONArray array = body.optJSONArray("data");
            if (array != null && array.length() > 0) {
                final ArrayList<ChapterBean> chapters = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        ChapterBean bean = new ChapterBean();
                        bean.mId = object.optInt("id");
                        bean.mName = object.optString("name");
                        bean.mWordCount = object.optInt("word_count");
                        bean.mPrice = object.optDouble("price");
                        chapters.add(bean);
                    }
                }
                JSONObject pageObj = body.optJSONObject("page");
                if (pageObj != null) {
                    int pageCount = pageObj.optInt("page_count");
                    // Example: with page_count 3, pages 1 and 2 keep paging on; when page 3 is
                    // parsed, 3 > 3 fails. A missing page object leaves hasNextPage as it was.
                    if (pageCount > page) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                    }
                }
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (chapters != null && chapters.size() > 0) {
                            adapter.addChapters(chapters);
                            // page is incremented here on the main thread, right after the append,
                            // so the scroll listener sees the new page number together with the
                            // new rows.
                            page++;
                        }
                        if (!hasNextPage) {
                            // With no next page, the footer with its spinner and retry row is
                            // removed; hasNextPage being false already stops further scroll
                            // requests.
                            chapterList.removeFooterView(footerView);
                        }
                        loading = false;
                    }
                });
            }
        } catch (Exception e) {
            // a malformed response is shown as a failed request
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isFragmentAvailable()) {
                        showError();
                    }
                }
            });
        }
    }

    /**
     * For bookType 1, a free chapter, or an existing .epub whose property is null or not
     * isZYEpubTrail, goes to downloadBook with the chapter id and the method returns. Every other
     * case opens the book at that chapter through openBook and records an analytics event.
     */
    private void openChapter(ChapterBean bean) {
        if (handler == null) {
            return;
        }
        int chapterId = bean.mId;
        if (bookType == 1) {
            String bookPath = PATH.getBookDir() + bookName + ".epub";
            if (FILE.isExist(bookPath)) {
                Book_Property property = LayoutCore.getFileBookProperty(bookPath);
                if (property == null || !property.isZYEpubTrail() || bean.mPrice == 0.0) {
                    BookStoreDownloader.getInstance().downloadBook(bookId, bookName, bookType, chapterId);
                    return;
                }
            } else if (bean.mPrice == 0.0) {
                BookStoreDownloader.getInstance().downloadBook(bookId, bookName, bookType, chapterId);
                return;
            }
        }
        String dstPath = PATH.getBookDir() + bookName + (bookType == 0 ? ".ebk3" : ".epub");
        int srcType = 1;
        // sourceType 10 maps to srcType 3; every other source uses 1.
        if (sourceType == 10) {
            srcType = 3;
        }
        BookStoreDownloader.getInstance().openBook(APP.getCurrActivity(), sourceType, bookId, dstPath, srcType, String.valueOf(chapterId), bookType);
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookId, null);
    }

    /**
     * Shared by the footer retry row and the full-panel error text. It re-requests the current
     * page, which a failure never advances.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestChapters();
        }
    };

    /**
     * Keeps chapters in arrival order. Item ids are positions, which stay stable because chapters
     * are only ever appended.
     */
    public class ChapterAdapter extends BaseAdapter {

        public ArrayList<ChapterBean> chapters = new ArrayList<>();

        public ChapterAdapter() {
        }

        public void addChapters(ArrayList<ChapterBean> chapterBeans) {
            if (chapterBeans != null) {
                this.chapters.addAll(chapterBeans);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChapterBean chapter = chapters.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.book_store_detail_chapter_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.chapter_item_name);
                holder.tagView = (TextView) convertView.findViewById(R.id.chapter_item_tag);
                // A reused row keeps its ViewHolder in the tag, so the child lookups happen once
                // per inflated row.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(chapter.mName);
            if (BuildConfig.DEBUG_FLAG) {
                // Debug builds only: sets a content description on the name view, adding "/free"
                // only when the price is exactly 0.
                Util.setContentDesc(holder.nameView, "chapter_item" + (chapter.mPrice == 0 ? "/free" : ""));
            }

            // The tag shows for zero or negative prices; INVISIBLE rather than GONE keeps the
            // tag's space in the row.
            if (chapter.mPrice <= 0) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.INVISIBLE);
            }
            // Set again on every bind, because a recycled row would otherwise open the chapter of
            // its previous position.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter(chapter);
                }
            });
            return convertView;
        }
    }

    /**
     * Cached child views of one chapter row, stored as that row's tag.
     */
    public static class ViewHolder {
        public TextView nameView;
        public TextView tagView;
    }
}
