/*
 * Drives a book detail screen by fetching the book's detail, related books, boxed-set books and
 * pages of its chapter list, and by running the screen's user actions. The detail and related-book
 * requests are signed here; their responses go to callback objects that are given this presenter.
 * The package-private parseBookDetail and parseChapters turn response JSON into a BookDetailBean
 * kept in `book` and a chapter list handed to the view. Most actions return silently while `book`
 * is null, so a detail response must be parsed before catalog, reading, shelf, download, comment
 * or buy actions do anything.
 */
package app.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailChapterWindow;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

import storeview.BookDetailView;
import app.bookstore.category.BaseStoreBackFragment;
import app.http.HttpRequest2;
import app.bookstore.util.TrackUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍详情页的逻辑
 */


public class BookDetailPresenter extends BasePresenter {
    /**
     * The same object the base presenter holds as its view; detachView sets it to null.
     */
    BookDetailView detailView;
    private String bookId;
    /**
     * Set by parseBookDetail once the response code is 0, and cleared by reset; the action methods
     * read the title, type, fee unit and comments from it.
     */
    BookDetailBean book;
    private BookDetailBean cachedBook;

    ArrayList<BookDetailBean> books = new ArrayList<>();

    /**
     * Optional source tag; when non-empty it is appended to the detail URL, included in the signed
     * parameters and passed to the downloader with the suffix "_cp:detail".
     */
    private String trackSource;

    /**
     * Number of chapters asked for per page in loadChapters, and the page size reported to the
     * view by parseChapters.
     */
    private final int pageSize = 100;

    /**
     * loadChapters starts a request only if it can flip this from false to true, so a second call
     * is ignored while the flag stays set; it must go back to false before another page can load.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * The view must also be a BaseStoreBackFragment, or the cast throws ClassCastException.
     */
    public BookDetailPresenter(BookDetailView view, String bookId) {
        super((BaseStoreBackFragment) view);
        this.detailView = view;
        this.bookId = bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setTrackSource(String tk) {
        this.trackSource = tk;
    }

    /**
     * Shows the empty state, then sends a signed GET for the detail of bookId; the result goes to
     * a TimedHttpListener given the start time t1.
     */
    public void loadBookDetail() {
        long t1 = System.currentTimeMillis();
        detailView.showEmpty();
        HttpRequest2 r = new HttpRequest2(new TimedHttpListener(this, t1));
        // Asks for no chapters and five comments with their replies; parseBookDetail reads the
        // comments from this response.
        String url = "https://api.bookstore.example/store/book/detail?book_id=" + bookId + "&" + "with_chapters=0&with_comments=5&need_reply=1";

        // One timestamp is used for both the signed parameters and the X-ZY-Timestamp header, so
        // the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The map repeats every query parameter so the signature covers exactly what the URL
        // sends.
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("with_chapters", "0");
        params.put("with_comments", "5");
        params.put("need_reply", "1");
        params.put("timestamp", timestamp);
        // The track goes into the URL URL-encoded but into the signed map raw.
        if (!TextUtils.isEmpty(trackSource)) {
            url = TrackUtil.appendTrack(url, URLEncoder.encode(trackSource));
            params.put("track", trackSource);
        }
        // The parameters are sorted into one string, so the HashMap's iteration order does not
        // change the hash.
        String str = Util.getSortedParamStr(params);
        String sign = Security.hash(str);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.buildUserQuery());
        headers.put("X-ZY-Timestamp", timestamp);

        r.getAsync(url, headers);
    }

    /**
     * Requests up to 12 books related to bookId, signed the same way as loadBookDetail but with no
     * track parameter.
     */
    final void loadRelatedBooks() {
        HttpRequest2 r = new HttpRequest2(new BookDetailListListener(this));
        String url = "https://api.bookstore.example/store/book/related?book_id=" + bookId + "&size=12";
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("size", "12");
        params.put("timestamp", timestamp);
        String str = Util.getSortedParamStr(params);
        String sign = Security.hash(str);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.buildUserQuery());
        headers.put("X-ZY-Timestamp", timestamp);
        r.getAsync(url, headers);
    }

    /**
     * Requests the first page of three recommended boxed-set books through RequestUtil, with none
     * of the signature headers built above.
     */
    public void loadBoxedSetBooks() {
        String url = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId +
                "&is_recommend=1&" + "page=1&size=3";
        RequestUtil.onGetData(false, url, new BookListPageCallback(this));
    }

    /* package */ final void parseBookDetail(String data) {
        // Parses a detail response into a new BookDetailBean; missing numeric fields take the
        // org.json defaults, missing strings become "".
        try {
            JSONObject jsonRoot = new JSONObject(data);
            // A missing code reads as -1, so any response without code 0 returns and leaves `book`
            // as it was.
            int code = jsonRoot.optInt("code", -1);
            if (code != 0) {
                return;
            }

            // `book` is replaced before it is filled, so an exception part way through leaves it
            // holding only the fields read so far.
            book = new BookDetailBean();
            // If "body" is absent this is null, the next line throws NullPointerException, and the
            // catch hides loading.
            JSONObject innerBody = jsonRoot.optJSONObject("body");
            book.mPutAwayDate = innerBody.optString("put_away_date");
            book.mChapterBegin = innerBody.optInt("chapter_begin");
            book.mFullName = innerBody.optString("full_name");
            JSONArray tagsArray = innerBody.optJSONArray("tags");

            if (tagsArray != null) {
                // The array takes the JSON array's length; entries that are not objects leave null
                // slots.
                book.mTags = new String[tagsArray.length()];
                for (int i = 0; i < tagsArray.length(); i++) {
                    JSONObject item = tagsArray.optJSONObject(i);
                    if (item != null) {
                        book.mTags[i] = item.optString("name");
                    }
                }
            }
            book.mPrice = innerBody.optDouble("price");
            book.mPorn = innerBody.optInt("porn");
            book.mName = innerBody.optString("name");
            book.mPublisher = innerBody.optString("publisher");
            book.mPromoType = innerBody.optInt("promo_type");
            book.mWordCount = innerBody.optInt("word_count");
            JSONArray areasArray = innerBody.optJSONArray("area");
            if (areasArray != null) {
                book.mArea = new String[areasArray.length()];
                for (int i = 0; i < areasArray.length(); i++) {
                    book.mArea[i] = areasArray.optString(i);
                }
            }
            book.mDescription = innerBody.optString("description");
            // Windows line breaks in the description become plain "\n".
            book.mDescription = book.mDescription.replaceAll("\r\n", "\n");
            book.mChapterPriceUnit = innerBody.optDouble("chapter_price_unit");
            book.mFeeUnit = innerBody.optInt("fee_unit");
            book.mCover = innerBody.optString("cover");
            book.mIsVouchers = innerBody.optInt("is_vouchers");
            book.mScore = (float) innerBody.optDouble("score");
            book.mCopyrightCode = innerBody.optString("copyright_code");
            book.mLastChapterTime = innerBody.optString("last_chapter_time");
            book.mId = innerBody.optString("id");
            book.mPubPriceUnit = innerBody.optString("pub_price_unit");
            // An absent vip_price reads as -1 rather than 0.
            book.mVipPrice = innerBody.optInt("vip_price", -1);
            book.mPromoStartTime = innerBody.optString("promo_start_time");
            book.mPromoEndTime = innerBody.optString("promo_end_time");
            book.mFreeStartTime = innerBody.optString("free_start_time");
            book.mFreeEndTime = innerBody.optString("free_end_time");

            JSONObject commentsObj = innerBody.optJSONObject("comment");
            if (commentsObj != null) {
                JSONArray commentsArray = commentsObj.optJSONArray("data");
                if (commentsArray != null) {
                    book.mComments = new CommentBean[commentsArray.length()];
                    for (int i = 0; i < commentsArray.length(); i++) {
                        JSONObject item = commentsArray.optJSONObject(i);
                        book.mComments[i] = new CommentBean();
                        book.mComments[i].mContent = item.optString("content");
                        book.mComments[i].mId = item.optString("id");
                        book.mComments[i].mAgree = item.optInt("agree");
                        book.mComments[i].mReplyAll = item.optInt("reply_all");
                        book.mComments[i].mVote = item.optInt("vote");
                        book.mComments[i].mReply = item.optInt("reply");
                        book.mComments[i].mCreateTime = item.optString("create_time");
                        book.mComments[i].mStatus = item.optString("status");
                        JSONObject userObj = item.optJSONObject("user");
                        if (userObj != null) {
                            book.mComments[i].mUserNick = userObj.optString("nick");
                            book.mComments[i].mUserAvatar = userObj.optString("avatar");
                            book.mComments[i].mUserName = userObj.optString("name");
                            book.mComments[i].mIsVip = userObj.optBoolean("is_vip", false);
                        }
                    }
                }

                JSONObject commentPage = commentsObj.optJSONObject("page");
                if (commentPage != null) {
                    book.mCommentsPageRecordCount = commentPage.optInt("record_count");
                    book.mCommentsPageCurrentSize = commentPage.optInt("current_size");
                    book.mCommentsPageCurrentPage = commentPage.optInt("current_page");
                    book.mCommentsPageCount = commentPage.optInt("page_count");
                }
            }

            JSONArray previewArray = innerBody.optJSONArray("preview");
            if (previewArray != null) {
                book.mPreviews = new BookDetailBean.Preview[previewArray.length()];
                for (int i = 0; i < previewArray.length(); i++) {
                    JSONObject item = previewArray.optJSONObject(i);
                    // Preview and Authors are inner classes of BookDetailBean, so each element is
                    // created through the book instance.
                    book.mPreviews[i] = book.new Preview();
                    book.mPreviews[i].mSmall = item.optString("small");
                    book.mPreviews[i].mNormal = item.optString("normal");
                }
            }
            book.mIsComplete = innerBody.optBoolean("is_complete");
            book.mBasePrice = innerBody.optInt("base_price");
            book.mIsFree = innerBody.optBoolean("is_free");
            book.mPubPrice = innerBody.optDouble("pub_price");
            JSONObject relationBookObj = innerBody.optJSONObject("rel_book");
            if (relationBookObj != null) {
                book.mRelBookType = relationBookObj.optInt("type");
                book.mRelBookId = relationBookObj.optString("id");
            }
            book.mIsbn = innerBody.optString("isbn");
            JSONArray authorsArray = innerBody.optJSONArray("authors");
            if (authorsArray != null) {
                book.mAuthors = new BookDetailBean.Authors[authorsArray.length()];
                for (int i = 0; i < authorsArray.length(); i++) {
                    JSONObject item = authorsArray.optJSONObject(i);
                    book.mAuthors[i] = book.new Authors();
                    book.mAuthors[i].mName = item.optString("name");
                    book.mAuthors[i].mId = item.optString("id");
                }
            }
            book.mChapterCount = innerBody.optInt("chapter_count");
            book.mPricePerUnit = innerBody.optInt("price_per_unit");
            book.mFileSize = innerBody.optLong("file_size");
            book.mType = innerBody.optInt("type");
            book.originalFlag = innerBody.optBoolean("original_flag");
            book.lang = innerBody.optInt("lang");
        } catch (Exception e) {
            // Any parse error only hides the loading indicator; it does not restore an earlier
            // book.
            detailView.hideLoading();
        }
    }

    /**
     * Hides the progress view, then asks for one page of pageSize chapters; the response goes to a
     * TextResultCallback holding pageNum.
     */
    public void loadChapters(final int pageNum) {
        detailView.setProgressVisible(false);
        if (loading.compareAndSet(false, true)) {
            RequestUtil.onGetData(false,
                    "https://api.bookstore.example/store/book/chapters?book_id=" + bookId +
                            "&page=" + pageNum + "&size=" + pageSize, new TextResultCallback(this, pageNum));
        }
    }

    /* package */ final void parseChapters(String data, int pageNum, int pageSize) {
        // Turns one chapter page into ChapterBeans and passes them, the page number, the page size
        // and the total record count to the view.
        try {
            JSONObject bodyObj = new JSONObject(data).optJSONObject("body");
            JSONArray dataArray = bodyObj.optJSONArray("data");
            // A missing or empty "data" array shows nothing and leaves the progress view hidden.
            if (dataArray != null && dataArray.length() > 0) {
                ArrayList<ChapterBean> chapters = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.optJSONObject(i);
                    if (item != null) {
                        ChapterBean bean = new ChapterBean();
                        bean.mId = item.optInt("id");
                        bean.mName = item.optString("name");
                        bean.mWordCount = item.optInt("word_count");
                        bean.mPrice = item.optDouble("price");
                        chapters.add(bean);
                    }
                }
                // Without a "page" object the view is told the total is 0.
                int totalCount = 0;
                JSONObject pageObj = bodyObj.optJSONObject("page");
                if (pageObj != null) {
                    pageObj.optInt("page_count");
                    totalCount = pageObj.optInt("record_count");
                }
                if (detailView != null) {
                    detailView.showChapters(chapters, pageNum, this.pageSize, totalCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (detailView != null) {
                detailView.setProgressVisible(true);
            }
        }
    }

    /**
     * Opens the chapter list window; it needs an attached view, an activity and a parsed book.
     */
    public void openCatalog() {
        if (getView() == null || getActivity() == null) {
            return;
        }
        if (book == null) {
            return;
        }

        // The view's WindowControl is created on first use and then reused.
        if (getView().windowControl == null) {
            getView().windowControl = new WindowControl(getActivity());
        }
        FragmentActivityBase act = (FragmentActivityBase) getActivity();
        // Gestures on the activity are turned off before the window is built.
        act.setGuestureEnable(false);
        BookDetailChapterWindow win = new BookDetailChapterWindow(act, getView().handler,
                bookId, book.mType, book.mFullName, book.mFeeUnit, getView());
        // 900000011: chapter list window
        if (getView().windowControl.isShowing(900000011)) {
            return;
        }
        getView().windowControl.show(900000011, win);
        // The page label adds a type letter and the book id, e.g. type 2 and id "123" give
        // "bookdetail_catalog_m_123"; types other than 0, 1 and 2 leave only the prefix.
        String gaPage = "bookdetail_catalog_";
        if (book.mType == 2) {
            gaPage += "m_" + book.mId;
        } else if (book.mType == 1) {
            gaPage += "c_" + book.mId;
        } else if (book.mType == 0) {
            gaPage += "w_" + book.mId;
        }
        win.setListenerWindowStatus(new PageStatsListener(this));

        BEvent.gaEvent("NativeStoreActivity", "bookdetail_catalog", gaPage, null);
        BEvent.umEvent("book_detail_operation", UmengParams.buildParams("operation", "click_contents"));
    }

    /**
     * Switches bookId to the related book and reloads the detail, unless the checked state already
     * matches this book: type 1 with checked true, or type 0 with checked false, keeps the current
     * book.
     */
    public void switchToRelatedBook(boolean checked) {
        if (book == null) {
            return;
        }
        if (book.mType == 1 && checked) {
            return;
        } else if (book.mType == 0 && !checked) {
            return;
        }
        // For example, a type 0 book with checked true loads mRelBookId, which replaces `book`
        // once its detail is parsed.
        bookId = book.mRelBookId;
        loadBookDetail();
    }

    /**
     * Starts downloading the book to read it; the track becomes "home_cp:detail" for a trackSource
     * of "home", and null when there is none.
     */
    public void readNow() {
        if (book == null || getView() == null) {
            return;
        }

        BookStoreDownloader.getInstance().downloadBook(
                bookId, book.mFullName, book.mType, 0, TextUtils.isEmpty(trackSource) ? null : trackSource + "_cp:detail");

        BEvent.gaEvent("NativeStoreActivity", "bookdetail_readnow", "bid_" + bookId, null);
    }

    /**
     * Answers from the downloader's toggleDownload with the book's full name and type; it reads
     * `book` without a null check, so a book must already be parsed.
     */
    public boolean isInBookShelf() {
        return BookStoreDownloader.getInstance().toggleDownload(book.mFullName, book.mType);
    }

    /**
     * Same download arguments as readNow, but through tryDownloadBook, and logged as a shelf add.
     */
    public void addToBookShelf() {
        if (book == null || getView() == null) {
            return;
        }
        BookStoreDownloader.getInstance().tryDownloadBook(bookId, book.mFullName, book.mType, 0,
                TextUtils.isEmpty(trackSource) ? null : trackSource + "_cp:detail");


        BEvent.gaEvent("NativeStoreActivity", "bookdetail_addBookShelf", "bid_" + bookId, null);
    }

    /**
     * Opens the book file from the books directory: type 0 uses "<full name>.ebk3", every other
     * type "<full name>.epub".
     */
    public void downloadBook() {
        if (book == null || getView() == null) {
            return;
        }
        String bookPath = PATH.getBooksDir() +
                book.mFullName + (book.mType == 0 ? ".ebk3" : ".epub");
        // A fee unit of 10 picks download type 3, logged as a full load; any other fee unit picks
        // type 2, logged as a batch order.
        int downloadType = book.mFeeUnit == 10 ? 3 : 2;
        BookStoreDownloader.getInstance().openBook(getActivity(), book.mFeeUnit, bookId,
                bookPath, downloadType, null, book.mType,
                TextUtils.isEmpty(trackSource) ? null : trackSource + "_cp:detail");
        if (downloadType == 3) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_fullload", "bid_" + bookId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_batchorder", "bid_" + bookId, null);
        }
    }

    /**
     * Opens fragment 2 with the book id as topicId, but only when the parsed book has at least one
     * comment; otherwise the view shows its load-failed state.
     */
    public void openComments() {
        if (book == null) {
            return;
        }
        if (book.mComments != null && book.mComments.length > 0) {
            Bundle data = new Bundle();
            data.putString("topicId", bookId);
            BookStoreFragmentManager.getInstance().startFragment(2, data);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_all_comment", "bookdetail_all_comment_" + bookId, null);
        } else {
            detailView.showLoadFailed();
        }
    }

    /**
     * Opens the same fragment with the chosen comment as well; unlike openComments it does not
     * check `book`.
     */
    public void openCommentDetail(CommentBean comment) {
        Bundle data = new Bundle();
        data.putString("topicId", bookId);
        data.putSerializable("commentBean", comment);
        BookStoreFragmentManager.getInstance().startFragment(2, data);
    }

    /**
     * Shows the book header in the view for the parsed book.
     */
    public void buyBook() {
        if (book == null) {
            return;
        }
        detailView.showBookHeader(book);
    }

    /**
     * Back closes one window per press, in a fixed order: comment window, then reply window, then
     * chapter list. It returns true only when it closed one, so the caller can let other keys and
     * an unhandled back go through.
     */
    public boolean handleKeyEvent(int code, KeyEvent event) {

        // 900000012: comment window, 900000014: reply window, 900000011: chapter list window
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getView() != null && getView().windowControl != null) {
            if (getView().windowControl.isShowing(900000012)) {
                getView().windowControl.dissmiss(900000012);
                return true;
            } else if (getView().windowControl.isShowing(900000014)) {
                getView().windowControl.dissmiss(900000014);
                return true;
            } else if (getView().windowControl.isShowing(900000011)) {
                getView().windowControl.dissmiss(900000011);
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the parsed book and the related-book list, so the book-based actions return early
     * until a new detail is parsed.
     */
    public void reset() {
        book = null;
        books.clear();
    }

    /**
     * After detach detailView is null; parseChapters checks this, but most other methods do not.
     */
    @Override
    public void detachView() {
        super.detachView();
        detailView = null;
    }
}
