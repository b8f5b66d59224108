/*
 * Loads paged notice lists of two types, "0" and "1", sends requests that clear notices, and
 * reports each result to a listener. Each type has its own page counter and loading flag. A fetch
 * claims the flag with compareAndSet, clears it when the request fails or a response arrives, and
 * advances the page only after a response with code 0. emptyType and emptySingle share
 * requestEmpty, which reports success or failure for the given type. Every callback checks the
 * listener for null, so after release, results that arrive are dropped.
 */
package bc;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeFetcher {
    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public zb.NoticeListener listener;
    /**
     * Per-type in-flight guards; a fetch call made while its type is loading returns without
     * sending a request.
     */
    public AtomicBoolean loading1 = new AtomicBoolean(false);
    public AtomicBoolean loading0 = new AtomicBoolean(false);
    /**
     * Page counters start at 1 and are sent as current_page; failure callbacks pass page == 1 so
     * the listener can tell a first-page failure from a later one.
     */
    public int page1 = 1;
    public int page0 = 1;

    public NoticeFetcher(zb.NoticeListener listener) {
        this.listener = listener;
    }

    /**
     * subtype and id go into the query as given; id is passed back in onSingleEmptied.
     */
    public void emptySingle(String type, String subtype, int id) {
        requestEmpty(false, type, id, "https://api.bookstore.example/user/notice/single/empty?type="+type+ "&subtype=" +subtype+"&notice_id="+id);
    }

    public void fetchType0() {
        // compareAndSet lets only one type-0 request run at a time: a second call while the first
        // is pending finds true and does nothing.
        if (loading0.compareAndSet(false, true)) {
            String url = "https://api.bookstore.example/user/notice/get?type=0&current_page="+page0+"&page_size=10";
            RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isLocalData, int action, Object para) {
                    // 0: request failed, 5: response data received
                    if (action == 0) {
                        // The flag is cleared before the listener is told, so the listener can
                        // retry from inside the callback.
                        loading0.set(false);
                        if (listener != null) {
                            listener.onType0Failed(page0 == 1);
                        }
                    } else if (action == 5) {
                        // Cleared before the listener null check, so a released fetcher does not
                        // stay marked as loading.
                        loading0.set(false);
                        if (listener == null) {
                            return;
                        }
                        try {
                            String json = (String) para;
                            JSONObject jobj = new JSONObject(json);
                            int code = jobj.optInt("code");
                            if (code == 0) {
                                JSONObject body = jobj.optJSONObject("body");
                                // optJSONObject gives null when a key is missing; the resulting
                                // NullPointerException is caught below and reported as a failure.
                                JSONObject page = body.optJSONObject("page");
                                int pageCount = page.optInt("page_count");
                                int currentPage = page.optInt("current_page");
                                JSONArray items = body.optJSONArray("datas");
                                if (listener != null) {
                                    // hasMore is currentPage < pageCount: page 2 of 3 gives true,
                                    // page 3 of 3 gives false.
                                    listener.onType0Loaded(ac.NoticeParser.parse(items), currentPage < pageCount);
                                }
                                // The page advances only on success; after any failure the same
                                // page is requested next time.
                                page0 ++;
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // if error
                        if (listener != null) {
                            listener.onType0Failed(page0 == 1);
                        }
                    }
                }
            });
        }
    }

    public void fetchType1() {
        // Same flow as fetchType0 with its own flag and page, so the two types can load at the
        // same time.
        if (loading1.compareAndSet(false, true)) {
            String url = "https://api.bookstore.example/user/notice/get?type=1&current_page="+page1+"&page_size=10";
            RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isLocalData, int action, Object para) {
                    // 0: request failed, 5: response data received
                    if (action == 0) {
                        loading1.set(false);
                        if (listener != null) {
                            listener.onType1Failed(page1 == 1);
                        }
                    } else if (action == 5) {
                        loading1.set(false);
                        if (listener == null) {
                            return;
                        }
                        try {
                            String json = (String) para;
                            JSONObject jobj = new JSONObject(json);
                            int code = jobj.optInt("code");
                            if (code == 0) {
                                JSONObject body = jobj.optJSONObject("body");
                                JSONObject page = body.optJSONObject("page");
                                int pageCount = page.optInt("page_count");
                                int currentPage = page.optInt("current_page");
                                JSONArray items = body.optJSONArray("datas");
                                if (listener != null) {
                                    listener.onType1Loaded(ac.NoticeParser.parse(items), currentPage < pageCount);
                                }
                                page1 ++;
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // if error
                        if (listener != null) {
                            listener.onType1Failed(page1 == 1);
                        }
                    }
                }
            });
        }
    }

    public void emptyType(String type) {
        // id is 0 here because a whole-type clear reports through onTypeEmptied, which takes no
        // id.
        requestEmpty(true, type, 0, "https://api.bookstore.example/user/notice/empty?type="+type);
    }

    /**
     * isEmptyType picks the success callback; forType goes to both the success and failure
     * callbacks. There is no loading flag here, so clear requests can overlap.
     */
    private void requestEmpty(final boolean isEmptyType, final String forType, final int id, String url) {
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isLocalData, int action, Object para) {
                // 0: request failed, 5: response data received
                if (action == 0) {
                    if (listener != null) {
                        listener.onEmptyFailed(forType);
                    }
                } else if (action == 5) {
                    if (listener == null) {
                        return;
                    }
                    try {
                        String json = (String) para;
                        JSONObject jobj = new JSONObject(json);
                        int code = jobj.optInt("code");
                        // A non-zero code, unparsable JSON or a non-String payload all end in
                        // onEmptyFailed.
                        if (code == 0) {
                            if (listener != null) {
                                if (isEmptyType) {
                                    listener.onTypeEmptied(forType);
                                } else {
                                    listener.onSingleEmptied(forType, id);
                                }
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // if error
                    if (listener != null) {
                        listener.onEmptyFailed(forType);
                    }
                }
            }
        });
    }

    /**
     * Requests already sent still complete, but their callbacks find a null listener and report
     * nothing.
     */
    public void release() {
        listener = null;
    }
}
