package s9;

import android.text.TextUtils;

import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import r9.ClassInfo;

/**
 * Reads and writes the bookshelf class list, kept as JSON ([{className:..,classType:..}]) in the
 * general config's bookShelfClassList; classType holds ClassInfo.editable.
 */
public final class BookClassStore {

    public static final String KEY_CLASS_NAME = "className";
    public static final String KEY_CLASS_TYPE = "classType";
    public static BookClassStore instance;

    public static BookClassStore getInstance() {
        synchronized (BookClassStore.class) {
            if (instance == null) {
                instance = new BookClassStore();
            }
        }
        return instance;
    }

    public List<ClassInfo> getBookClasses() {
        String str = ConfigMgr.getInstance().getGeneralConfig().bookShelfClassList;
        List<ClassInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(str);
            int j = array.length();
            for (int i = 0; i < j; i++) {
                JSONObject json = array.getJSONObject(i);
                ClassInfo classInfo = new ClassInfo();
                classInfo.name = json.getString(KEY_CLASS_NAME);
                classInfo.editable = json.optInt(KEY_CLASS_TYPE);
                classInfo.index = i;
                list.add(classInfo);
            }
        } catch (Exception e) {
        }
        return list;
    }

    public void saveBookClasses(List<ClassInfo> classInfos) {
        int count = classInfos == null ? 0 : classInfos.size();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < count; i++) {
                ClassInfo info = classInfos.get(i);
                if (!TextUtils.isEmpty(info.name)) {
                    JSONObject json = new JSONObject();
                    json.put(KEY_CLASS_NAME, info.name);
                    json.put(KEY_CLASS_TYPE, info.editable);
                    jsonArray.put(json);
                }
            }
        } catch (Exception e) {
        }
        ConfigMgr.getInstance().getGeneralConfig().setBookShlefClassList(jsonArray.toString());
    }
}
