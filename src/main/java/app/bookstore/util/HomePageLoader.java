/*
 * Fetches the bookstore home page and per-channel item lists through HttpCacheHandler and passes
 * the results to a ValueSink. Each load resets the sink and builds a request whose headers carry a
 * hash of the timestamp and query parameters. Callbacks go to a private handler, which writes
 * network JSON into DiskCache. For the home page, the handler also merges the server's tab list
 * with the order and visibility saved per locale in the sort file (through TabConfigStore) and
 * with the highlight flags kept in SharedPreferences. It rewrites those stores when tabs appear or
 * disappear.
 */
package app.bookstore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.DiskCache;
import com.torbedor.iReader.httpCache.HttpCacheHandler;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页数据加载器
 * 处理首页和频道页的数据获取、Tab 顺序合并、解析逻辑
 */
public class HomePageLoader {

    /**
     * 加载首页数据
     */
    public static void loadHomePage(int navType, ValueSink<HomePageBean> sink) {
        loadHomePage(navType, sink, false);
    }

    /**
     * 加载首页数据
     *
     * @param navType   导航类型
     * @param sink      值回调
     * @param sync      传给缓存处理器的标志
     */
    public static void loadHomePage(int navType, ValueSink<HomePageBean> sink, boolean sync) {
        // url (base, '&', user query) is used only as the DiskCache key when a response is stored;
        // the request itself goes through cacheHandler.load below.
        String urlBase = "https://api.bookstore.example/store/index?nav_type=" + navType;
        String extraParams = URL.buildUserQuery();
        String url = urlBase + "&" + extraParams;

        // The sink is reset before the handler exists, so every callback from this load reaches a
        // sink already cleared for it.
        sink.reset();
        HttpCacheHandler cacheHandler = HttpCacheHandler.createWithMemory(sync, true,
                (boolean fromTurboDisk, int type, Object data) -> {
                    handleHomePageResponse(sink, url, fromTurboDisk, type, data);
                });

        // One timestamp feeds both the signed parameters and the X-ZY-Timestamp header, so the two
        // agree; the hash covers only timestamp and nav_type, passed through
        // Util.getSortedParamStr before Security.hash.
        long timestamp = System.currentTimeMillis();
        Map<String, String> signParams = new HashMap<>();
        signParams.put("timestamp", String.valueOf(timestamp));
        signParams.put("nav_type", String.valueOf(navType));
        String sign = Security.hash(Util.getSortedParamStr(signParams));
        String timestampStr = String.valueOf(timestamp);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", extraParams);
        headers.put("X-ZY-Timestamp", timestampStr);
        cacheHandler.load(urlBase, urlBase + extraParams, headers);
    }

    /**
     * 处理首页数据响应，包括 Tab 顺序合并逻辑
     */
    private static void handleHomePageResponse(ValueSink sink, String url,
                                                boolean fromTurboDisk, int type, Object data) {
        // Type 0 carries a String for sink.setTitle and type 5 the JSON body; any other type, and
        // any null payload, is ignored.
        if (type == 0) {
            if (data == null) return;
            sink.setTitle((String) data);
        } else if (type == 5) {
            if (data == null) return;
            String json = (String) data;
            LOG.I("HOME_PAGE_DATA", json);
            HomePageBean<?> bean = StoreJsonParser.parseHomePage(json);
            List<StoreTabBean> topTabs = new ArrayList<>();
            // Only network responses with code 0 are written to DiskCache, so a disk copy is not
            // written back and error replies are never cached; a "cache is closed" failure is
            // dropped silently, while other write errors are printed.
            if (!fromTurboDisk && bean.code == 0) {
                try {
                    DiskCache.getInstance().put(url, json.getBytes("UTF-8"));
                } catch (Exception e) {
                    if (!"cache is closed".equals(e.getMessage())) {
                        e.printStackTrace();
                    }
                }
            }
            if (bean.code == 0) {
                // The class lock serialises the read-merge-write of the locale's sort file and
                // prefs, so two responses, such as a disk copy followed by the network copy,
                // cannot interleave their updates.
                synchronized (HomePageLoader.class) {
                    File sortFile = new File(PATH.getSortDir(), LanguageUtil.getCurrentLocaleCode());
                    if (sortFile.exists()) {
                        List<StoreTabBean> allTabs = new ArrayList<>();
                        boolean sortFileUpdated = false;
                        try {
                            BufferedReader reader = new BufferedReader(new FileReader(sortFile));
                            // Only the first line is read; saveTabs writes the whole array on one
                            // line.
                            String sortStr = reader.readLine();
                            reader.close();
                            // An empty first line is handled as a broken sort file: the file is
                            // deleted and a freshly parsed bean is delivered in server order, so
                            // the next response takes the first-run branch.
                            if (TextUtils.isEmpty(sortStr)) {
                                HomePageBean parsed = StoreJsonParser.parseHomePage(json);
                                if (sortFile.exists()) sortFile.delete();
                                if (parsed.code == 0) {
                                    sink.accept(parsed, fromTurboDisk);
                                } else {
                                    sink.setTitle("code error");
                                }
                                return;
                            }
                            // Each saved entry must have name, isShow and id; a missing key throws
                            // into the catch below, which falls back the same way as the
                            // empty-file case.
                            JSONArray rootArray = new JSONArray(sortStr);
                            for (int i = 0; i < rootArray.length(); i++) {
                                JSONObject obj = rootArray.getJSONObject(i);
                                StoreTabBean tabBean = new StoreTabBean();
                                tabBean.setName(obj.getString("name"));
                                tabBean.setIsShow(obj.getBoolean("isShow"));
                                tabBean.setId(obj.getString("id"));
                                allTabs.add(tabBean);
                            }
                            // Top tabs leave the channel list in server order and go first; their
                            // names are also dropped from the saved list, so they are not counted
                            // as removed later.
                            List<StoreTabBean> channels = bean.getChannels();
                            Iterator<StoreTabBean> it = channels.iterator();
                            while (it.hasNext()) {
                                StoreTabBean t = it.next();
                                if (t.isTop()) {
                                    topTabs.add(t);
                                    it.remove();
                                    for (int i = 0; i < allTabs.size(); i++) {
                                        if (allTabs.get(i).getName().equals(t.getName())) {
                                            allTabs.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // 按本地保存的顺序加入仍然存在的 Tab
                            Iterator<StoreTabBean> allTabsIt = allTabs.iterator();
                            // Walks the saved list in saved order, takes the server tab of the
                            // same name and copies the saved isShow onto it. Afterwards channels
                            // holds server tabs with no saved entry (new), and allTabs holds saved
                            // names the server no longer sends (removed). Example: saved [A,B,C]
                            // and server [T(top),B,A,D] give topTabs [T,A,B], channels [D] and
                            // allTabs [C].
                            while (allTabsIt.hasNext()) {
                                StoreTabBean tab = allTabsIt.next();
                                for (int i = 0; i < channels.size(); i++) {
                                    if (tab.getName().equals(channels.get(i).getName())) {
                                        channels.get(i).setIsShow(tab.isShow());
                                        topTabs.add(channels.get(i));
                                        channels.remove(i);
                                        allTabsIt.remove();
                                        break;
                                    }
                                }
                            }
                            // 处理 SharedPreferences 中的新增/移除标记
                            Context context = APP.getAppContext();
                            // Without an app context, the leftover new tabs are not appended and
                            // nothing is rewritten, so the result holds only the top tabs and the
                            // matched saved tabs.
                            if (context != null) {
                                SharedPreferences sp = context.getSharedPreferences(
                                        TabConfigStore.getSortFileName(),
                                        APP.getMultiProcessMode());
                                SharedPreferences.Editor spEditor = sp.edit();
                                // Any new tab clears all highlight prefs; each new tab is then
                                // marked lit and appended at the end, so the example becomes
                                // [T,A,B,D] with only D lit.
                                if (!channels.isEmpty()) {
                                    spEditor.clear();
                                    for (StoreTabBean t : channels) {
                                        t.setIsLight(true);
                                        spEditor.putBoolean(t.getName(), true);
                                        topTabs.add(t);
                                        sortFileUpdated = true;
                                    }
                                    spEditor.apply();
                                }
                                // Removed names are deleted from the prefs and committed
                                // synchronously; either change forces the sort file to be
                                // rewritten below.
                                if (!allTabs.isEmpty()) {
                                    for (StoreTabBean tab : allTabs) {
                                        spEditor.remove(tab.getName());
                                    }
                                    spEditor.commit();
                                    sortFileUpdated = true;
                                }
                                // 恢复高亮状态
                                for (StoreTabBean t : topTabs) {
                                    // Highlight is re-read from the prefs for every tab, so a tab
                                    // stays lit across loads until its entry is cleared or
                                    // removed.
                                    boolean light = sp.getBoolean(t.getName(), false);
                                    t.setIsLight(light);
                                }
                            }

                            bean.setChannels(topTabs);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure above delivers a freshly parsed bean instead of the
                            // partly merged one, and deletes the sort file so the next load starts
                            // over from server order.
                            HomePageBean parsed = StoreJsonParser.parseHomePage(json);
                            if (sortFile.exists()) sortFile.delete();
                            if (parsed.code == 0) {
                                sink.accept(parsed, fromTurboDisk);
                            } else {
                                sink.setTitle("code error");
                            }
                            return;
                        }
                        // When every server tab matched a saved entry, the sort file is left
                        // unchanged.
                        if (sortFileUpdated) {
                            TabConfigStore.saveTabs(topTabs);
                        }
                    } else {
                        // 首次，本地没有 sort 信息
                        for (StoreTabBean t : bean.getChannels()) {
                            t.setIsLight(false);
                        }
                        // First run: no tab is lit, and the server order becomes the saved order.
                        TabConfigStore.saveTabs(bean.getChannels());
                    }
                    sink.accept(bean, fromTurboDisk);
                }
            } else {
                // A non-zero code only sets the title "code error"; the sink receives no bean.
                sink.setTitle("code error");
            }
        }
    }

    /**
     * 加载频道数据
     *
     * @param channelId   频道 ID
     * @param trackTag    埋点参数
     * @param sink        值回调
     * @param sync        传给缓存处理器的标志
     */
    public static void loadChannelItems(String channelId, String trackTag,
                                         ValueSink<List<BaseStoreItemBean>> sink, boolean sync) {
        // appendTrack adds track only when trackTag is non-empty, which is the same condition that
        // adds it to the signed parameters below.
        String urlBase = TrackUtil.appendTrack(
                "https://api.bookstore.example/store/channel?channel_id=" + channelId, trackTag);
        String extraParams = URL.buildUserQuery();
        String url = urlBase + extraParams;
        sink.reset();
        HttpCacheHandler cacheHandler = HttpCacheHandler.createWithMemory(sync, true,
                (boolean fromTurboDisk, int type, Object data) -> {
                    handleChannelResponse(sink, url, fromTurboDisk, type, data);
                });
        long timestamp = System.currentTimeMillis();
        Map<String, String> signParams = new HashMap<>();
        signParams.put("timestamp", String.valueOf(timestamp));
        signParams.put("channel_id", channelId);
        if (!TextUtils.isEmpty(trackTag)) {
            signParams.put("track", trackTag);
        }
        String sign = Security.hash(Util.getSortedParamStr(signParams));
        String timestampStr = String.valueOf(timestamp);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", extraParams);
        headers.put("X-ZY-Timestamp", timestampStr);
        cacheHandler.load(urlBase, urlBase + extraParams, headers);
    }

    /**
     * 处理频道数据响应
     */
    private static void handleChannelResponse(ValueSink sink, String url,
                                                boolean fromTurboDisk, int type, Object data) {
        // Uses the same type convention as the home handler, but there is no code check; any JSON
        // the parser accepts is delivered.
        if (type == 0) {
            if (data == null) return;
            sink.setTitle((String) data);
        } else if (type == 5) {
            if (data == null) return;
            String json = (String) data;
            List<BaseStoreItemBean> itemList;
            try {
                itemList = StoreJsonParser.parseItemsFromJson(json);
                // Caching happens only after a successful parse, and only for network responses.
                if (!fromTurboDisk) {
                    try {
                        DiskCache.getInstance().put(url, json.getBytes("UTF-8"));
                    } catch (Exception e) {
                        if (!"cache is closed".equals(e.getMessage())) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure puts the exception message into setTitle and skips accept, and
                // nothing is cached.
                sink.setTitle(e.getMessage());
                return;
            }
            sink.accept(itemList, fromTurboDisk);
        }
    }
}
