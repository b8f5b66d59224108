/*
 * Saves the store tab list as a JSON array of objects with name, isShow and id. The file is named
 * by the current language and sits in the sort directory, and it replaces any earlier file.
 * Failures are printed or logged and then swallowed, so callers get no result either way.
 */
package app.bookstore;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.region.LanguageUtil;

/**
 * 书城标签数据保存
 */
public class SortDataStore {
    public static final String SORT_DATA_NAME = "sort_data";

    public static String getFileName() {
        return "sort" + LanguageUtil.getLanguage();
    }

    public static void save(List<StoreTabBean> list) {
        String path = PATH.getSortDir();
        File dir = new File(path);
        File file = new File(dir, LanguageUtil.getLanguage());
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is deleted and recreated so the writer starts from empty content; if this
            // step throws, the method returns before writing anything.
            file.delete();
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Writer fw = new FileWriter(file);
            JSONArray jsonArray = new JSONArray();
            // Writes one object per entry in list order; an empty list writes an empty JSON array.
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", list.get(i).getName());
                jsonObject.put("isShow", list.get(i).isShow());
                jsonObject.put("id", list.get(i).getId());
                jsonArray.put(jsonObject);
            }
            LOG.I("SAVEJSON", jsonArray.toString());
            fw.write(jsonArray.toString());
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("SAVEJSON", "ERROR");
        }
    }
}
