/*
 * Lets the user pick books from the cloud shelf, loaded page by page, either to return one book to
 * the caller or to collect ids to submit for a book list. fetchBookList requests the current page
 * from CloudShelfManager. populateBooks appends the results through mHandler and advances page,
 * and the scroll listener or the retry view triggers the next fetch. Row taps toggle ids in
 * selectedIds, which the adapter reads to show the add or delete marker. Submitting, through the
 * finish button or back, sends selectedIds to BookListRepository via loadSelectedBooks, and
 * fromSource decides what happens when the screen closes.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import app.booklist.BookListRepository;

import navigation.BookListNavigator;

import bean.AlreBex;
import bookdata.ListCallback;

import ea.CloudShelfManager;

import com.torbedor.iReader.app.ui.CoverDrawable;

import app.reader.download.DownloadManager;

import downloader.DownloadInfo;

import util.BitmapUtil;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBookListAddBook extends ActivityBase {
	public static final String BOOK_LIST_ID = "BOOK_LIST_ID";
	public static final String BOOK_LIST_NAME = "BOOK_LIST_NAME";
	public static final String FROM_SOURCE = "FROM_SOURCE";

	/**
	 * Values of the FROM_SOURCE extra. Cloud-shelf mode returns one tapped book as the result,
	 * while the other modes collect a selection; search and add-book also decide the result code
	 * set by setResultCode.
	 */
	public static final int FROM_SOURCE_NONE = -1;
	public static final int FROM_SOURCE_CLOUD_SHELF = 1;
	public static final int FROM_SOURCE_SEARCH = 2;
	public static final int FROM_SOURCE_ADD_BOOK = 3;

	public static final String KEY_BOOK_NAME = "bookName";
	public static final String KEY_BOOK_ID = "bookId";
	public static final String KEY_BOOK_AUTHOR = "bookAuthor";
	public static final String KEY_COVER_URL = "coverUrl";

	public static final String KEY_BUNDLE = "bundle";

	public String bookListName = "";
	public int bookListId;
	/**
	 * Stays FROM_SOURCE_NONE when the extra is missing.
	 */
	public int fromSource = -1;
	/**
	 * Next page to request; it starts at 1 in onCreate and advances only after a fetched page is
	 * appended.
	 */
	public int page;
	/**
	 * True while a scroll-triggered fetch is in flight, so the scroll listener does not start a
	 * second one.
	 */
	public boolean loading = false;
	/**
	 * Set by enterSearchMode when the shelf is empty; handleBack then closes the screen instead of
	 * returning to the empty list.
	 */
	public boolean searching = false;
	/**
	 * Set by handleBack and by a successful finish-button submit; finish() reads it to decide
	 * whether to submit and open the list detail.
	 */
	public boolean finishPending = false;
	/**
	 * Rows shown by the adapter, appended one page at a time.
	 */
	public ArrayList<AlreBex> books = new ArrayList<AlreBex>();
	/**
	 * Ids the user has marked, kept free of duplicates by selectBook; the adapter reads them and
	 * loadSelectedBooks sends them.
	 */
	public ArrayList<String> selectedIds = new ArrayList<String>();

	public ZYTitleBar titleBar;

	public ListView listView;
	public LinearLayout footerView;
	public LinearLayout retryView;
	public TextView finishText;

	public View cloudView;
	public View emptyView;
	public TextView rightContentText;
	public BookListSearchBookFrameLayout searchFrame;

	public BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing extras leave bookListId at 0, which makes the check below call finish().
		Intent intent = getIntent();
		if (intent != null) {
			this.bookListId = intent.getIntExtra(BOOK_LIST_ID, 0);
			this.bookListName = intent.getStringExtra(BOOK_LIST_NAME);
			this.fromSource = intent.getIntExtra(FROM_SOURCE, -1);
		}

		// A restored state overrides the list id taken from the intent.
		if (savedInstanceState != null) {
			this.bookListId = savedInstanceState.getInt(BOOK_LIST_ID);
			this.bookListName = intent.getStringExtra(BOOK_LIST_NAME);
		}

		if (this.bookListId == 0) {
			finish();
		}

		setContentView(R.layout.book_list__add_book_view);

		// Tints the decor view's first child. Any Throwable is swallowed, so an unexpected window
		// layout does not stop onCreate.
		try {
			ViewGroup rootView = (ViewGroup) (getWindow().getDecorView());
			View mainView = rootView.getChildAt(0);
			mainView.setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
		} catch(Throwable t) {
		}

		cloudView = findViewById(R.id.book_list__add_book_view__cloud);

		searchFrame = (BookListSearchBookFrameLayout) findViewById(R.id.book_list__add_book_view__search);
		searchFrame.init(this.bookListId, this);

		listView = (ListView) findViewById(R.id.book_list__add_book_view__cloud_book_list);
		emptyView = findViewById(R.id.book_list__add_book_view__empty);

		TextView textView;
		textView = (TextView) findViewById(R.id.common_left_title_tv);
		textView.setText(R.string.book_list__cloud_book_shelf__title);
		rightContentText = (TextView) findViewById(R.id.common_right_content_tv);

		View searchInputView = findViewById(R.id.book_list__add_book_view__input_view);
		RoundRectDrawable rrd;

		//  搜索框
		rrd = new RoundRectDrawable(0);
		rrd.setFrameColor(Color.rgb(204, 204, 204));
		rrd.setHasFrame(true);
		// Tapping the search box swaps the cloud view for the search frame and raises the
		// keyboard; handleBack swaps them back.
		searchInputView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BEvent.event("bookSearch");

				searchFrame.setVisibility(View.VISIBLE);
				cloudView.setVisibility(View.GONE);
				UiUtil.requestVirtualKeyboard(ActivityBookListAddBook.this, searchFrame.getInputView());
			}
		});
		searchInputView.setBackgroundDrawable(rrd);

		// 标题
		titleBar = (ZYTitleBar) findViewById(R.id.book_list__add_book_view__titleBar);
		titleBar.setIcon(R.drawable.online_selector_return_button);
		titleBar.setTitleText(bookListName);
		titleBar.setIconOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleBack();
					}
				}
		);
		// In cloud-shelf mode a row tap returns a single book, so no finish button is added.
		if (!isFromCloudShelf()) {
			titleBar.addRightView(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, createFinishButton());
		}

		// page must be 1 before init, because init fetches the first page right away.
		this.page = 1;

		this.init();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(BOOK_LIST_ID, this.bookListId);
		outState.putString(BOOK_LIST_NAME, this.bookListName);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void finish() {
		// With finishPending set and a source that is none of cloud shelf, search or add-book, the
		// selection is submitted. The screen then closes and opens the list detail whether the
		// submit succeeds or fails. Every other call submits without waiting and closes with a
		// transition.
		if (this.finishPending && !isFromCloudShelf() && !isFromSearchSource() && !isFromAddBookSource()) {
			loadSelectedBooks(new BookListRepository.DeleteCallback() {
				@Override
				public void onSuccess() {
					superFinish();
					BookListNavigator.openBookListDetail(ActivityBookListAddBook.this, "" + bookListId);
				}

				@Override
				public void onError(int code, String message) {
					APP.showToast(message);

					superFinish();
					BookListNavigator.openBookListDetail(ActivityBookListAddBook.this, "" + bookListId);
				}
			});
		} else {
			finishWithTransition();
		}
	}

	/**
	 * Builds the footer, adapter and listeners, then starts the first fetch. initFooter runs first
	 * so footerView and retryView exist before fetchBookList and the scroll listener use them.
	 */
	private void init() {
		initFooter();

		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return books.size();
			}

			@Override
			public Object getItem(int i) {
				// A tap on the footer row reaches the item listener with position equal to
				// books.size(). Returning null there makes that tap a no-op.
				if (i >= books.size()) {
					return null;
				}
				return books.get(i);
			}

			@Override
			public long getItemId(int i) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(ActivityBookListAddBook.this).inflate(R.layout.book_list__clound_book_item_view, parent, false);
				}

				AlreBex book = (AlreBex) getItem(position);
				if (book == null) {
					return convertView;
				}

				View bookRoot = convertView.findViewById(R.id.book_list__clound_book_item_view__book_root);
				bookRoot.setVisibility(View.VISIBLE);

				String bookName = PATH.getBookNameNoQuotation(book.getName());
				ImageView cover = (ImageView) convertView.findViewById(R.id.book_list__clound_book_item_view__book_icon);
				// The local cover path serves as the cache key and as the drawable's coverPath
				// tag.
				String coverUrl = PATH.getCoverDir() + bookName + ".jpg";

				Bitmap placeHolder = VolleyLoader.getInstance().get(ActivityBookListAddBook.this, R.drawable.booklist_channel_cover);

				// The placeholder's size is the requested cover size, for both the cache lookup
				// and the download.
				int w = placeHolder.getWidth();
				int h = placeHolder.getHeight();
				Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(coverUrl, w, h);

				CoverDrawable rrd;
				// Recycled rows keep their CoverDrawable and only get a new coverPath, so one
				// drawable is reused across books.
				if (cover.getDrawable() != null && (cover.getDrawable() instanceof CoverDrawable)) {
					rrd = (CoverDrawable) cover.getDrawable();
				} else {
					rrd = new CoverDrawable(ActivityBookListAddBook.this, null, placeHolder, null, book.type);
					cover.setImageDrawable(rrd);
				}

				rrd.coverPath = coverUrl;
				if (BitmapUtil.isInvalid(cachedBitmap)) {
					rrd.resetImage(cover);

					// 没有缓存封面时请求下载
					String url = String.valueOf(book.bookId);
					if (!StringUtils.isEmpty(url)) {
						url = URL.addCommonParams("https://api.novelshop.example/store/book/cover_pic?book_id=" + url);
						final CoverDrawable finalRrd = rrd;
						VolleyLoader.getInstance().get(url, rrd.coverPath, new ImageListener() {
							@Override
							public void onResponse(ImageContainer imageContainer, boolean b) {
								// The bitmap is applied only while the drawable still carries this
								// request's key. If the row was recycled for another book in the
								// meantime, coverPath has changed and the late bitmap is dropped.
								if (!BitmapUtil.isInvalid(imageContainer.bitmap) && imageContainer.cacheKey.equals(finalRrd.coverPath)) {
									finalRrd.setBitmapAnimated(imageContainer.bitmap, cover);
									finalRrd.invalidateSelf();
								}
							}

							@Override
							public void onErrorResponse(ErrorVolley volleyError) {
							}
						}, w, h);
					}
				} else {
					rrd.setBitmap(cachedBitmap);
					rrd.invalidateSelf();
				}

				TextView nameText = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__book_name);
				nameText.setText(bookName);

				TextView authorText = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__author);
				authorText.setText(book.author);

				View addView = convertView.findViewById(R.id.book_list__clound_book_item_view__add);
				View deleteView = convertView.findViewById(R.id.book_list__clound_book_item_view__delete);

				// Cloud-shelf mode shows neither marker, since a tap returns the book instead of
				// toggling it.
				if (isFromCloudShelf()) {
					addView.setVisibility(View.GONE);
					deleteView.setVisibility(View.GONE);
				} else {
					// Gives the add marker a red frame with a darker pressed state and the delete
					// marker a grey frame. Exactly one marker is then shown according to
					// selectedIds, so recycled rows show the correct state.
					RoundRectDrawable rrd2;

					rrd2 = new RoundRectDrawable(0);
					rrd2.setFrameColor(Color.rgb(232, 85, 77));
					rrd2.setHasFrame(true);
					RoundRectDrawable pressedDrawable = new RoundRectDrawable(0);
					pressedDrawable.setFrameColor(Color.rgb(194, 68, 62));
					pressedDrawable.setHasFrame(true);
					addView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(rrd2, pressedDrawable));

					rrd2 = new RoundRectDrawable(0);
					rrd2.setFrameColor(Color.rgb(153, 153, 153));
					rrd2.setHasFrame(true);
					deleteView.setBackgroundDrawable(rrd2);

					// 查询已选中状态的书籍
					if (isSelected(String.valueOf(book.bookId))) {
						addView.setVisibility(View.GONE);
						deleteView.setVisibility(View.VISIBLE);
					} else {
						addView.setVisibility(View.VISIBLE);
						deleteView.setVisibility(View.GONE);
					}
				}

				return convertView;
			}
		};

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						AlreBex book = (AlreBex) adapter.getItem(position);
						if (book != null) {
							// In cloud-shelf mode onBookChosen has already set the result and
							// finished, so nothing is toggled.
							boolean canInvadeOperation = onBookChosen(book.getName(), String.valueOf(book.bookId), book.author, "");
							if (canInvadeOperation) {
								return;
							}

							// The toggle updates this row's markers directly instead of rebinding
							// the list. The logged tg value is 0 when removing and 1 when adding.
							View addView = view.findViewById(R.id.book_list__clound_book_item_view__add);
							View deleteView = view.findViewById(R.id.book_list__clound_book_item_view__delete);

							if (book != null) {
								// 查询已选中状态的书籍
								if (isSelected(String.valueOf(book.bookId))) {
									HashMap<String, String> map = new HashMap<>();
									map.put("tg", "0");
									map.put("page", "2");
									BEvent.event("bookPlus_search", map);

									removeSelectedBook(String.valueOf(book.bookId));
									addView.setVisibility(View.VISIBLE);
									deleteView.setVisibility(View.GONE);
								} else {
									HashMap<String, String> map = new HashMap<>();
									map.put("tg", "1");
									map.put("page", "2");
									BEvent.event("bookPlus_search", map);

									selectBook(String.valueOf(book.bookId));
									addView.setVisibility(View.GONE);
									deleteView.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
		);

		// Starts from an empty list with page at 1.
		books.clear();
		fetchBookList();

		listView.setOnScrollListener(
				new AbsListView.OnScrollListener() {
					private int lastVisible;

					@Override
					public void onScrollStateChanged(AbsListView absListView, int state) {
						LOG.I("LOG", "onScrollStateChanged:" + state);
						// lastVisible is the last visible position minus one, which skips the
						// footer row. Example: first 10 and 6 visible gives positions 10 to 15,
						// with the footer at 15 after 15 books. lastVisible is then 14, equal to
						// adapter.getCount() - 1, so the next page loads once scrolling stops.
						if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (lastVisible == adapter.getCount() - 1)) {
							// No fetch happens once the footer is removed after the last page,
							// while a fetch is in flight, or while retry is showing. After an
							// error, only a tap on retry fetches again.
							if (listView.getFooterViewsCount() > 0 && !loading && retryView.getVisibility() == View.GONE) {
								loading = true;
								fetchBookList();
							}
						}
					}

					@Override
					public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
						lastVisible = firstVisible + visibleCount - 1 - 1;
					}
				}
		);
	}

	private void handleBack() {
		// With the search frame open over a non-empty shelf, back only closes the frame. In search
		// mode, or from the list, back sets finishPending and closes the screen.
		if (searchFrame.getVisibility() == View.VISIBLE && !searching) {
			UiUtil.hideVirtualKeyboard(ActivityBookListAddBook.this, searchFrame.getInputView());
			searchFrame.setVisibility(View.GONE);
			cloudView.setVisibility(View.VISIBLE);
		} else {
			this.finishPending = true;
			finish();
		}
	}

	/**
	 * Requests the current page, and populateBooks applies the result and advances page. On error
	 * the retry view replaces the loading indicator and page stays the same, so retry fetches the
	 * same page.
	 */
	private void fetchBookList() {
		showLoadingFooter();
		CloudShelfManager.getInstance().loadBooks(
				new ListCallback<AlreBex>() {
					@Override
					public void onLoaded(int code, List<AlreBex> books, int count, int total) {
						populateBooks(books, count, total);
						loading = false;

						APP.hideProgressDialog();
					}

					@Override
					public void onError(String message) {
						loading = false;
						APP.showToast(R.string.tip_net_error);
						showLoadErrorView();

						APP.hideProgressDialog();
					}
				}, this.page
		);
	}

	private void initFooter() {
		// Returns early when a footer already exists, so repeated calls never add a second one.
		if (listView.getFooterViewsCount() > 0) {
			return;
		}

		footerView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.cloud_note_book_footer, null);
		retryView = (LinearLayout) footerView.findViewById(R.id.reConnection);
		listView.addFooterView(footerView);
		retryView.setOnClickListener(footerClickListener);
	}

	private void showLoadingFooter() {
		footerView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
	}

	private void showLoadErrorView() {
		// The footer views are changed in a Runnable posted through mHandler, as populateBooks
		// does, rather than directly inside the loader callback.
		mHandler.post(
				new Runnable() {
					public void run() {
						footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
						retryView.setVisibility(View.VISIBLE);
					}
				}
		);
	}

	/**
	 * Removing the footer also stops scroll paging, because the scroll listener fetches only while
	 * a footer is attached.
	 */
	private void removeFooterIfPresent() {
		if (listView.getFooterViewsCount() != 0) {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * Shared by the retry view and the finish button, which it tells apart by identity.
	 */
	public View.OnClickListener footerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == retryView) {
				fetchBookList();
			} else if (v == finishText) {
				HashMap<String, String> map = new HashMap<>();
				map.put("num", "" + getSelectedIds().size());
				if (searchFrame.getVisibility() == View.VISIBLE) {
					map.put("page", "1");
				} else {
					map.put("page", "2");
				}
				BEvent.event("bookPlus_submit", map);

				// Read before submitting, because SuccessTask clears selectedIds before this
				// listener runs, so hasSelectedBooks() would then be false.
				final boolean hasSelectedBooks = hasSelectedBooks();
				loadSelectedBooks(new BookListRepository.DeleteCallback() {
					@Override
					public void onSuccess() {
						// finish() re-enters loadSelectedBooks with the now empty selection, which
						// succeeds at once. With FROM_SOURCE_NONE the screen closes and opens the
						// list detail; with search or add-book it takes finishWithTransition.
						setResultCode(hasSelectedBooks);
						finishPending = true;
						ActivityBookListAddBook.this.finish();
					}

					@Override
					public void onError(int code, String message) {
						// On failure the screen stays open and the selection is kept, since
						// FailTask does not clear it when a listener exists.
						APP.showToast(message);
					}
				});
			}
		}
	};

	/**
	 * Submits any selection without waiting for the outcome, then closes at once with a slide-out
	 * transition.
	 */
	private void finishWithTransition() {
		loadSelectedBooks((BookListRepository.DeleteCallback) null);
		superFinish();
		Util.overridePendingTransition(ActivityBookListAddBook.this, R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Stored in finishText so footerClickListener can recognise the click; the horizontal padding
	 * is 15dp.
	 */
	private View createFinishButton() {
		finishText = new TextView(this);
		int p = Util.dipToPixel(this, 15);
		finishText.setTextSize(20);
		finishText.setGravity(Gravity.CENTER_VERTICAL);
		finishText.setPadding(p, 0, p, 0);
		finishText.setText(R.string.plugin_finish);
		finishText.setTextColor(Color.rgb(230, 86, 78));
		finishText.setOnClickListener(footerClickListener);
		return finishText;
	}

	private void setResultCode(boolean hasSelectedBooks) {
		// A result code is set only when something was selected and the source is search or
		// add-book; otherwise no result is set here.
		if (hasSelectedBooks && fromSource == FROM_SOURCE_SEARCH) {
			ActivityBookListAddBook.this.setResult(0x00010006);
		}
		if (hasSelectedBooks && fromSource == FROM_SOURCE_ADD_BOOK) {
			ActivityBookListAddBook.this.setResult(0x00010007);
		}
	}

	private ArrayList<AlreBex> getBooks() {
		return books;
	}

	public ArrayList<String> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * A linear scan keeps ids unique, so a repeated id is ignored.
	 */
	public void selectBook(String id) {
		for (String string : selectedIds) {
			if (id.equals(string)) {
				return;
			}
		}
		selectedIds.add(id);
	}

	/**
	 * Returns right after removing, so the for-each loop never continues over the changed list; an
	 * absent id changes nothing.
	 */
	public void removeSelectedBook(String id) {
		for (String string : selectedIds) {
			if (id.equals(string)) {
				selectedIds.remove(string);
				return;
			}
		}
	}

	public boolean hasSelectedBooks() {
		return selectedIds != null && selectedIds.size() > 0;
	}

	public boolean isSelected(String id) {
		for (String string : this.selectedIds) {
			if (id.equals(string)) {
				return true;
			}
		}
		return false;
	}

	public boolean isFromCloudShelf() {
		return fromSource == FROM_SOURCE_CLOUD_SHELF;
	}

	public boolean isFromSearchSource() {
		return fromSource == FROM_SOURCE_SEARCH;
	}

	public boolean isFromAddBookSource() {
		return fromSource == FROM_SOURCE_ADD_BOOK;
	}

	/**
	 * Returns true when the choice was handled here, which in cloud-shelf mode means the book was
	 * returned and the screen closed.
	 */
	public boolean onBookChosen(String bookName, String bookId, String author, String cover) {
		if (isFromCloudShelf()) {
			setBookResult(bookName, bookId, author, cover);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The result code is FROM_SOURCE_CLOUD_SHELF with the book fields as extras. finish() then
	 * takes finishWithTransition because the source is the cloud shelf.
	 */
	private void setBookResult(String bookName, String bookId, String author, String cover) {
		Intent intent = new Intent();
		intent.putExtra(KEY_BOOK_NAME, bookName);
		intent.putExtra(KEY_BOOK_ID, bookId);
		intent.putExtra(KEY_BOOK_AUTHOR, author);
		intent.putExtra(KEY_COVER_URL, cover);
		setResult(FROM_SOURCE_CLOUD_SHELF, intent);
		finish();
	}

	/**
	 * Used when the shelf has no books at all: the list gives way to the empty view and the search
	 * frame, and searching makes back close the screen.
	 */
	private void enterSearchMode() {
		this.searching = true;

		cloudView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		searchFrame.setVisibility(View.VISIBLE);
		UiUtil.requestVirtualKeyboard(this, searchFrame.getInputView());
	}

	private void populateBooks(List<AlreBex> books, int limit, int total) {
		mHandler.post(
				new Runnable() {
					@Override
					public void run() {
						// The count text is refreshed from total on every page, including an empty
						// one.
						rightContentText.setText(String.format(getResources().getString(R.string.book_list__general_title__book_count), total));

						// Only an empty first result, with nothing shown yet, switches to search
						// mode. It returns before nextPage, so page does not advance; an empty
						// later page just falls through.
						if ((books == null || books.isEmpty()) && getAdapter().getCount() == 0) {
							enterSearchMode();
							return;
						}

						// 在本地查找更新书籍信息
						int n = books == null? 0: books.size();
						// Sets each fetched book's status from local state: 4 when a file exists
						// at its path, otherwise 1 when a download task for that path has status
						// 1. Other books keep their status.
						for (int i = 0; i < n; i++) {
							AlreBex book = books.get(i);
							String bookName = book.getPath();
							boolean plugin = FILE.isExist(bookName);

							if (plugin) {
								book.status = 4;
							} else {
								DownloadInfo task = DownloadManager.getInstance().getTask(bookName);
								if (task != null && task.status == 1) {
									book.status = 1;
								}
							}
						}

						// Compares page before nextPage increments it. Example with limit 3: pages
						// 1 and 2 keep the footer, and page 3 removes it, which ends paging.
						if (getPage() >= limit) {
							removeFooterIfPresent();
						}

						if (books != null) {
							for (AlreBex book : books) {
								getBooks().add(book);
							}
						}

						getAdapter().notifyDataSetChanged();
						ActivityBookListAddBook.this.nextPage();
					}
				}
		);
	}

	private void nextPage() {
		this.page++;
	}

	private int getPage() {
		return this.page;
	}

	private BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * With no selection the listener's onSuccess runs at once on the calling thread and no dialog
	 * appears. Otherwise the ids are copied into an array, a progress dialog is shown, and the
	 * result goes through AddBooksCallback. listener may be null.
	 */
	private void loadSelectedBooks(BookListRepository.DeleteCallback listener) {
		if (selectedIds == null || selectedIds.size() == 0) {
			if (listener != null) {
				listener.onSuccess();
			}
			return;
		}

		String[] ids = new String[selectedIds.size()];
		int i = 0;
		for (String id : selectedIds) {
			ids[i] = id;
			i++;
		}
		APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
		BookListRepository.getInstance().deleteBookLists(bookListId, ids, new ActivityBookListAddBook$AddBooksCallback(this, listener));
	}

	/**
	 * Calls the platform finish directly, bypassing the overridden finish() so that closing does
	 * not run the submit logic again.
	 */
	private void superFinish() {
		super.finish();
	}
}
