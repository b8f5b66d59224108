/*
 * Drives a book-detail screen: fetchDetail sends a signed request, parseDetail turns the JSON
 * reply into a BookDetailBean, and the view is shown that bean before either related books or
 * boxed sets are loaded, depending on the locale. The fields detail, bookId, source and view are
 * shared by every method. Shelf, order, read, catalog and comment actions all return early while
 * detail is still null, so fetchDetail has to finish first. Chapter pages load one at a time
 * through the loadingChapters flag. onDestroy detaches the presenter and nulls view, and the
 * network callbacks check for this before touching the screen.
 */
package bookdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailChapterWindow;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;

import l8.UmengEvents;

import com.torbedor.net.HttpRequest;

import app.region.LanguageUtil;

import app.bookstore.PageInfoBundler;

import app.bookdetail.BasePresenter;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;

import bookview.BookDetailView;

import com.torbedor.net.HttpChannel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookDetailPresenter extends BasePresenter {
	/**
	 * Optional tracking tag. When it is non-empty it is appended to the detail URL as the track
	 * value, added to the signed parameters, and passed to the downloader as source +
	 * "_cp:detail"; otherwise null is passed.
	 */
	public String source;
	public BookDetailView view;
	/**
	 * Used in every request URL and analytics label; switchBook replaces it with the related
	 * book's id before reloading.
	 */
	public String bookId;
	/**
	 * Null until the first reply with code 0 is parsed, and parseDetail is the only method that
	 * sets it to a new bean; the action methods return early while it is null, and clearDetail
	 * resets it.
	 */
	public BookDetailBean detail;
	/**
	 * The same list instance is cleared and refilled by fetchRelatedBooks, so the view is always
	 * handed this one reference.
	 */
	public ArrayList<BookDetailBean> relatedBooks = new ArrayList<>();
    /**
     * Sent as the size query value of each chapters request and passed on to parseChapters and
     * view.onChaptersLoaded.
     */
    public final int chapterPageSize = 100;
    /**
     * Set by compareAndSet in loadChapters so that only one chapters request runs at a time; the
     * listener sets it back to false on event 0 or 5.
     */
    public AtomicBoolean loadingChapters = new AtomicBoolean(false);

	public BookDetailBean bookBean;
	
	/**
	 * The view must also be a BookStoreFragmentBase, because it is cast to that type for the
	 * superclass; any other view type throws ClassCastException here.
	 */
	public BookDetailPresenter(BookDetailView fragment, String bookId) {
		super((BookStoreFragmentBase)fragment);
		this.view = fragment;
		this.bookId = bookId;
	}

    public String getBookId(){
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getSource() {
		return source;
	}
	
	/**
	 * Records the start time, shows the loading state, builds a listener, then builds the URL and
	 * signed headers and executes the request. Event 0 shows the error. Event 5 carries the reply
	 * string, and its handling is posted to the application handler.
	 */
	public void fetchDetail() {
        long start = System.currentTimeMillis();
		view.showLoading();
		HttpChannel task = new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(final HttpChannel reader, final int what, final Object data) {
				switch (what) {
                    case 0:
                        // The error is posted to the application's handler rather than shown
                        // inside the HTTP callback, and it is skipped when the fragment or
                        // activity is gone or the activity is finishing.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null || getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                view.showError();
                            }
                        });
                        break;
                    case 5:
                        // Keep the loading state on screen for at least 450 ms.
                        long delta = System.currentTimeMillis() - start;
                        // Worked case: a reply that arrives after 300 ms gives delay = 450 - 300 =
                        // 150, while one that arrives after 600 ms gives delay 0 and runs at once.
                        long delay = delta > 450 ? 0 : 450 - delta;
                        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null || getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                // A second check on top of the activity check, since the presenter
                                // may have been detached by onDestroy while the delayed runnable
                                // waited.
                                if (!isViewAttached()) {
                                    return;
                                }

                                if (data == null) {
                                    view.showError();
                                    return;
                                }

                                String jsonStr = (String) data;
                                LOG.I("DETAIL", jsonStr);
                                // parseDetail leaves detail unchanged when the reply's code is not
                                // 0 or parsing fails, and has then already shown the error.
                                BookDetailBean previous = detail;
                                parseDetail(jsonStr);
                                // Compares references, so any newly built bean counts as a change
                                // even if its content matches the old one; on a first failed load
                                // both sides are null.
                                if (detail == previous) {
                                    return;
                                }

                                view.showDetail(detail);

                                // Korean locales show boxed sets instead of related books.
                                if (LanguageUtil.getLanguageTag().startsWith("ko-")) {
                                    fetchBoxedSets();
                                } else {
                                    fetchRelatedBooks();
                                }
                            }
                        }, delay);
                        break;
				}
			}
		});
		// The query string and the params map must carry the same values, because only the map is
		// signed; changing one without the other makes the signature stop matching the query sent.
		// bookId is concatenated into the URL without encoding.
		String url = "https://api.bookstore.example/store/book/detail?book_id=" + bookId + "&with_chapters=0&with_comments=5&need_reply=1";
		// The same timestamp string goes into the signed parameters and into the X-ZY-Timestamp
		// header.
		String timestamp = String.valueOf(System.currentTimeMillis());
		Map<String, String> params = new HashMap<>();
		params.put("book_id", bookId);
		params.put("with_chapters", "0");
		params.put("with_comments", "5");
		params.put("need_reply", "1");
		params.put("timestamp", timestamp);
		
		if (!TextUtils.isEmpty(source)) {
			// The URL gets the URL-encoded source, while the signed map gets the raw value.
			url = PageInfoBundler.appendTrack(url, URLEncoder.encode(source));
			params.put("track", source);
		}
		// Requests are signed over the sorted query parameters.
		String hash = Security.hash(Util.getSortedParamStr(params));
		// Three headers go with the request: the signature, the client query from
		// URL.buildUserQuery(), and the timestamp that was signed.
		Map<String, String> head = new HashMap<>();
		head.put("X-ZY-Sign", hash);
		head.put("X-ZY-Client", URL.buildUserQuery());
		head.put("X-ZY-Timestamp", timestamp);
		task.execute(url, head);
	}
	
	/**
	 * Fills detail from a reply with code 0; any other or missing code shows the error, returns
	 * early and keeps the old detail. A missing "body" object or a null array entry throws, and the
	 * catch then restores the old detail and calls view.showError().
	 */
	private void parseDetail(String json) {
		BookDetailBean previous = detail;
		try {
			JSONObject obj = new JSONObject(json);
            // A missing code defaults to -1, so a reply without one takes the error path just like
            // a nonzero code.
            int code = obj.optInt("code", -1);
            if (code != 0) {
                view.showError();
                return;
            }
			// detail is replaced before the fields are read, so a parse failure part way through
			// puts the previous bean back in the catch.
			detail = new BookDetailBean();
			// When body is absent this is null, and the next line throws, which lands in the
			// catch.
			JSONObject body = obj.optJSONObject("body");
			detail.mPutAwayDate = body.optString("put_away_date");
			detail.mChapterBegin = body.optInt("chapter_begin");
			detail.mFullName = body.optString("full_name");
			JSONArray tags = body.optJSONArray("tags");
			if (tags != null) {
				// The array is sized to the whole tags list, but entries that are not objects stay
				// null; for example [{"name":"a"}, 5] gives {"a", null}.
				detail.mTags = new String[tags.length()];
				for (int i = 0; i < tags.length(); i++) {
					JSONObject tag = tags.optJSONObject(i);
					if (tag != null) {
						detail.mTags[i] = tag.optString("name");
					}
				}
			}
			detail.mPrice = body.optDouble("price");
			detail.mPorn = body.optInt("porn");
			detail.mName = body.optString("name");
			detail.mPublisher = body.optString("publisher");
			detail.mPromoType = body.optInt("promo_type");
			detail.mWordCount = body.optInt("word_count");
			JSONArray area = body.optJSONArray("area");
			if (area != null) {
				detail.mArea = new String[area.length()];
				for (int i = 0; i < area.length(); i++) {
					// Each area element is read with optString, so non-string values are converted
					// to their string form.
					detail.mArea[i] = area.optString(i);
				}
			}
			detail.mDescription = body.optString("description");
			// Only CRLF pairs become LF; a lone \r is left as it is.
			detail.mDescription = detail.mDescription.replaceAll("\r\n", "\n");
			detail.mChapterPriceUnit = body.optDouble("chapter_price_unit");
			detail.mFeeUnit = body.optInt("fee_unit");
			detail.mCover = body.optString("cover");
			detail.mIsVouchers = body.optInt("is_vouchers");
			// A missing score makes optDouble return NaN, and the float cast keeps NaN; the price
			// fields read with optDouble behave the same way.
			detail.mScore = (float) body.optDouble("score");
			detail.mCopyrightCode = body.optString("copyright_code");
			detail.mLastChapterTime = body.optString("last_chapter_time");
			detail.mId = body.optString("id");
			detail.mPubPriceUnit = body.optString("pub_price_unit");
            // Unlike the other integer fields, which default to 0, a missing vip_price is stored
            // as -1.
            detail.mVipPrice = body.optInt("vip_price", -1);
            detail.mPromoStartTime = body.optString("promo_start_time");
            detail.mPromoEndTime = body.optString("promo_end_time");
            detail.mFreeStartTime = body.optString("free_start_time");
            detail.mFreeEndTime = body.optString("free_end_time");
            JSONObject commentObject = body.optJSONObject("comment");
            if (commentObject != null) {
                JSONArray commentsArray = commentObject.optJSONArray("data");
                if (commentsArray != null) {
                    detail.mComments = new CommentBean[commentsArray.length()];
                    // The user fields are filled only when a user object is present; otherwise the
                    // nick, avatar, name and VIP flag keep the CommentBean defaults.
                    for (int j = 0; j < commentsArray.length(); j++) {
                        JSONObject comment = commentsArray.optJSONObject(j);
                        detail.mComments[j] = new CommentBean();
                        detail.mComments[j].mContent = comment.optString("content");
                        detail.mComments[j].mId = comment.optString("id");
                        detail.mComments[j].mAgree = comment.optInt("agree");
                        detail.mComments[j].mReplyAll = comment.optInt("reply_all");
                        detail.mComments[j].mVote = comment.optInt("vote");
                        detail.mComments[j].mReply = comment.optInt("reply");
                        detail.mComments[j].mCreateTime = comment.optString("create_time");
                        detail.mComments[j].mStatus = comment.optString("status");
                        JSONObject user = comment.optJSONObject("user");
                        if (user != null) {
                            detail.mComments[j].mUserNick = user.optString("nick");
                            detail.mComments[j].mUserAvatar = user.optString("avatar");
                            detail.mComments[j].mUserName = user.optString("name");
                            detail.mComments[j].mIsVip = user.optBoolean("is_vip", false);
                        }
                    }
                }
                // The paging counters are read even when the data array is missing, and each one
                // defaults to 0.
                JSONObject pageObject = commentObject.optJSONObject("page");
                if (pageObject != null) {
                	detail.mCommentsPageRecordCount = pageObject.optInt("record_count");
                	detail.mCommentsPageCurrentSize = pageObject.optInt("current_size");
                	detail.mCommentsPageCurrentPage = pageObject.optInt("current_page");
                	detail.mCommentsPageCount = pageObject.optInt("page_count");
                }
            }
			
			JSONArray preview = body.optJSONArray("preview");
			if (preview != null) {
				detail.mPreviews = new BookDetailBean.Preview[preview.length()];
				for (int i = 0; i < preview.length(); i++) {
					JSONObject p = preview.optJSONObject(i);
					// Preview is an inner class, so each instance is created through the detail
					// bean it belongs to; Authors below works the same way.
					detail.mPreviews[i] = detail.new Preview();
					detail.mPreviews[i].mSmall = p.optString("small");
					detail.mPreviews[i].mNormal = p.optString("normal");
				}
			}
			detail.mIsComplete = body.optBoolean("is_complete");
			detail.mBasePrice = body.optInt("base_price");
			detail.mIsFree = body.optBoolean("is_free");
			detail.mPubPrice = body.optDouble("pub_price");
            // Supplies mRelBookId, which switchBook loads as the next book.
            JSONObject relBook = body.optJSONObject("rel_book");
            if (relBook != null) {
                detail.mRelBookType = relBook.optInt("type");
                detail.mRelBookId = relBook.optString("id");
            }
			detail.mIsbn = body.optString("isbn");
			JSONArray authors = body.optJSONArray("authors");
			if (authors != null) {
				detail.mAuthors = new BookDetailBean.Authors[authors.length()];
				for (int j = 0; j < authors.length(); j++) {
					JSONObject author = authors.optJSONObject(j);
					detail.mAuthors[j] = detail.new Authors();
					detail.mAuthors[j].mName = author.optString("name");
					detail.mAuthors[j].mId = author.optString("id");
				}
			}
			detail.mChapterCount = body.optInt("chapter_count");
			detail.mPricePerUnit = body.optInt("price_per_unit");
			detail.mFileSize = body.optLong("file_size");
			detail.mType = body.optInt("type");
            detail.originalFlag = body.optBoolean("original_flag");
            detail.lang = body.optInt("lang");
		} catch (Exception e) {
            detail = previous;
            view.showError();
		}
	}

	/**
	 * Does nothing before a detail has been parsed.
	 */
	public void showBookInfo() {
		if (detail == null) return;

		view.showBookInfo(detail);
	}

	public void addToShelf() {
		if (detail == null || getView() == null) return;

		// Queues the book through tryDownloadBook with download flag 0; the track argument is null
		// when there is no source.
		BookStoreDownloader.getInstance().tryDownloadBook(bookId, detail.mFullName, detail.mType, 0, TextUtils.isEmpty(source) ? null : source + "_cp:detail");

		BEvent.gaEvent("NativeStoreActivity", "bookdetail_addBookShelf", "bid_" + bookId, null);
	}

	public void orderBook() {
		if (detail == null || getView() == null) return;

		// Type 0 maps to the .ebk3 extension and any other type to .epub; for example full name
		// "X" with type 1 gives the books directory + "X.epub".
		String filePath = PATH.getBooksDir() + detail.mFullName + (detail.mType == 0 ? ".ebk3" : ".epub");
		// A fee unit of 10 gives chapterNum 3 and any other fee unit gives 2. The value picks the
		// analytics event below: 3 logs bookdetail_fullload and 2 logs bookdetail_batchorder.
		int chapterNum = detail.mFeeUnit == 10 ? 3 : 2;

		BookStoreDownloader.getInstance().openBook(getActivity(), detail.mFeeUnit, bookId, filePath, chapterNum, null, detail.mType, TextUtils.isEmpty(source) ? null : source + "_cp:detail");
		
		if (chapterNum == 3) {
			BEvent.gaEvent("NativeStoreActivity", "bookdetail_fullload", "bid_" + bookId, null);
		} else {
			BEvent.gaEvent("NativeStoreActivity", "bookdetail_batchorder", "bid_" + bookId, null);
		}
	}

	public void readNow() {
		if (detail == null || getView() == null) return;

		// Uses downloadBook, where addToShelf uses tryDownloadBook, with the same arguments and
		// track suffix.
		BookStoreDownloader.getInstance().downloadBook(bookId, detail.mFullName, detail.mType, 0, TextUtils.isEmpty(source) ? null : source + "_cp:detail");

		BEvent.gaEvent("NativeStoreActivity", "bookdetail_readnow", "bid_" + bookId, null);
	}

	/**
	 * Opens fragment 2 with the book id as topicId and the chosen comment; openComments opens the
	 * same fragment without a comment bean.
	 */
	public void openCommentDetail(CommentBean commentBean) {
		Bundle bundle = new Bundle();
		bundle.putString("topicId", bookId);
		bundle.putSerializable("commentBean", commentBean);
		BookStoreFragmentManager.getInstance().startFragment(2, bundle);
	}

	/**
	 * Opens the comment list only when at least one comment was parsed; a null or empty array
	 * calls view.showNoComments() instead.
	 */
	public void openComments() {
		if (detail == null) return;
		
		CommentBean[] commentBeans = detail.mComments;
		if (commentBeans != null && commentBeans.length > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("topicId", bookId);
			BookStoreFragmentManager.getInstance().startFragment(2, bundle);
			
			BEvent.gaEvent("NativeStoreActivity", "bookdetail_all_comment", "bookdetail_all_comment_" + bookId, null);
		} else {
			view.showNoComments();
		}
	}

	/**
	 * Reads detail's name and type directly, so it must only be called after a detail has loaded.
	 */
	public boolean interceptRead() {
		return BookStoreDownloader.getInstance().toggleDownload(detail.mFullName, detail.mType);
	}

	/**
	 * Creates the view's WindowControl on first use, turns off activity gestures, and shows the
	 * chapter window under id 900000011. If that id is already showing, it returns before any
	 * listener or tracking is set up.
	 */
	public void showCatalog() {
		if (getView() == null || getActivity() == null) return;

		if (detail == null) {
			return;
		}

		if (getView().windowControl == null) {
			getView().windowControl = new WindowControl(getActivity());
		}
		
		// The activity must be a FragmentActivityBase or this cast throws.
		FragmentActivityBase activity = (FragmentActivityBase)getActivity();
        activity.setGuestureEnable(false);
		AbsWindow chapterWindow = new BookDetailChapterWindow(activity, getView().handler, bookId, detail.mType, detail.mFullName, detail.mFeeUnit, getView());
		if (getView().windowControl.isShowing(900000011)) return;
		getView().windowControl.show(900000011, chapterWindow);

        // Worked case: type 2 with id "42" gives "bookdetail_catalog_m_42", type 1 uses "c_" and
        // type 0 uses "w_"; any other type keeps only the prefix.
        String gaTag = "bookdetail_catalog_";
        if (detail.mType == 2) gaTag += "m_" + detail.mId;
        else if (detail.mType == 1) gaTag += "c_" + detail.mId;
        else if (detail.mType == 0) gaTag += "w_" + detail.mId;
        // Page-time tracking starts when the window opens and ends when it closes.
        chapterWindow.setListenerWindowStatus(new ListenerWindowStatus() {
			@Override
            public void onOpened(int flag) {
				BEvent.umOnPageStart("store_bookdetails_contents_page");
            }
			
            @Override
            public void onClosed(int flag) {
            	BEvent.umOnPageEnd("store_bookdetails_contents_page");
            }
        });

        BEvent.gaEvent("NativeStoreActivity", "bookdetail_catalog", gaTag, null);
        BEvent.umEvent("book_detail_operation", UmengEvents.buildMap("operation", "click_contents"));
	}

	/**
	 * Returns when there is no detail, when the book is type 1 and isComic is true, or when it is
	 * type 0 and isComic is false. Any other case, such as type 0 with isComic true or any type 2,
	 * reloads using the related book id. The old detail stays in place until the new reply is
	 * parsed.
	 */
	public void switchBook(boolean isComic) {
		if (detail == null || (detail.mType == 1 && isComic) ||
                (detail.mType == 0 && !isComic)) {
			return;
		}
		bookId = detail.mRelBookId;
        fetchDetail();
	}

	/**
	 * Only the back key is handled. Each press dismisses at most one window, checked in the fixed
	 * order 900000012, 900000014, then the catalog 900000011, and returns true so the press is
	 * consumed; otherwise it returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (getView() != null && getView().windowControl != null) {
				if (getView().windowControl.isShowing(900000012)) {
					getView().windowControl.dissmiss(900000012);
					return true;
				}
				if (getView().windowControl.isShowing(900000014)) {
					getView().windowControl.dissmiss(900000014);
					return true;
				}
				if (getView().windowControl.isShowing(900000011)) {
					getView().windowControl.dissmiss(900000011);
					return true;
				}
			}
		}
		return false;
	}

    public void onDestroy() {
        // After this, view is null, and the callbacks that check isViewAttached or view != null
        // stop updating the screen.
        detach();
        view = null;
    }

    /**
     * Handles only event 5. The reply is parsed on the callback's thread, then the result is
     * posted to the application handler for display. Parse exceptions are swallowed, and the view
     * is still handed the list.
     */
    private void fetchRelatedBooks() {
        HttpChannel task = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(final HttpChannel reader, final int what, final Object data) {
                if (what != 5) {
                    return;
                }

                if (!isViewAttached()) {
                    return;
                }

                if (data == null) {
                    return;
                }

                String json = (String) data;
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONArray booksArr = obj.optJSONArray("body");
                    if (booksArr != null) {
                        // The list is cleared only when a body array exists, so a reply without
                        // one hands the view its earlier items again.
                        relatedBooks.clear();
                        for (int i = 0; i < booksArr.length(); i++) {
                            JSONObject book = booksArr.optJSONObject(i);
                            if (book != null) {
                                BookDetailBean item = new BookDetailBean();
                                item.mId = book.optString("id");
                                item.mName = book.optString("name");
                                item.mAuthor = book.optString("author");
                                item.mCover = book.optString("cover");
                                item.corner = book.optInt("corner");
                                relatedBooks.add(item);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        view.showRelatedBooks(relatedBooks);
                    }
                });
            }
        });
        // The size value 12 appears both in the URL and in the signed map, and the two must stay
        // equal.
        String url = "https://api.bookstore.example/store/book/related?book_id=" + bookId + "&size=12";
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("size", "12");
        params.put("timestamp", timestamp);

        String hash = Security.hash(Util.getSortedParamStr(params));
        Map<String, String> head = new HashMap<>();
        head.put("X-ZY-Sign", hash);
        head.put("X-ZY-Client", URL.buildUserQuery());
        head.put("X-ZY-Timestamp", timestamp);
        task.execute(url, head);
    }

    public void clearDetail() {
        detail = null;
        relatedBooks.clear();
    }

    /**
     * Hides the footer first. While a request is in flight, a second call does nothing and the
     * footer stays hidden until that request ends. Event 0 puts the footer back, and event 5
     * passes the reply to parseChapters.
     */
    public void loadChapters(final int page) {
        view.setChapterFooterVisible(false);
        boolean newTask = loadingChapters.compareAndSet(false, true);
        if (newTask) {
            final String url = "https://api.bookstore.example/store/book/chapters?book_id=" + bookId + "&page=" + page + "&size=" + chapterPageSize;
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean fromCache, int what, Object data) {
                    switch (what) {
                        case 0:
                            if (view != null) {
                                view.setChapterFooterVisible(true);
                            }
                            loadingChapters.set(false);
                            break;
                        case 5:
                            String json = (String) data;
                            // The flag is still true while parseChapters and view.onChaptersLoaded
                            // run, so a loadChapters call made from inside them is refused.
                            parseChapters(json, page, chapterPageSize);
                            loadingChapters.set(false);
                            break;
                    }
                }
            });
        }
    }
	
	/**
	 * Only a non-empty data array reaches the view, so an empty page leaves the footer hidden with
	 * no callback. recordCount stays 0 when the page object is absent, and any exception shows the
	 * footer again.
	 */
	private void parseChapters(String json, int page, int pageSize) {
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject body = obj.optJSONObject("body");
			JSONArray chaptersArr = body.optJSONArray("data");
			if (chaptersArr != null && chaptersArr.length() > 0) {
				ArrayList<ChapterBean> chapters = new ArrayList<>();
				for (int i = 0; i < chaptersArr.length(); i++) {
					JSONObject chapter = chaptersArr.optJSONObject(i);
					if (chapter != null) {
						ChapterBean bean = new ChapterBean();
						bean.mId = chapter.optInt("id");
						bean.mName = chapter.optString("name");
						bean.mWordCount = chapter.optInt("word_count");
						bean.mPrice = chapter.optDouble("price");
						chapters.add(bean);
					}
				}
				
				int recordCount = 0;
				
				JSONObject pageObj = body.optJSONObject("page");
				if (pageObj != null) {
					int pageCount = pageObj.optInt("page_count");
					recordCount = pageObj.optInt("record_count");
				}
				
				if (view != null) {
					view.onChaptersLoaded(chapters, page, pageSize, recordCount);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
            if (view != null) {
                view.setChapterFooterVisible(true);
            }
		}
	}

    /**
     * Asks for page 1 with size 3 and sends no signature headers, unlike the detail and related
     * requests. The view gets (false, null) on event 0, on a nonzero code, or after an exception.
     * When body exists but has no data array, the method returns without notifying the view.
     */
    public void fetchBoxedSets() {
        final String url = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId + "&is_recommend=1&page=1&size=3";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean fromCache, int what, Object data) {
                switch (what) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        if (view != null) {
                            view.onBoxedSetsLoaded(false, null);
                        }
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        try {
                            String json = (String) data;
                            JSONObject obj = new JSONObject(json);
                            if (obj.optInt("code") == 0) {
                                // is_more is read from the top-level object rather than from body,
                                // and it defaults to true when absent.
                                boolean isMore = obj.optBoolean("is_more", true);
                                JSONObject body = obj.optJSONObject("body");
                                if (body != null) {
                                    JSONArray array = body.optJSONArray("data");
                                    if (array != null) {
                                        List<BookDetailBean> books = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            // getJSONObject throws on a non-object entry, which
                                            // drops the whole list and falls through to
                                            // onBoxedSetsLoaded(false, null).
                                            JSONObject bookJSON = array.getJSONObject(i);
                                            BookDetailBean book = new BookDetailBean();
                                            book.mId = bookJSON.optString("id");
                                            book.mName = bookJSON.optString("name");
                                            book.mAuthor = bookJSON.optString("author");
                                            book.mCover = bookJSON.optString("cover");
                                            books.add(book);
                                        }

                                        if (view != null) {
                                            view.onBoxedSetsLoaded(isMore, books);
                                        }
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (view != null) {
                            view.onBoxedSetsLoaded(false, null);
                        }
                        break;
                }
            }
        });
    }
}
