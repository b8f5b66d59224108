/*
 * Shows the signed-in user's booklists on two swipeable pages: page 0 lists collected booklists
 * (tab 1) and page 1 lists the user's own booklists (tab 2). Each page keeps its own paging state
 * (start, page size, total, hasMore, canRequest) plus its own footer, no-network and empty views.
 * requestList sends a signed page request, and parseBookLists appends the parsed items to that
 * tab's list. It then posts view updates through mHandler and hands a copy of the list to the
 * tab's adapter. Refresh flags are set before other screens open and are consumed in onResume to
 * reload from the first page. Long-press deletion runs from showDeleteConfirm through
 * requestDelete to a DeleteCallback.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torbedor.iReader.app.ui.CoverDrawable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AbsAccountRequest;


import com.torbedor.net.HttpChannel;

import util.BitmapUtil;

import navigation.BookListNavigator;

/**
 * The activity is its own pager listener, so swipes and tab-title taps both end in onTabSelected
 * through onPageSelected.
 */
public class ActivityMyBookList extends ActivityBase implements ViewPager.OnPageChangeListener {
    public ZYViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;
    public TextView collectTab;
    public TextView myTab;
    public LinearLayout collectIndicator;
    public LinearLayout myIndicator;
    public ZYTitleBar titleBar;
    public View.OnClickListener tabClickListener;
    public ListView searchListView;
    public ArrayList<BookListInfo> searchItems = new ArrayList<>();
    /**
     * This is the 1-based index of the next collected item, sent as the start parameter. It is 1
     * only before the first page loads, which is why requestList checks the network and
     * parseBookLists treats an empty first page as total 0. For example, after two pages of 10 it
     * is 21.
     */
    public int searchStart = 1;
    public int searchPageSize = 10;
    public int searchTotal = 0;
    /**
     * parseBookLists sets this when items remain, and a footer tap also sets it. loadMore clears
     * it before each request, so the repeated scroll callbacks at the bottom cause only one
     * request.
     */
    public boolean searchHasMore = false;
    public BookListAdapter searchAdapter;
    public View searchFooterView;
    public TextView searchFooterText;
    public View searchFooterProgress;
    public ListView myListView;
    public ArrayList<BookListInfo> myItems = new ArrayList<>();
    /**
     * This is the own-list counterpart of searchStart. It advances by myPageSize per parsed page
     * and steps back by one on each successful delete.
     */
    public int myStart = 1;
    public int myPageSize = 10;
    public int myTotal = 0;
    public boolean myHasMore = false;
    public BookListAdapter myAdapter;
    public View myFooterView;
    public TextView myFooterText;
    public View myFooterProgress;
    public View searchNoNetView;
    public View myNoNetView;
    public View searchEmptyView;
    public View myEmptyView;
    /**
     * This is the row index of the list last opened in detail, set by the row click handler. Both
     * tabs share it, so onActivityResult uses currentTab to decide which list it indexes.
     */
    public int currentPosition;
    // 从列表页进入时是否需要刷新
    public boolean myNeedRefresh = false;
    /**
     * Set before the channel screen opens or when a favorite count changes on return. onResume
     * then clears it and reloads the collected page from the first page.
     */
    public boolean searchNeedRefresh = false;
    /**
     * This is sent as tg with the tab analytics events. The tab-title click handler sets it to 1,
     * and onTabSelected resets it to 2, so a selection by swiping reports 2.
     */
    public int eventSource = 2;
    /**
     * This is an in-flight guard. requestList clears it when it sends an own-list page, and any
     * HTTP event for that request sets it back, so a second call while a request is pending sends
     * nothing.
     */
    public boolean myCanRequest = true;
    public boolean searchCanRequest = true;
    /**
     * onTabSelected keeps this in step with the pager position: position 0 gives 1 and position 1
     * gives 2.
     */
    public int currentTab = 1;// 1 collect 2 my

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the closing screen slides out to the right, the reverse
        // of the left slide used when screens are opened from here.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and only when data came back. An extra that is absent
        // reads as -1 and leaves that count unchanged.
        if (requestCode == 65537 && data != null) {
            int collectCount = data.getIntExtra("collect", -1);
            int likeCount = data.getIntExtra("doLike", -1);
            // The size check protects currentPosition, because the list may have been reloaded or
            // shortened by a delete since the row was opened.
            if (currentTab == 1 && searchItems != null && (searchItems.size() > currentPosition)) {
                BookListInfo bookListItem = searchItems.get(currentPosition);
                if (bookListItem == null || searchAdapter == null) return;
                if (collectCount != -1 && bookListItem.favNum != collectCount) {
                    bookListItem.favNum = collectCount;
                    // A changed favorite count marks the collected page to be reloaded from its
                    // first page in onResume.
                    searchNeedRefresh = true;
                }
                if (likeCount != -1) {
                    bookListItem.like = likeCount;
                }
                // setItems calls notifyDataSetChanged, so the row redraws with the updated counts.
                searchAdapter.setItems(searchItems);
            }
            // This is the same patch for the own-list page, using the same currentPosition.
            if (currentTab == 2 && myItems != null && (myItems.size() > currentPosition)) {
                BookListInfo bookListItem = myItems.get(currentPosition);
                if (bookListItem == null || myAdapter == null) return;
                if (collectCount != -1 && bookListItem.favNum != collectCount) {
                    bookListItem.favNum = collectCount;
                    searchNeedRefresh = true;
                }
                if (likeCount != -1) {
                    bookListItem.like = likeCount;
                }
                myAdapter.setItems(myItems);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_booklist);
        // initViews builds both pages, and each page builder sends its own first-page request, so
        // loading starts during onCreate.
        initViews();
        BEvent.event("myBklist_entry");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail and edit screens report changes through static flags. They are reset here, so
        // one change leads to only one reload of the own-list page.
        if (ActivityDetailEdit.dataChanged || ActivityDetail.resultChanged) {
            myNeedRefresh = true;
            ActivityDetailEdit.dataChanged = false;
            ActivityDetail.resultChanged = false;
        }
        if (myNeedRefresh) {
            myNeedRefresh = false;
            // Resetting start to 1 and clearing the items makes the reload replace the list
            // instead of appending to it. It also brings back the first-page network check in
            // requestList.
            myStart = 1;
            myItems.clear();
            requestList(2);
        }
        if (searchNeedRefresh) {
            searchNeedRefresh = false;
            // This is the same full reload for the collected page, triggered by searchNeedRefresh.
            searchStart = 1;
            searchItems.clear();
            requestList(1);
        }
    }

    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.my_booklist_title));
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title bar's back icon closes the activity through the overridden finish,
                // which supplies the slide-out animation.
                finish();
            }
        });

        TextView createTV = new TextView(this);
        createTV.setTextSize(20);
        createTV.setTextColor(getResources().getColor(R.color.color_online_title));
        createTV.setGravity(Gravity.CENTER);
        createTV.setText(getResources().getString(R.string.my_booklist_create));
        createTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before leaving, so on return onResume reloads the own-list page
                // from the first page whether or not a list was created.
                myNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
                intent.putExtra("CreateType", 0);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                HashMap<String, String> params = new HashMap<>();
                // tg 1 records that creation started from the title bar, while the empty-state
                // icon sends tg 0 for the same event.
                params.put("tg", "1");
                BEvent.event("bklistCreate", params);
            }
        });
        titleBar.addRightView(-2, -1, 0, Util.dipToPixel(this, 10), createTV);
    }

    private void initViews() {
        initTitleBar();
        viewPager = (ZYViewPager) findViewById(R.id.my_booklist_view_pager);
        // The page order is fixed: index 0 is the collected list and index 1 is the own list. The
        // tab click handler and onTabSelected both depend on this mapping.
        List<View> views = new ArrayList<>();
        views.add(createSearchListView());
        views.add(createMyListView());
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        collectTab = (TextView) findViewById(R.id.collect_text);
        myTab = (TextView) findViewById(R.id.my_text);
        tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This marks the coming selection as a tab tap. onTabSelected reports the value
                // and then sets it back to 2.
                eventSource = 1;
                if (v == collectTab) {
                    viewPager.setCurrentItem(0, true);
                } else if (v == myTab) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        };
        myTab.setOnClickListener(tabClickListener);
        collectTab.setOnClickListener(tabClickListener);
        // The tab text and its indicator both start selected for the collected page, matching
        // pager index 0.
        collectTab.setSelected(true);
        collectIndicator = (LinearLayout) findViewById(R.id.indicator_collect);
        myIndicator = (LinearLayout) findViewById(R.id.indicator_my);
        collectIndicator.setSelected(true);
    }

    /**
     * Builds the own-list page and wires its no-network retry, its empty-state create button,
     * bottom-of-list paging and the retry footer. It then requests the first page. The views it
     * assigns are later used by requestList and parseBookLists for tab 2, so every assignment
     * comes before the closing requestList call.
     */
    private View createMyListView() {
        View view = View.inflate(this, R.layout.my_booklist_item, null);
        myNoNetView = view.findViewById(R.id.booklist_channel_no_net);
        myNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network type of -1 is treated throughout as no connection. The retry is sent
                // only when a connection exists.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    // myStart is still 1 when the first page was never loaded, so requestList
                    // checks the network again and swaps the no-network view back to the list.
                    requestList(2);
                }
            }
        });
        myEmptyView = view.findViewById(R.id.my_booklist_item_no_ll);
        ImageView myIV = (ImageView) view.findViewById(R.id.my_booklist_item_no_iv);
        myIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListCreater.class);
                intent.putExtra("CreateType", 0);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                HashMap<String, String> params = new HashMap<>();
                params.put("tg", "0");
                BEvent.event("bklistCreate", params);
            }
        });
        TextView myTV = (TextView) view.findViewById(R.id.my_booklist_item_no_tv);
        myIV.setImageResource(R.drawable.my_booklist_create_icon);
        myTV.setText(getResources().getString(R.string.my_booklist_create));
        myListView = (ListView) view.findViewById(R.id.my_booklist_listview);
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is true whenever the last row, counted with the footer, is visible. That
                // includes an empty list whose only row is the footer, so loadMore relies on
                // myHasMore to avoid duplicate requests.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore(2);
                }
            }
        });
        // Type 2 makes the adapter show edit times and the draft marker, delete own lists on long
        // press, and skip the private or empty checks on click.
        myAdapter = new BookListAdapter(2);

        // The empty view stays hidden until parseBookLists sees a total that is not positive, or
        // until a delete removes the last row.
        myEmptyView.setVisibility(View.GONE);

        myFooterView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        myFooterProgress = myFooterView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) myFooterProgress.getBackground()).start();
        myFooterText = (TextView) myFooterView.findViewById(R.id.load_more_text);
        // A footer tap acts as a retry: it shows progress, sets myHasMore again and asks loadMore
        // for the next page.
        myFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFooterView.setEnabled(false);
                myFooterProgress.setVisibility(View.VISIBLE);
                myFooterText.setText(getResources().getString(R.string.dealing_tip));
                myHasMore = true;
                loadMore(2);
            }
        });
        // The footer stays disabled until a failed request enables it, so a disabled footer does
        // not run its click handler while loading.
        myFooterView.setEnabled(false);
        // ListView accepts footers only before setAdapter on platform versions before KitKat, so
        // this order is kept.
        myListView.addFooterView(myFooterView);
        myListView.setAdapter(myAdapter);
        // myStart is 1 here, so this first request goes through the network check.
        requestList(2);
        return view;
    }

    /**
     * Builds the collected page in the same way as the own-list page. Here the empty-state icon
     * opens the booklist channel screen instead of the creator. The requestList call at the end
     * comes only after the footer and adapter exist, because both the success path and the failure
     * path update them.
     */
    private View createSearchListView() {
        View view = View.inflate(this, R.layout.my_booklist_item, null);
        searchNoNetView = view.findViewById(R.id.booklist_channel_no_net);
        searchNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    // As on the own-list page, a retry before the first page has loaded repeats
                    // the first-page network check.
                    requestList(1);
                }
            }
        });
        ImageView searchIv = (ImageView) view.findViewById(R.id.my_booklist_item_no_iv);
        TextView searchTv = (TextView) view.findViewById(R.id.my_booklist_item_no_tv);
        searchIv.setImageResource(R.drawable.my_booklist_search_icon);
        searchTv.setText(getResources().getString(R.string.my_booklist_find));
        searchListView = (ListView) view.findViewById(R.id.my_booklist_listview);
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the bottom only asks for more. loadMore sends a request only when
                // searchHasMore is set.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore(1);
                }
            }
        });
        searchAdapter = new BookListAdapter(1);
        // The collected and own-list pages inflate the same layout, so both look up the same view
        // ids within their own inflated view.
        searchEmptyView = view.findViewById(R.id.my_booklist_item_no_ll);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the channel opens, so onResume reloads the collected page
                // from the first page on return.
                searchNeedRefresh = true;
                Intent intent = new Intent(ActivityMyBookList.this, ActivityBookListChannel.class);
                startActivity(intent);
                Util.overridePendingTransition(ActivityMyBookList.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // The empty view stays hidden until parseBookLists reports a total that is not positive,
        // or until a delete removes the last row.
        searchEmptyView.setVisibility(View.GONE);

        searchFooterView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        searchFooterProgress = searchFooterView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) searchFooterProgress.getBackground()).start();
        searchFooterText = (TextView) searchFooterView.findViewById(R.id.load_more_text);
        searchFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFooterView.setEnabled(false);
                searchFooterProgress.setVisibility(View.VISIBLE);
                searchFooterText.setText(getResources().getString(R.string.dealing_tip));
                searchHasMore = true;
                loadMore(1);
            }
        });
        // The footer is disabled until a failure turns it into a retry button.
        searchFooterView.setEnabled(false);
        searchListView.addFooterView(searchFooterView);
        searchListView.setAdapter(searchAdapter);
        requestList(1);

        return view;
    }

    /**
     * Sends one page request for tab 1 (collected) or tab 2 (own) using that tab's current start
     * and page size. Only for the first page does it check the network first and switch between
     * the no-network view and the list. A failure on a later page shows up as the footer's error
     * text instead. The tab's canRequest flag is cleared on send and set again by the listener, so
     * a call made while a request is pending returns early.
     */
    private void requestList(final int tab) {
        if (tab == 1 && (searchStart == 1)) {
            if (Device.getNetType() == -1) {
                searchNoNetView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.INVISIBLE);
                return;
            } else {
                searchNoNetView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
            }
        }
        if (tab == 2 && (myStart == 1)) {
            if (Device.getNetType() == -1) {
                myNoNetView.setVisibility(View.VISIBLE);
                myListView.setVisibility(View.INVISIBLE);
                return;
            } else {
                myNoNetView.setVisibility(View.GONE);
                myListView.setVisibility(View.VISIBLE);
            }
        }

        HttpChannel request = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel task, int event, Object msg) {
                // The in-flight flag is released on every event this listener receives, before the
                // event is examined.
                if (tab == 1) {
                    searchCanRequest = true;
                } else if (tab == 2) {
                    myCanRequest = true;
                }
                // 0: 请求失败, 5: 请求完成
                if (event == 0) {
                    // Footer views are updated through mHandler rather than directly inside the
                    // network callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (tab == 1) {
                                // Enabling the footer turns it into a retry button. hasMore stays
                                // false, so scrolling alone does not send the request again.
                                searchFooterView.setEnabled(true);
                                searchHasMore = false;
                                searchFooterProgress.setVisibility(View.GONE);
                                searchFooterText.setText(getResources().getString(R.string.cloud_note_error));
                            } else if (tab == 2) {
                                myFooterView.setEnabled(true);
                                myHasMore = false;
                                myFooterProgress.setVisibility(View.GONE);
                                myFooterText.setText(getResources().getString(R.string.cloud_note_error));
                            }
                        }
                    });
                } else if (event == 5) {
                    // A completion without a body is ignored. The in-flight flag is already
                    // released, but start and the footer are left as they were.
                    if (msg == null) {
                        return;
                    }
                    String str = (String) msg;
                    // parseBookLists is called directly from this callback. It appends items here
                    // and posts only the view changes.
                    parseBookLists(str, tab);
                }
            }

        });
        Map<String, String> paramsMap = new HashMap<>();
        // signParams works on the finished map just before sending, so every parameter has to be
        // added before that call.
        paramsMap.put("user_name", Account.getInstance().getUserName());
        String url = "";
        if (tab == 1) {
            // The in-flight check comes after the listener is built. If a request for this tab is
            // pending, nothing is sent and the flag stays cleared.
            if (!searchCanRequest) return;
            url = URL.BOOKLIST_FAVORITES;
            paramsMap.put("start", String.valueOf(searchStart));
            paramsMap.put("size", String.valueOf(searchPageSize));
            searchCanRequest = false;
        } else if (tab == 2) {
            if (!myCanRequest) return;
            url = URL.BOOKLIST_MINE;
            paramsMap.put("start", String.valueOf(myStart));
            paramsMap.put("size", String.valueOf(myPageSize));
            myCanRequest = false;
        }
        // A tab other than 1 or 2 leaves url empty, so nothing is sent.
        if (!TextUtils.isEmpty(url)) {
            AbsAccountRequest.signParams(paramsMap);
            request.send(URL.appendURLParam(url), paramsMap);
        }
    }

    /**
     * Reads body.total and body.book_lists, appends one BookListInfo per entry to the tab's list,
     * then posts the view update. Example with a page size of 10 and a total of 23: start goes 1,
     * 11, 21, 31, and after the third page 31 > 23, so the footer reads END and stays. With a
     * total of 7, start becomes 11 after the first page and the footer is removed. A missing body
     * or book_lists throws, and the catch shows the retry footer.
     */
    private void parseBookLists(String str, final int type) {
        try {
            JSONObject body = new JSONObject(str).optJSONObject("body");
            JSONArray booklists = body.optJSONArray("book_lists");
            if (type == 1) {
                searchTotal = body.optInt("total");
                // 第一页没有数据时总数按0处理
                if (searchTotal > 0 && searchStart == 1 && booklists.length() == 0) {
                    searchTotal = 0;
                }
            } else if (type == 2) {
                // The own-list total is used as received; the empty-first-page correction applies
                // only to the collected page.
                myTotal = body.optInt("total");
            }
            for (int i = 0; i < booklists.length(); i++) {
                // A non-object entry makes obj null, and the exception that follows sends this
                // page to the error path.
                JSONObject obj = booklists.optJSONObject(i);
                BookListInfo ideaBookListItem = new BookListInfo();
                // optInt yields 0 and optString yields an empty string for missing fields, so rows
                // never receive null text.
                ideaBookListItem.count = obj.optInt("count");
                ideaBookListItem.updateTime = obj.optString("update_time");
                ideaBookListItem.description = obj.optString("description");
                ideaBookListItem.createBy = obj.optString("create_by");
                ideaBookListItem.favNum = obj.optInt("fav_num");
                ideaBookListItem.name = obj.optString("name");
                ideaBookListItem.id = obj.optString("id");
                ideaBookListItem.like = obj.optInt("like");
                ideaBookListItem.commentNum = obj.optInt("comment_num");
                ideaBookListItem.cover = obj.optString("cover");
                ideaBookListItem.type = obj.optString("type");
                ideaBookListItem.createTime = obj.optString("create_time");
                ideaBookListItem.favoriteTime = obj.optString("favorite_time");
                ideaBookListItem.isPublic = obj.optString("is_public");

                if (type == 1) {
                    searchItems.add(ideaBookListItem);
                } else if (type == 2) {
                    myItems.add(ideaBookListItem);
                }
            }
            // The counters and views change in one posted runnable, after all of this page's items
            // were appended.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        // start advances by a full page even when fewer items came back.
                        // Successful deletes compensate by stepping it back one at a time.
                        searchStart += searchPageSize;
                        if (searchTotal <= 0) {
                            searchEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            searchEmptyView.setVisibility(View.GONE);
                        }
                        // start is the index of the next item, so start <= total means at least
                        // one item remains.
                        if (searchStart <= searchTotal) {
                            searchHasMore = true;
                            searchFooterText.setText(getResources().getString(R.string.dealing_tip));
                            searchFooterProgress.setVisibility(View.VISIBLE);
                        } else {
                            searchHasMore = false;
                            searchFooterText.setText("END");
                            searchFooterProgress.setVisibility(View.GONE);
                            // The END footer loses its tap listener, so tapping it cannot trigger
                            // another load.
                            searchFooterView.setOnClickListener(null);
                            // When the whole list fits in one page, the footer is removed instead
                            // of showing END. Footers are added only when the page is built, so
                            // the removal lasts while the activity lives.
                            if (searchTotal <= searchPageSize) {
                                searchListView.removeFooterView(searchFooterView);
                            }
                        }
                        if (searchAdapter != null) {
                            searchAdapter.setItems(searchItems);
                        }
                    } else if (type == 2) {
                        // This mirrors the collected-page update, using the own-list counters and
                        // views.
                        myStart += myPageSize;
                        if (myTotal <= 0) {
                            myEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            myEmptyView.setVisibility(View.GONE);
                        }
                        if (myStart <= myTotal) {
                            myHasMore = true;
                            myFooterText.setText(getResources().getString(R.string.dealing_tip));
                            myFooterProgress.setVisibility(View.VISIBLE);
                        } else {
                            myHasMore = false;
                            myFooterText.setText("END");
                            myFooterProgress.setVisibility(View.GONE);
                            myFooterView.setOnClickListener(null);
                            if (myTotal <= myPageSize) {
                                myListView.removeFooterView(myFooterView);
                            }
                        }
                        if (myAdapter != null) {
                            myAdapter.setItems(myItems);
                            // start minus the page size equals 1 only right after the first page,
                            // so a fresh own-list load scrolls back to the top.
                            if ((myStart - myPageSize) == 1) {
                                myListView.setSelection(0);
                            }
                        }
                    }
                }
            });
        } catch (final Exception e) {
            // This failure path matches the HTTP error case: the footer becomes an enabled retry
            // button and paging is switched off.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        searchFooterView.setEnabled(true);
                        searchHasMore = false;
                        searchFooterProgress.setVisibility(View.GONE);
                        searchFooterText.setText(getResources().getString(R.string.cloud_note_error));
                    } else if (type == 2) {
                        myFooterView.setEnabled(true);
                        myHasMore = false;
                        myFooterProgress.setVisibility(View.GONE);
                        myFooterText.setText(getResources().getString(R.string.cloud_note_error));
                    }
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Removes one list on the server: type 1 uncollects it and type 2 deletes an own list. When
     * offline it only shows a toast and calls neither callback. A progress dialog is shown before
     * sending and hidden on failure and on completion. onSuccess is called only when the
     * response's msg equals OK, ignoring case; a failed request or any other msg calls onFailure.
     */
    private void requestDelete(final int type, String id, final DeleteCallback delCallback) {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        HttpChannel request = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel task, int event, Object msg) {
                if (event == 0) {
                    APP.hideProgressDialog();
                    delCallback.onFailure();
                } else if (event == 5) {
                    APP.hideProgressDialog();
                    // A completion without a body ends here, and neither callback is called.
                    if (msg == null) {
                        return;
                    }
                    String str = (String) msg;
                    JSONObject json = null;
                    try {
                        json = new JSONObject(str);
                        String msgStr = json.optString("msg");
                        if (!TextUtils.isEmpty(msgStr) && msgStr.equalsIgnoreCase("OK")) {
                            delCallback.onSuccess();
                        } else {
                            delCallback.onFailure();
                        }
                    } catch (Exception e) {
                    }
                }
            }

        });

        // The cancel callback is empty, so cancelling does not stop the request that follows.
        APP.showCallbackDialog(APP.getString(R.string.booklist_delete_ing), new APP.CancelCallback() {
            @Override
            public void onCancel(Object msg) {

            }
        }, null);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_name", Account.getInstance().getUserName());
        paramsMap.put("booklist_id", id);
        String url = "";
        // A type other than 1 or 2 leaves url empty, so no request is sent.
        if (type == 1) {
            url = URL.BOOKLIST_REMOVE_FAVORITE;
        } else if (type == 2) {
            url = URL.BOOKLIST_DELETE;
        }
        if (!TextUtils.isEmpty(url)) {
            AbsAccountRequest.signParams(paramsMap);
            request.send(URL.appendURLParam(url), paramsMap);
        }
    }

    /**
     * Result hooks for requestDelete. They are called from inside the network callback, which is
     * why the adapter posts its list changes to mHandler.
     */
    public interface DeleteCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Shows the removal confirmation. which == 2 returns with no event and no request. Any other
     * result with a non-null obj is read as a Boolean: ps_clouds_bk_select is recorded with 1 or
     * 0, and requestDelete runs only for true.
     */
    private void showDeleteConfirm(final int type, final String id, final DeleteCallback delCallback) {
        APP.showDialog(APP.getString(R.string.public_remove_confirm), APP.getString(R.string.booklist_channel_delete_toast), new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object obj, Object tag, int msgID) {
                if (which == 2) {
                    return;
                }
                if (obj != null) {
                    boolean checked = (Boolean) obj;
                    BEvent.event("ps_clouds_bk_select", checked ? 1 : 0);
                    if (checked) {
                        requestDelete(type, id, delCallback);
                    }
                }
            }
        }, null);
    }

    /**
     * Row adapter used by both pages. type 1 or 2 chooses the time label, the draft marker, the
     * delete target and the click checks. It holds its own copy of the list, which setItems
     * replaces. A successful delete removes the item from this copy and from the activity's list.
     */
    public class BookListAdapter extends BaseAdapter {

        public ArrayList<BookListInfo> items = new ArrayList<>();
        public int type;

        public BookListAdapter(int t) {
            type = t;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; rows are not keyed by booklist id.
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            final ViewHolder holder;
            final BookListInfo item = items.get(position);
            // A new row gets a CoverDrawable holding the placeholder bitmap once. Recycled rows
            // keep that drawable and only swap its bitmap below.
            if (v == null) {
                v = View.inflate(ActivityMyBookList.this, R.layout.booklist_my_item, null);
                holder = new ViewHolder();
                holder.qiuIcon = (ImageView) v.findViewById(R.id.booklist_qiu_icon);
                holder.nameText = (TextView) v.findViewById(R.id.booklist_name);
                holder.draftText = (TextView) v.findViewById(R.id.booklist_draft);
                holder.countText = (TextView) v.findViewById(R.id.booklist_count);
                holder.timeText = (TextView) v.findViewById(R.id.booklist_time);
                holder.favCountText = (TextView) v.findViewById(R.id.booklist_sc_count);
                holder.likeCountText = (TextView) v.findViewById(R.id.booklist_zan_count);
                holder.commentCountText = (TextView) v.findViewById(R.id.booklist_msg_count);
                holder.coverImage = (ImageView) v.findViewById(R.id.booklist_pic);
                Bitmap cover = VolleyLoader.getInstance().get(ActivityMyBookList.this, R.drawable.notification_cover);
                final CoverDrawable drawable = new CoverDrawable(ActivityMyBookList.this, null, cover, null, -1);
                holder.coverImage.setImageDrawable(drawable);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // The bound item is stored on the holder, so the click and long-press handlers read
            // the row's current item from the view tag.
            holder.item = item;
            if ("2".equals(item.type)) {
                holder.qiuIcon.setVisibility(View.VISIBLE);
            } else {
                holder.qiuIcon.setVisibility(View.GONE);
                // The draft marker is decided only for rows whose type is not 2: it shows on the
                // own-list page when fewer than 5 books are in the list. For example, count 4
                // shows it and count 5 hides it.
                if ((type == 2) && (item.count < 5)) {
                    holder.draftText.setVisibility(View.VISIBLE);
                } else {
                    holder.draftText.setVisibility(View.GONE);
                }
            }
            // This is the cache key for the cover. It is kept on the holder so a late image
            // response can confirm the row still shows the same item.
            holder.coverUrl = FileDownloadConfig.getDownloadFullIconPathHashCode(item.cover);
            Bitmap cacheBitmap = VolleyLoader.getInstance().getCachedBitmap(holder.coverUrl);
            Drawable d = holder.coverImage.getDrawable();
            if (d instanceof CoverDrawable) {
                final CoverDrawable cover = (CoverDrawable) d;
                // On a cache miss the drawable returns to the placeholder and the image is
                // fetched; on a hit the cached bitmap is set right away.
                if (BitmapUtil.isInvalid(cacheBitmap)) {
                    cover.resetImage(holder.coverImage);
                    final ViewHolder finalHolder = holder;
                    VolleyLoader.getInstance().get(item.cover, holder.coverUrl, new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {

                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            if (BitmapUtil.isInvalid(response.bitmap)) {
                                return;
                            }
                            // Rows are recycled, so the response is applied only while the
                            // holder's key still matches the one requested. Otherwise an image
                            // could land on a row now showing another list.
                            if (response.cacheKey.equals(finalHolder.coverUrl)) {
                                cover.setBitmapAnimated(response.bitmap, finalHolder.coverImage);
                                cover.invalidateSelf();
                            }
                        }
                    });
                } else {
                    cover.setBitmap(cacheBitmap);
                    cover.invalidateSelf();
                }
            }
            if (type == 1) {
                holder.timeText.setText("收藏于：" + item.favoriteTime);
            } else if (type == 2) {
                holder.timeText.setText("编辑于：" + item.createTime);
            }
            holder.nameText.setText(item.name);
            holder.countText.setText(item.count + "本");
            holder.favCountText.setText(String.valueOf(item.favNum));
            holder.likeCountText.setText(String.valueOf(item.like));
            holder.commentCountText.setText(String.valueOf(item.commentNum));
            // The listeners are reassigned on every bind, so they capture this row's position
            // along with the adapter's type.
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final ViewHolder clickedHolder = (ViewHolder) v.getTag();
                    if (type == 1) {
                        // A deletion event is logged only on the collected page.
                        BEvent.event("bklist_bkDel");
                    }
                    showDeleteConfirm(type, clickedHolder.item.id, new DeleteCallback() {
                        @Override
                        public void onSuccess() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // items is the adapter's own copy, so the item is removed from
                                    // both it and the activity's list.
                                    items.remove(clickedHolder.item);
                                    if (type == 1) {
                                        // start steps back by one so the next page does not skip
                                        // the item that shifted up. For example, start 11 after
                                        // one page becomes 10, so the next request begins at the
                                        // item that moved into tenth place.
                                        searchStart -= 1;
                                        searchItems.remove(clickedHolder.item);
                                    } else if (type == 2) {
                                        myStart -= 1;
                                        myItems.remove(clickedHolder.item);
                                    }
                                    APP.showToast(APP.getString(R.string.booklist_delete_success));
                                    // When the last row is gone, the empty view is shown without
                                    // reloading.
                                    if (items.size() <= 0) {
                                        if ((type == 1) && (searchEmptyView != null)) {
                                            searchEmptyView.setVisibility(View.VISIBLE);
                                        } else if ((type == 2) && (myEmptyView != null)) {
                                            myEmptyView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            APP.showToast(APP.getString(R.string.booklist_delete_error));
                        }

                    });
                    return true;
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder clickedHolder = (ViewHolder) v.getTag();
                    if (type == 1) {
                        // On the collected page, private lists and lists with zero books are not
                        // opened; a toast is shown instead.
                        if ("private".equals(clickedHolder.item.isPublic)) {
                            APP.showToast(R.string.booklist_private_toast);
                            return;
                        }
                        if (clickedHolder.item.count == 0) {
                            APP.showToast(R.string.booklist_delete_all_toast);
                            return;
                        }
                    }
                    try {
                        // This is stored before navigating, so onActivityResult can patch this
                        // row's counts when the detail screen returns.
                        currentPosition = position;
                        BookListNavigator.openDetail(ActivityMyBookList.this, clickedHolder.item.id);
                        HashMap<String, String> params = new HashMap<>();
                        // page 2 marks an open from the collected page and page 3 an open from the
                        // own-list page.
                        params.put("page", (type == 1) ? "2" : "3");
                        params.put("bklist", clickedHolder.item.id);
                        BEvent.event("bkDetail_view", params);
                    } catch (Exception e) {
                    }
                }
            });
            return v;
        }

        public void setItems(ArrayList<BookListInfo> i) {
            if (i != null) {
                // ArrayList.clone is a shallow copy. Later list changes reach the adapter only
                // through another setItems call, but the BookListInfo objects are shared. A null
                // argument is ignored.
                items = (ArrayList<BookListInfo>) i.clone();
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds a row's child views, the cover cache key and the bound item, and is stored as the row
     * view's tag.
     */
    public static class ViewHolder {
        public ImageView qiuIcon;
        public TextView nameText;
        public TextView countText;
        public TextView favCountText;
        public TextView likeCountText;
        public TextView commentCountText;
        public TextView draftText;
        public TextView timeText;
        public ImageView coverImage;
        public View itemView;
        public String coverUrl;
        public BookListInfo item;
    }

    /**
     * Serves a fixed list of prebuilt page views. instantiateItem adds a view and returns the view
     * itself as the page key, and isViewFromObject compares that key by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public List<View> pages;

        public ViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        public void setPages(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it rebuilds its pages, for example after setPages.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Maps the pager position to currentTab, updates the selection state of the tabs and
     * indicators, and logs one event per selection with tg from eventSource. It then sets
     * eventSource back to 2, so only the selection right after a tab tap reports 1.
     */
    public void onTabSelected(int position) {
        currentTab = (position == 0) ? 1 : 2;
        collectTab.setSelected(position == 0);
        collectIndicator.setSelected(position == 0);
        myIndicator.setSelected(position == 1);
        myTab.setSelected(position == 1);
        if (position == 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tg", String.valueOf(eventSource));
            BEvent.event("enterMybklist", params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("tg", String.valueOf(eventSource));
            BEvent.event("bklistPCollect", params);
        }
        eventSource = 2;
    }

    /**
     * Sends the next page only when the tab's hasMore flag is set, clearing the flag first. This
     * turns the many bottom-of-list scroll callbacks into one request; parseBookLists or a footer
     * tap sets the flag again.
     */
    public void loadMore(int type) {
        if (type == 1) {
            if (searchHasMore) {
                searchHasMore = false;
                requestList(type);
            }
        } else if (type == 2) {
            if (myHasMore) {
                myHasMore = false;
                requestList(type);
            }
        }
    }
}
