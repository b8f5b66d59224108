/*
 * Holds one cartoon book's reading state and drives loading of its chapters and pages. The
 * constructor gets the BookItem record from CartoonUtil and starts a CartoonListThread at once.
 * That thread's CartoonCacheListener passes the chapter list back through applyBookInfo; until
 * then, chapter lookups return null and the chapter count is zero. The position lives in both
 * chapterIndex/pageIndex and the record's position string, and updateProgress writes a derived
 * progress value back to the record. requestPage and prefetchPages feed the loader and preloader;
 * the static CartcoreCache is a small least-recently-used pool shared by every instance, and
 * release clears it.
 */
package com.torbedor.iReader.cartoon;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.LOG;

import download.CartoonHeadManager;
import download.LocalTextCache;
import download.PageLoaderManager;
import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartoonBookCache {
	/**
	 * Most entries CartcoreCache keeps after each put; older ones past this are evicted.
	 */
	private static final int CACHE_LIMIT = 2;
	private List<ChapterInfo> chapters;
	private int totalPages;
	public int chapterIndex;
	public int pageIndex;
	private CartoonLoader loader;
	public CartoonPreloader preloader;
	private String bookIdString;
	private BookItem bookItem;
	private CartoonCallback listener = new CartoonCacheListener(this);
	/**
	 * Cache keys prefetchPages handed to the preloader on its last call, so pages still inside the
	 * window are not preloaded again.
	 */
	private ArrayList<String> paintedPaths = new ArrayList<String>();

	public CartoonBookCache(String bookId, int bookType, int isKey) {
		this.bookIdString = bookId;
		loader = new CartoonLoader();
		preloader = new CartoonPreloader();
		bookItem = CartoonUtil.getOrCreateBook(bookIdString, bookType, isKey);
		bookItem.mNewChapCount = -1;
		// Loading starts during construction, so chapters stays null until the listener delivers
		// book info.
		startDecoding();
	}

	public String getBookIdString() {
		return bookIdString;
	}

	public long getBookId() {
		return bookItem == null ? -1 : bookItem.mID;
	}

	public BookItem getBookItem() {
		return bookItem;
	}

	/**
	 * Empty openPosition counts as after. Otherwise chapter is compared first and page only on a
	 * tie: open (3,2) vs read (3,1) gives true, (2,9) vs (3,0) false, and equal positions false.
	 */
	public boolean isAfterReadPosition(String openPosition) {
		if (StringUtils.isEmpty(openPosition)) {
			return true;
		}
		int[] arrOpen = CartoonUtil.parseOpenPosition(openPosition);
		int[] arrRead = CartoonUtil.parseOpenPosition(getReadPosition());
		if (arrOpen[0] > arrRead[0]) {
			return true;
		} else if (arrOpen[0] == arrRead[0]) {
			return arrOpen[1] > arrRead[1];
		}
		return false;
	}

	public String getReadPosition() {
		return bookItem == null ? "" : bookItem.mReadPosition;
	}

	public int getCurrentChapter() {
		return getChapterIndex(getReadPosition());
	}

	/**
	 * Element 0 of the parsed position is the chapter and element 1, used by getPageIndex, is the
	 * page; empty input yields -1.
	 */
	public int getChapterIndex(String openPosition) {
		if (StringUtils.isEmpty(openPosition)) {
			return -1;
		}
		int[] arr = CartoonUtil.parseOpenPosition(openPosition);
		return arr[0];
	}

	public int getCurrentPage() {
		return getPageIndex(getReadPosition());
	}

	public int getPageIndex(String openPosition) {
		if (StringUtils.isEmpty(openPosition)) {
			return -1;
		}
		int[] arr = CartoonUtil.parseOpenPosition(openPosition);
		return arr[1];
	}

	/**
	 * Keeps the in-memory indices used by updateProgress in step with the record's position
	 * string.
	 */
	public void setPosition(int chapterIdx, int pageIdx) {
		chapterIndex = chapterIdx;
		pageIndex = pageIdx;
		CartoonUtil.setReadPosition(bookItem, chapterIdx, pageIdx);
	}

	public void setPageCount(int totalPages) {
		this.totalPages = totalPages;
	}

	
	/**
	 * ReadState fields are reused here: summary holds the position string and endTime the book id.
	 * An insert result of -1 means failure.
	 */
	public boolean addBookmark(String note) {
		ReadState rs = new ReadState();
		rs.summary = bookItem.mReadPosition;
		rs.endTime = bookItem.mID;
		rs.note = note;
		rs.updateTime = System.currentTimeMillis();
		return DBAdapter.getInstance().insertBookMark(rs) != -1;
	}


	/**
	 * Matches on the same book id and position pair that addBookmark stores, so only a bookmark at
	 * the exact current position counts.
	 */
	public boolean hasBookmark() {
		ReadState rs = new ReadState();
		rs.summary = bookItem.mReadPosition;
		rs.endTime = bookItem.mID;
		return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(rs.endTime, rs.summary);
	}

	public void startDecoding() {
		CartoonListThread.ListLoadOptions options = new CartoonListThread.ListLoadOptions(true, true, bookIdString);
		CartoonListThread thread = new CartoonListThread(options);
		thread.setCallback(listener);
		thread.start();
	}

	public ChapterInfo getChapter(int idx) {
		int size = chapters == null ? 0 : chapters.size();
		if (0 <= idx && idx < size) {
			return chapters.get(idx);
		} else {
			return null;
		}
	}

	public String getChapterTitle(int index) {
		ChapterInfo chapter = getChapter(index);
		return chapter == null ? "" : chapter.chapterName;
	}

	/**
	 * Stops and cancels page loading keyed by this book id and saves its text cache. It also
	 * clears the shared head manager and CartcoreCache, closing each cached cartcore, which
	 * affects every instance because both are static-wide.
	 */
	public void release() {
		if (loader != null) {
			loader.cancel();
		}
		if (preloader != null) {
			preloader.cancel();
		}
		PageLoaderManager.getInstance().stop(String.valueOf(bookIdString));
		LocalTextCache.getInstance().save(bookIdString);
		PageLoaderManager.getInstance().cancel(bookIdString);
		CartoonHeadManager.getInstance().clearAll();
		CartcoreCache.clearCache();
	}

	public void pause() {
		if (preloader != null) {
			preloader.pause();
		}
	}

	public void updateProgress() {
		int size = getChapterCount();
		if (chapters != null && size > 0 && totalPages > 0) {
			int progress;
			int chapNum = 0;
			// 末章编号等于章节数时，章节编号从1开始；等于章节数减1时从0开始
			if (chapters.get(size - 1).chapterId == size) {
				chapNum = chapterIndex - 1;
			} else if (chapters.get(size - 1).chapterId == size - 1) {
				chapNum = chapterIndex;
			}
			// Chapters done plus the fraction of the current chapter, over the chapter count,
			// scaled by 10,000,000. Example: ten chapters with ids 1..10, chapterIndex 3,
			// pageIndex 4, totalPages 20 gives chapNum 2, (2 + 5/20) / 10 = 0.225, so 2,250,000.
			// If the last id fits neither numbering, chapNum stays 0.
			progress = (int) ((chapNum + (pageIndex + 1) * 1.0f / totalPages) / size * 10000000);
			// A negative result, e.g. chapterIndex 0 with 1-based ids, leaves the old progress;
			// the record is still saved below.
			if (progress >= 0) {
				bookItem.mReadFullProgress = progress;
			}
		}
		CartoonUtil.updateBookRecord(bookItem);
	}

	public void deleteBook() {
		// bookIdString must be numeric here, or parseInt throws NumberFormatException.
		DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookIdString));
		BaseBook.deleteBook2(bookItem);
	}

	/**
	 * Replaces the whole chapter list. Name and author change only when non-empty, and the over
	 * status is 1 only for contentSign "Y".
	 */
	void applyBookInfo(CartoonBookInfo2 bookInfo) {
		if (bookInfo == null) {
			return;
		}
		chapters = bookInfo.getChapters();
		if (!StringUtils.isEmpty(bookInfo.bookName)) {
			bookItem.mName = bookInfo.bookName;
		}
		if (!StringUtils.isEmpty(bookInfo.author)) {
			bookItem.mAuthor = bookInfo.author;
		}
		bookItem.mBookOverStatus = bookInfo.contentSign != null && bookInfo.contentSign.equals("Y") ? 1 : 0;
		CartoonUtil.updateBookRecord(bookItem);
	}

	private boolean isBookOver() {
		return bookItem != null && bookItem.mBookOverStatus == 1;
	}

	private int getChapterCount() {
		return chapters == null ? 0 : chapters.size();
	}

	public void requestPage(String filePath, int chapId, int startPageIndex, int isKey) {
		// Chapter ids start at 1. Out-of-range ids load nothing; for cartoon types a message
		// carries whether the book is over. The upper check is skipped while no chapter list is
		// loaded.
		if (chapId < 1) {
			if (CartoonUtil.isCartoonType(isKey)) {
				APP.sendObjectMessage(910020, Boolean.valueOf(isBookOver()));
			}
			return;
		}
		int size = getChapterCount();
		if (size != 0 && chapId > size) {
			if (CartoonUtil.isCartoonType(isKey)) {
				APP.sendObjectMessage(910019, Boolean.valueOf(isBookOver()));
			}
			return;
		}

		loader.load(filePath, PATH.getCartoonZyhPath(bookIdString, String.valueOf(chapId)), bookIdString, chapId, startPageIndex, isKey);
	}

	public void cachePage(CartoonBookInfo.CartoonChapter chapter, int key) {
		if (preloader == null || chapter == null || chapter.book == null) {
			return;
		}
		preloader.preload(chapter, bookIdString, key);
	}

	/**
	 * Covers pages pageIndex+1 through pageIndex+5 of the current chapter, then spills the
	 * remainder into the next chapter from page 1. Example: pageIndex 8 with 11 entries covers 9
	 * and 10, then pages 1 to 3 of the next chapter.
	 */
	public void prefetchPages(CartoonBookInfo book, String filePath, int index, int pageIndex) {
		LOG.I("LOG", "PostionCache:" + index + "  " + pageIndex);
		if (null == book) {
			return;
		}
		int cacheMax = pageIndex + 6;
		int chapterCount = book.getChapterCount();
		int nextChapter = index + 1;
		CartoonBookInfo.CartoonChapter cartoonCharter;
		ArrayList<String> paintCurrentPaths = new ArrayList<String>();
		int paintStart = pageIndex + 1;
		while (paintStart < cacheMax && paintStart < chapterCount) {
			cartoonCharter = book.getChapter(paintStart);
			String path = CartoonUtil.buildPageCacheKey(filePath, index, cartoonCharter.chapterId);
			paintCurrentPaths.add(path);
			if (!paintedPaths.contains(path)) {
				paintedPaths.add(path);
				cachePage(cartoonCharter, 10);
			}
			paintStart++;
		}
		String epubFile;
		int currentPage;
		if (cacheMax - paintStart > 0) {
			currentPage = 0;
			epubFile = PATH.getEpubPath(filePath, String.valueOf(nextChapter));
			// The post-increment makes currentPage run 1..remaining.
			while (currentPage++ < cacheMax - paintStart) {
				String path = CartoonUtil.buildPageCacheKey(filePath, nextChapter, currentPage);
				paintCurrentPaths.add(path);
				if (!paintedPaths.contains(path)) {
					paintedPaths.add(path);
					CartoonBookInfo cartoonBookInfo = CartoonHeadManager.getInstance().getCachedInfo(PATH.getCartoonZyhPath(filePath, String.valueOf(nextChapter)));
					// If next-chapter info is not cached yet, the page is skipped when outside the
					// quota. Otherwise one request is made from that page and the loop stops.
					if (cartoonBookInfo == null) {
						if (!CartoonHeadManager.getInstance().isWithinQuota(filePath, nextChapter)) {
							continue;
						}
						requestPage(epubFile, nextChapter, currentPage, 10);
						LOG.I("LOG", "PostionCache nextPaint:" + nextChapter + "  PageIndex:" + currentPage);
						break;
					}
					CartoonBookInfo.CartoonChapter nextCartoonChapter = cartoonBookInfo.getChapter(currentPage);
					if (null == nextCartoonChapter || nextCartoonChapter.book == null) {
						// Returns without replacing paintedPaths, so it keeps the old keys plus
						// those added this call.
						return;
					}
					cachePage(nextCartoonChapter, 10);
				}
			}
		}
		// Keys that left the window drop out and will be preloaded again if they come back into
		// it.
		paintedPaths = paintCurrentPaths;
	}


	public static class CartcoreCache {


		/**
		 * Access-ordered LinkedHashMap: each get or put moves the entry to the end, so iteration
		 * begins with the least recently used entry.
		 */
		private static Map<String, cartcore> cartMap = new LinkedHashMap<String, cartcore>(0, 1, true);

		public static final String getPagePath(String path, int chapterId, boolean isPrecache) {
			return CartoonUtil.buildCoreKey(path, chapterId, isPrecache);
		}

		/**
		 * 获取缓存
		 */
		public static final cartcore getCart(String path) {
			if (TextUtils.isEmpty(path)) {
				return null;
			}
			synchronized (cartMap) {
				cartcore cart = cartMap.get(path);
				return cart;
			}
		}

		/**
		 * 添加缓存
		 */
		public static final void putCart(String path, cartcore cart) {
			synchronized (cartMap) {
				// Null carts are never stored.
				if (cart == null) {
					return;
				}
				cartMap.put(path, cart);
				trimCache(cartMap, CACHE_LIMIT);
			}
		}

		public static void clearCache() {
			synchronized (cartMap) {
				for (cartcore zyh : cartMap.values()) {
					if (zyh != null) {
						zyh.closeCart();
					}
				}
				cartMap.clear();
			}
		}

		/**
		 * Removes entries from the front, the least recently used, until size is at most the
		 * limit; a negative limit disables trimming. Re-entering the lock already held by putCart
		 * is allowed because Java monitors are reentrant.
		 */
		private static void trimCache(Map<String, cartcore> map, int mLimitEntries) {
			if (map == null || mLimitEntries < 0) {
				return;
			}

			while (true) {
				synchronized (cartMap) {
					if (map.size() <= mLimitEntries) {
						return;
					}
					Map.Entry<String, cartcore> toEvict = map.entrySet().iterator().next();
					if (toEvict == null) {
						return;
					}
					map.remove(toEvict.getKey());
				}
			}
		}

	}
}
