/*
 * Shows cash voucher records in a two-tab pager, with one tab for available vouchers and one for
 * unavailable ones, each loaded page by page from a coupon endpoint. The pager adapter builds each
 * page lazily through createPage. createPage stores the tab's root view, list adapter and
 * empty-state view in sparse arrays keyed by tab position, and the root view's tag holds the next
 * page number to request. requestData builds the request from that tag and the tab's sort type,
 * parses the JSON response in the network callback, and passes the result to showVouchers or
 * showError, which both post their work to the UI thread.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.store.VoucherListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.region.TabLayoutHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金券使用记录
 */
public class ActivityVoucherRecoder extends ActivityBase {

    /**
     * Hosts the two tab pages; bound in initViews and given pagerAdapter in onCreate.
     */
    public ViewPager viewPager;
    /**
     * Page count reported by the pager adapter; it matches the two tab titles added in initViews.
     */
    public static final int TAB_COUNT = 2;
    //每个tab对应的sort_type
    public SparseIntArray sortTypes = new SparseIntArray();
    /**
     * Page root views keyed by tab position. A page is inflated once and reused when the pager
     * adds it again, so its page-number tag survives the page leaving the pager.
     */
    public SparseArray<View> pages = new SparseArray<>();
    /**
     * The list adapter currently attached to each tab. Pull-to-refresh replaces the entry, so
     * showVouchers appends to the fresh adapter and not the discarded one.
     */
    public SparseArray<VoucherListAdapter> adapters = new SparseArray<>();
    public SparseArray<NoDataView> noDataViews = new SparseArray<>();

    public static final int TAB_AVAILABLE = 0;
    public static final int TAB_UNAVAILABLE = 1;

    /**
     * Pages are their own pager objects, so isViewFromObject compares identity and destroyItem
     * only detaches the cached view instead of discarding it.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            if (view == null) {
                view = createPage(position);
            }
            container.addView(view);
            // Each time a page is added, a first-load request starts with the page's current tag.
            // A page that was cached and re-added therefore asks for the page after the last one
            // it loaded, not page 1.
            ActivityVoucherRecoder.this.requestData(true, position);
            return view;
        }
    };


    /**
     * Plays the slide-out-to-right animation after finishing, matching the slide-in that start
     * plays.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }


    public void initViews() {
        ZYTitleBar titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.account_detail_voucher_record);

        viewPager = findViewById(R.id.vouncher_viewpager);
        TabLayout tabs = findViewById(R.id.public_tablayout);
        // Titles are added in tab-index order, available then unavailable, so they line up with
        // TAB_AVAILABLE, TAB_UNAVAILABLE and the sort types set in onCreate.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(APP.getString(R.string.tab_avaliable));
        tabTitles.add(APP.getString(R.string.tab_unavailable));
        TabLayoutHelper.setTabTitles(tabs, tabTitles);
        TabLayoutHelper.setupWithViewPager(tabs, viewPager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_layout);
        initViews();
        viewPager.setAdapter(pagerAdapter);
        // The available tab sends sort_type 1 and the unavailable tab sends 2. showVouchers also
        // uses sort_type 1 to choose the voucher-specific empty message.
        sortTypes.put(TAB_AVAILABLE, 1);
        sortTypes.put(TAB_UNAVAILABLE, 2);
        BEvent.firebaseScreenEvent("my_ivouchers");
    }


    /**
     * Inflates a tab page, starts its page counter at 1, and wires load-more to requestData(false)
     * and pull-to-refresh to a reset. The views are registered in the sparse arrays before
     * returning, because instantiateItem calls requestData right afterwards and requestData looks
     * the page up by position.
     */
    private View createPage(int position) {

        View view = getLayoutInflater().inflate(R.layout.voucher_page_layout, null);
        VoucherListAdapter adapter = new VoucherListAdapter(this);
        //页面tag保存下一次请求的页码
        view.setTag(1);

        ViewLoadMorePinned viewLoadMorePinned = view.findViewById(R.id.listview_pinned);
        viewLoadMorePinned.init();
        viewLoadMorePinned.setILoadMoreListener(() -> requestData(false, position));

        NoDataView noDataView = view.findViewById(R.id.no_data_view);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh resets only this tab's page counter to 1 and starts a fresh list.
            view.setTag(1);
            VoucherListAdapter freshAdapter = new VoucherListAdapter(this);
            adapters.put(position, freshAdapter);
            viewLoadMorePinned.setAdapter(freshAdapter);
            requestData(true, position);
        });

        // The list stays hidden until showVouchers receives at least one item, so an empty tab
        // shows only the empty-state view.
        viewLoadMorePinned.setVisibility(View.INVISIBLE);

        noDataViews.put(position, noDataView);
        adapters.put(position, adapter);
        pages.put(position, view);

        viewLoadMorePinned.setAdapter(adapter);

        return view;
    }

    /**
     * Applies one page of results on the UI thread and ignores results that arrive after the
     * activity has begun finishing.
     */
    private void showVouchers(List<VoucherItemBean> itemBeans, int position) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            View view = pages.get(position);
            SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
            ViewLoadMorePinned viewLoadMorePinned = view.findViewById(R.id.listview_pinned);

            refreshLayout.setRefreshing(false);

            // Fewer than 10 items, the page_size sent by requestData, means no further page is
            // expected, so the load-more footer is removed.
            if (itemBeans.size() < 10) {
                viewLoadMorePinned.removeFooter();
            }

            boolean isEmpty = itemBeans.isEmpty();

            if (isEmpty) {
                // An empty page shows the empty state only when the tab holds no items yet. An
                // empty load-more after earlier pages leaves the list as it is.
                if (adapters.get(position).getCount() <= 0) {
                    String msg = APP.getString(R.string.voucher_empty);
                    if (sortTypes.get(position) != 1) {
                        msg = APP.getString(R.string.no_data);
                    }
                    noDataViews.get(position).setVisibility(View.VISIBLE);
                    noDataViews.get(position).showState(
                            getDrawable(R.drawable.default_icon_no_coin), msg, 0.66F, null, false, null);
                }
                return;
            }
            if (!viewLoadMorePinned.isShown()) {
                viewLoadMorePinned.setVisibility(View.VISIBLE);
            }

            // Each non-empty page advances the counter by one. For example, tag 1 becomes 2 after
            // the first page, so the next load-more sends current_page=2.
            Integer tag = (Integer)view.getTag();
            view.setTag(tag + 1);

            adapters.get(position).appendItems(itemBeans);
        });
    }


    /**
     * Stops the spinner and shows the tab's empty-state view. Its retry hides that view and
     * requests again from the stored page tag with isLoadFirst set.
     */
    public void showError(int position) {
        runOnUiThread(() -> {
            ZYSwipeRefreshLayout refreshLayout = pages.get(position).findViewById(R.id.refresh);
            refreshLayout.setRefreshing(false);
            noDataViews.get(position).setVisibility(View.VISIBLE);
            noDataViews.get(position).setOnRetryListener(v -> {
                noDataViews.get(position).setVisibility(View.GONE);
                requestData(true, position);
            });
        });
    }

    /**
     * The callback handles only two codes: 5 carries the response body in msg, and 0 goes to
     * showError; any other code is ignored. The body counts only when its JSON code field is 0.
     * Vouchers are then gathered from the coupon_details array of every data entry, and any
     * JSONException ends in showError.
     */
    public void requestData(boolean isLoadFirst, int position) {
        View view = pages.get(position);
        // Only first loads turn on the pull-to-refresh spinner; load-more relies on the list
        // footer instead.
        if (isLoadFirst) {
            ZYSwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
            refreshLayout.setRefreshing(isLoadFirst);
        }
        String url = "https://api.bookapp.example/account/coupon/info?current_page=" + view.getTag()
                + "&page_size=10&sort_type=" + sortTypes.get(position);
        RequestUtil.onGetData(true, false, url, (isSuccess, code, msg) -> {
            switch (code){
                case 5:
                    if (msg == null) {
                        showError(position);
                    } else {
                        try {
                            JSONObject json = new JSONObject((String) msg);
                            if (json.getInt("code") == 0) {
                                List<VoucherItemBean> itemBeans = new ArrayList<>();
                                JSONObject body = json.getJSONObject("body");
                                JSONArray data = body.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    JSONArray coupons = object.optJSONArray("coupon_details");
                                    // Entries without a coupon_details array add nothing and do
                                    // not fail the parse.
                                    if (coupons == null) continue;
                                    for (int j = 0; j < coupons.length(); j++) {
                                        VoucherItemBean bean = VoucherItemBean.parse(coupons.getJSONObject(j));
                                        itemBeans.add(bean);
                                    }
                                }
                                showVouchers(itemBeans, position);
                            } else {
                                showError(position);
                            }
                        } catch (JSONException e) {
                            showError(position);
                        }
                    }
                    break;
                case 0:
                    showError(position);
                    break;
            }
        });
    }

    /**
     * Starts the screen, then plays the slide-in-from-left animation on the current activity.
     */
    public static void start(Context context) {
        callStartActivity(context, new Intent(context, ActivityVoucherRecoder.class));
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Logs the call, then starts the intent; a null intent returns without starting anything.
     */
    public static void callStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
