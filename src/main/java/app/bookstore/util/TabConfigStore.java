/*
 * Persists the per-locale tab list in the sort directory as a one-line JSON array of {name,
 * isShow, id} objects, the format HomePageLoader reads back; also names the per-locale
 * SharedPreferences that hold tab highlight flags.
 */
package app.bookstore.util;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.LanguageUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab 配置持久化工具类
 * 负责 Tab 顺序和可见状态的 JSON 文件存储
 */
public class TabConfigStore {

    /**
     * 获取保存 Tab 高亮状态的 SharedPreferences 名称（按语言区分）
     */
    public static String getSortFileName() {
        // Both the prefs name and the sort file name follow the current locale code, so each
        // language keeps its own order and highlights.
        return "sort" + LanguageUtil.getCurrentLocaleCode();
    }

    /**
     * 保存 Tab 配置到 JSON 文件
     *
     * @param tabs Tab 列表
     */
    public static void saveTabs(List<StoreTabBean> tabs) {
        File sortFile = new File(PATH.getSortDir());
        File file = new File(sortFile, LanguageUtil.getCurrentLocaleCode());
        try {
            if (!sortFile.exists()) {
                sortFile.mkdirs();
            }
            // The old file is deleted and recreated first, and nothing is written if that throws.
            // If writing fails later, an empty file can remain, which HomePageLoader treats as a
            // reset.
            file.delete();
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            FileWriter fw = new FileWriter(file);
            JSONArray array = new JSONArray();
            for (int i = 0; i < tabs.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("name", tabs.get(i).getName());
                obj.put("isShow", tabs.get(i).isShow());
                obj.put("id", tabs.get(i).getId());
                array.put(obj);
            }
            LOG.I("SAVEJSON", array.toString());
            fw.write(array.toString());
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("SAVEJSON", "ERROR");
        }
    }
}
