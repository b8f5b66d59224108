/*
 * Wraps an HTTP load so that, when caching is on, a stored response reaches the listener first and
 * a successful network response is saved afterwards. request checks the shared static memory map,
 * then the persistent store from CacheManager, and in both cases still starts the network load.
 * Only a hit from the persistent store is reported with the cache flag true. The loader callback
 * parses event-5 payloads as JSON, saves them when the code field is 0, and passes every event to
 * the listener with the cache flag false.
 */
package mb;

import android.text.TextUtils;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import com.torbedor.net.HttpChannel;
import net.HttpLoader;
import org.json.JSONObject;

public class CacheRequest {
    public boolean useCache;
    public String key;
    public String url;
    public boolean keepInMemory = false;
    public OnHttpsEventCacheListener listener;
    /**
     * Static, so it is shared by every request and lives for the process; entries are added only
     * by requests with keepInMemory set.
     */
    public static HashMap<String, String> memory = new HashMap<>();

    public HttpLoader loader = new HttpLoader(new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpChannel reader, int event, Object param) {
            // Event 5 carries the response body; the cast assumes a String payload, and a failed
            // cast or parse only skips saving, not forwarding.
            if (event == 5){//有数据回来
                if (useCache) {
                    try {
                        String jsonStr = (String) param;
                        JSONObject json = new JSONObject(jsonStr);
                        int code = json.optInt("code");
                        if (code == 0) {
                            // 服务端认为数据正确才进行缓存
                            saveToCache(jsonStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(listener != null)
                    listener.onHttpEvent(false, event, param);
            }else if(listener != null)
                listener.onHttpEvent(false, event, param);
        }
    });

    public CacheRequest(boolean isUseCache, OnHttpsEventCacheListener listener) {
        useCache = isUseCache;
        this.listener = listener;
    }

    public static void closeCache(){
        if (CacheManager.instance() != null) {
            CacheManager.instance().close();
        }
    }

    public static void init() {
        CacheManager.instance();
    }

    public static CacheRequest create(boolean isUseCache, OnHttpsEventCacheListener listener) {
        return new CacheRequest(isUseCache, listener);
    }

    /**
     * keepInMemory is set to true here, so saved responses also land in the static map; the cache
     * argument decides useCache.
     */
    public static CacheRequest createMemory(boolean cache, boolean memory, OnHttpsEventCacheListener listener) {
        CacheRequest req = new CacheRequest(cache, listener);
        req.keepInMemory = true;
        return req;
    }

    /**
     * key and url are kept on the instance because the asynchronous callback later saves under
     * this.key, the key of the latest request call.
     */
    public void request(String url, final String key, Map<String, String> param) {
        this.url = url;
        this.key = key;
        if (useCache) {
            String data = memory.get(key);
            // A missing or empty string counts as a miss and falls through to the persistent
            // store.
            if (!TextUtils.isEmpty(data)) {
                if(listener != null)
                    listener.onHttpEvent(false, 5, data);
            } else {
                try {
                    // Any failure reading or decoding the stored bytes is swallowed, so the
                    // network load below still runs.
                    byte[] bytes = CacheManager.instance().get(this.key);
                    if (bytes != null) {
                        String response = new String(bytes, "UTF-8");
                        if(listener != null)
                            listener.onHttpEvent(true, 5, response);
                    }
                } catch (Exception e) {
                }
            }
        }

        loader.load(this.url, param);
    }

    public HttpLoader getLoader() {
        return loader;
    }

    private void saveToCache(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // The memory map is written before the persistent store, so an exception from
            // CacheManager still leaves the in-memory copy in place.
            if (keepInMemory) {
                memory.put(key, data);
            }
            CacheManager.instance().put(key, data.getBytes("UTF-8"));
            CacheManager.instance().flush();
        } catch (Exception e) {
            // An exception whose message is "cache is closed" is not printed; other failures are.
            if (!"cache is closed".equals(e.getMessage())) {
                e.printStackTrace();
            }
        }
    }
}
