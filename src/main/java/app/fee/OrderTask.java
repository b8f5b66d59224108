/*
 * One order request, keyed by a book or chapter path, whose JSON reply decides whether the
 * download goes ahead. start sends a GET through HttpRequest, and OrderHttpListener passes the
 * reply to handleResponse. handleResponse either chains a second request with a new type, reports
 * failure to the download manager that owns the type, or calls OrderTaskManager.finishTask, which
 * runs openBook to start the real download with downloadUrl. The state field, set by
 * setDownloadInfo or reused as a batch zip file id, marks the task active when nonzero and changes
 * what openBook does.
 */
package app.fee;

import android.text.TextUtils;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.book.drm.PageCacheManager;
import app.book.drm.PaidDownloadManager;
import app.book.drm.ZipTaskManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.LocalOrderRecord;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import download.CartoonHeadManager;

import app.http.HttpRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderTask {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DRM_BOOK = 1;
    public static final int TYPE_CHAPTER = 2;
    public static final int TYPE_BOOK = 3;
    public static final int TYPE_CHAPTER_FEE = 4;
    public static final int TYPE_VOLUME = 5;
    public static final int TYPE_PACK = 6;
    public static final int TYPE_BATCH = 7;
    public static final int TYPE_CHAPTER_BATCH = 8;
    public static final int TYPE_BOOK_FEE = 9;
    public static final int TYPE_FEE_SPECIAL = 10;
    public static final int TYPE_ORDER_URL = 11;
    /**
     * Selects the reply parser and the openBook branch, and can change mid-flow: book and
     * chapter-fee orders move to TYPE_VOLUME, and batches move to TYPE_CHAPTER_BATCH.
     */
    int type;
    /**
     * The key this task is stored under in OrderTaskManager, and the key passed to every manager
     * callback.
     */
    String bookPath;
    String responseBody;
    HttpRequest request;
    String contentType;
    private String sourceUrl;
    private String filePath;
    private String backupPath;
    private String downloadUrl;

    protected HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Zero means inactive; openBook and reset return it to zero.
     */
    private int state;

    public void setDownloadInfo(int state, String filePath, String backupPath) {
        this.state = state;
        this.filePath = filePath;
        this.backupPath = backupPath;
    }

    public void putParams(HashMap<String, Object> map) {
        for (String key : map.keySet()) {
            Object value = map.get(key);
            params.put(key, value);
        }
    }

    public void reset() {
        state = 0;
    }

    public boolean isActive() {
        return state != 0;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getType() {
        return type;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getBackupPath() {
        return backupPath;
    }

    /**
     * Any request still in flight is cancelled first, so a chained call from handleResponse
     * replaces the earlier one.
     */
    public void start(String sourceUrl, String bookKey, int type) {
        if (request != null)
            request.cancel();
        this.bookPath = bookKey;
        this.type = type;
        this.sourceUrl = sourceUrl;
        request = new HttpRequest();
        request.setListener(new OrderHttpListener(this));
        request.get(sourceUrl);
    }

    /**
     * Cancels the request, marks the task inactive and, for the head-driven fee types, drops the
     * head for this key.
     */
    public void stop() {
        request.cancel();
        state = 0;
        if (type == TYPE_BOOK_FEE || type == TYPE_ORDER_URL || type == TYPE_FEE_SPECIAL)
            CartoonHeadManager.getInstance().removeHead(bookPath);
    }

    /**
     * Reads Data.Charging.FeeType and Data.DownloadInfo's FileId and DownloadUrl; any missing key
     * ends in the catch, which stops the head as failed. A free (-1) or auto-ordered fee finishes
     * the task and stops the head with the download URL as success.
     */
    private void parseOrderJson(String data) {
        try {
            JSONObject root = new JSONObject(data);
            JSONObject dataObject = root.getJSONObject("Data");
            JSONObject chargingObject = dataObject.getJSONObject("Charging");
            JSONObject downloadObject = dataObject.getJSONObject("DownloadInfo");
            int feeType = chargingObject.getInt("FeeType");
            int fileId = downloadObject.getInt("FileId");
            if (chargingObject.has("NextCacheMaxNum")) {
                int maxNum = chargingObject.getInt("NextCacheMaxNum");
                PageCacheManager.getInstance().setConcurrency(maxNum);
            }
            // This local shadows the field, so the URL read by openBook stays unchanged; the URL
            // reaches the head through stopHead instead.
            String downloadUrl = URL.appendUserParams(downloadObject.getString("DownloadUrl"));
            if (feeType == 2)
                CartoonHeadManager.getInstance().recordCount(bookPath);
            boolean isAutoOrder = OrderTaskManager.isAutoOrder(fileId);
            // A charge that is neither free (-1) nor auto-ordered continues only for
            // TYPE_ORDER_URL, in the head task's fee window (HeadTask.open).
            if (feeType != -1 && isAutoOrder == false) {
                if (type != TYPE_ORDER_URL)
                    throw new JSONException("");
                String url = chargingObject.getString("OrderUrl");
                CartoonHeadManager.getInstance().recordCount(bookPath);
                if (TextUtils.isEmpty(url) || feeType == -1)
                    throw new JSONException("");
                CartoonHeadManager.getInstance().startHead(bookPath);
                return;
            }
            OrderTaskManager.getInstance().finishTask(bookPath);
            CartoonHeadManager.getInstance().stopHead(downloadUrl, bookPath, true);
        } catch (Exception e) {
            CartoonHeadManager.getInstance().stopHead("", bookPath, false);
        }
    }

    /**
     * Called by OrderHttpListener after a successful reply. Each case either ends the flow, calls
     * finishTask, or restarts this task with a new type.
     */
    final void handleResponse(String responseBody) {
        switch (type) {
            // These types pass the raw reply on as message 600 with the progress dialog closed; a
            // TYPE_VOLUME reply chained from below lands here too.
            case TYPE_DRM_BOOK:
            case TYPE_CHAPTER:
            case TYPE_VOLUME:
            case TYPE_BOOK_FEE:
                APP.hideProgressDialog();
                APP.sendObjectMessage(600, responseBody);
                break;
            case TYPE_BOOK:
            case TYPE_CHAPTER_FEE:
                String data = responseBody;
                try {
                    JSONTokener jsonParser = new JSONTokener(data);
                    JSONObject rootObject = (JSONObject) jsonParser.nextValue();
                    JSONObject dataObject = rootObject.getJSONObject("Data");
                    JSONObject chargingObject = dataObject.getJSONObject("Charging");
                    JSONObject downloadInfoObject = dataObject.getJSONObject("DownloadInfo");
                    int fileId = downloadInfoObject.getInt("FileId");
                    int feeType = chargingObject.getInt("FeeType");
                    // For an .epub path, the order URL is requested next as TYPE_VOLUME; this
                    // break leaves the switch from inside the try.
                    if (bookPath.endsWith(".epub")) {
                        String fileUrl = chargingObject.getString("OrderUrl");
                        fileUrl = URL.appendUserParams(fileUrl);
                        start(fileUrl, bookPath, TYPE_VOLUME);
                        break;
                    }
                    // The field is set before any finishTask call because openBook reads it to
                    // start the download.
                    downloadUrl = downloadInfoObject.getString("DownloadUrl");
                    downloadUrl = URL.appendUserParams(downloadUrl);

                    if (chargingObject.has("NextCacheMaxNum")) {
                        int maxNum = chargingObject.getInt("NextCacheMaxNum");
                        PageCacheManager.getInstance().setConcurrency(maxNum);
                    }
                    // Checks run in order: a local purchase record for the file id, then fee type
                    // 4 on a chapter-fee order. Either one finishes the task at once with the
                    // plain URL.
                    if (LocalOrderRecord.getInstance().containsRecord(fileId))
                        OrderTaskManager.getInstance().finishTask(bookPath);
                    else if (feeType == 4 && type == TYPE_CHAPTER_FEE)
                        OrderTaskManager.getInstance().finishTask(bookPath);
                    else {
                        int index = PATH.parseChapterIndex(bookPath);
                        // && binds tighter than ||, so this means free (-1), or fee type 2 with
                        // auto-order enabled for the file id.
                        if (feeType == -1 || feeType == 2 && OrderTaskManager.isAutoOrder(fileId)) {
                            if (feeType == 2) {
                                int limit = ChapterDownloadManager.getInstance().getChapterLimit(fileId);
                                // A chapter limit of 0 cancels the file's queued chapter tasks. A
                                // TYPE_BOOK order then returns without finishing, which leaves its
                                // entry in the manager.
                                if (limit == 0) {
                                    ChapterDownloadManager.getInstance().cancelTasksOf(fileId, 1);
                                    if (type != TYPE_CHAPTER_FEE)
                                        return;
                                }
                                if (index > 0)
                                    ChapterDownloadManager.getInstance().recordChapterLimit(fileId, index);
                                APP.sendEmptyMessage(607);
                                // ao=1 is appended only on this fee-type-2 path, before finishTask
                                // hands downloadUrl to openBook.
                                downloadUrl += "&ao=1";
                            }
                            OrderTaskManager.getInstance().finishTask(bookPath);
                            break;
                        }
                        if (index > 0)
                            ChapterDownloadManager.getInstance().recordChapterLimit(fileId, index);
                        // A background TYPE_BOOK order instead fails, cancels the file's chapter
                        // tasks and sends message 117.
                        if (type == TYPE_CHAPTER_FEE) {
                            // not ordered yet: continue with the order url
                            String fileUrl = chargingObject.getString("OrderUrl");
                            fileUrl = URL.appendUserParams(fileUrl);
                            start(fileUrl, bookPath, TYPE_VOLUME);
                        } else {
                            ChapterDownloadManager.getInstance().onTaskFail(bookPath);
                            ChapterDownloadManager.getInstance().cancelTasksOf(fileId, 1);
                            APP.sendEmptyMessage(117);
                        }
                        break;
                    }
                } catch (Exception ex) {
                    // Any parse error fails the chapter task and sends message 112 with the key.
                    LOG.E("json", "FEE_TPYE_CHAP_BACKGROUND");
                    if (type == TYPE_BOOK || type == TYPE_CHAPTER_FEE) {
                        ChapterDownloadManager.getInstance().onTaskFail(bookPath);
                        APP.sendObjectMessage(112, bookPath);
                    }
                }
                break;
            case TYPE_PACK:
                try {
                    JSONObject result = new JSONObject(responseBody);
                    String status = result.getString("Result");
                    // A pack reply must have Result "chapPackDownload". Charging.status 0 means
                    // the order was accepted, so the pack manager is paused and message 601 sent;
                    // status -1 starts the pack through openBook; anything else fails the pack
                    // with message 119.
                    if (status.equals("chapPackDownload")) {
                        JSONObject dataObject = result.getJSONObject("Data");
                        JSONObject chargingObject = dataObject.getJSONObject("Charging");
                        int inStatus = chargingObject.getInt("status");
                        if (inStatus == 0) {
                            APP.showToast(APP.getResources().getString(R.string.pack_accept_success));
                            PaidDownloadManager.getInstance().setPaused(true);
                            APP.sendEmptyMessage(601);
                        } else if (inStatus == -1) {
                            openBook();
                        } else {
                            throw new Exception();
                        }
                    } else {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    PaidDownloadManager.getInstance().onTaskFail(bookPath);
                    APP.sendObjectMessage(119, bookPath);
                }
                break;
            case TYPE_BATCH:
                try {
                    JSONTokener jsonParser = new JSONTokener(responseBody);
                    JSONObject rootObject = (JSONObject) jsonParser.nextValue();
                    JSONObject dataObject = rootObject.getJSONObject("Data");
                    JSONObject chargingObject = dataObject.getJSONObject("Charging");
                    JSONObject downloadObject = dataObject.getJSONObject("DownloadInfo");
                    downloadUrl = downloadObject.getString("DownloadUrl");
                    downloadUrl = URL.appendUserParams(downloadUrl);
                    JSONObject infoObject = dataObject.optJSONObject("Banch");
                    int fileId = downloadObject.getInt("FileId");
                    int feeType = chargingObject.getInt("FeeType");
                    int maxNum = 0;
                    if (chargingObject.has("NextCacheMaxNum")) {
                        maxNum = chargingObject.getInt("NextCacheMaxNum");
                    }
                    // A reply without NextCacheMaxNum sets the concurrency to 0, which rules out
                    // the fee-type-2 path below.
                    PageCacheManager.getInstance().setConcurrency(maxNum);
                    // Proceeds when free, or when fee type 2 has auto-order and a nonzero
                    // concurrency.
                    if (feeType == -1 || feeType == 2 && OrderTaskManager.isAutoOrder(fileId) && PageCacheManager.getInstance().concurrency != 0) {
                        if (infoObject != null) {
                            String zipUrl = infoObject.optString("Url", "");
                            // A non-empty Banch Url turns this into a zip batch. type becomes
                            // TYPE_CHAPTER_BATCH and state holds the file id, so finishTask's
                            // openBook calls removeZip with that id after the zip is queued.
                            if (zipUrl != null && zipUrl.equals("") == false) {
                                downloadUrl = zipUrl;
                                type = TYPE_CHAPTER_BATCH;
                                state = fileId;
                                PageCacheManager.getInstance().onTaskFail(bookPath);
                                ZipTaskManager.getInstance().addTask(fileId, downloadUrl);
                                OrderTaskManager.getInstance().finishTask(bookPath);
                                break;
                            }
                        }
                        // Without a zip URL, the page batch starts from downloadUrl with ao=1
                        // appended.
                        downloadUrl += "&ao=1";
                        OrderTaskManager.getInstance().finishTask(bookPath);
                        break;
                    } else {
                        throw new Exception();
                    }
                } catch (Exception ex) {
                    // Failure resets the concurrency to 0 before failing the batch key.
                    PageCacheManager.getInstance().setConcurrency(0);
                    PageCacheManager.getInstance().onTaskFail(bookPath);
                }
                break;
            case TYPE_FEE_SPECIAL:
            case TYPE_ORDER_URL:
                parseOrderJson(responseBody);
                break;
        }
    }

    /**
     * Starts the real download for the task's type; finishTask and cancelCurrent call it. The
     * progress dialog stays open only for TYPE_BOOK.
     */
    public void openBook() {
        if (type != TYPE_BOOK)
            APP.hideProgressDialog();
        switch (type) {
            case TYPE_DRM_BOOK:
                DownloadManager.getInstance().notifyTaskAdded(bookPath);
                DownloadManager.getInstance().startDownload(bookPath, downloadUrl);
                break;
            case TYPE_CHAPTER:
            case TYPE_BOOK:
            case TYPE_CHAPTER_FEE:
            case TYPE_VOLUME:
                // A nonzero state from setDownloadInfo takes this branch instead. It deletes the
                // file and its cache, re-adds the book through DownloadManager.addBookByUrl with
                // state as the first argument and DRM auth off, then returns.
                if (state != 0) {
                    FILE.delete(filePath);
                    FILE.delete(PATH.getBookCachePath(filePath));
                    params.put("getDRMAuth", false);
                    params.put("bookVersion", 0);
                    DownloadManager.getInstance().addBookByUrl(state, filePath, 0, null, backupPath, params);
                    state = 0;
                    return;
                }
                ChapterDownloadManager.getInstance().notifyTaskAdded(bookPath);
                ChapterDownloadManager.getInstance().startDownload(bookPath, downloadUrl);
                // Only chapter orders other than TYPE_BOOK show the opening dialog.
                if (type != TYPE_BOOK)
                    ChapterDownloadManager.showConfirmDialog(APP.getResources().getString(R.string.opening_tip), bookPath);
                break;
            case TYPE_PACK:
                // bookPath is the key PaidDownloadManager.startDownload returned, so startTask
                // starts that queued pack.
                PaidDownloadManager.getInstance().showCancelDialog(APP.getResources().getString(R.string.opening_tip), bookPath);
                PaidDownloadManager.getInstance().startTask(bookPath);
                break;
            case TYPE_BATCH:
                PageCacheManager.getInstance().startBatch(bookPath, downloadUrl);
                break;
            case TYPE_CHAPTER_BATCH:
                ZipTaskManager.getInstance().removeZip(state);
                break;
        }
        // Every other path ends with state zero, which marks the task inactive.
        state = 0;
    }
}
