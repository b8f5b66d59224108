/*
 * Hosts a book-list channel screen that loads sections of book lists from an index request and
 * shows them in one ListView, plus a panel of tag groups that channelLayout brings into view.
 * loadChannels sends the request and parseChannels flattens every section into bookLists, putting
 * the section header data only on the first entry of each section; BookListAdapter reads those
 * header fields to draw section titles. Later pages come only for the last section, through
 * loadMore and parseBookList, which share start, pageSize, total, lastClassId, canLoadMore and the
 * bookIds set. Tag groups come from loadTagSections, go through parseTagSections into tagMap, and
 * bindTagSections builds them into grids. Network callbacks change views only through runnables
 * posted to mHandler.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AbsAccountRequest;

import com.torbedor.net.HttpChannel;

import util.BitmapUtil;

import navigation.BookListNavigator;


public class ActivityBookListChannel extends ActivityBase {

    /**
     * Sets up the title bar with a return icon and two right-hand text buttons: one toggles the
     * channel layout, the other opens the user's own book lists.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) this.findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(getResources().getString(R.string.booklist_channel_title));
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // While channelLayout.state equals 11 the icon toggles the layout back instead of
                // closing the screen; onKeyDown applies the same rule to the back key.
                if (channelLayout.state == 11) {
                    channelLayout.toggleScrollState();
                } else {
                    finish();
                }
            }
        });

        TextView searchBtn = new TextView(this);
        searchBtn.setTextSize(14);
        searchBtn.setTextColor(Color.parseColor("#999999"));
        searchBtn.setBackgroundResource(R.drawable.img_btn_bg_selector);
        searchBtn.setGravity(Gravity.CENTER);
        searchBtn.setText(getResources().getString(R.string.booklist_channel_search));
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                channelLayout.toggleScrollState();
            }
        });
        // The same 5 dp side padding is reused for the second button further down, so both buttons
        // get the same horizontal inset.
        int widthPadding = Util.dipToPixel(this, 5);
        searchBtn.setPadding(widthPadding, 0, widthPadding, 0);
        titleBar.addRightView(-2, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), searchBtn);

        TextView myBtn = new TextView(this);
        myBtn.setTextSize(14);
        myBtn.setTextColor(Color.parseColor("#999999"));
        myBtn.setBackgroundResource(R.drawable.img_btn_bg_selector);
        myBtn.setGravity(Gravity.CENTER);
        myBtn.setText(getResources().getString(R.string.my_booklist_title));
        myBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityBookListChannel.this, ActivityMyBookList.class);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        myBtn.setPadding(widthPadding, 0, widthPadding, 0);
        titleBar.addRightView(-2, Util.dipToPixel(this, 33), 0, Util.dipToPixel(this, 10), myBtn);
    }

    /**
     * Must run after setContentView, because every view here is looked up by id. Both loaders in
     * onCreate also need these fields to be set first.
     */
    private void initViews() {
        initTitleBar();
        searchLoadingView = findViewById(R.id.booklist_search_loadding);
        searchLoadingIcon = findViewById(R.id.booklist_search_loadding_iv);

        noNetView = findViewById(R.id.booklist_channel_no_net);
        noNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry tap checks connectivity again first: if the net type still reads -1 it
                // only shows a toast, otherwise it reruns the full channel load.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    loadChannels();
                }
            }
        });

        searchNoNetView = findViewById(R.id.booklist_search_no_net);
        searchNoNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same retry rule as noNetView, but this one reloads only the tag sections.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    loadTagSections();
                }
            }
        });

        View searchLl = findViewById(R.id.booklist_channel_search_ll);
        searchLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelSearch.class);
                startActivity(intent);
                Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);

                BEvent.event("bklistSearch");
            }
        });

        // channelLayout holds the state that the title icon, the search button, the back key and
        // the ENTRY_SEARCH start-up path all toggle.
        channelLayout = (BookListChannelLayout) findViewById(R.id.channel_layout);
        tagContainer = (LinearLayout) findViewById(R.id.booklist_channel_search_tags_ll);

        listView = (ListView) findViewById(R.id.booklist_channel_listview);

        // FootView
        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        // The progress animation starts once here and keeps running; later code only switches the
        // view between VISIBLE and GONE.
        loadMoreProgress = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) loadMoreProgress.getBackground()).start();
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
        // A tap on the footer is the retry path after a failed page. The failure handler enables
        // the footer and leaves canLoadMore false, so this click sets canLoadMore back to true
        // before calling loadMore.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                footerView.setEnabled(false);
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                canLoadMore = true;
                loadMore();
            }
        });
        // Disabled at first so taps do nothing while paging works; only the loadMore failure
        // handler turns it back on.
        footerView.setEnabled(false);
        // The footer is added before setAdapter, and it counts toward totalItemCount in onScroll.
        // Scrolling onto the footer row is what triggers the next page.
        listView.addFooterView(footerView);

        adapter = new BookListAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires on every scroll callback where the last visible row is the last row,
                // including the footer. Repeat calls are harmless because loadMore returns at once
                // unless canLoadMore is true, and it clears that flag before it sends.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMore();
                }
            }
        });

    }

    /**
     * Builds one inflated block per tagMap entry, in the map's insertion order, and appends it to
     * tagContainer. Each block is a section name above a four-column grid of tag labels, and
     * tapping a label opens the tag's book lists.
     */
    private void bindTagSections() {

        for (Map.Entry<String, ArrayList<String>> entry : tagMap.entrySet()) {
            final String tagName = entry.getKey();
            final ArrayList<String> tags = entry.getValue();

            final View tagsView = View.inflate(this, R.layout.booklist_channel_tag_item, null);
            TextView nameTv = (TextView) tagsView.findViewById(R.id.booklist_tags_name);
            nameTv.setText(tagName);

            // LimitGridView
            LimitGridView limitGridView = (LimitGridView) tagsView.findViewById(R.id.booklist_tags_limit);
            limitGridView.setGridViewMode(1);
            limitGridView.setFixedLineCount(4);
            // Rows are sized as tags.size() / 4 + 1 with integer division. For example, 7 tags
            // give 2 rows and 8 tags give 3 rows, so a full final row still gets one spare row.
            limitGridView.setMaxRowCount(((tags.size() / 4) + 1));
            limitGridView.setMinSpacingX(Util.dipToPixel(this, 7.5f));
            limitGridView.setMinSpacingY(Util.dipToPixel(this, 7.5f));

            // itemClicklistener
            limitGridView.setItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                    // The extras use the same keys as EXTRA_TAG and EXTRA_TYPE. TYPE_TAG tells the
                    // target screen to list by tag rather than by class id.
                    intent.putExtra("booklist_tag_str", tags.get(position));
                    intent.putExtra("booklist_type", TYPE_TAG);
                    startActivity(intent);

                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);

                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("tag", tags.get(position));
                    BEvent.event("tagClick", maps);
                }
            });

            BaseAdapter baseAdapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    return tags.size();
                }

                @Override
                public Object getItem(int position) {
                    return tags.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new label is inflated on every call and convertView is ignored. Each label
                    // gets its own pair of rounded drawables: light grey fill with a border, and a
                    // slightly darker pair for the pressed state.
                    View tagTextView = LayoutInflater.from(ActivityBookListChannel.this).inflate(R.layout.booklist_channel_general_text_view, parent, false);
                    TextView tagName = (TextView) tagTextView.findViewById(R.id.search_general__text_view_text);

                    RoundRectDrawable defaultDrawable = new RoundRectDrawable((Color.rgb(248, 248, 248)));
                    defaultDrawable.setFrameColor(Color.rgb(238, 238, 238));
                    defaultDrawable.setHasFrame(true);

                    RoundRectDrawable pressedDrawable = new RoundRectDrawable((Color.rgb(240, 240, 240)));
                    pressedDrawable.setFrameColor(Color.rgb(230, 230, 230));
                    pressedDrawable.setHasFrame(true);
                    tagName.setBackgroundDrawable(UiUtil.getPressedStateDrawable(defaultDrawable, pressedDrawable));

                    tagName.setText(tags.get(position));
                    return tagTextView;
                }
            };

            limitGridView.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();
            tagContainer.addView(tagsView);
        }
    }

    /**
     * Turns the tag response into tagMap, one entry per element of body, with the element's name
     * as key and its values strings as the list. Clearing first stops a retry from stacking old
     * entries. Any parse exception, including a missing body or values array, marks the load as
     * failed.
     */
    private void parseTagSections(String jsonStr) {
        boolean success = true;
        try {
            tagMap.clear();

            JSONObject objAll = new JSONObject(jsonStr);
            JSONArray array = objAll.optJSONArray("body");
            JSONObject obj = null;
            JSONArray array2 = null;
            for (int i = 0; i < array.length(); i++) {
                obj = array.optJSONObject(i);
                array2 = obj.optJSONArray("values");
                String key = obj.optString("name");
                ArrayList<String> tagsArrayList = new ArrayList<String>();
                for (int j = 0; j < array2.length(); j++) {
                    tagsArrayList.add(array2.getString(j));
                }
                tagMap.put(key, tagsArrayList);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        // Copied into a final local so the posted runnable can read the outcome after the try
        // block.
        final boolean isSuccess = success;

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The loading view is hidden whether the parse worked or not. Success builds the
                // tag grids and failure shows the tag retry view.
                searchLoadingView.setVisibility(View.GONE);
                tagContainer.invalidate();

                if (isSuccess) {
                    bindTagSections();
                } else {
                    searchNoNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the tag retry view at once when the net type reads -1. Otherwise it shows the loading
     * animation and posts a signed request for all tags. A response goes to parseTagSections and a
     * failure removes the loading view and shows the retry view.
     */
    public void loadTagSections() {
        if (Device.getNetType() == -1) { // 无网络情况
            searchNoNetView.setVisibility(View.VISIBLE);
        } else {
            searchNoNetView.setVisibility(View.GONE);

            searchLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) searchLoadingIcon.getBackground()).start();

            HttpChannel cmd = new HttpChannel(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpChannel cmd, int event, Object param) {
                    switch (event) {
                        case 5: // response data received
                            if (param == null) {
                                // A null payload is ignored, so the loading animation stays up and
                                // no retry view appears.
                                break;
                            }
                            String jsonStr = (String) param;
                            parseTagSections(jsonStr);
                            break;
                        case 0: // request failed

                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    tagContainer.removeView(searchLoadingView);
                                    tagContainer.invalidate();
                                    searchNoNetView.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                    }
                }
            });

            String requestUrl = URL.BOOKLIST_ALL_TAGS;
            Map<String, String> headerMap = new HashMap<String, String>();
            // The map has no entries of its own; signParams adds the signing fields, and the map
            // is sent as the request's parameters.
            AbsAccountRequest.signParams(headerMap);
            cmd.send(URL.wrapPostUrl(requestUrl), headerMap);
        }
    }

    /**
     * Flattens every section in body into bookLists. Only the first entry of a section carries
     * hasMore, classId, total and classSize, which is how the adapter knows where a new section
     * header starts. The last section alone sets the paging state that loadMore uses.
     */
    private void parseChannels(String jsonStr) {
        String hasMore = null;
        String className = null;
        String classId = null;
        try {
            JSONObject objAll = new JSONObject(jsonStr);
            JSONArray bodyArray = objAll.optJSONArray("body");
            JSONObject bodyObj = null;
            JSONArray bookListArray = null;
            JSONObject bookListInfo = null;
            JSONObject bookObj = null;
            int classSize = 0;
            for (int i = 0; i < bodyArray.length(); i++) {
                bodyObj = bodyArray.optJSONObject(i);
                hasMore = bodyObj.optString("has_more");
                className = bodyObj.optString("class_name");
                classId = bodyObj.optString("id");
                classSize = bodyObj.optInt("size");
                bookListInfo = bodyObj.optJSONObject("booklist_info");
                bookListArray = bookListInfo.optJSONArray("book_lists");
                int total = bookListInfo.optInt("total");

                // Only the last section can be paged. Its id becomes lastClassId and start becomes
                // classSize + 1, so a last section that returned 10 items makes the first loadMore
                // ask from item 11.
                if (i == bodyArray.length() - 1) {
                    this.hasMore = hasMore;
                    this.lastClassId = classId;
                    this.start = classSize + 1;
                }

                for (int j = 0; j < bookListArray.length(); j++) {
                    bookObj = bookListArray.optJSONObject(j);
                    BookListInfo bookListData = new BookListInfo();

                    // Section header fields are set only on the section's first entry. Other
                    // entries keep the defaults, so TextUtils.isEmpty(classId) in getView is true
                    // for them and they get no title row.
                    if (j == 0) {
                        bookListData.hasMore = hasMore;
                        bookListData.classId = classId;
                        bookListData.total = total;
                        bookListData.classSize = classSize;
                    }

                    bookListData.className = className;
                    bookListData.description = bookObj.optString("description");
                    bookListData.commentNum = bookObj.optInt("comment_num");
                    bookListData.createTime = bookObj.optString("create_time");
                    bookListData.userNick = bookObj.optString("user_nick");
                    bookListData.id = bookObj.optString("id");
                    bookListData.name = bookObj.optString("name");
                    bookListData.count = bookObj.optInt("count");
                    bookListData.like = bookObj.optInt("like");
                    bookListData.cover = bookObj.optString("cover");
                    bookListData.userLevel = bookObj.optInt("user_level");
                    bookListData.type = bookObj.optString("type");
                    bookListData.favNum = bookObj.optInt("fav_num");

                    JSONArray tagsArray = bookObj.optJSONArray("tags");
                    for (int k = 0; k < tagsArray.length(); k++) {
                        // Each tag is appended to the current value with a "、" separator after it.
                        // The trailing separator is then cut off, so tags a and b end in "a、b"
                        // after whatever the field held before.
                        bookListData.tags = bookListData.tags + tagsArray.optString(k) + "、";
                    }
                    if (tagsArray.length() > 0) {
                        bookListData.tags = bookListData.tags.substring(0, bookListData.tags.length() - 1);
                    }
                    // Ids are recorded and de-duplicated only for the last section, because that
                    // is the only section whose later pages go through parseBookList. Those pages
                    // skip any id already seen here. Earlier sections are added as they come.
                    if (i == bodyArray.length() - 1) {
                        if (!bookIds.contains(bookListData.id)) {
                            bookIds.add(bookListData.id);
                            bookLists.add(bookListData);
                        }
                    } else {
                        bookLists.add(bookListData);
                    }

                }

            }

            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    final String lastHasMore = ActivityBookListChannel.this.hasMore;
                    // The footer is removed unless the last section's has_more is exactly "yes".
                    // Once removed, no later scroll can reach it, so paging stops for good.
                    if (!"yes".equals(lastHasMore)) {
                        listView.removeFooterView(footerView);
                    } else {
                        canLoadMore = true;
                    }

                    // An empty result also drops the footer, so an empty list does not show a
                    // loading row forever.
                    if (adapter != null && bookLists != null && bookLists.size() > 0) {
                        adapter.setData(bookLists);
                    } else {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listView.removeFooterView(footerView);
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            // Any parse failure, such as a missing body, booklist_info or tags array, is shown to
            // the user as the no-network state with the list hidden.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    noNetView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Loads the channel index for the current user name. When the net type reads -1 it shows the
     * no-network view instead of sending anything. Responses go to parseChannels and failures show
     * the same no-network view.
     */
    public void loadChannels() {
        if (Device.getNetType() == -1) { // 无网络情况
            noNetView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            noNetView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            HttpChannel cmd = new HttpChannel(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpChannel cmd, int event, Object param) {
                    switch (event) {
                        case 5: // response data received
                            if (param == null) {
                                break;
                            }
                            String jsonStr = (String) param;
                            parseChannels(jsonStr);
                            break;
                        case 0: // request failed

                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    noNetView.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.INVISIBLE);
                                }
                            });
                            break;
                    }
                }
            });

            String requestUrl = URL.BOOKLIST_INDEX;
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_name", Account.getInstance().getUserName());
            AbsAccountRequest.signParams(params);
            cmd.send(URL.wrapPostUrl(requestUrl), params);
        }
    }

    /**
     * Parses one page of the last section. It stores the reported total, appends only entries
     * whose id is not yet in bookIds, and then moves the paging window forward on the UI thread.
     */
    private void parseBookList(String jsonStr) {
        try {
            JSONObject objAll = new JSONObject(jsonStr);
            // Unlike the index response, body here is a single object, not an array, and
            // booklist_info sits directly inside it.
            JSONObject bookListInfo = objAll.optJSONObject("body").optJSONObject("booklist_info");
            total = bookListInfo.optInt("total");
            JSONArray array = bookListInfo.optJSONArray("book_lists");
            JSONObject obj = null;
            for (int i = 0; i < array.length(); i++) {
                obj = array.optJSONObject(i);
                BookListInfo data = new BookListInfo();

                data.description = obj.optString("description");
                data.commentNum = obj.optInt("comment_num");
                data.createTime = obj.optString("create_time");
                data.userNick = obj.optString("user_nick");
                data.id = obj.optString("id");
                data.name = obj.optString("name");
                data.count = obj.optInt("count");
                data.like = obj.optInt("like");
                data.cover = obj.optString("cover");
                data.userLevel = obj.optInt("user_level");
                data.type = obj.optString("type");
                data.favNum = obj.optInt("fav_num");

                JSONArray tagsArray = obj.optJSONArray("tags");
                for (int j = 0; j < tagsArray.length(); j++) {
                    data.tags = data.tags + tagsArray.optString(j) + "、";
                }
                if (tagsArray.length() > 0) {
                    data.tags = data.tags.substring(0, data.tags.length() - 1);
                }

                if (!bookIds.contains(data.id)) {
                    bookIds.add(data.id);
                    bookLists.add(data);
                }

            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // start moves forward by a full pageSize whether or not the page was full. For
                    // example, start 11 with pageSize 10 becomes 21; with a total of 18, 21 > 18,
                    // so paging stops and the footer shows END.
                    start = start + pageSize;
                    if (start > total) {
                        canLoadMore = false;
                        loadMoreText.setText("END");
                        loadMoreProgress.setVisibility(View.GONE);
                    } else {
                        canLoadMore = true;
                        loadMoreText.setText(getResources().getString(R.string.dealing_tip));
                        loadMoreProgress.setVisibility(View.VISIBLE);
                    }

                    // setData copies the list, so new entries only show up through this call.
                    if (adapter != null)
                        adapter.setData(bookLists);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the next page of the last section, from start with pageSize items. canLoadMore is
     * cleared before sending so that scroll callbacks arriving during the request do nothing. It
     * is set to true again only by a good page that has not reached total, or by a footer tap.
     */
    public void loadMore() {
        if (canLoadMore == false) {
            return;
        }
        canLoadMore = false;
        HttpChannel cmd = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel cmd, int event, Object param) {
                switch (event) {
                    case 5: // response data received
                        if (param == null) {
                            break;
                        }
                        String jsonStr = (String) param;
                        parseBookList(jsonStr);
                        break;
                    case 0: // request failed
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // On failure the footer becomes tappable and shows an error.
                                // canLoadMore stays false, so scrolling does not retry by itself
                                // and only the footer click sends the request again.
                                footerView.setEnabled(true);
                                canLoadMore = false;

                                loadMoreProgress.setVisibility(View.GONE);
                                loadMoreText.setText(getResources().getString(R.string.cloud_note_error));
                            }
                        });
                        break;
                }
            }
        });

        String requestUrl = URL.BOOKLIST_LIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("class_id", lastClassId);
        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(pageSize));
        AbsAccountRequest.signParams(params);

        cmd.send(URL.wrapPostUrl(requestUrl), params);

        BEvent.event("bkChannel_refresh");
    }

    /**
     * The order matters: the layout must be set before initViews looks up views, and both loaders
     * run after initViews because their handlers write to those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel);
        AbsAccountRequest.ensureAccountSynced();
        initViews();
        loadChannels();
        loadTagSections();

        int entryType = getIntent().getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_DEFAULT);
        // When started with ENTRY_SEARCH, the layout is toggled after a 300 ms delay rather than
        // right away, once the first layout pass has had time to run.
        if (entryType == ENTRY_SEARCH) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    channelLayout.toggleScrollState();
                }
            }, 300);
        }
    }

    /**
     * The slide-out animation is set after super.finish, so whichever path closes the screen uses
     * the same right-slide transition.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(ActivityBookListChannel.this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while channelLayout.state equals 11, where it toggles the
        // layout and consumes the event. In any other state the key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && channelLayout.state == 11) {
            channelLayout.toggleScrollState();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are the extra keys and values other screens use to open ActivityBookListChannelMore
     * and this screen. The code in this class passes the same strings as literals.
     */
    public static final String EXTRA_CLASS_ID = "booklist_class_id";
    public static final String EXTRA_TAG = "booklist_tag_str";
    public static final String EXTRA_TYPE = "booklist_type";
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_TAG = 2;
    public static final String EXTRA_ENTRY_TYPE = "entry_type";
    public static final int ENTRY_DEFAULT = 1;
    public static final int ENTRY_SEARCH = 2;

    /**
     * This flag is the gate for loadMore. It is false until a channel load reports has_more as
     * "yes".
     */
    public boolean canLoadMore = false;
    public BookListChannelLayout channelLayout;
    public LinearLayout tagContainer;
    public ListView listView;
    public BookListAdapter adapter;
    public ZYTitleBar titleBar;
    public View noNetView;
    public View searchNoNetView;
    public View searchLoadingView;
    public View searchLoadingIcon;

    /**
     * These fields are the paging state for the last section, written by parseChannels and
     * parseBookList. start is 1-based and moves forward by pageSize after each page.
     */
    public String hasMore;
    public String lastClassId;
    public int total;
    public int start = 1;
    public int pageSize = 10;
    /**
     * Set when a row is opened, and read in onActivityResult to find the entry whose counts should
     * be updated.
     */
    public int currentPosition;
    public ArrayList<BookListInfo> bookLists = new ArrayList<BookListInfo>();
    /**
     * Holds the ids of the last section's entries and of paged entries, so a page that repeats an
     * item does not add it twice.
     */
    public HashSet<String> bookIds = new HashSet<String>();
    public View footerView;
    public TextView loadMoreText;
    public View loadMoreProgress;
    /**
     * Insertion order follows the server's order of tag sections, which bindTagSections keeps when
     * it adds the views.
     */
    public LinkedHashMap<String, ArrayList<String>> tagMap = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * These are computed once when the class loads, so APP.getAppContext() must already be usable
     * by then. They size both the cache lookup and the network load of covers.
     */
    public static final int coverWidth = Util.dipToPixel(APP.getAppContext(), 90);
    public static final int coverHeight = Util.dipToPixel(APP.getAppContext(), 120);

    public static final Integer[] coverIcons = new Integer[]{R.drawable.bookshelf_out};

    /**
     * Shows the flat bookLists. An entry with a classId also draws its section title, with a
     * "more" link when the section holds more items than were shown.
     */
    public class BookListAdapter extends BaseAdapter {
        public ArrayList<BookListInfo> items = new ArrayList<BookListInfo>();

        /**
         * Keeps its own shallow copy of the list. The BookListInfo objects are shared, so changes
         * made through bookLists show up after the next setData. A null argument keeps the current
         * items.
         */
        public void setData(ArrayList<BookListInfo> data) {
            if (data != null) {
                items = (ArrayList) data.clone();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View container = null;
            ViewHolder holder = null;
            final BookListInfo bookData = items.get(position);

            if (convertView == null) {
                holder = new ViewHolder();
                container = View.inflate(ActivityBookListChannel.this, R.layout.booklist_channel_item, null);
                holder.itemText = (BookListItemTextView) container.findViewById(R.id.booklist_item_textview);
                holder.picBg = (ImageView) container.findViewById(R.id.booklist_pic_bg);
                holder.bottomLayout = container.findViewById(R.id.booklist_bottom_ll);
                holder.titleBg = container.findViewById(R.id.booklist_channel_title_bg);
                holder.titleLayout = container.findViewById(R.id.booklist_title_ll);
                holder.titleName = (TextView) container.findViewById(R.id.booklist_title_name);
                holder.titleMore = (TextView) container.findViewById(R.id.booklist_title_more);
                holder.bookPic = (BookListChannelIconView) container.findViewById(R.id.booklist_pic);

                container.setTag(holder);
            } else { // 直接使用现有的container重用
                container = convertView;
                holder = (ViewHolder) container.getTag();
            }

            // Reused rows keep their old visibility settings, so the title background is reset
            // every time, and the title layout and more link are set on both branches below.
            holder.titleBg.setVisibility(View.GONE);
            holder.bookData = bookData;
            if (!TextUtils.isEmpty(bookData.classId)) {
                holder.titleLayout.setVisibility(View.VISIBLE);

                // The more link needs both has_more "yes" and a total larger than the section
                // size. For example, total 25 with size 10 shows it, and total 10 with size 10
                // hides it.
                if ("yes".equals(bookData.hasMore) && bookData.total > bookData.classSize) {
                    holder.titleMore.setVisibility(View.VISIBLE);
                    // The listener reads bookData from the holder when it is clicked, not at bind
                    // time, so a recycled row opens the item it currently shows.
                    final ViewHolder holderCopy = holder;
                    holder.titleMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            HashMap<String, String> maps = new HashMap<String, String>();
                            maps.put("block", holderCopy.bookData.className);
                            BEvent.event("bklist_more", maps);

                            Intent intent = new Intent(ActivityBookListChannel.this, ActivityBookListChannelMore.class);
                            intent.putExtra("booklist_class_id", holderCopy.bookData.classId);
                            intent.putExtra("booklist_type", TYPE_CLASS);
                            startActivity(intent);
                            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                } else {
                    holder.titleMore.setVisibility(View.GONE);
                }

                holder.titleName.setText(bookData.className);

                // The first row gets no separator background above its title, and every later
                // section header does.
                if (position != 0) {
                    holder.titleBg.setVisibility(View.VISIBLE);
                }
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }

            holder.picBg.setImageResource(getCoverIcon(position));

            // The key is stored on the holder so the async image callback can check that this row
            // still shows the same cover.
            holder.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bookData.cover);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.cacheKey, coverWidth, coverHeight);
            if (BitmapUtil.isInvalid(bitmap)) {
                holder.bookPic.reset();

                final ViewHolder holderCopy = holder;
                VolleyLoader.getInstance().get(bookData.cover, holder.cacheKey, new ImageListener() {

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // A recycled row may have been rebound to another item before the load
                        // returns. Checking cacheKey stops an old cover from being drawn over the
                        // new one.
                        if (BitmapUtil.isInvalid(response.bitmap) == false && response.cacheKey.equals(holderCopy.cacheKey))
                            holderCopy.bookPic.setBitmapAnim(response.bitmap);
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                }, coverWidth, coverHeight);
            } else {
                holder.bookPic.setBitmap(bitmap);
            }

            // Passes, in order: the name, the user nick, the tags with a label prefix, the
            // description, the book count with a unit suffix, the level with an LV prefix, the
            // favourite count and the like count.
            holder.itemText.setData(bookData.name, bookData.userNick, "标签：" + bookData.tags, bookData.description, bookData.count + "本",
                "LV" + bookData.userLevel, String.valueOf(bookData.favNum), String.valueOf(bookData.like));

            final ViewHolder holderCopy = holder;
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Saved before navigating so onActivityResult can later update the right
                        // entry in bookLists.
                        currentPosition = position;
                        BookListNavigator.openBookList(ActivityBookListChannel.this, holderCopy.bookData.id);

                        HashMap<String, String> maps = new HashMap<String, String>();
                        // rec_pos is the section name joined to the row's position in the whole
                        // flat list, not its position within the section.
                        maps.put("rec_pos", holderCopy.bookData.className + "_" + position);
                        maps.put("bklist", holderCopy.bookData.id);
                        BEvent.event("bkChannel_view", maps);

                        HashMap<String, String> maps2 = new HashMap<String, String>();
                        maps2.put("page", String.valueOf(1));
                        maps2.put("bklist", holderCopy.bookData.id);
                        BEvent.event("bkDetail_view", maps2);
                    } catch (Exception e) {

                    }
                }
            });

            return container;
        }
    }

    /**
     * Chooses a background by position modulo the array length. With one entry in coverIcons,
     * every position gets that drawable.
     */
    public static int getCoverIcon(int position) {
        return coverIcons[position % coverIcons.length];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Updates the saved entry with the favourite and like counts returned by the opened
        // screen. -1 is the default when an extra is missing, and it leaves that count unchanged.
        // The entry is found through currentPosition, so it relies on the row that was last
        // tapped.
        if (requestCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int doLike = data.getIntExtra("doLike", -1);
            if (bookLists != null) {
                BookListInfo bookData = bookLists.get(currentPosition);
                if (bookData != null && adapter != null) {
                    if (collect != -1) {
                        bookData.favNum = collect;
                    }
                    if (doLike != -1) {
                        bookData.like = doLike;
                    }
                    // The entry is changed in place, so setData only needs to copy the list again
                    // and refresh the rows.
                    adapter.setData(bookLists);
                }
            }
        }
    }

    /**
     * Caches a row's child views together with the item and cover key it currently shows. Click
     * listeners and image callbacks read these fields instead of the values from bind time.
     */
    public static class ViewHolder {
        public ImageView picBg;
        public View titleBg, titleLayout, bottomLayout;
        public TextView titleName, titleMore;
        public BookListChannelIconView bookPic;
        public BookListItemTextView itemText;
        public String cacheKey;
        public BookListInfo bookData;
    }

}
