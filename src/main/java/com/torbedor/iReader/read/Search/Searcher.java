/*
 * Runs a keyword search through LayoutCore and keeps its matches in a SearchResultData. LayoutCore
 * reports to the inner SearchCallback, which turns each report into a Handler message. The Handler
 * then updates the result data and the SearchStateListener on the looper thread of whoever built
 * the Searcher. searchNext and searchPrevious first step through stored matches outside the
 * current page. When none is left they start a new run from the last match scanned and set
 * searchPending, so the end message repeats the step once new results are in.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.Random;

/*
 * 对外的标准接口
 */
public class Searcher {
	/**
	 * Put in arg1 of the end messages when the callback's hasResult is set; the Handler compares
	 * arg1 with it to pass hasResult on.
	 */
	public static final int FLAG_HAS_MORE = 1111111;
	public static final int SEARCH_FORWARD = 1;
	public static final int SEARCH_BACK = 2;
	
	/**
	 * Message codes posted by SearchCallback and handled by the Handler built in the constructor.
	 */
	private static final int SEARCH_START = 501;
	private static final int SEARCH_END = 502;
	private static final int ADD_ITEM = 503;
	private static final int CANCEL_END = 504;
	
	public static final int STATE_INIT = 0;
	public static final int STATE_SEARCHING = 1;
	public static final int STATE_LAST = 2;
	
	public static final int STATE_RESERVED = 3;
	
	public interface SearchStateListener {
		/*
		 * 开始搜索
		 */
		public void onSearchStart();
		
		/*
		 * 添加了一个item
		 */
		public void onItemAdded();
		
		/*
		 * 搜索终止
		 */
		public void onSearchFinished(boolean searchEnd, boolean hasResult);
	}
	
	public SearchCallback callback;
	public LayoutCore layoutCore;
	public SearchResultData resultData;
	public String keyword;
	public int direction;
	public Handler handler;
	public boolean searchPending;
	
	public SearchStateListener listener;
	
	public Searcher(LayoutCore layoutCore) {
		resultData = new SearchResultData();
		callback = new SearchCallback();
		direction = SEARCH_FORWARD;
		this.layoutCore = layoutCore;
		
		// Registered before any search starts so that LayoutCore's reports reach this callback.
		layoutCore.setSearchCallback(callback);
		
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case SEARCH_START:
					if (listener != null) {
						listener.onSearchStart();
					}
					break;
				case SEARCH_END:
					// Only a run that ends without a cancel marks the edge for its direction.
					// Forward sets searchEnd and backward sets searchFirst, and these flags then
					// stop searchNext and searchPrevious from starting more runs.
					switch (direction) {
					case SEARCH_FORWARD:
						resultData.setSearchEnd(true);
						break;
					case SEARCH_BACK:
						resultData.setSearchFirst(true);
						break;
					}
					
					// The edge flag is set first, so the repeated step shows the already-last or
					// already-first toast instead of starting another run if nothing new lies past
					// the current page.
					if (searchPending) {
						searchNextOrPrevious(true);
					}
					
					if (listener != null) {
						listener.onSearchFinished(true, msg.arg1 == FLAG_HAS_MORE);
					}
					break;
				case CANCEL_END:
					// A cancelled run leaves both edge flags unset, so a pending step may start a
					// further run from the last stored match.
					if (searchPending) {
						searchNextOrPrevious(false);
					}
					
					if (listener != null) {
						listener.onSearchFinished(false, msg.arg1 == FLAG_HAS_MORE);
					}
					break;
				case ADD_ITEM:
					// Backward results are inserted at the front and forward ones appended. The
					// front insert also raises the stored current index so it keeps pointing at
					// the same match.
					switch (direction) {
					case SEARCH_BACK:
						resultData.addItem(0, (SearchItem) msg.obj);
						break;
					case SEARCH_FORWARD:
						resultData.addItem((SearchItem) msg.obj);
						break;
					}
					if (listener != null) {
						listener.onItemAdded();
					}
					break;
				}
				
				// Returning true marks every message as handled here.
				return true;
			}
		});
	}
	
	/*
	 * 当前搜索的关键字
	 */
	public String getKeyword() {
		return keyword;
	}
	
	/*
	 * 获得搜索结果数据模型
	 */
	public SearchResultData getResultData() {
		return resultData;
	}
	
	/*
	 * 获得当前搜索的方向
	 */
	public int getDirection() {
		return direction;
	}
	
	/*
	 * 启动搜索，默认从当前页开始
	 * @param keyword 搜索关键字
	 * @param forward 是否向前搜索
	 */
	public void startSearch(String keyword, boolean forward) {
		startSearch(keyword, layoutCore.getPosition(), forward);
	}
	
	/*
	 * 启动搜索，从指定位置开始
	 * @param keyword 搜索关键字
	 * @param position 搜索的起始位置
	 * @param forward 是否向前搜搜
	 */
	public void startSearch(String keyword, String position, boolean forward) {
		// Clears any pending step; searchNext and searchPrevious set searchPending again only
		// after this call returns.
		searchPending = false;
		direction = forward ? SEARCH_FORWARD : SEARCH_BACK;
		this.keyword = keyword;
		resultData.setKeyWords(keyword);
		// This call clears the callback's hasResult, so FLAG_HAS_MORE reflects only matches found
		// from here on.
		callback.setSearching(false);
		layoutCore.searchText(keyword, position, forward ? 2 : 1);
	}
	
	/*
	 * 用当前关键字从指定位置继续搜索
	 */
	public void continueSearch(String position, boolean forward) {
		searchPending = false;
		direction = forward ? SEARCH_FORWARD : SEARCH_BACK;
		// Unlike startSearch, this keeps the keyword and the callback's hasResult, and for a
		// forward run passes 0 instead of 2 as the last argument.
		layoutCore.searchText(keyword, position, !forward ? 1 : 0);
	}
	
	/*
	 * 停止搜索
	 */
	public void stopSearch() {
		layoutCore.exitSearch();
	}
	
	/*
	 * 重置搜索
	 */
	public void resetSearch() {
		// Dropping queued result and end messages first stops an old run's output from landing in
		// the data about to be cleared; onFind also stops posting while searching is false.
		callback.cancelPendingMessages();
		resultData.reset();
		keyword = "";
	}
	
	/*
	 * 搜索下一条，如果当前已有搜索结果，则直接跳转到下一结果
	 * 否则开始新的搜索
	 */
	public boolean searchNext() {
		String startPosition = "";
		synchronized (resultData.getLock()) {
			// Walks forward from the current index to the first match that has a start position
			// and lies outside the current page. Each skipped match's end position becomes the
			// start of a new run. With 3 items, position 1, and items 1 and 2 on the current page,
			// the loop ends with item 2's end position.
			for (int i = resultData.getPosition(); i< resultData.getSize(); i++ ) {
				SearchItem searchItem = resultData.getItem(i);
				if (searchItem != null && !TextUtils.isEmpty(searchItem.mSearchPositionS)
						&& !layoutCore.isPositionInCurPage(searchItem.mSearchPositionS)) {
					resultData.setPosition(i);
					layoutCore.onGotoPosition(searchItem.mSearchPositionS);
					return true;
				}
				
				if (searchItem != null) {
					startPosition = searchItem.mSearchPositionE;
				}
				
			}
		}
		
		// searchPending must be set after startSearch, because startSearch clears it. Once the
		// forward edge is reached, only a toast is shown, and both paths return false.
		if (!resultData.isSearchEnd()) {
			startSearch(keyword, startPosition, true);
			searchPending = true;
		} else {
			APP.showToast(R.string.search_already_last);
		}
		
		return false;
	}
	
	/*
	 * 搜索上一条，如果当前已有搜索结果，则直接跳转到上一结果
	 * 否则开始新的搜索
	 */
	public boolean searchPrevious() {
		String startPosition = "";
		synchronized (resultData.getLock()) {
			// Starts at the current index clamped to the last item, so an index past the end still
			// works. With no items the start is -1, the loop is skipped and startPosition stays
			// empty. Skipped matches leave their start position, so the new backward run begins at
			// the lowest-index one scanned.
			for (int i = Math.min(resultData.getPosition(), resultData.getSize() - 1); i>= 0; i-- ) {
				SearchItem searchItem = resultData.getItem(i);
				if (searchItem != null && !TextUtils.isEmpty(searchItem.mSearchPositionS)
						&& !layoutCore.isPositionInCurPage(searchItem.mSearchPositionS)) {
					resultData.setPosition(i);
					layoutCore.onGotoPosition(searchItem.mSearchPositionS);
					return true;
				}
				
				if (searchItem != null) {
					startPosition = searchItem.mSearchPositionS;
				}
			}
		}
		
		if (!resultData.isSearchFirst()) {
			startSearch(keyword, startPosition, false);
			searchPending = true;
		} else {
			APP.showToast(R.string.search_already_first);
		}
		
		return false;
	}
	
	/*
	 * 设置当前结果的位置
	 */
	public void setPosition(int position) {
		resultData.setPosition(position);
	}
	
	/*
	 * 设置监听器
	 */
	public void setListener(SearchStateListener listener) {
		this.listener = listener;
	}
	
	public boolean isSearching() {
		return callback.isSearching();
	}
	
	/*
	 * 根据搜索方向搜索下一条或上一条
	 */
	private void searchNextOrPrevious(boolean add) {
		// Runs from the Handler while searchPending is true; clearing it first means the repeated
		// step sets it again only if it starts yet another run.
		searchPending = false;
		switch (direction) {
		case SEARCH_FORWARD:
			searchNext();
			break;
		case SEARCH_BACK:
			searchPrevious();
			break;
		}
	}
	
	/**
	 * Every method is synchronized on the callback, so a report and cancelPendingMessages never
	 * interleave over searching, the counters or hasResult.
	 */
	public class SearchCallback implements JNISearchCallback {
		public boolean searching;
		public Random random;
		public int batchSize = 0;
		public int foundCount = 0;
		public boolean hasResult;
		
		public synchronized void cancelPendingMessages() {
			searching = false;
			handler.removeMessages(ADD_ITEM);
			handler.removeMessages(SEARCH_END);
			handler.removeMessages(CANCEL_END);
		}

		@Override
		public synchronized void onFind(String startPosition, String endPosition, String chapterName) {
			// Each match becomes a SearchItem, posted as ADD_ITEM only while searching is true;
			// otherwise it is dropped and queued ADD_ITEMs are removed. Once batchSize matches are
			// counted, stopSearch asks LayoutCore to exit the run.
			foundCount++;
			
			SearchItem item = new SearchItem();
			item.mSearchPositionS = startPosition;
			item.mSearchPositionE = endPosition;
			item.mSearchSummary = chapterName;
			
			Message msg = new Message();
			msg.what = ADD_ITEM;
			msg.obj = item;
			hasResult = true;
			
			// 已取消搜索时不再投递结果
			if(searching){
				handler.sendMessage(msg);
			}else{
				handler.removeMessages(ADD_ITEM);
			}
			
			if (foundCount >= batchSize) {
				stopSearch();
			}
			
		}

		@Override
		public synchronized void onSearchEnd(boolean cancel) {
			searching = false;
			Message msg = handler.obtainMessage();
			// arg1 records whether any match was seen; cancel picks CANCEL_END over SEARCH_END,
			// and that choice decides whether an edge flag is set.
			msg.arg1 = hasResult ? FLAG_HAS_MORE : 0;
			if (!cancel) {
				msg.what = SEARCH_END;
			} else {
				msg.what = CANCEL_END;
			}
			handler.sendMessage(msg);
		}

		@Override
		public synchronized void onSearchStart() {
			foundCount = 0;
			searching = true;
			
			if (random == null) {
				random = new Random();
			}
			
			// nextInt(49) returns 0..48, so each run's batch is 50 to 98 matches.
			batchSize = Math.abs(50 + random.nextInt(50 - 1));
			
			handler.sendEmptyMessage(SEARCH_START);
		}
		
		public synchronized boolean isSearching() {
			return searching;
		}
		
		public synchronized void setSearching(boolean searching) {
			this.hasResult = searching;
		}
		
	}
}
