/*
 * Loads bookstore data from the store API with signed requests. Each loader builds the request URL
 * with the common parameters and hashes the sorted timestamp and endpoint parameters into a sign.
 * The sign, the client string and the timestamp go out as headers through HttpCacheHandler. The
 * callback receives either a cached or a network response. Network data that parses successfully
 * is written to DiskCache under the full request URL. The ItemUpdater then gets onSuccess with the
 * cache flag, or onError.
 */
package app.bookstore;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torbedor.iReader.httpCache.DiskCache;
import com.torbedor.iReader.httpCache.HttpCacheHandler;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import app.bookstore.util.TrackUtil;

public class StoreApi {

    /**
     * Same as the three-argument form with shouldUseCache set to false.
     */
    public static void loadHomePage(
            final int nav_id
            , final ItemUpdater<HomePageBean> updateInterface) {
        loadHomePage(nav_id, updateInterface, false);
    }

    public static void loadHomePage(
            final int nav_id
            , final ItemUpdater<HomePageBean> updateInterface
            , boolean shouldUseCache) {

        final String url = "https://api.novelstore.example/store/nav?nav_type=" + nav_id;
        final String uaHeaderString = URL.buildUserQuery();
        // url_request is both the DiskCache key for the response and the second argument to
        // request.load.
        final String url_request = url + "&" + URL.buildCommonParams(false);
        // onStart fires before the request is built or sent, so it is always reported even if
        // nothing comes back.
        updateInterface.onStart();
        OnHttpsEventCacheListener callBack = new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isReadFromCache, int what, @Nullable Object msg) {
                // 5: 返回数据，0: 返回错误信息
                switch (what) {
                    case 5: {
                        // A null payload returns without calling onSuccess or onError; any what
                        // code other than 5 or 0 is likewise ignored.
                        if (msg == null) {
                            return;
                        }
                        String res = (String) msg;
                        LOG.I("HOME_PAGE_DATA", res);
                        HomePageBean homePageBean = StoreDataParser.parseHomePage(res);

                        // Only fresh network data with code 0 is cached, so error replies and data
                        // read from the cache are never written back.
                        if (!isReadFromCache && homePageBean.code == 0) {
                            try {
                                DiskCache.getInstance().put(url_request, res.getBytes("UTF-8"));
                            } catch (Exception e) {
                                String message = e.getMessage();
                                // A "cache is closed" failure is silent and other failures are
                                // printed; in both cases the parsed result is still delivered
                                // below.
                                if(!"cache is closed".equals(message)){
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Any nonzero code is reported as the fixed text "code error", not the
                        // server's own message.
                        if (homePageBean.code == 0) {
                            updateInterface.onSuccess(homePageBean, isReadFromCache);
                        } else {
                            updateInterface.onError("code error");
                        }
                    }
                    break;
                    case 0: {
                        if (msg == null) {
                            return;
                        }
                        updateInterface.onError((String) msg);
                    }
                    break;
                }
            }
        };

        final HttpCacheHandler request = HttpCacheHandler.createWithMemory(shouldUseCache, true, callBack);
        // The same timestamp string goes into the signed parameters and the X-ZY-Timestamp header.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("nav_type", String.valueOf(nav_id));
        // Only timestamp and nav_type are signed; the common parameters appended to url_request
        // are not part of the hash input.
        String sign = Security.hash(Util.getSortedParamStr(params));

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", uaHeaderString);
        headers.put("X-ZY-Timestamp", timestamp);
        // The bare url and the full request URL are passed separately to the cache handler.
        request.load(url, url_request, headers);
    }


    /**
     * Works like loadHomePage, but parses a list of store items and carries an optional track both
     * in the URL and in the signature.
     */
    public static void loadChannel(
            final String channel_id
            , final String track
            , final ItemUpdater<List<BaseStoreItemBean>> updateInterface
            , boolean shouldUseCache) {

        String url = "https://api.novelstore.example/store/channel?channel_id=" + channel_id;
        url = TrackUtil.appendTrack(url, track);
        final String uaHeaderString = URL.buildUserQuery();
        final String url_request = url + URL.buildCommonParams(false);
        updateInterface.onStart();
        OnHttpsEventCacheListener callBack = new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isReadFromCache, int what, @Nullable Object msg) {
                // 5: 返回数据，0: 返回错误信息
                switch (what) {
                    case 5: {
                        if (msg == null) {
                            return;
                        }
                        String res = (String) msg;
                        List<BaseStoreItemBean> list;
                        try {
                            // If parsing throws, the exception message goes to onError; the cache
                            // write comes after the parse, so bodies that fail to parse are never
                            // cached, and no response code is checked here.
                            list = StoreDataParser.parseStoreBody(res);
                            if (!isReadFromCache) {
                                try {
                                    DiskCache.getInstance().put(url_request, res.getBytes("UTF-8"));
                                } catch (Exception e) {
                                    String message = e.getMessage();
                                    if(!"cache is closed".equals(message)){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            updateInterface.onError(e.getMessage());
                            return;
                        }
                        // Called outside the try block, so an exception thrown by the updater is
                        // not turned into onError.
                        updateInterface.onSuccess(list, isReadFromCache);
                    }
                    break;
                    case 0: {
                        if (msg == null) {
                            return;
                        }
                        updateInterface.onError((String) msg);
                    }
                    break;
                }
            }
        };

        final HttpCacheHandler request = HttpCacheHandler.createWithMemory(shouldUseCache, true, callBack);
        final String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("channel_id", channel_id);
        // A null or empty track is left out of the signed parameters.
        if (!TextUtils.isEmpty(track)) {
            params.put("track", track);
        }
        String sign = Security.hash(Util.getSortedParamStr(params));

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", uaHeaderString);
        headers.put("X-ZY-Timestamp", timestamp);
        request.load(url, url_request, headers);
    }
}
