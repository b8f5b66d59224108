/*
 * Keeps an in-memory map of shelf class names to type codes and separately saves and loads a list
 * of class name and type pairs as a JSON string in the general config. put keeps only TYPE_NOVEL
 * entries and reports the new map size to BookshelfNotifier, and get reports TYPE_READ for any
 * name not in the map. loadClassList and saveClassList read and write only the config string and
 * never touch the map.
 */
package shelf;

import android.text.TextUtils;

import bookmodel.ShelfClassInfo;

import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import event.BookshelfNotifier;

public final class ShelfClassManager {

    public static final byte TYPE_BOOK = 3;
    /**
     * TYPE_NOVEL and TYPE_READING share the value 1, so a check against one also matches the
     * other.
     */
    public static final byte TYPE_NOVEL = 1;
    public static final byte TYPE_READ = 2;
    public static final byte TYPE_READING = 1;
    public static final byte TYPE_STORY = 0;
    public static ShelfClassManager instance;

    public LinkedHashMap<String, Integer> typeMap = new LinkedHashMap<>();

    public synchronized void clear() {
        if (typeMap == null)
            return;

        typeMap.clear();
    }

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls receive the same object.
     */
    public static ShelfClassManager getInstance() {
        synchronized (ShelfClassManager.class) {
            if (instance == null) {
                instance = new ShelfClassManager();
            }
        }
        return instance;
    }

    /**
     * Returns null rather than an empty set when there are no entries; otherwise it returns the
     * map's live key view, which changes with later put and remove calls.
     */
    public Set<String> getKeys() {
        return typeMap.isEmpty() ? null : typeMap.keySet();
    }

    public synchronized boolean hasEntries() {
        return typeMap.size() > 0;
    }

    public synchronized void remove(String className){
        typeMap.remove(className);
    }

    public synchronized int size() {
        return typeMap.size();
    }

    /**
     * Parses the saved JSON array into ShelfClassInfo objects, with the id set to the name's
     * hashCode. Any exception, such as malformed JSON, a missing key or a type that is not a byte,
     * ends parsing and returns the entries read so far. For example,
     * [{"className":"Fav","classType":"1"}] gives one entry named Fav with type 1.
     */
    public List<ShelfClassInfo> loadClassList() {
        String str = ConfigMgr.getInstance().getGeneralConfig().shelfClassJson;
        List<ShelfClassInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(str);
            int j = array.length();
            for (int i = 0; i < j; i++) {
                ShelfClassInfo classInfo = new ShelfClassInfo();
                JSONObject json = (JSONObject) array.get(i);
                classInfo.name = json.getString(JsonKeys.KEY_CLASS_NAME);
                classInfo.type = Byte.parseByte(json.getString(JsonKeys.KEY_CLASS_TYPE));
                classInfo.id = classInfo.name.hashCode();
                list.add(classInfo);
            }

        } catch (Exception e) {
        }
        return list;
    }

    // Only TYPE_NOVEL entries are kept; the notifier receives the new count.
    public synchronized void put(String className, Integer type) {
        // Removing first means a non-novel type deletes an existing entry; the notifier is called
        // on every put, even when the count is unchanged.
        typeMap.remove(className);
        // The Integer is unboxed for the comparison, so a null type throws NullPointerException.
        if (type == TYPE_NOVEL) {
            typeMap.put(className, type);
        }
        BookshelfNotifier.getInstance().notifyCountChanged(Integer.valueOf(typeMap.size()));
    }

    /**
     * Since put stores only novel entries, get("A") after put("A", 2) still returns TYPE_READ
     * through the missing-key branch.
     */
    public synchronized int get(String className) {
        if (!typeMap.containsKey(className))
            return TYPE_READ;
        return typeMap.get(className);
    }

    /**
     * A null list is saved as an empty array, and entries with a null or empty name are skipped.
     * An exception stops the loop, but whatever was built so far is still saved.
     */
    public void saveClassList(List<ShelfClassInfo> infos) {
        int count = infos == null ? 0 : infos.size();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < count; i++) {
                ShelfClassInfo info = infos.get(i);
                if (!TextUtils.isEmpty(info.name)) {
                    JSONObject json = new JSONObject();
                    json.put(JsonKeys.KEY_CLASS_NAME, info.name);
                    json.put(JsonKeys.KEY_CLASS_TYPE, info.type);
                    jsonArray.put(json);
                }

            }
        } catch (Exception e) {
        }
        ConfigMgr.getInstance().getGeneralConfig().saveShelfClassJson(jsonArray.toString());
    }

    /**
     * Key names shared by loadClassList and saveClassList, so the saved format and the parsed
     * format stay in step.
     */
    public class JsonKeys {

        public static final String KEY_CLASS_NAME = "className";
        public static final String KEY_CLASS_TYPE = "classType";
    }

}
