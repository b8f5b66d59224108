/*
 * Shows one screen of book lists that the server sends one page at a time, fetched by class id
 * when the intent's booklist_type extra is 1 and by tag otherwise. loadData sends a request with
 * the current start offset, and the HTTP callback hands the JSON to parseBookLists. That method
 * appends new entries to items, skipping ids already in seenIds, then posts to mHandler to advance
 * start, update the footer and give the adapter a fresh copy of the list. A scroll to the bottom
 * or a tap on the footer asks for the next page, and the loading flag lets only one request out at
 * a time. When a detail screen returns, the favourite and like counts of the tapped row are
 * refreshed.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AbsAccountRequest;

import util.BitmapUtil;


import com.torbedor.net.HttpChannel;

import navigation.BookListNavigator;

/**
 * 书单列表界面，分页加载
 */
public class ActivityBookListChannelMore extends ActivityBase {

    public ZYTitleBar titleBar;

    /**
     * Shown in place of the list when the first page is not requested because Device.getNetType()
     * returned -1; tapping it retries.
     */
    public View noNetView;

    public ListView listView;

    /**
     * List footer with a spinner and a status text: the dealing tip while more pages remain, the
     * error text after a failed request, and "END" once start passes total.
     */
    public View footerView;

    public View loadMoreProgress;

    public TextView loadMoreText;

    /**
     * Server-side offset of the next page, sent as the "start" parameter. It begins at 1 and moves
     * forward by pageSize after each parsed response, so the offsets go 1, 11, 21 and so on.
     */
    public int start = 1;

    public int pageSize = 10;//默认每页加载的项目个数

    /**
     * Total count reported by the server on the latest response. The posted runnable in
     * parseBookLists compares start with it to decide whether another page exists.
     */
    public int total;

    /**
     * Gate for fetching the next page. onLoadMore only sends a request while this is true and
     * clears it first, so repeated onScroll calls at the bottom send one request, not one per
     * event. It is set again only when a page parses and more remain, or when the footer is tapped
     * after an error.
     */
    public boolean loading = false;

    public BookListAdapter adapter;

    /**
     * Master list of everything loaded so far. The adapter never reads it directly; it holds a
     * copy made in updateData.
     */
    public ArrayList<BookListInfo> items = new ArrayList();

    /**
     * Ids already added to items. If a later page repeats an entry, that entry is skipped rather
     * than shown twice.
     */
    public HashSet<String> seenIds = new HashSet<String>();

    /**
     * Class name from a type-1 response. When it is not empty it replaces the title bar text after
     * each page.
     */
    public String className = "";

    public int currentPosition;// 当前点击的位置，返回时用于更新对应书单数据。

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booklist_channel_more);
        // Views must exist before loadData runs, because loadData toggles noNetView and listView
        // and may set the title bar text.
        initViews();
        loadData();
    }

    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        initTitleBar();

        this.noNetView = findViewById(R.id.booklist_channel_no_net);
        this.noNetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -1 is the result the code pairs with the no-net view. In that case only a toast
                // is shown; otherwise the first page is requested again, since start is still 1.
                if (Device.getNetType() == -1) {
                    APP.showToast(R.string.booklist_nonet_toast);
                } else {
                    loadData();
                }
            }
        });

        listView = (ListView) findViewById(R.id.booklist_channel_more_listview);

        footerView = View.inflate(this, R.layout.booklist_channel_footerview, null);
        loadMoreProgress = footerView.findViewById(R.id.load_more_progress);
        ((AnimationDrawable) loadMoreProgress.getBackground()).start();
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //加载更多
                getFooterView().setEnabled(false);
                getLoadMoreProgress().setVisibility(View.VISIBLE);
                getLoadMoreText().setText(getResources().getString(R.string.dealing_tip));
                loading = true;
                onLoadMore();
            }
        });
        // Disabled until a request fails, so the footer only acts as a tap-to-retry control after
        // the error path turns it back on.
        footerView.setEnabled(false);
        listView.addFooterView(footerView);
        adapter = new BookListAdapter();
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // totalItemCount includes the footer, so this fires when the footer row comes into
                // view. onLoadMore then checks the loading flag before any request is sent.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    onLoadMore();
                }
            }
        });
    }

    @Override
    public void finish() {
        // The slide-out transition is applied after super.finish, so both the title bar back icon
        // and any other finish() call use the push_right animation.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public void onLoadMore() {
        // The flag is cleared before the request goes out. This lets only one page be in flight
        // until parseBookLists sets it again.
        if (loading) {
            loading = false;
            loadData();
        }
    }

    public void loadData() {

        // The network check runs only for the first page. Later pages are requested without it,
        // and a failure there shows the footer's error text instead.
        if (start == 1) {
            if (Device.getNetType() == -1) {
                noNetView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                return;
            } else {
                noNetView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        HttpChannel request = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel plugin, int event, Object obj) {
                // For event 5 the object is cast to a String and parsed; a null object is ignored.
                // The event 0 branch posts to mHandler so the footer views are changed through the
                // handler and become tappable for a retry.
                switch (event) {
                    case 5:
                        if (obj == null) {
                            return;
                        }
                        String json = (String) obj;
                        parseBookLists(json);
                        break;
                    case 0:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getFooterView().setEnabled(true);
                                loading = false;
                                getLoadMoreProgress().setVisibility(View.GONE);
                                getLoadMoreText().setText(getResources().getString(R.string.cloud_note_error));
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });
        // The same intent extra chooses the response layout in parseBookLists, so the URL and the
        // parser always agree for types 1 and 2.
        if (getIntent().getIntExtra("booklist_type", 0) == 1) {
            String url = URL.BOOKLIST_LIST;
            String class_id = getIntent().getStringExtra("booklist_class_id");
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("user_name", Account.getInstance().getUserName());
            paramMap.put("class_id", class_id);
            paramMap.put("start", String.valueOf(start));
            paramMap.put("size", String.valueOf(pageSize));
            // signParams is given the map only after all four entries are in place, so it sees the
            // complete parameter set for this page.
            AbsAccountRequest.signParams(paramMap);
            request.send(URL.appendParams(url), paramMap);
        } else {
            String url = URL.BOOKLIST_BY_TAG;
            String tag = getIntent().getStringExtra("booklist_tag_str");
            // In the tag branch the title starts as the tag string. Type-1 lists get their title
            // from className after parsing instead.
            if (!TextUtils.isEmpty(tag)) {
                titleBar.setTitleText(tag);
            }
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("user_name", Account.getInstance().getUserName());
            paramMap.put("tag", tag);//标签
            paramMap.put("start", String.valueOf(start));
            paramMap.put("size", String.valueOf(pageSize));
            AbsAccountRequest.signParams(paramMap);
            request.send(URL.appendParams(url), paramMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from requests tagged 65537. An extra of -1, the default when the extra
        // is missing, leaves that count unchanged.
        if (requestCode == 65537 && data != null) {
            int collect = data.getIntExtra("collect", -1);
            int doLike = data.getIntExtra("doLike", -1);
            if (items == null) {
                return;
            }
            // currentPosition was recorded in the row click handler before the detail screen
            // opened. This picks the same BookListInfo object the adapter's copy also refers to.
            BookListInfo item = items.get(currentPosition);
            if (item == null || adapter == null) {
                return;
            }
            if (collect != -1) {
                item.favNum = collect;// 书单被收藏数
            }
            if (doLike != -1) {
                item.like = doLike;// 书单被点赞数
            }
            // The item object changed in place, so updateData's new copy plus notifyDataSetChanged
            // redraws the row with the new counts.
            adapter.updateData(items);
        }
    }

    /**
     * Adapter that reads only its own data list. That list is replaced wholesale by updateData,
     * and clicks record which row opened the detail screen.
     */
    public class BookListAdapter extends BaseAdapter {

        public ArrayList<BookListInfo> data = new ArrayList();

        public void updateData(ArrayList<BookListInfo> items) {
            if (items != null) {
                // ArrayList.clone makes a shallow copy. Entries added to items later are not seen
                // here until the next updateData, while edits to the shared BookListInfo objects
                // are seen at once.
                data = (ArrayList<BookListInfo>) items.clone();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the BookListInfo; rows read their item from
            // data and the holder instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup viewGroup) {
            final BookListInfo item = data.get(position);
            ViewHolder holder;
            View view;
            // Recycled rows reuse the ViewHolder stored in the view tag, so the findViewById
            // lookups run only once per inflated row.
            if (contentView == null) {
                holder = new ViewHolder();
                view = View.inflate(ActivityBookListChannelMore.this, R.layout.booklist_channel_item, null);
                holder.setPicBg((ImageView) view.findViewById(R.id.booklist_pic_bg));
                holder.setTitleLayout(view.findViewById(R.id.booklist_title_ll));
                holder.setTitleName((TextView) view.findViewById(R.id.booklist_title_name));
                holder.setTitleMore((TextView) view.findViewById(R.id.booklist_title_more));
                holder.setIcon((BookListChannelIconView) (view.findViewById(R.id.booklist_pic)));
                holder.setItemText((BookListItemTextView) view.findViewById(R.id.booklist_item_textview));
                view.setTag(holder);
            } else {
                view = contentView;
                holder = (ViewHolder) view.getTag();
            }
            holder.setItem(item);
            // Every row is bound afresh, so recycled views need the title strip hidden and the
            // background reset here.
            holder.getTitleLayout().setVisibility(View.GONE);
            holder.getPicBg().setImageResource(ActivityBookListChannel.getCoverIcon(position));
            // The cover key is saved on the holder before any load starts. The async callback
            // compares against it to avoid painting a cover into a row that has since been reused.
            holder.setCoverKey(FileDownloadConfig.getDownloadFullIconPathHashCode(item.cover));
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(
                    holder.getCoverKey(), ActivityBookListChannel.coverWidth, ActivityBookListChannel.coverHeight);
            // A cache miss clears the icon, so a recycled row does not show the previous item's
            // cover while the download runs.
            if (BitmapUtil.isInvalid(bitmap)) {
                holder.getIcon().reset();
                VolleyLoader.getInstance().get(item.cover, holder.getCoverKey(), new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (BitmapUtil.isInvalid(response.bitmap)) {
                            return;
                        }
                        // If the row was rebound to another item while loading, its coverKey has
                        // changed and the late bitmap is dropped.
                        if (response.cacheKey.equals(holder.getCoverKey())) {
                            holder.getIcon().setBitmapAnim(response.bitmap);
                            holder.getIcon().postInvalidate();
                        }
                    }
                }, ActivityBookListChannel.coverWidth, ActivityBookListChannel.coverHeight);
            } else {
                // Cached covers are set directly. setBitmapAnim is used only when a cover arrives
                // from the loader.
                holder.getIcon().setBitmap(bitmap);
            }
            // Counts are turned into display strings here, for example count 12 becomes "12本" and
            // userLevel 3 becomes "LV3"; favNum and like are shown as plain numbers.
            holder.getItemText().setData(item.name, item.userNick, "标签：" + item.tags, item.description,
                    item.count + "本", "LV" + item.userLevel, item.favNum + "", item.like + "");
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from opening the list or logging the event is caught and
                        // ignored, so a tap never ends the activity.
                        currentPosition = position;// 记住当前点击的position，用于点赞和收藏做在记录。
                        BookListNavigator.openBookList(ActivityBookListChannelMore.this, holder.getItem().id);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("page", "1");
                        map.put("bklist", holder.getItem().id);//bklist 书单id
                        BEvent.event("bkDetail_view", map);
                    } catch (Exception e) {

                    }
                }
            });
            return view;
        }

    }

    /**
     * Per-row view cache. It also keeps the bound item and its cover key, which the click handler
     * and the image callback read after binding.
     */
    public static class ViewHolder {

        public ImageView picBg;

        public View titleLayout;

        public TextView titleName;

        public TextView titleMore;

        public BookListChannelIconView icon;

        public BookListItemTextView itemText;

        public BookListInfo item;

        /**
         * Cache key built from the cover URL; compared with ImageContainer.cacheKey when a
         * download completes.
         */
        public String coverKey;

        public String getCoverKey() {
            return coverKey;
        }

        public void setCoverKey(String coverKey) {
            this.coverKey = coverKey;
        }

        public BookListInfo getItem() {
            return item;
        }

        public void setItem(BookListInfo item) {
            this.item = item;
        }

        public ImageView getPicBg() {
            return picBg;
        }

        public void setPicBg(ImageView picBg) {
            this.picBg = picBg;
        }

        public View getTitleLayout() {
            return titleLayout;
        }

        public void setTitleLayout(View titleLayout) {
            this.titleLayout = titleLayout;
        }

        public void setTitleName(TextView titleName) {
            this.titleName = titleName;
        }

        public void setTitleMore(TextView titleMore) {
            this.titleMore = titleMore;
        }

        public BookListChannelIconView getIcon() {
            return icon;
        }

        public void setIcon(BookListChannelIconView icon) {
            this.icon = icon;
        }

        public BookListItemTextView getItemText() {
            return itemText;
        }

        public void setItemText(BookListItemTextView itemText) {
            this.itemText = itemText;
        }

    }

    /**
     * Turns one response page into BookListInfo entries appended to items, then posts the paging
     * and UI updates to mHandler. Any parse error is printed, and nothing is posted in that case.
     */
    private void parseBookLists(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            if (getIntent().getIntExtra("booklist_type", 0) == 1) {
                JSONObject body = jobj.optJSONObject("body");
                // Type-1 responses nest the page under body.booklist_info and carry the class name
                // for the title. Type-2 responses hold total and book_lists directly in body.
                className = body.optString("class_name");
                JSONObject bookListInfo = body.optJSONObject("booklist_info");
                total = bookListInfo.optInt("total");
                JSONArray array = bookListInfo.optJSONArray("book_lists");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    BookListInfo item = new BookListInfo();
                    item.description = jsonObject.optString("description");
                    item.commentNum = jsonObject.optInt("comment_num");
                    item.createTime = jsonObject.optString("create_time");
                    item.userNick = jsonObject.optString("user_nick");
                    item.id = jsonObject.optString("id");
                    item.name = jsonObject.optString("name");
                    item.count = jsonObject.optInt("count");
                    item.like = jsonObject.optInt("like");
                    item.cover = jsonObject.optString("cover");
                    item.userLevel = jsonObject.optInt("user_level");
                    item.type = jsonObject.optString("type");
                    item.favNum = jsonObject.optInt("fav_num");
                    JSONArray tags = jsonObject.optJSONArray("tags");
                    // Tags are joined with "、" after each one. The substring call then drops the
                    // last character, the separator left after the final tag.
                    for (int j = 0; j < tags.length(); j++) {
                        item.tags += (tags.optString(j) + "、");
                    }
                    if (tags.length() > 0) {
                        item.tags = item.tags.substring(0, item.tags.length() - 1);
                    }

                    // Only ids not seen on earlier pages are added, so items keeps the server
                    // order without duplicates.
                    if (!seenIds.contains(item.id)) {
                        seenIds.add(item.id);
                        items.add(item);
                    }

                }
            } else if (getIntent().getIntExtra("booklist_type", 0) == 2) {
                JSONObject body = jobj.optJSONObject("body");
                total = body.optInt("total");
                JSONArray array = body.optJSONArray("book_lists");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    BookListInfo item = new BookListInfo();
                    item.description = jsonObject.optString("description");
                    item.commentNum = jsonObject.optInt("comment_num");
                    item.createTime = jsonObject.optString("create_time");
                    item.userNick = jsonObject.optString("user_nick");
                    item.id = jsonObject.optString("id");
                    item.name = jsonObject.optString("name");
                    item.count = jsonObject.optInt("count");
                    item.like = jsonObject.optInt("like");
                    item.cover = jsonObject.optString("cover");
                    item.userLevel = jsonObject.optInt("user_level");
                    item.type = jsonObject.optString("type");
                    item.favNum = jsonObject.optInt("fav_num");
                    JSONArray tags = jsonObject.optJSONArray("tags");
                    for (int j = 0; j < tags.length(); j++) {
                        item.tags += (tags.optString(j) + "、");
                    }
                    if (tags.length() > 0) {
                        item.tags = item.tags.substring(0, item.tags.length() - 1);
                    }

                    if (!seenIds.contains(item.id)) {
                        seenIds.add(item.id);
                        items.add(item);
                    }

                }
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Advancing start here means the next loadData asks for the following page.
                    // With total 25: start goes 1→11 and 11→21, both ≤25, so loading stays on;
                    // after the third page it is 31 and the footer shows END.
                    start += pageSize;

                    if (start <= total) {
                        loading = true;
                        getLoadMoreText().setText(getResources().getString(R.string.dealing_tip));
                        getLoadMoreProgress().setVisibility(View.VISIBLE);
                    } else {
                        loading = false;
                        getLoadMoreText().setText("END");
                        getLoadMoreProgress().setVisibility(View.GONE);
                        // 这个是没满一页的就不显示底部的item了。
                        if (total <= pageSize) {
                            // When everything fits on one page, for example total 7 with pageSize
                            // 10 so that start 11 > 7, the footer is removed entirely rather than
                            // left showing END.
                            getListView().removeFooterView(getFooterView());
                        }
                    }
                    if (!TextUtils.isEmpty(className)) {
                        getTitleBar().setTitleText(className);
                    }

                    // The adapter receives a copy of the updated list here, after start and the
                    // footer state are set.
                    if (getAdapter() != null) {
                        getAdapter().updateData(getItems());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ZYTitleBar getTitleBar() {
        return titleBar;
    }

    private ListView getListView() {
        return listView;
    }

    private View getFooterView() {
        return footerView;
    }

    private View getLoadMoreProgress() {
        return loadMoreProgress;
    }

    private TextView getLoadMoreText() {
        return loadMoreText;
    }

    private BookListAdapter getAdapter() {
        return adapter;
    }

    private ArrayList<BookListInfo> getItems() {
        return items;
    }
}
