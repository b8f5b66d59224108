/*
 * Lazily loads a compressed JSON file into an in-memory map from key to content entries and
 * answers lookups from it. The file holds one JSON object whose keys map to arrays;
 * ZipUtils.decode unpacks the bytes and each array element goes through ContentItem.parse. One
 * instance is shared through getInstance, and release clears its map and drops it, so the next
 * getInstance call starts empty and reloads from disk.
 */
package readdata;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.region.ZipUtils;

import content.ContentEntry;
import content.ContentItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadDataCache {
    public Map<String, List<ContentEntry>> cache;
    public static ReadDataCache instance;

    private void loadCache() {
        try {
            byte[] data = FILE.readToByte(PATH.getWebSecondDataPath());
            if (data == null) {
                return;
            }
            // The decoded bytes are read as UTF-8; any exception from here on is printed and ends
            // loading, keeping whatever keys were already added.
            String cacheJson = new String(ZipUtils.decode(data), "UTF-8");
            JSONObject jsonObject = new JSONObject(cacheJson);
            if (cache != null) {
                cache.clear();
            }
            cache = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                JSONArray array = jsonObject.optJSONArray(next);
                if (array == null || array.length() == 0) {
                    cache.put(next, null);
                }
                List<ContentEntry> items = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Elements that parse to null are skipped, so a list can be shorter than
                        // its JSON array.
                        ContentItem item = ContentItem.parse(array.getJSONObject(i));
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    cache.put(next, items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReadDataCache getInstance() {
        if (instance == null) {
            instance = new ReadDataCache();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }

    /**
     * 内存缓存未加载时从文件加载
     */
    public List<ContentEntry> getItems(String key) {
        // Once the map exists the file is not read again until clear(); a key with no entries
        // yields null, and found entries are marked cached before being returned.
        if (cache != null) {
            List<ContentEntry> entries = cache.get(key);
            if (entries != null && entries.size() != 0) {
                for (ContentEntry entry : entries) {
                    entry.setCached(true);
                }
                return entries;
            }
            return null;
        }
        loadCache();
        return cache != null ? cache.get(key) : null;
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }
}
