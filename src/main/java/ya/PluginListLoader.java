/*
 * Fetches a list of downloadable items of one type and turns each entry into a DownloadItem. The
 * request listener reports event 0 as result 0 with a null list and passes an event 5 body to
 * parse. parse marks items already on disk as status 4, registers each one with
 * FileDownloadManager, and reports STATE_LIST_LOADED. A parse error also reports result 0.
 */
package ya;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginListLoader {
    public Callback callback;
    public lb.HttpRequest request;

    public interface Callback {
        void onResult(int resultType, ArrayList<DownloadItem> list);
    }

    public PluginListLoader(Callback callback) {
        this.callback = callback;
    }

    public void cancel() {
        if (this.request != null) {
            this.request.cancel();
        }
        this.request = null;
    }

    /**
     * Type 0 starts no request. Otherwise the type is appended to the source URL, and results
     * arrive only later through the callback.
     */
    public void load(int type) {
        if (type == 0) {
            return;
        }
        final String url = URL.appendURLParam(URL.SOURCE_URL + type);
        this.request = new lb.HttpRequest();
        this.request.setListener((sender, event, data) -> {
            if (event == 0) {
                if (this.callback != null) {
                    this.callback.onResult(0, null);
                }
            } else if (event == 5) {
                parse((String) data);
            }
        });
        this.request.fetch(url);
    }

    private void parse(String json) {
        try {
            ArrayList<DownloadItem> list = new ArrayList<>();
            JSONArray result = new JSONObject(json).getJSONArray("Result");
            int len = result == null ? 0 : result.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = result.getJSONObject(i);
                obj.optInt("Hidden", 0);
                int type = obj.getInt("Type");
                int version = obj.optInt("ver", 0);
                String showName = obj.getString("ShowName");
                String fileName = obj.getString("FileName");
                String imageUrl = obj.optString("ImageUrl", "");
                String downloadUrl = obj.getString("DownloadUrl");
                String desc = obj.optString("Introduce", "");
                String crc = obj.optString("Crc", "");
                String lowLimitVersion = obj.optString("LowLimitVersion", "");
                String size = obj.optString("Size", "");
                // These types get a prefix on the file name; for example, type 8 with "a.ttf"
                // becomes "ru_a.ttf". Their download and font paths therefore differ from those of
                // same-named entries.
                if (type == 8) {
                    fileName = "ru_" + fileName;
                } else if (type == 9) {
                    fileName = "ko_" + fileName;
                } else if (type == 10) {
                    fileName = "th_" + fileName;
                } else if (type == 12) {
                    fileName = "vi_" + fileName;
                } else if (type == 13) {
                    fileName = "es_" + fileName;
                }
                // Names that are not a single path component are skipped, because they become
                // parts of the download, font and skin paths.
                if (!isPlainName(fileName) || (type == 2 && !isPlainName(showName))) {
                    continue;
                }
                String filePath = FileDownloadConfig.getDownloadFullPath(fileName);

                DownloadItem novel = new DownloadItem(type, filePath, 0, downloadUrl, imageUrl, fileName, size, lowLimitVersion, crc, desc, version, showName, true, null);
                String path = "";
                if (DownloadItem.isFontType(type)) {// font
                    path = FileDownloadConfig.getFontPath(fileName);
                } else if (type == 2) {// skin
                    path = FileDownloadConfig.getSkinDir(showName) + File.separator + "zy.skin";
                }
                if (FILE.isExist(filePath) || FILE.isExist(path)) {
                    novel.downloadTask.status = 4;
                }
                novel.autoDownload = true;
                FileDownloadManager.getInstance().update(novel);
                list.add(novel);
            }
            if (this.callback != null) {
                this.callback.onResult(DownloadStateListener.STATE_LIST_LOADED, list);
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onResult(0, null);
            }
        }
    }

    /**
     * Accepts only a name equal to its own last path component: "a.ttf" passes, while "dir/a.ttf"
     * yields "a.ttf" and fails. null, "." and ".." are rejected before that check.
     */
    private static boolean isPlainName(String name) {
        if (name == null || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        return name.equals(new File(name).getName());
    }
}
