/*
 * Loads two paged lists, asset records and recharge records, over HTTP and hands each parsed page
 * to an AccountCallback. Each list has its own page counter and an AtomicBoolean that stops a
 * second request while one is pending, and the network callback clears that flag. An event code of
 * 5 carries a JSON body that the matching parse method turns into items. Code 0 or a failed parse
 * reports failure with a flag that is true when the first page failed. detach nulls the listener
 * so later responses no longer reach it.
 */
package account;

import com.torbedor.iReader.account.Login.ui.AccountCallback;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import models.AssetItem;
import models.RechargeItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心数据加载
 */
public class AccountLoader {
    /**
     * Nullable; every callback checks it first, and detach clears it.
     */
    public AccountCallback listener;
    public final int pageSize = 10;
    /**
     * Next page to request for each list, starting at 1; each advances by one only after a page
     * reaches a non-null listener.
     */
    public int assetPage = 1, rechargePage = 1;
    /**
     * compareAndSet(false, true) lets only one request per list run at a time; the code 0 and code
     * 5 branches reset it.
     */
    public AtomicBoolean assetLoading = new AtomicBoolean(false), rechargeLoading = new AtomicBoolean(false);

    public AccountLoader(AccountCallback listener) {
        this.listener = listener;
    }

    public void loadRecharges() {
        // A call made while a recharge request is pending returns without doing anything.
        if (rechargeLoading.compareAndSet(false, true)) {
            // This URL carries the page parameters; rechargePage advances after each success and
            // sets the first-page flag on failure.
            String url = "https://api.books.example/account/others_recharge/list?current_page=" + rechargePage
                    + "&page_size=" + pageSize;
            RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean success, int code, Object arg) {
                    // Code 0 is handled as a failed request and code 5 as a delivered body; the
                    // flag is cleared only after the listener or parser has run.
                    switch (code) {
                        case 0:
                            if (listener != null) {
                                listener.onRechargeFailed(rechargePage == 1);
                            }
                            rechargeLoading.set(false);
                            break;
                        case 5:
                            parseRecharges((String) arg);
                            rechargeLoading.set(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    public void loadAssets() {
        if (assetLoading.compareAndSet(false, true)) {
            String url = "https://api.books.example/account/asset/list?current_page=" + assetPage
                    + "&page_size=" + pageSize;
            RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean success, int code, Object arg) {
                    switch (code) {
                        case 0:
                            if (listener != null) {
                                // setVisible gets true only when the failed request was for page
                                // 1.
                                listener.setVisible(assetPage == 1);
                            }
                            assetLoading.set(false);
                            break;
                        case 5:
                            parseAssets((String) arg);
                            assetLoading.set(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Requires a top-level code of 0, then reads page_count and current_page from body.page and
     * the items from body.data. hasMore is current_page < page_count, so page 2 of 3 reports more
     * and page 3 of 3 does not. A missing body or page throws inside the try and, like a non-zero
     * code, ends in the failure report below.
     */
    private void parseAssets(String json) {
        try {
            JSONObject root = new JSONObject(json);
            int errno = root.optInt("code");

            if (errno == 0) {
                JSONObject obj = root.optJSONObject("body");

                JSONObject pg = obj.optJSONObject("page");
                int pageCount = pg.optInt("page_count");
                int currPage = pg.optInt("current_page");

                JSONArray list = obj.optJSONArray("data");
                List<AssetItem> items = new ArrayList<>();
                // A missing data array yields an empty page rather than a failure.
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        items.add(AssetItem.parse(list.getJSONObject(i)));
                    }
                }

                if (listener != null) {
                    listener.onAssetsLoaded(items, currPage < pageCount);
                    // Advancing only here means a failed page is requested again on the next load
                    // call.
                    assetPage = assetPage + 1;
                }
                return;
            }
        } catch (Exception ignored) {
        }

        if (listener != null) {
            listener.setVisible(assetPage == 1);
        }
    }

    /**
     * Same steps as parseAssets, with RechargeItem and the recharge callbacks.
     */
    private void parseRecharges(String json) {
        try {
            JSONObject root = new JSONObject(json);
            int errno = root.optInt("code");

            if (errno == 0) {
                JSONObject obj = root.optJSONObject("body");

                JSONObject pg = obj.optJSONObject("page");
                int pageCount = pg.optInt("page_count");
                int currPage = pg.optInt("current_page");

                JSONArray list = obj.optJSONArray("data");
                List<RechargeItem> items = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        items.add(RechargeItem.parse(list.getJSONObject(i)));
                    }
                }

                if (listener != null) {
                    listener.onRechargesLoaded(items, currPage < pageCount);
                    rechargePage = rechargePage + 1;
                }
                return;
            }
        } catch (Exception ignored) {
        }

        // Reached for a non-zero code or any exception; the argument is true while nothing has
        // been loaded yet.
        if (listener != null) {
            listener.onRechargeFailed(rechargePage == 1);
        }
    }

    /**
     * Responses still arrive after this, but they skip the listener and no longer advance the page
     * counters.
     */
    public void detach() {
        listener = null;
    }
}
