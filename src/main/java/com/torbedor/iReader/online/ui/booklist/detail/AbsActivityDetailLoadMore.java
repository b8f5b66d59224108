/*
 * Generic paged list activity. onCreate has the subclass set its layout, finds the title bar, adds
 * a loading footer, builds the adapter, requests page 1 and then installs the scroll listener.
 * loadNextPage clears hasMore before each request, so only one request is in flight at a time. The
 * subclass's onResponse appends rows with addItems and calls onPageLoaded, which turns hasMore
 * back on while loadedCount is below totalCount. A failed request turns the footer into a
 * tap-to-retry button.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.net.HttpChannel;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

public abstract class AbsActivityDetailLoadMore<T> extends ActivityBase {

	public int pageIndex = 1;
	public int loadedCount = 0;
	public int totalCount;
	public ListView listView;
	public DetailListAdapter<T> adapter;
	public View footerView;
	public TextView footerText;
	public View loadingProgress;
	public boolean hasMore = true;
	public ArrayList<T> items;
	public String bookListId;
	public View emptyFooter;
	public ZYTitleBar titleBar;



	public OnHttpEventListener httpListener = new OnHttpEventListener() {

		@Override
		public void onHttpEvent(HttpChannel task, int eventId, final Object obj) {
			// Event 0 is treated as a failure: the footer is enabled for retry and hasMore stays
			// off, so scrolling won't send another request. Event 5 goes straight to onResponse on
			// the thread that delivered it.
			switch (eventId) {
				case 0:
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							footerView.setEnabled(true);
							hasMore = false;
							loadingProgress.setVisibility(View.GONE);
							footerText.setText(getResources().getString(R.string.cloud_note_error));
						}
					});
					break;
				case 5:
					onResponse(obj);
					break;
	
				default:
					break;
			}
			
		}

	};

	/**
	 * Must send the request for pageIndex and report the result through the given listener.
	 */
	public abstract void requestPage(int pageIndex, OnHttpEventListener httpListener);

	public abstract void setLayout();
	
	public abstract DetailListAdapter<T> createAdapter();

	public abstract void onResponse(Object obj);

	private void init() {
		listView = (ListView) findViewById(R.id.booklist_lv);
		listView.setDrawingCacheEnabled(true);
		// The footer is added before setAdapter, because older Android versions throw when a
		// footer is added after the adapter is set.
		addFooter();
		adapter = createAdapter();
		listView.setAdapter(adapter);
		loadNextPage();
	}

	private void addFooter() {
		footerView = View.inflate(AbsActivityDetailLoadMore.this, R.layout.booklist_channel_footerview, null);
		loadingProgress = footerView.findViewById(R.id.load_more_progress);
		((AnimationDrawable) loadingProgress.getBackground()).start();
		footerText = (TextView) footerView.findViewById(R.id.load_more_text);
		// Disabled until a request fails, so a tap only ever acts as a retry.
		footerView.setEnabled(false);
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				footerView.setEnabled(false);
				hasMore = true;
				loadingProgress.setVisibility(View.VISIBLE);
				footerText.setText(getResources().getString(R.string.dealing_tip));
				requestNextPage(AbsActivityDetailLoadMore.this);
			}
		});
		listView.addFooterView(footerView);
	}

	public static void requestNextPage(AbsActivityDetailLoadMore instance) {
		instance.loadNextPage();
	}
	
	/**
	 * Clearing hasMore first turns further calls into no-ops until a response or a retry turns it
	 * back on.
	 */
	private void loadNextPage(){
		if (hasMore) {
			hasMore = false;
			requestPage(pageIndex, httpListener);
		}
	}
	
	
	public void onNoMoreData(){
		hasMore = false;
		loadingProgress.setVisibility(View.GONE);
		footerText.setText("END");
	}
	

	
	
	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this,  R.anim.push_right_in, R.anim.push_right_out);
	}
	
	public void setScrollListener(){
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public int lastVisibleItem;
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Index of the last visible data row. With 10 rows plus the footer on screen, 0 +
				// 11 - 1 - 1 gives 9, which equals adapter.getCount() - 1, so going idle there
				// asks for the next page.
				lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
				lastVisibleItem -= 1;//去掉footerView

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				LOG.I("LOG", "onScrollStateChanged:" + scrollState);
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (lastVisibleItem == adapter.getCount() - 1 && listView.getFooterViewsCount() > 0) {
						requestNextPage(AbsActivityDetailLoadMore.this);
					}
				}

			}
		});
		
		listView.setOnItemClickListener(null);

	}
	
	public void findTitleBar() {
		titleBar = (ZYTitleBar) findViewById(R.id.public_title);
	}


	/**
	 * Runs on the UI thread. With totalCount 25 and pages of 10, counts of 10 and 20 keep paging
	 * on, and 30 ends it with END shown in the footer.
	 */
	public void onPageLoaded(final int num){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				loadedCount += num;
				if(loadedCount < totalCount){
					hasMore = true;
				}else{
					hasMore = false;
					onNoMoreData();
				}
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		findTitleBar();
		init();
		setScrollListener();
	}
	
	public void addItems(final ArrayList<T> addItems ){
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// items ends up holding only the latest page. The adapter appends that page to the
				// rows it already has, and then pageIndex moves on.
				items = addItems;
				adapter.addItems(items);
				adapter.notifyDataSetChanged();
				pageIndex++;
			}
		});
	}
}
