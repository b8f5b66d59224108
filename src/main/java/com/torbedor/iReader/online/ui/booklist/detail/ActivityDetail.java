/*
 * Shows the detail screen of one book list: a header with cover art, author, tags and counters,
 * and a list of its books below. loadData requests the detail, httpListener hands the reply to
 * parseBookList, and bindDetailData then fills the views on the UI thread from the shared
 * bookListInfo. Taps go through handleClick to collect, like, comment, share, open more books, or
 * expand and collapse the introduction panels. Counters changed by collect, like and comment are
 * kept in bookListInfo, so finish can return them to the caller. If the current account owns the
 * list, the screen shows edit and add-book controls instead of the replenish box.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.HttpChannel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cd.BookItem;
import cd.BookListDetail;
import cd.BookListHelper;
import cd.BookListRequest;
import cd.JsonParser;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import android.widget.PopupWindow;

import com.torbedor.net.HttpRequest;

import util.BitmapUtil;

import navigation.BookListNavigator;
import navigation.CommentNavigator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书单详情
 */
public class ActivityDetail extends AbsActivityDetail
{
	/**
	 * Screen density, multiplied into the top-drawable bounds in setTopDrawable.
	 */
	private float density;
	/**
	 * True once a blurred cover has been placed in header slot 4; it stops loadCover from blurring
	 * again for later covers. collapseIntro resets it.
	 */
	private boolean headExpanded = false;
	/**
	 * When true, initPaging tints the decor view's first child.
	 */
	private boolean decorTintEnabled = true;

	// 详情header部分
	private BookShelfMenuView	introduceIcon;
	private ImageView backButton;
	private LinearLayout		introduceContainer,editContainer,addBookLayout;
	private Button editButton ;
	private View divider;
	private ViewHeadDetail headView;
	
	private TextView deployText,hideText,collectTv;
	private ViewReplenishContainer replenishContainer;
	private CircleImageView avatarView ;
	private View introduceLayout;
	/**
	 * Scroll distance in pixels at which the title bar becomes fully opaque. The 130dp start value
	 * is replaced in findViews by the header height minus 50dp.
	 */
	private int scrollThreshold = Util.dipToPixel(APP.getAppContext(), 130);
	private View titleBar;

	private PopupWindow popupMenu;
	public static final int editResultCode = 1;
	/**
	 * Static, so it is visible outside this activity. It is cleared on each onCreate and set when
	 * the add-book result comes back.
	 */
	public static boolean resultChanged;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Each newly created detail screen starts with no recorded change.
		resultChanged = false;
		// Read before super.onCreate, so the id is already set for anything the parent runs during
		// creation.
		bookListId = getIntent().getStringExtra("bookListId");
		super.onCreate(savedInstanceState);
		// Cleared only after super.onCreate returns, so initPaging sees true only if it runs
		// before this line.
		decorTintEnabled = false;
		density = APP.getAppContext().getResources().getDisplayMetrics().density;
	}

	@Override
	public void findViews()
	{
		super.findViews();

		// The header is inflated separately and added as the list's header view, so it scrolls
		// with the books.
		headerView = View.inflate(APP.getAppContext(), R.layout.booklist_detail_head, null);
		emptyTipTv = ((TextView) headerView.findViewById(R.id.booklist_share_num_tv));
		collectTv = (TextView) headerView.findViewById(R.id.booklist_collect_num_tv);// 收藏数目
		commentCountTv = (TextView) headerView.findViewById(R.id.booklist_comment_num_tv);// 评论数目
		titleView = (TextView) headerView.findViewById(R.id.booklist_like_num_tv);
		replenishTitleTv = (TextView) headerView.findViewById(R.id.booklist_tag_tv);
		authorTv = (TextView) headerView.findViewById(R.id.booklist_username_tv);
		descriptionTv = (TextView) headerView.findViewById(R.id.booklist_user_level_tv);
		shareTv = (TextView) headerView.findViewById(R.id.booklist_intruduce_tv);
		deployText = (TextView) headerView.findViewById(R.id.booklist_intruduce_deploy);
		subtitleTv = (TextView) headerView.findViewById(R.id.ask_booklist_tv);
		divider = headerView.findViewById(R.id.self_default_divide_h_line);// 我的书单分隔线
		avatarView = (CircleImageView)headerView.findViewById(R.id.avatar_iv);
		introduceIcon = (BookShelfMenuView) headerView.findViewById(R.id.intuduce_iv);
		introduceIcon.setMenu(Util.dipToPixel(this, 75), Util.dipToPixel(this, 10), VolleyLoader.getInstance().get(this, R.drawable.booklist_intuduce_iv));
		introduceContainer = (LinearLayout) headerView.findViewById(R.id.head_intruduce_ll);
		headView = (ViewHeadDetail) headerView.findViewById(R.id.head_view_iv);
		hideText = (TextView)headerView.findViewById(R.id.booklist_intrudcue_hide_tv);
		defaultEmptyView = ((ViewCenterDrawableTV)headerView.findViewById(R.id.replenish_default_tv));
		
		// Must happen before any adapter is set; bindDetailData sets the adapter later.
		loadMoreListView.addHeaderView(headerView);
		introduceLayout = headerView.findViewById(R.id.booklist_intruduce_ll);
		// Fade distance comes from the drawn header height. Example: a 600px header at density 2
		// gives 600 - 100 = 500px.
		scrollThreshold = (int)(headView.totalHeight-Util.dipToPixel(APP.getAppContext(), 50));
		
		titleBar = findViewById(R.id.detail_title_bar);
		footerTv = (TextView) findViewById(R.id.booklist_name_tv);
		backButton = (ImageView) findViewById(R.id.booklist_detail_back_iv);
		replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
		replenishContainer.setVisibility(View.GONE);
		replenishContainer.setISumbitListener(new ViewReplenishContainer.ReplenishListener() {
			@Override
			public void onSubmitSuccess(JSONObject jsonObject, int submitFlags, JSONArray bookArray) {
				// the sent comment counts on the detail at once
				bookListInfo.commentCount++;
				commentCountTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) + " " + bookListInfo.commentCount);
			}

			@Override
			public void onSubmitFailed() {
			}
		});
	}

	@Override
	public void initPaging()
	{
		// 进来默认布局
		setContentView(R.layout.booklist_detail);
		
		try{
			if(decorTintEnabled){
				((ViewGroup)getWindow().getDecorView()).getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list_book_and_replenish_item_bg));
			}
		}catch(Throwable e){}
		
		
	}

	@Override
	public void setNoNetClickListener()
	{
		// All header, title and back views share clickListener; handleClick tells them apart by
		// comparing the clicked view with these fields.
		super.setNoNetClickListener();
		collectTv.setOnClickListener(clickListener);
		commentCountTv.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		emptyTipTv.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
		headView.setOnClickListener(clickListener);
		findViewById(R.id.head_intruduce_ll).setOnClickListener(clickListener);
		titleBar.setOnClickListener(clickListener);
		
		loadMoreListView.setIOnScrollListener(new ViewLoadMore.ScrollListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onScrolled()
			{
				try{
					// Fading is computed only while the header (position 0) is still on screen.
					int first = loadMoreListView.getFirstVisiblePosition();// 第一个可见的位置 
					View view = loadMoreListView.getChildAt(first);
					if(view!=null&&first==0){
						// Alpha grows linearly with scroll and is capped at 255. Example with
						// scrollThreshold 500 and header top -250: alpha = 250*255/500 = 127 and
						// imageBgVisiable = 250*85/500 = 42.
						int alpha = Math.abs(view.getTop())*255/scrollThreshold;
						int imageBgVisiable = Math.abs(view.getTop())*85/scrollThreshold;
						if(alpha>255){
							alpha = 255;
						}
						// Once the 85 cap is reached, the back icon switches to the normal return
						// selector. Below it, the header-style back icon is kept.
						if(imageBgVisiable>85){
							imageBgVisiable = 85;
							backButton.setImageResource(R.drawable.online_selector_return_button);
						}else{
							backButton.setImageResource(R.drawable.booklist_detail_back);
						}
						// With no scroll, the title bar uses its drawable background. Otherwise it
						// uses a dark colour with the computed alpha.
						if(alpha == 0){
							titleBar.setBackgroundResource(R.drawable.booklist_detail_title_bg);
						}else{
							titleBar.setBackgroundColor(Color.argb(alpha, 0x2b, 0x2c, 0x2f));
						}
						
						// Title text dims from white as the bar darkens. With 42 it becomes
						// rgb(213,213,213); at the cap, rgb(170,170,170).
						footerTv.setTextColor(Color.rgb(255-imageBgVisiable, 255-imageBgVisiable, 255-imageBgVisiable));
					}
				}catch(Throwable e){
					
				}
			}
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Back first closes an open popup and consumes the key, so the screen stays open.
		if(popupMenu != null && popupMenu.isShowing() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			popupMenu.dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 填充数据到页面
	 */
	public void bindDetailData()
	{
		// Called from the network callback, so all view work is posted to the UI thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
			    // A failed parse or a null from JsonParser.parseNovel leaves this null, and
			    // nothing is drawn.
			    if(bookListInfo==null){
			     return;
			    }
			    noNetView.setVisibility(View.GONE);
			    // Decides between the owner's edit bar and the replenish box before the rest is
			    // filled.
			    setupOwnerControls();
				// 载入封面
				ArrayList<?> lis = bookListInfo.books;
				if(lis!=null){
				    int covers = lis.size();
				    // Up to four covers are loaded into header slots 0-3. For one to three covers,
				    // updateContentOffset gets the count; with four or more, only the first four
				    // load and no offset is set.
				    switch (covers) {
                        case 0:
                            break;
                        case 1:
                            loadCover(0);
                            headView.updateContentOffset(1);
                            break;
                        case 2:
                            loadCover(0);
                            loadCover(1);
                            headView.updateContentOffset(2);
                            break;
                        case 3:
                            loadCover(0);
                            loadCover(1);
                            loadCover(2);
                            headView.updateContentOffset(3);
                            break;
                        default:
                            loadCover(0);
                            loadCover(1);
                            loadCover(2);
                            loadCover(3);
                            break;
                    }
				}
				
				// The replenish entry is shown only when canAdd equals "yes", ignoring case.
				if("yes".equalsIgnoreCase(bookListInfo.baseInfo.canAdd)){
				    replenishContainer.setReplenishVisibility(View.VISIBLE);
				}else{
				    replenishContainer.setReplenishVisibility(View.GONE);
				}

				replenishContainer.setBookList(bookListId,bookListInfo.baseInfo.createTime);

				int totalBookAmount = bookListInfo.charCount;

				// Marks the first page as consumed before paging state is updated through
				// onPageLoaded.
				pageIndex++;

				// An empty list gets a placeholder header that fills the screen below the head
				// view: display height minus head height minus 150dp. The adapter and footer are
				// removed, so no load-more is offered.
				if(bookListInfo.books == null || bookListInfo.books.size() <= 0)
				{
					TextView textView= new TextView(getApplicationContext());
					textView.setText(APP.getString(R.string.booklist_detail_add_some_book));
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));
					textView.setTextSize(15);
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(DeviceInfor.DisplayHeight() -
							headView.getTotalHeight() - Util.dipToPixel2(getApplicationContext(), 150)));
					textView.setLayoutParams(params);
					loadMoreListView.addHeaderView(textView);
					
					loadMoreListView.setAdapter(null);
					// 刷新footer的UI
					onPageLoaded(0);
					loadMoreListView.removeFooter();
					loadMoreListView.setDivider(null);
					divider.setVisibility(View.VISIBLE);
				}else
				{
					// A non-empty list gets a fresh adapter and the load-more listener, and the
					// loaded book count is reported to paging.
					loadMoreListView.setVisibility(View.VISIBLE);
					listAdapter = new BookListDetailAdapter(bookListInfo.books, ActivityDetail.this, false,bookListId);
					loadMoreListView.setAdapter(listAdapter);
					loadMoreListView.setILoadMoreListener(loadMoreListener);
					onPageLoaded(bookListInfo.books.size());
					listAdapter.setListType(bookListInfo.charCount);
					listAdapter.notifyDataSetChanged();
				}
				// 设置header头数据
				// 书单作者名
				authorTv.setText(bookListInfo.nickName);
				// 书单作者头衔
				descriptionTv.setText(" / LV" + bookListInfo.level);
				// 书单标签
				replenishTitleTv.setText(APP.getString(R.string.booklist_detail_tag) + bookListInfo.tag);
				// 评论数
				commentCountTv.setText(APP.getString(R.string.booklist_detail_comment_reduce) + " " + bookListInfo.commentCount);
				footerTv.setText(bookListInfo.baseInfo.createTime);
				// remark is read with reverse sense: any value other than "true" is drawn as
				// collected, and toggleCollect follows the same rule.
				if(!"true".equalsIgnoreCase(bookListInfo.remark))
				{
					setTopDrawable(collectTv, R.drawable.booklist_collect_press);
				}
				// 我喜欢的
				if(!"true".equalsIgnoreCase(bookListInfo.authorName))
				{
					setTopDrawable(titleView, R.drawable.booklist_like_press);
				}

				// 被收藏数
				collectTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + bookListInfo.collectCount);
				// 推荐
				titleView.setText(APP.getString(R.string.booklist_detail_dolike) + " " + bookListInfo.likeCount);

                // baseInfo.bookListId is used as the introduction text, with a default string when
                // empty.
                if(TextUtils.isEmpty(bookListInfo.baseInfo.bookListId)){
                    shareTv.setText(APP.getString(R.string.booklist_detail_default_tag));
                }else{
            		shareTv.setText(bookListInfo.baseInfo.bookListId);
                }

            	// The expand control appears only when the one-line text width exceeds the screen
            	// width minus 75dp. Only then does introduceLayout get the click listener.
            	if(measureTextWidth(shareTv) > DeviceInfor.DisplayWidth() - Util.dipToPixel(ActivityDetail.this, 75))
        		{//超出
        			deployText.setVisibility(View.VISIBLE);
        			deployText.setText(APP.getString(R.string.booklist_detail_deploy));
        			introduceLayout.setOnClickListener(clickListener);
        		}else{
        			deployText.setVisibility(View.GONE);
        		}
				
			    
			    // The default avatar shows until the remote image arrives.
			    avatarView.setImageResource(R.drawable.profile_default_avatar);
			    
				final String avatarPath = PATH.getCacheHashPath(bookListInfo.topic);
				VolleyLoader.getInstance().get(bookListInfo.topic, avatarPath, new ImageListener() {
					
					@Override
					public void onResponse(final ImageContainer container, boolean isImmediate)
					{
						if (!BitmapUtil.isInvalid(container.bitmap)) {
							// The cache key must match this request's path; responses for another
							// path are dropped.
							if(container.cacheKey.equals(avatarPath))
							{
								runOnUiThread(new Runnable() {
									public void run()
									{
										avatarView.setImageBitmap(container.bitmap);
									}
								});
							}
						}
					}
					
					@Override
					public void onErrorResponse(ErrorVolley volleyError)
					{
					}
				});
				
			
			}

		});
	}
	
	/**
	 * For the owner, the edit container is shown and the replenish box hidden; for everyone else,
	 * the replenish box is shown. Owner listeners are attached each time data is bound.
	 */
	private void setupOwnerControls()
    {
         if(bookListInfo!=null&&!TextUtils.isEmpty(bookListInfo.userName)&&isOwnList()){
            editContainer = (LinearLayout) findViewById(R.id.detail_edit_container);// 编辑view
            editButton = (Button) findViewById(R.id.booklist_edit_bt);
            addBookLayout = (LinearLayout) findViewById(R.id.detail_edit_add_book);// 添加书
            editContainer.setVisibility(View.VISIBLE);
            replenishContainer.setVisibility(View.GONE);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing needs a non-empty createTime, which is passed to the editor together
                    // with the id.
                    if(bookListInfo!=null&&!TextUtils.isEmpty(bookListInfo.baseInfo.createTime)){
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("bklist", bookListId);
                        BEvent.event("bklist_edit",hashMap);
                        
                        BookListNavigator.startEdit(ActivityDetail.this, bookListId, bookListInfo.baseInfo.createTime);
                    }
                }
            });
            
            addBookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("page", "1");
                    BEvent.event("bookAdding", hashMap);
                    
                    // The analytics event is sent even when the network check then stops the
                    // action.
                    if(BookListHelper.checkNetworkUnavailable()){
                        return;
                    }
                    if(bookListInfo==null){
                        APP.showToast(R.string.tip_net_error);
                        return;
                    }
                    Intent intent = new Intent(ActivityDetail.this, ActivityBookListAddBook.class);
                    // A non-numeric or null id leaves 0 as the extra, because the parse exception
                    // is swallowed.
                    int bookListID = 0;
                    try {
                    	bookListID = Integer.parseInt(bookListId);
                    } catch(Exception e) { }
                    intent.putExtra("BOOK_LIST_ID", bookListID);
                    intent.putExtra("FROM_SOURCE", 3);
                    intent.putExtra("BOOK_LIST_NAME", bookListInfo.baseInfo.createTime);
                    // 65543 is the request code for the add-book screen.
                    startActivityForResult(intent, 65543);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
                
            });
            
        }else{
            replenishContainer.setVisibility(View.VISIBLE);
        }
    }
	
	private boolean isOwnList()
	{
		// Ownership is a case-insensitive match of the list's userName against the logged-in
		// account's name. A missing userName means not owner.
		if(this.bookListInfo != null && this.bookListInfo.userName != null)
		{
			return this.bookListInfo.userName.equalsIgnoreCase(Account.getInstance().getUserName());
		}
		return false;
	}
	
	@Override
	public void finish()
	{
		// The result carries the current collect and like counts, but only once the detail has
		// loaded. Otherwise the result is left unset.
		if(bookListInfo != null)
		{
			Intent intent = new Intent();
			intent.putExtra("collect", bookListInfo.collectCount);
			intent.putExtra("doLike", bookListInfo.likeCount);
			setResult(android.app.Activity.RESULT_OK, intent);
		}
		super.finish();
	}

	/**
	 * 收藏、取消收藏书单
	 */
	private void toggleCollect()
	{
		if(bookListInfo == null)
		{
			return;
		}
		// The event's tg value follows the displayed state, 0 or 1, and is sent before the
		// network, repeat-tap and format checks.
		if(!"true".equalsIgnoreCase(bookListInfo.remark))
		{
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("tg", "0");
			BEvent.event("bklistCollect", hashMap);
		}else{
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("tg", "1");
			BEvent.event("bklistCollect", hashMap);
		}
		if(BookListHelper.checkNetworkUnavailable())
		{
			return;
		}
		// Taps within 800ms of the previous one are ignored.
		if(Util.doubleClickFilter(800))
		{
			return;
		}
		// Lists whose format is "check" cannot be collected; only a prompt is shown.
		if(bookListInfo != null && "check".equalsIgnoreCase(bookListInfo.format))
		{
			APP.showToast(R.string.booklist_detail_collect_prompt);
			return;
		}
		// With remark not "true" (shown as collected) the remove request is sent; otherwise the
		// add request is sent.
		if(!"true".equalsIgnoreCase(bookListInfo.remark))
		{
			new BookListRequest().removeFavorite(bookListId, new OnHttpEventListener() {
				
				@Override
				public void onHttpEvent(HttpChannel httprequest, int mEvent, Object obj)
				{
					// Only event 5 is handled here; other channel events are ignored.
					if(mEvent == 5)
					{
						if(obj == null)
						{
							return;
						}
						try
						{
							JSONObject jsonObject = new JSONObject((String) obj);
							int code =jsonObject.getInt("code");
							switch (code) {
							case 0:
								// On code 0 the count drops by one and remark becomes "true", so
								// the next tap sends the add request.
								bookListInfo.collectCount = --bookListInfo.collectCount;
								bookListInfo.remark = "true";
								runOnUiThread(new Runnable() {
					                @Override
					                public void run()
									{
					                	collectTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + bookListInfo.collectCount);
					        			setTopDrawable(collectTv, R.drawable.booklist_collect_normal);
					        			APP.showToast(R.string.booklist_detail_cancle_collect_sucess);
					                }
								});
								break;

							// Codes 31201 and 31202 end silently; any other nonzero code shows the
							// server's msg.
							case 31201:
							case 31202:
								break;
							default:
								APP.showToast(jsonObject.getString("msg"));
								break;
							}
						}catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}else{
			new BookListRequest().addFavorite(bookListId, new OnHttpEventListener() {
				
				@Override
				public void onHttpEvent(HttpChannel httprequest, int mEvent, Object obj)
				{
					if(mEvent == 5)
					{
						if(obj == null)
						{
							return;
						}
						try
						{
							JSONObject jsonObject = new JSONObject((String) obj);
							int code =jsonObject.getInt("code");
							switch (code) {
							case 0:
								// On code 0 the count rises by one and remark becomes "false", so
								// the next tap sends the remove request.
								bookListInfo.collectCount = ++bookListInfo.collectCount;
								bookListInfo.remark = "false";
								runOnUiThread(new Runnable() {
					                @Override
					                public void run()
									{
					                	collectTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + bookListInfo.collectCount);
					        			setTopDrawable(collectTv, R.drawable.booklist_collect_press);
					        			APP.showToast(R.string.booklist_detail_add_collect_sucess);
					                }
								});
								break;

							case 31201:
							case 31202:
								break;
							default:
								APP.showToast(jsonObject.getString("msg"));
								break;
							}
						}catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * 推荐书单
	 */
	private void toggleLike()
	{
        // Recorded before any check, so taps without network or data are counted too.
        BEvent.event("bklistUP");
		if(BookListHelper.checkNetworkUnavailable())
		{
			return;
		}
		if(bookListInfo == null)
		{
			return;
		}
		// Once liked (authorName not "true"), further taps return here without a request.
		if(!"true".equalsIgnoreCase(bookListInfo.authorName))
		{
			return;
		}
		new BooklistApi().likeBooklist(bookListId, new OnHttpsEventListener() {
			
			@Override
			public void onHttpEvent(int mEvent, Object obj)
			{
				if(mEvent == 5)
				{
					if(obj == null)
					{
						return;
					}
					try
					{
						JSONObject jsonObject = new JSONObject((String) obj);
						int code =jsonObject.getInt("code");
						switch (code) {
						case 0:
							// Setting "false" marks the list as liked, which blocks later likes on
							// this screen.
							bookListInfo.authorName = "false";
							bookListInfo.likeCount = ++bookListInfo.likeCount;
							runOnUiThread(new Runnable() {
				                @Override
				                public void run()
								{
				                	setTopDrawable(titleView, R.drawable.booklist_like_press);
									titleView.setText(APP.getString(R.string.booklist_detail_dolike) + " " + bookListInfo.likeCount);
				                }
							});
							break;
						default:
							APP.showToast(jsonObject.getString("msg"));
							break;
						}
					}catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
	public void loadData()
	{
		// The request manager is created on first use and reused by later reloads.
		if(requestManager == null)
		{
			requestManager = new BookListRequest();
		}
		requestManager.requestBookListInfo(bookListId, "false", httpListener);
	}

	/**
	 * 加载封面
	 * @param index
	 */
	private void loadCover(final int index)
	{
		// Indices beyond the book count are ignored, so a short list never reads past its end.
		if(bookListInfo == null || bookListInfo.books == null || index >= bookListInfo.books.size())
		{
			return;
		}
		ReplenishItem cover = (ReplenishItem) bookListInfo.books.get(index);
		// The local file name is the MD5 of the cover's second and third fields joined, under the
		// image save directory.
		final String savePath = PATH.getImageSaveDir() + MD5.md5(cover.second + cover.third);
		VolleyLoader.getInstance().get(cover.from, savePath, new ImageListener() {
			
			@Override
			public void onResponse(final ImageContainer container, boolean isImmediate)
			{
				if (!BitmapUtil.isInvalid(container.bitmap)) {
					// Stale responses whose key differs from this cover's path are ignored.
					if(container.cacheKey.equals(savePath)){
						headView.setDrawable(index, new BitmapDrawable(container.bitmap));
						headView.invalidate();
						// The first cover that arrives is blurred from its saved file with radius
						// 13 into slot 4. headExpanded is set only if that works, so a failed blur
						// is retried on the next cover.
						if(!headExpanded){// 模糊背景只生成一次
							try
							{
								Bitmap bitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), savePath, 13);
								if (bitmap != null)
								{
									headView.setDrawable(4, new BitmapDrawable(bitmap));
									headExpanded = true;
								}
							} catch (Throwable e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
			
			@Override
			public void onErrorResponse(ErrorVolley volleyError)
			{
			}
		});
	}

	private void parseBookList(String result)
	{
		// An empty object is set first, so a reply without msg "OK" or with bad JSON still leaves
		// a non-null, mostly empty detail.
		bookListInfo = new BookListDetail();
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			String back = jsonObject.getString("msg");
			if("OK".equalsIgnoreCase(back))
			{
				JSONObject obj = jsonObject.getJSONObject("body");
				
				// The parsed object replaces the placeholder. If parseNovel returns null,
				// bookListInfo is null and bindDetailData returns early.
				bookListInfo = JsonParser.parseNovel(obj);
				if(bookListInfo == null){
					return;
				}
				// The book total and the "addition_books" total go to the parent's paging fields.
				// The same addition total is also kept in baseInfo.status for the "more" link.
				totalLimit = bookListInfo.baseInfo.count;
				JSONArray arry = obj.getJSONArray("books");
				bookListInfo.books = BooklistParser.parseBooklistBooks(arry);
				JSONObject additionBooks = obj.getJSONObject("addition_books");
				bookListInfo.baseInfo.status = additionBooks.optInt("total");
				// The nested "addition_books" array sits inside the object of the same name. A
				// missing key throws JSONException, leaving the fields filled so far.
				JSONArray additions = additionBooks.getJSONArray("addition_books");
				totalCount = additionBooks.getInt("total");//总个数
				bookListInfo.relatedBooks = JsonParser.parseAdditionBooks(additions);
			}
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private OnHttpEventListener httpListener = new OnHttpEventListener() {
		
		@Override
		public void onHttpEvent(HttpChannel httprequest, int mEvent, Object obj)
		{
			// Event 5 carries the response text. Parsing runs before binding, because
			// bindDetailData reads only bookListInfo.
			if(mEvent == 5)
			{
				if(obj == null)
				{
					return;
				}
				
				parseBookList((String) obj);
				bindDetailData();
			}
		}
	};

	/**
	 * Width is measured with the TextView's text size only, as a single line, ignoring typeface
	 * and padding.
	 */
	public static float measureTextWidth(TextView textView)
	{
		Paint mPaint = new Paint();
		mPaint.setTextSize(textView.getTextSize());
		String text = textView.getText().toString();
		return mPaint.measureText(text);
	}

	public void setTopDrawable(TextView textView, int resid)
	{
		Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), resid);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * density), (int)(drawable.getIntrinsicHeight() * density));
		textView.setCompoundDrawables(null, drawable, null, null);
	}

	@Override
	public void handleClick(View v)
	{
		// Views are matched by identity against the fields set in findViews and
		// setNoNetClickListener.
		if(v == collectTv)
		{
			// 收藏被收藏
			toggleCollect();
		}else if(v == emptyTipTv)
		{
			// 分享
			share();
		}else if(v == commentCountTv)
		{
			// 评论
			if (bookListInfo == null || TextUtils.isEmpty(bookListId)||TextUtils.isEmpty(bookListInfo.baseInfo.createTime)) {
				return;
			}
			CommentNavigator.openComment(this, bookListId, bookListInfo.baseInfo.createTime,bookListInfo.baseInfo.canAdd);
		}else if(v == titleView)
		{
			// 喜欢
			toggleLike();
		}else if(v == loadMoreLayout)
		{
			// 显示更多
            if (bookListInfo == null || TextUtils.isEmpty(bookListId)||TextUtils.isEmpty(bookListInfo.baseInfo.createTime)) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("bklist", bookListId);
            BEvent.event("bkAdd_clickMore",hashMap);
            
            // baseInfo.status holds the addition-book total from parseBookList.
            BookListNavigator.showAdditionBooks(APP.getCurrActivity(), bookListInfo.baseInfo.status, bookListId, bookListInfo.baseInfo.createTime,bookListInfo.baseInfo.canAdd);
        }else if(v == backButton)
		{
			// 返回
			finish();
		}else if(v == noNetView) {
			// A net type of -1 means no network, so only a toast is shown. Any other value retries
			// loadData.
			int netType = DeviceInfor.getNetType(APP.getAppContext());
			if(netType == -1){// 没网络
				APP.showToast(R.string.booklist_nonet_toast);
			}else{
				loadData();
			}
		}else if(v == headView){
			// The icon's tag is the panel state: null or "false" means hidden, "true" means shown.
			Object tag = introduceIcon.getTag();
			if(tag == null){
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("tg", "1");
				BEvent.event("bklistDetail_click", hashMap);
				
				introduceIcon.setTag("true");
				introduceContainer.setVisibility(View.VISIBLE);
				introduceIcon.show();
				Animation shelfMenuEnterAnim = AnimationUtils.loadAnimation(this,R.anim.anim_bookshelf_menu_enter);
				shelfMenuEnterAnim.setInterpolator(new OvershootInterpolator(1.5f));
				shelfMenuEnterAnim.setDuration(250);
				introduceContainer.startAnimation(shelfMenuEnterAnim);
			}else{
				if("true".equalsIgnoreCase((String)tag)){
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("tg", "0");
					BEvent.event("bklistDetail_click", hashMap);
					
					// Closing the panel also collapses the inner introduction text and resets its
					// tag to "false", so it starts folded when reopened.
					introduceIcon.setTag("false");
					introduceIcon.hide();
					deployText.setText(APP.getString(R.string.booklist_detail_deploy));
					introduceLayout.setTag("false");
					hideText.setVisibility(View.GONE);
					Animation shelfMenuEnterAnim = AnimationUtils.loadAnimation(this,R.anim.options_panel_exit);
					shelfMenuEnterAnim.setInterpolator(new OvershootInterpolator(1.5f));
					shelfMenuEnterAnim.setDuration(250);
					shelfMenuEnterAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							// The container is hidden only after the exit animation ends, posted
							// through mHandler, so the animation stays visible.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									introduceContainer.setVisibility(View.GONE);
								}
							});
						}
					});
						introduceContainer.startAnimation(shelfMenuEnterAnim);
				}else{
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("tg", "1");
					BEvent.event("bklistDetail_click", hashMap);
					
					introduceIcon.setTag("true");
					introduceContainer.setVisibility(View.VISIBLE);
					introduceIcon.show();
					Animation shelfMenuEnterAnim = AnimationUtils.loadAnimation(this,R.anim.anim_bookshelf_menu_enter);
					shelfMenuEnterAnim.setInterpolator(new OvershootInterpolator(1.5f));
					shelfMenuEnterAnim.setDuration(250);
					introduceContainer.startAnimation(shelfMenuEnterAnim);
				}
			}
		}else if(v == introduceLayout)
        {
            // This tag tracks the full-text state the same way: null or "false" folded, "true"
            // expanded with hideText showing the full text.
            Object tag = introduceLayout.getTag();
            if(tag == null){
                deployText.setText(APP.getString(R.string.booklist_detail_up));
                introduceLayout.setTag("true");
                hideText.setVisibility(View.VISIBLE);
                hideText.setText(bookListInfo.baseInfo.bookListId);
            }else{
                if("true".equalsIgnoreCase((String)tag)){
                    deployText.setText(APP.getString(R.string.booklist_detail_deploy));
                    introduceLayout.setTag("false");
                    hideText.setVisibility(View.GONE);
                }else{
                    deployText.setText(APP.getString(R.string.booklist_detail_up));
                    introduceLayout.setTag("true");
                    hideText.setVisibility(View.VISIBLE);
                    hideText.setText(bookListInfo.baseInfo.bookListId);
                }
            }
        }
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // The switch is on resultCode, not requestCode. A result of 1 adds the returned book to
        // the replenish box; 65543 marks a change and resets the page so it reloads.
        switch (resultCode) {
            case ActivityDetail.editResultCode:
                replenishContainer.addBookFromIntent(data);
                break;
            case 65543:
            	resultChanged = true;
            	// Clearing headExpanded first lets the reloaded covers make a new blurred
            	// background.
            	collapseIntro();
            	resetState();
            	break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onNoNetwork()
	{
		// With no network, the title bar is forced fully opaque, the same colour scrolling reaches
		// at alpha 255.
		titleBar.setBackgroundColor(Color.argb(255, 0x2b, 0x2c, 0x2f));
	}

	@Override
	public String getBookListId() {
		return "false";
	}

	@Override
	public void onHandleMessage(Message msg) {
		
	}

	private void collapseIntro()
	{
		// Only the blur flag is reset; the panel tags stay as they were.
		headExpanded = false;
	}
}
