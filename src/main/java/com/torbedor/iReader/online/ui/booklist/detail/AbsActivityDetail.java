/*
 * Base activity for a book list detail screen. onCreate calls initViews, which runs the subclass's
 * initPaging, looks up views and inflates a detached replenish section, wires the no-network view
 * to clickListener, then either shows that view or calls the subclass's loadData. Further pages of
 * the main list come through loadMoreListener, which shares pageIndex, hasMore, loading,
 * loadedCount and totalLimit with addItems and onPageLoaded. Once the main list runs out,
 * refreshReplenishList attaches the replenish section as the list's footer. Several methods branch
 * on whether this is ActivityDetail or ActivityDetailEdit.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.net.HttpChannel;

import cd.BookListDetail;
import com.torbedor.iReader.online.ui.booklist.detail.BookListDetailAdapter;
import cd.BookListHelper;
import cd.BookListRequest;
import cd.JsonParser;
import cd.ReplenishBookAdapter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbsActivityDetail extends ActivityBase{
	
	public TextView shareTv;
	public TextView titleView;

	public LinearLayout replenishTitleLayout;
	public TextView replenishLeftTitleTv;
	public TextView replenishTitleTv;
	public TextView replenishCountTv;
	public TextView hotTv;
	public ListLayoutView replenishListView;
	public ViewLoadMore loadMoreListView;
	public RelativeLayout loadMoreLayout;
	public TextView moreView;
	public ReplenishBookAdapter adapter;
	public BookListDetailAdapter listAdapter;
	public TextView subtitleTv;
	public TextView headerTitle;
	public View headerView;
	
	public TextView nameTv;
	public TextView authorTv;
	public TextView commentCountTv;
	public TextView descriptionTv;
	public String bookListId;
	public int totalCount;
	public View replenishPartView;
	public static final int MODE_VIEW = 1;
	public static final int MODE_EDIT = 2;
	public BookListRequest requestManager;
	public int totalLimit;
	/**
	 * 1-based page number sent with the next load-more request; only addItems advances it, and
	 * only after a page is appended.
	 */
	public int pageIndex = 1;
	/**
	 * hasMore and loading gate loadMoreListener: a request goes out only while more pages remain
	 * and none is in flight.
	 */
	public boolean hasMore = true;
	public boolean loading;
	/**
	 * Running total of books appended by load-more, compared with totalLimit in onPageLoaded.
	 */
	public int loadedCount = 0;
	public ViewCenterDrawableTV emptyView;
	public BookListDetail bookListInfo;
	public TextView footerTv;
	public ViewCenterDrawableTV defaultEmptyView;
	public View dividerLine;
	public View noNetView;
	public TextView emptyTipTv;

	/**
	 * Clicks from the no-network view and from the replenish load-more row are routed to the
	 * subclass's handleClick.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			handleClick(v);
		}
	};

	
	public abstract void handleClick(View v);
	public abstract void initPaging();
	public abstract String getBookListId();
	public abstract void loadData();
	
	/**
	 * Fetches the next page of books for the main list. Each outcome clears loading on the UI
	 * thread, so a later trigger can try again.
	 */
	public ViewLoadMore.LoadMoreListener loadMoreListener = new ViewLoadMore.LoadMoreListener() {

		@Override
		public void onLoadMore() {
			if(!hasMore){
				return;	
			}
			if(loading){
				return;
			}
			// Set before the request goes out, so a repeated load-more trigger does nothing until
			// a result or a failure clears it.
			loading = true;
			
			requestManager.requestMoreBooks(bookListId, pageIndex, getBookListId(), new OnHttpEventListener() {
				
				@Override
				public void onHttpEvent(HttpChannel task, int eventId, Object obj) {
					
					switch (eventId) {
						// Event 0 is treated as a request failure: the footer shows its error
						// state and loading is released. hasMore and pageIndex are unchanged, so
						// the same page is asked for next time.
						case 0:
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									loadMoreListView.showError();
									loading = false;
								}
							});
							break;
						// Event 5 carries the response text. A missing msg or body, or malformed
						// JSON, throws and ends in onLoadFailed.
						case 5:
							if(obj == null ){
								onLoadFailed(AbsActivityDetail.this);
							}else{
								String jsonData = (String)obj;
								try {
									JSONObject root = new JSONObject(jsonData);
									JSONArray bookArr = new JSONArray();
									String resCode =  root.getString("msg");
									if("OK".equalsIgnoreCase(resCode)){
										bookArr = root.getJSONArray("body");
										if(bookArr != null){
											// An empty page ends paging: hasMore goes false and
											// the replenish section is shown below the list.
											if(bookArr.length() == 0){
												runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														hasMore = false;
														refreshReplenishList();
														loading = false;
													}
												});
											}else{
												final ArrayList books = BooklistParser.parseBooklistBooks(bookArr);
												if(books != null && books.size() > 0){
													// Appending is posted to mHandler, separately from
													// the onPageLoaded update below, and that post is
													// what advances pageIndex.
													addItems(books);
													runOnUiThread(new Runnable() {
														
														@Override
														public void run() {
															
															onPageLoaded(books.size());
															loading = false;
														}
													});
												}else{
													// A non-empty body that parses to no books only
													// releases loading. hasMore stays true, so the same
													// page is retried.
													onLoadFailed(AbsActivityDetail.this);
												}
											}
										}else{
											onLoadFailed(AbsActivityDetail.this);
										}
									}else{
										onLoadFailed(AbsActivityDetail.this);
									}
									
									
								} catch (Exception e) {
									onLoadFailed(AbsActivityDetail.this);
								}
							}
							
							break;
	
						default:
							break;
					}
					
				}
			});
		}
	};

	
	/**
	 * Releases the loading flag without touching hasMore or pageIndex, so the next load-more
	 * retries the same page. It is called from the network callback, hence the UI-thread hop in
	 * resetLoading.
	 */
	public static void onLoadFailed(AbsActivityDetail detail) {
		detail.resetLoading();
		
	}
	
	private void resetLoading(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				loading = false;
			}
		});
	}


	/**
	 * Restarts paging from page 1 and runs the full init again, which finds views, inflates a new
	 * replenish section and reloads.
	 */
	public void resetState() {
		pageIndex =1;
		hasMore = true;
		loadedCount = 0;
		totalLimit = 0;
		loading = false;
		initViews();
	}


	/**
	 * findViews must run before setNoNetClickListener and checkNetAndLoad, since both use
	 * noNetView and findViews is what assigns it. The method is final, so subclasses cannot change
	 * this order.
	 */
	public final void initViews() {
		initPaging();
		findViews();
		setNoNetClickListener();
		checkNetAndLoad();
	}


	public void setNoNetClickListener() {
		noNetView.setOnClickListener(clickListener);
	}

	
	/**
	 * The share event is logged before any check, even when there is no network or nothing gets
	 * shared. A list whose format is check only gets a prompt. Otherwise the first book's from
	 * value and a detail URL are packed into JSON; for id 42 the URL is BOOKLIST_DETAIL followed
	 * by 42&id=42&act=share, before common parameters are added. A null bookListInfo shows the
	 * network error toast, and an empty list or a null first book shows the cannot-share toast.
	 */
	public void share() {
		HashMap<String, String> bsList = new HashMap<String, String>();
		bsList.put("id", bookListId);
		bsList.put("pos", "bklist");
		BEvent.event("share", bsList);
		if(BookListHelper.checkNetworkUnavailable()){
			return;
		}
		if(bookListInfo != null && "check".equalsIgnoreCase(bookListInfo.format)){
			APP.showToast(R.string.booklist_detail_share_prompt);
		}else{
			if(bookListInfo != null && bookListInfo.books != null && bookListInfo.books.size() > 0){
				ReplenishItem shareBook = (ReplenishItem) bookListInfo.books.get(0);
				if(shareBook != null){
					String originUrl = URL.BOOKLIST_DETAIL + bookListInfo.baseInfo.id;
					originUrl += "&id="+bookListInfo.baseInfo.id;
					originUrl += "&act=share";
					JSONObject shareData = BookListHelper.createShareJson(APP.getString(R.string.my_booklist_my) + ":" + bookListInfo.baseInfo.createTime, bookListInfo.baseInfo.bookListId,URL.addCommonParams(originUrl),shareBook.from);
					Share.getInstance().shareWeb(this,shareData,new ShareStatusBook());
				}else{
					APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
				}
				
			}else if(bookListInfo == null){
				APP.showToast(R.string.tip_net_error);
			}else if(bookListInfo.books == null || bookListInfo.books.size() == 0){
				APP.showToast(APP.getString(R.string.booklist_detail_can_not_share));
			}
			
		}
		
	}

	
	
	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this,  R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * With related books, a fresh adapter fills the replenish list and a load-more row is added
	 * when status is above 3. The replenish section then replaces the main list's footer, with its
	 * empty view hidden. If bookListInfo is loaded but has no related books, the edit screen shows
	 * the section with its empty view, while the view screen only shows the list's end marker.
	 * Nothing happens while bookListInfo is null.
	 */
	public void refreshReplenishList(){
		if(bookListInfo != null && bookListInfo.relatedBooks != null && bookListInfo.relatedBooks.size() > 0){
			adapter = new ReplenishBookAdapter(this, bookListInfo.relatedBooks, bookListId, bookListInfo.baseInfo.createTime,bookListInfo.baseInfo.canAdd);
			replenishListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			int status = bookListInfo.baseInfo.status;
			if(status > 3){
				loadMoreLayout = addLoadMoreFooter(replenishListView, status);
			}
			loadMoreListView.removeFooter();
			emptyView.setVisibility(View.GONE);
			loadMoreListView.addFooterView(replenishPartView);
			loadMoreListView.setHasAddBooksFootView(true);
		}else if(bookListInfo != null){//空的逻辑
			if(this instanceof ActivityDetailEdit){
				loadMoreListView.removeFooter();
				emptyView.setVisibility(View.VISIBLE);
				loadMoreListView.addFooterView(replenishPartView);
			}
			if(this instanceof ActivityDetail){
				loadMoreListView.showEnd();
			}
			
		}
	}

	
	/**
	 * The replenish section is inflated with no parent and only joins the list as a footer in
	 * refreshReplenishList. The edit screen drops the title padding and shows a divider, and the
	 * view screen shows the hot label.
	 */
	public void findViews() {
		loadMoreListView = (ViewLoadMore) findViewById(R.id.listView_lv);
		replenishPartView = View.inflate(getApplicationContext(), R.layout.booklist_detail_replenish_part, null);
		replenishCountTv = (TextView) replenishPartView.findViewById(R.id.common_right_content_tv);
		replenishTitleLayout = (LinearLayout) replenishPartView.findViewById(R.id.replenish_title_ll);
		replenishListView = (ListLayoutView) replenishPartView.findViewById(R.id.booklist_replenish_book_lv);
		replenishLeftTitleTv = (TextView) replenishPartView.findViewById(R.id.common_left_title_tv);
		hotTv = (TextView) replenishPartView.findViewById(R.id.hot_tv);
		dividerLine =  replenishPartView.findViewById(R.id.divide_line);
		emptyView = (ViewCenterDrawableTV) replenishPartView.findViewById(R.id.replenish_default_tv);
		replenishLeftTitleTv.setText(APP.getString(R.string.booklist_detail_repenish));
		noNetView = findViewById(R.id.booklist_channel_no_net);
		if(this instanceof ActivityDetailEdit){
			replenishTitleLayout.setPadding(0, 0, 0, 0);
			dividerLine.setVisibility(View.VISIBLE);
		}
		if(this instanceof ActivityDetail){
			hotTv.setVisibility(View.VISIBLE);
		}
		
		
	}

	
	/**
	 * A network type of -1 is taken as offline: the no-network view is shown and loadData is
	 * skipped.
	 */
	public void checkNetAndLoad() {
		if(DeviceInfor.getNetType(APP.getAppContext()) == -1){
			noNetView.setVisibility(View.VISIBLE);
			onNoNetwork();
		}else{
			loadData();
		}
		
	}


	/**
	 * Empty hook that subclasses can override to react when loading is skipped for lack of
	 * network.
	 */
	public void onNoNetwork() {
		
	}


	/**
	 * Called after a page is appended. With totalLimit 30 and pages of 10, loadedCount reaches 10
	 * and then 20 with hasMore still true, and 30 turns hasMore off and shows the replenish
	 * section. Returns at once when hasMore is already false, leaving the counts unchanged.
	 */
	public void onPageLoaded(int num){
		if(!hasMore){
			return;
		}
		loadedCount += num;
		if(loadedCount < totalLimit ){
			hasMore = true;
		}else{
			hasMore = false;
			refreshReplenishList();
		}
	}

	// 根据返回的评论数刷新显示
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 65539 carries an updated comment count, and a missing extra keeps the
		// current count. The view screen shows the count after a label, while the edit screen
		// shows it as a bare number.
		if(requestCode == 65539){
			if(data == null){
				return;
			}
			if(bookListInfo == null){
				return;
			}
			int commentNum = data.getIntExtra("commentCount", bookListInfo.commentCount);
			bookListInfo.commentCount = commentNum;
			if(this instanceof ActivityDetail){
				if(commentCountTv != null){
					commentCountTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) 
							+ bookListInfo.commentCount);
				}
				
			}else if(this instanceof ActivityDetailEdit){
				if(commentCountTv != null){
					commentCountTv.setText(bookListInfo.commentCount + "");
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the whole init, including findViewById lookups, so the activity's content view must
		// already hold these ids at this point.
		initViews();
	}
	
	/**
	 * Posted to mHandler, so the adapter is touched on that handler's thread. If listAdapter is
	 * still null, the books are dropped and pageIndex stays put, so the same page comes back on
	 * the next request.
	 */
	public void addItems(final ArrayList items) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listAdapter != null) {
					listAdapter.addItems(items);
					listAdapter.notifyDataSetChanged();
					pageIndex++;
				}

			}
		});
	}

	/**
	 * Builds a clickable row 45dp high whose text comes from IMenu.file2ShelfHTML with the status.
	 * It is appended to parent with LinearLayout params, and its clicks go to handleClick.
	 */
	public RelativeLayout addLoadMoreFooter(ViewGroup parent,int status){
		RelativeLayout footer = (RelativeLayout) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.booklist_detail_item_load_more, null);
		TextView loadMore = (TextView) footer.findViewById(R.id.click_load_more_tv);
		loadMore.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_load_more),status));
		parent.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel2(APP.getAppContext(), 45)));
		footer.setOnClickListener(clickListener);
		return footer;
	}

	
	/**
	 * JSON key names for book list fields; TOTAL and TOTAL_COUNT both map to total.
	 */
	public class BookListKeys{
		public static final String BOOKS = "books";
		public static final String ADDITION_BOOKS = "addition_books";
		public static final String DESCRIPTION = "description";
		public static final String USER_NAME = "user_name";
		public static final String USER_LEVEL = "user_level";
		public static final String LIKE = "like";
		public static final String LIKABLE = "likable";
		public static final String AVATAR = "avatar";
		public static final String IS_PUBLIC = "is_public";
		public static final String NAME = "name";
		public static final String ID = "id";
		public static final String USER_NICK = "user_nick";
		public static final String CREATE_TIME = "create_time";
		public static final String FAV_NUM = "fav_num";//收藏数
		public static final String COMMENT_NUM = "comment_num";//评论数
		public static final String UPDATE_TIME = "update_time";
		public static final String TAGS = "tags";//标签
		public static final String COUNT = "count";
		public static final String TYPE = "type";
		public static final String TOTAL = "total";
		public static final String STATUS = "status";
		public static final String CAN_ADD = "can_add";
		public static final String TOTAL_COUNT = "total";
		public static final String FAVORITE_ABLE = "favorite_able";
	}
	
	
	/**
	 * JSON key names for a single book's fields.
	 */
	public class BookKeys{
		public static final String ID = "id";
		public static final String NAME = "name";
		public static final String AUTHOR = "author";
		public static final String READABLE = "readable";
		public static final String LIKABLE = "likable";
		public static final String LIKE = "like";
		public static final String COVER = "cover";
		public static final String DESCRIPTION = "description";
		public static final String CAN_ADD_BOOKSHELF = "can_add_bookshelf";
		public static final String COPYRIGHT = "copyright";
		public static final String BOOK_TYPE = "book_type";
		public static final String FEE_UNIT = "fee_unit";
		public static final String IS_ISBN = "is_isbn";
		public static final String IS_REMOVED = "is_removed";
	}
	
	/**
	 * JSON key names for comment reply fields.
	 */
	public class ReplyKeys{
		
		public static final String CMNT_ID = "cmnt_id";
		public static final String BOOK_ID = "book_id";
		public static final String LIKE_NUM = "like_num";
		public static final String NICK_NAME = "nick_name";
		public static final String AUTHOR = "author";
		public static final String NAME = "name";
	}
}
