/*
 * Caches the download details of one purchased book, taken from a server order, in a single shared
 * instance. parseOrder fills the fields from the order's DownloadInfo and optional bookCatalog
 * objects, but only when the file name resolves inside the books directory. submitDownload then
 * hands the cached values to DownloadManager and sets type to -1, so isDownloadReady and isTypeOne
 * turn false. All instance methods are synchronized, so parsing, submitting and the
 * pending-request flag do not interleave between threads.
 */
package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.book.drm.DownloadManager;

/**
 * 单本书购买的类，缓存订单中的下载信息。
 */
public class BookOrderInfo {

    private String filePath;

    private int fileId;

    private String downloadUrl;

    private int type;

    private int version;

    /**
     * -1 means no pending request, and all three pending-request methods compare against this
     * value.
     */
    private long pendingRequestId = -1;

    private int resourceType;
    private int orderId;
    private String genreName;
    private int genreId;
    private boolean drmAuth;
    private static BookOrderInfo instance;

    private BookOrderInfo() {

    }

    public static BookOrderInfo getInstance() {
        if (instance == null) {
            synchronized (BookOrderInfo.class) {
                instance = new BookOrderInfo();
            }
            return instance;
        }
        return instance;
    }

    public synchronized void setPendingRequestId(long pendingRequestId) {
        this.pendingRequestId = pendingRequestId;
    }

    public synchronized void clearPendingRequestId() {
        this.pendingRequestId = -1;
    }

    public synchronized boolean hasPendingRequestId() {
        return pendingRequestId != -1;
    }

    public synchronized void resetType() {
        type = -1;
    }

    /**
     * 解析订单中的DownloadInfo和bookCatalog，订单必须包含DownloadInfo和Charging。
     */
    public synchronized void parseOrder(JSONObject order) {
        if (order == null)
            return;
        try {
            // getJSONObject throws when DownloadInfo or Charging is missing, which ends parsing in
            // the catch before any field changes.
            JSONObject download = order.getJSONObject("DownloadInfo");
            // 没有Charging时抛出异常，不再解析
            order.getJSONObject("Charging");
            // bookCatalog is optional; without it the four catalog fields keep their earlier
            // values, and submitDownload still sends them.
            JSONObject productobj = order.optJSONObject("bookCatalog");
            if (productobj != null) {
                JSONObject data = productobj.optJSONObject("data");
                resourceType = productobj.optInt("type");
                if (data != null) {
                    genreName = data.optString("genreName");
                    genreId = data.optInt("genreId");
                    orderId = data.optInt("orderId");
                }
            }
            LOG.I("LOG", "ORder:" + download.toString());
            String booksDir = PATH.getBooksDir();
            String path = booksDir + download.getString("FileName");
            // A FileName such as ../x resolves outside the books directory, so the order is
            // dropped here and the download fields keep their earlier values, though the catalog
            // fields above were already overwritten.
            if (!isInsideDir(booksDir, path)) {
                return;
            }
            type = download.getInt("Type");
            filePath = path;
            fileId = download.getInt("FileId");
            downloadUrl = download.getString("DownloadUrl");
            version = download.optInt("Version");
            drmAuth = download.optBoolean("getDrmAuth", true);
            // Message 80050 is sent only for a type 1 order that has a URL and a file not ending
            // in .ebk3.
            if (type == 1 && !TextUtils.isEmpty(downloadUrl)) {
                if (!isEbk3()) {
                    APP.sendEmptyMessage(80050);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links first; the trailing separator keeps a
     * sibling such as books2 from matching books. An IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean isTypeOne() {
        return type == 1;
    }

    public synchronized void submitDownload() {
        HashMap<String, Object> exts = new HashMap<>();
        exts.put("getDRMAuth", drmAuth);
        exts.put("bookVersion", version);
        exts.put("resourceName", genreName);
        exts.put("resourceId", genreId);
        exts.put("resourceType", resourceType);
        exts.put("resourceVersion", orderId);
        DownloadManager.getInstance().addBookByUrl(fileId, filePath, 0, "",
                downloadUrl, exts);
        // From here until the next parsed order, isDownloadReady returns false.
        resetType();
    }

    public synchronized boolean isEbk3() {
        // Throws NullPointerException if no order has set filePath yet.
        return filePath.toLowerCase().endsWith(".ebk3");
    }

    public synchronized boolean isDownloadReady() {
        return type == 1;
    }
}
