/*
 * Manages versioned recommendation resources for each book. process() either unpacks a downloaded
 * zip into a version directory or reuses the directory FILE.getMaxVersionDir reports, then reports
 * every page position to the PageCallback and deletes lower versions once loading succeeds. Unless
 * the book is already updating or is a magazine, a background task checks a timestamp file and,
 * once the configured number of days has passed, starts an upload task. The static updatingBooks
 * list is shared by all instances: a book is added before its upload starts and removed by the
 * callback or on failure.
 */
package resource;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import app.sync.BookUploadTask;
import app.sync.TaskBase;

import model.PageEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torbedor.net.TaskExecutor;

import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class BookResourceLoader {

    /**
     * Receives one call per page position, with the page's html path and an id built from the
     * version.
     */
    public interface PageCallback {
        void onPage(String htmlPath, int position, int pageId);
    }

    /**
     * Marks "no usable version". The same -1 is written literally in process and readVersion.
     */
    public static final int INVALID_VERSION = -1;
    /**
     * Number of days between update checks; scheduleUpdate multiplies it by 24 * 3600 * 1000 to
     * get milliseconds.
     */
    public int recommendUpdateDelay = 1;
    public PageCallback pageCallback;
    public static List<String> updatingBooks = new ArrayList<>();

    /**
     * Clears the book from the updating list on both error and success, so a later process() call
     * can schedule again.
     */
    public TaskBase.TaskCallback callback = new TaskBase.TaskCallback() {
        @Override
        public void onError(String file) {
            BookResourceLoader.onUpdateFinish(file);
        }

        @Override
        public void onSuccess(String file) {
            BookResourceLoader.onUpdateFinish(file);
        }
    };

    public BookResourceLoader() {
        recommendUpdateDelay = SPHelper.getInstance().getInt("BookRecommendUpdateDelay", 1);
    }

    /**
     * A null item does nothing. list and type are only passed on to the upload task.
     */
    public void process(final BookItem item, final ArrayList<String> list, final int type) {
        if (item == null) {
            return;
        }

        // isUpdating is true for an empty file name, so such a book never unpacks a pack or
        // schedules an update.
        boolean updating = isUpdating(item.mFile);
        String resourceDir = PATH.getRecommendDirFor(item.mFile);
        String packPath = PATH.getRmdTmpPath(item.mFile);
        // A file at the delete-marker path wipes the whole resource directory before the version
        // is looked up, so the lookup runs on an empty tree.
        if (FILE.isExist(PATH.getRmdDelPath(item.mFile))) { // 旧的路径文件
            FILE.deleteDirectory(new File(resourceDir));
        }
        int version = FILE.getMaxVersion(resourceDir);
        String versionDir = FILE.getMaxVersionDir(resourceDir);
        boolean loaded = false;
        // The pack path is also handed to the upload task, so the pack is left untouched while
        // that book is updating.
        if (FILE.isExist(packPath) && !updating) { // 存在资源包
            version = readVersion(packPath);
            if (version != -1) {
                // For example, version 3 unpacks into resourceDir + "3/".
                String targetDir = resourceDir + version + "/";
                FILE.createDir(targetDir);
                new ZipUtils().unzipEntries(packPath, targetDir, true); // 解压到版本目录
                loaded = loadVersion(version, targetDir);
            }
            // The pack is deleted even when its version could not be read, so a bad pack is not
            // retried.
            FILE.delete(packPath);
        } else if (!TextUtils.isEmpty(versionDir)) { // 存在下载版本
            loaded = loadVersion(version, versionDir);
        }
        // When nothing loaded, -1 is what the upload task receives as the current version.
        if (!loaded) { // 无效版本
            version = -1;
        } else { // 删除老版本
            deleteOldVersions(resourceDir);
        }

        if (updating || item.isMagazine()) {
            return;
        }
        scheduleUpdate(item, list, type, resourceDir, packPath, version);
    }

    public void setReadingListener(PageCallback callback) {
        pageCallback = callback;
    }

    // 从资源包中，加载版本文件
    private boolean loadVersion(int version, String versionDir) {
        // A version directory without a config file is deleted whole and counts as not loaded.
        String configPath = PATH.withConfName(versionDir); // 版本文件
        if (!FILE.isExist(configPath)) {
            FILE.deleteDirectory(new File(versionDir));
            return false;
        }
        // Ids run on across all entries: with version 3, positions [5, 9] then [2] yield ids 3000,
        // 3001, 3002.
        int index = 0; // 页面编号为 版本号 * 1000 + 序号
        List<PageEntry> entries = parseFiles(versionDir, configPath);
        for (PageEntry entry : entries) {
            if (entry != null) {
                int[] positions = entry.positions;
                for (int number : positions) {
                    if (pageCallback != null) {
                        pageCallback.onPage(entry.htmlPath, number, version * 1000 + index);
                        index++;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each "html" value is prefixed with versionDir. If parsing fails partway, the entries read so
     * far are returned, and loadVersion still reports success.
     */
    private List<PageEntry> parseFiles(String versionDir, String configPath) {
        List<PageEntry> list = new ArrayList<>();
        String json = Util.readJson(configPath);
        try {
            JSONObject root = new JSONObject(json);
            JSONArray files = root.getJSONArray("files");

            int length = files.length();
            for (int i = 0; i < length; i++) {
                PageEntry entry = new PageEntry();
                JSONObject item = (JSONObject) files.get(i);
                entry.htmlPath = versionDir + item.getString("html");

                JSONArray array = item.getJSONArray("position");
                entry.positions = new int[array.length()];
                for (int j = 0; j < array.length(); j++) {
                    entry.positions[j] = array.getInt(j);
                }
                list.add(entry);
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Reads the config entry straight from the zip without unpacking it. Returns -1 if the file is
     * missing, the text is empty or the JSON has no int "version".
     */
    private int readVersion(String packPath) {
        if (!FILE.isExist(packPath)) {
            return -1;
        }
        String json = new ZipUtils().readTextEntry(packPath, PATH.getConfFileName());
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        int version = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            version = jsonObject.getInt("version");
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Empty names and paths that are not directories are skipped.
     */
    private void deleteOldVersions(String resourceDir) {
        ArrayList<String> oldList = FILE.getVersionDirBelowMax(resourceDir);
        for (String old : oldList) {
            if (TextUtils.isEmpty(old)) {
                continue;
            }
            if (!FILE.isDirExist(old)) {
                continue;
            }
            FILE.deleteDirectory(new File(old));
        }
    }

    private void scheduleUpdate(final BookItem item, final ArrayList<String> list, final int type,
                                final String resourceDir, final String packPath, final int version) {
        // Runs off the caller's thread, so process() returns before any check or upload.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String stampPath = PATH.withUpdateSuffix(resourceDir);
                    long lastModified = FILE.getLastModified(stampPath);
                    // With a delay of 1, the update starts only after 86,400,000 ms have passed
                    // since the stamp was last modified.
                    if (System.currentTimeMillis() - lastModified >= BookResourceLoader.getUpdateDelay(BookResourceLoader.this) * 24 * 3600 * 1000) {
                        FILE.createDir(resourceDir);
                        // The stamp is rewritten before the upload, so the wait restarts even if
                        // the upload later fails.
                        FILE.writeFile(new byte[]{0x00, 0x00}, stampPath);
                        // The book is marked before the task starts, so process() calls made
                        // meanwhile skip both the pack and scheduling.
                        onUpdateStart(item.mFile);
                        BookUploadTask upload = new BookUploadTask(URL.RESOURCE_PACK);
                        upload.setCallback(getCallback(BookResourceLoader.this));
                        upload.setChapCount(type);
                        upload.setFeatures(list);
                        upload.execute(item, packPath, version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unmarks the book so a later call can try again.
                    BookResourceLoader.onUpdateFinish(item.mFile);
                }
            }
        });
    }

    /**
     * Empty names are ignored. The list keeps duplicates and remove() drops a single occurrence,
     * so each add needs its own remove.
     */
    public static synchronized void addUpdating(String file) {
        if (!TextUtils.isEmpty(file)) {
            updatingBooks.add(file);
        }
    }

    public static synchronized void removeUpdating(String file) {
        if (!TextUtils.isEmpty(file)) {
            updatingBooks.remove(file);
        }
    }

    public static synchronized boolean isUpdating(String file) {
        if (TextUtils.isEmpty(file)) {
            return true;
        }
        return updatingBooks.contains(file);
    }

    public static void onUpdateStart(String file) {
        addUpdating(file);
    }

    public static void onUpdateFinish(String file) {
        removeUpdating(file);
    }

    public static int getUpdateDelay(BookResourceLoader loader) {
        return loader.recommendUpdateDelay;
    }

    public static TaskBase.TaskCallback getCallback(BookResourceLoader loader) {
        return loader.callback;
    }

}
