/*
 * Turns JSON commands into book downloads, chapter downloads, shelf additions, and catalog or
 * download-manager screens. The entry methods read a DownloadInfo object (type, file id, file
 * name, download URL), a Charging object (price and order URL) and an optional bookCatalog object.
 * Each then picks one path: resume an existing task, open a file already on disk, warn about
 * storage, or hand a new task to DownloadManager, ChapterDownloader, BatchDownloadManager or
 * PackDownloadManager. Paths to book files are built by bookFilePath, which rejects names that
 * resolve outside the book directory. notifyDownloadStatus works the other way, passing download
 * state changes to a web view as JavaScript calls, with progress updates throttled through a time
 * stamp kept in ActionHolder.
 */
package bookaction;

import aa.BookOpener;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import app.book.drm.BatchDownloadManager;
import ba.DownloadTask;

import chapter.ChapterState;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import domain.DomainManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import download.ChapterCacheManager;
import download.ChapterDownloader;
import app.book.drm.DownloadManager;
import app.reader.download.PackDownloadManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sync.DownloadOrder;
import app.sync.ReadRecordStore;

import trace.TraceLog;

import util.StringUtil;

public class DownloadAction {
    /**
     * Runs download with isRead true, so a book whose file already exists is opened rather than
     * fetched, and with isBatchFree false.
     */
    public void downloadAndRead(JSONObject jsonObject) {
        download(jsonObject, true, false);
    }

    /**
     * When DownloadOrder is enabled, the command goes to it and nothing is downloaded here.
     * Otherwise it runs download with isRead false, so an existing book file is not simply opened.
     */
    public void startDownload(JSONObject jsonObject) {
        if (DownloadOrder.getInstance().isEnabled()) {
            DownloadOrder.getInstance().handle(jsonObject);
            return;
        }
        download(jsonObject, false, false);
    }

    /**
     * isRead lets an existing book file or cartoon record be opened straight away. isBatchFree is
     * set by downloadBatch and skips the re-download prompt for whole books. A missing required
     * key, or a FileName that bookFilePath rejects, throws; the catch at the end only logs it.
     */
    public void download(JSONObject jsonObject, boolean isRead, boolean isBatchFree) {
        try {
            // Resets the flag that only the free-book re-download dialog sets to true, so each new
            // command starts with it off.
            DownloadManager.getInstance().setRedownload(false);
            JSONObject DownloadInfo = jsonObject.getJSONObject("DownloadInfo");
            JSONObject Charging = jsonObject.optJSONObject("Charging");
            JSONObject bookCatalog = jsonObject.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            // The catalog fields are optional; without bookCatalog or its data object they stay
            // empty or zero. resourceType also selects the cartoon branch below when it is 2.
            if (bookCatalog != null) {
                JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (bookCatalogData != null) {
                    resourceName = bookCatalogData.optString("genreName");
                    resourceId = bookCatalogData.optInt("genreId");
                    resourceVersion = bookCatalogData.optInt("orderId");
                }
            }
            // Type, FileName, FileId and DownloadUrl are required here, while Version defaults to
            // 0 and getDrmAuth to true.
            int type = DownloadInfo.getInt("Type");
            int version = DownloadInfo.optInt("Version");
            boolean getDrmAuth = DownloadInfo.optBoolean("getDrmAuth", true);
            String fileName = bookFilePath(DownloadInfo.getString("FileName"));
            int fileId = DownloadInfo.getInt("FileId");
            String downloadURL = DownloadInfo.getString("DownloadUrl");
            // chapterId stays -1 unless Type is 2 and ChapterId is present, so a Type 1 download
            // always opens with -1.
            int chapterId = -1;
            if (type == 2 && DownloadInfo.has("ChapterId")) {
                chapterId = DownloadInfo.getInt("ChapterId");
            }
            // A missing Charging object is treated like Price "0". Only a non-"0" price makes
            // OrderUrl required: for example, Price "3" with no OrderUrl throws, and the catch
            // drops the command.
            String Price = "0";
            String OrderURL = "";
            if (Charging != null) {
                Price = Charging.getString("Price");
            }
            if (!Price.equals("0")) {
                OrderURL = Charging.getString("OrderUrl");
            }
            // resourceType 2 is handled as a cartoon: either a batch of chapter tasks is queued or
            // the reader opens at one chapter. None of the task, file, storage or Type checks
            // below apply to it.
            if (resourceType == 2) {
                if (jsonObject.has("batchData")) {
                    JSONObject batchData = jsonObject.getJSONObject("batchData");
                    JSONArray batchChapters = batchData.getJSONArray("batchChapters");
                    boolean toManager = batchData.optBoolean("toManager", true);
                    // An empty batchChapters array does not return here; it falls through to the
                    // single-chapter open below.
                    int size = batchChapters.length();
                    if (size > 0) {
                        ArrayList<DownloadTask> tasks = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject chapter = batchChapters.getJSONObject(i);
                            int id = chapter.getInt("id");
                            String item = chapter.getString("downloadURL");
                            // Each task is keyed by the book id as a string plus the chapter id,
                            // with URL.appendURLParam applied to the chapter URL. All tasks are
                            // added together once the loop ends.
                            DownloadTask task = BatchDownloadManager.getInstance().createTask(String.valueOf(fileId), id, "", URL.appendURLParam(item));
                            tasks.add(task);
                        }
                        BatchDownloadManager.getInstance().addTasks(String.valueOf(fileId), tasks);
                        // Message 603 is sent after the tasks are queued and before the download
                        // manager screen may be opened; toManager defaults to true.
                        APP.sendEmptyMessage(603);
                        if (toManager) {
                            BookOpener.openDownloadManager(String.valueOf(fileId), "", 1, true);
                        }
                        return;
                    }
                }
                // Here the chapter defaults to 1, unlike chapterId above, which defaults to -1.
                int chapterIndex = DownloadInfo.optInt("ChapterId", 1);
                // When reading a book that already has a database record, its saved read position
                // overrides the requested chapter. The first value from parsePosition takes the
                // chapter's place and the second replaces the 1 used below.
                if (isRead) {
                    BookItem bookItemById = DBAdapter.getInstance().queryBookID(fileId);
                    if (bookItemById != null) {
                        int[] pos = BookOpener.parsePosition(bookItemById.mReadPosition);
                        BookOpener.openCartoon(fileId, pos[0], pos[1]);
                        return;
                    }
                }
                // If the chapter file is already present, the cartoon opens directly. Otherwise
                // CartoonHelper's download mode is switched on before the same open call.
                if (FILE.isExist(PATH.getCartoonChapterPath(String.valueOf(fileId), String.valueOf(chapterIndex)))) {
                    BookOpener.openCartoon(fileId, chapterIndex, 1);
                } else {
                    CartoonHelper.setDownloadMode(true);
                    BookOpener.openCartoon(fileId, chapterIndex, 1);
                }
            } else {
                // An existing task for this path is resumed if paused, and the user only gets a
                // toast; no second task is created.
                if (DownloadManager.getInstance().hasTask(fileName)) {
                    if (DownloadManager.getInstance().isPaused(fileName)) {
                        DownloadManager.getInstance().startTask(fileName);
                    }
                    APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                } else {
                    // When the book file and its temp path both exist and Device.getNetType() is
                    // not -1, the file and its cache are deleted. The checks below then see no
                    // file and start a new download instead of opening it.
                    boolean isExists = FILE.isExist(fileName);
                    if (isExists && FILE.isExist(PATH.getTempPath(fileName)) && Device.getNetType() != -1) {
                        FILE.delete(PATH.getBookCachePath(fileName));
                        FILE.delete(fileName);
                    }
                    // isExist is called again rather than reusing isExists, because the step above
                    // may have just deleted the file. canOpenBook can refuse the open, and then
                    // the command ends.
                    if (isRead && FILE.isExist(fileName)) {
                        if (!APP.canOpenBook(fileName)) return;
                        APP.recordOpenBook(fileName, 3);
                        ChapterDownloader.openBook(fileName, chapterId, true);
                    } else if (!SDCARD.hasSdcard()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                    } else if (!SDCARD.hasEnoughSpace()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                    } else if (type == 2) {
                        // NextCacheMaxNum, when sent, is set on ChapterCacheManager before any
                        // chapter is opened or fetched.
                        if (Charging != null && Charging.has("NextCacheMaxNum")) {
                            int NextCacheMaxNum = Charging.getInt("NextCacheMaxNum");
                            ChapterCacheManager.getInstance().setNextCacheMaxNum(NextCacheMaxNum);
                        }
                        // When ChapterState.isWholeLoad is false, the book is opened at chapterId
                        // with no chapter download started here. Only when it is true is the
                        // chapter requested first.
                        boolean isWholeLoad = ChapterState.isWholeLoad(fileName, chapterId);
                        if (!isWholeLoad) {
                            if (!APP.canOpenBook(fileName)) return;
                            APP.recordOpenBook(fileName, 3);
                            ChapterDownloader.openBook(fileName, chapterId, false);
                        } else {
                            String path = PATH.getChapterPath(fileId, chapterId);
                            // A chapter path already being downloaded is not requested again; the
                            // user gets a toast and the book is not opened.
                            if (ChapterDownloader.getInstance().isChapterDownloading(path)) {
                                LOG.I("ireader2", "do_download chap return");
                                APP.showToast(R.string.book_download_complete_tip);
                                return;
                            }
                            String url = "";
                            // The order URL goes to downloadChapter only when ReadRecordStore does
                            // not report VIP download for this book; otherwise an empty URL is
                            // passed.
                            boolean isVipDown = ReadRecordStore.getInstance().isVipDown(fileId);
                            if (!isVipDown) {
                                url = OrderURL;
                            }
                            // The loading tip is shown for the chapter path before the download is
                            // requested. Then a stat event with cag 1 is sent and the book opened
                            // at chapterId.
                            ChapterDownloader.showChapterLoading(APP.getAppContext().getResources().getString(R.string.opening_tip), path);
                            ChapterDownloader.getInstance().downloadChapter(fileId, chapterId, fileName, url, downloadURL);
                            HashMap<String, String> mStat = new HashMap<String, String>();
                            mStat.put("bid", fileId + "");
                            mStat.put("cid", chapterId + "");
                            mStat.put("cag", "1");
                            BEvent.event("down", mStat);
                            ChapterDownloader.openBook(fileName, chapterId, false);
                        }
                    } else if (type == 1) {
                        // The chain above means this point is reached only when isRead is false or
                        // the file is missing. An existing file here is therefore a plain download
                        // request for a book already on disk. Outside batch mode, the prompt
                        // receives a JSON with every field needed to queue the download again.
                        if (FILE.isExist(fileName) && !isBatchFree) {
                            // the book is already there: ask before downloading it again
                            try {
                                JSONObject JO = new JSONObject();
                                JO.put("bookId", fileId);
                                JO.put("filePathName", fileName);
                                JO.put("feeURL", OrderURL);
                                JO.put("downloadURL", downloadURL);
                                JO.put("Version", version);
                                JO.put("getDrmAuth", getDrmAuth);
                                JO.put("bookCatalog", bookCatalog);
                                showRedownloadDialog(JO);
                            } catch (Exception e2) {

                            }
                            return;
                        }
                        // In batch mode, if LayoutCore returns no property for the existing file,
                        // the download goes ahead just as it does for a trial edition.
                        if (FILE.isExist(fileName) && isBatchFree) {
                            Book_Property bp = LayoutCore.getFileBookProperty(fileName);
                            if (bp != null && !bp.isZYEpubTrail()) {//试读书完整版之后 再下载
                                return;
                            }
                        }
                        // pMap carries the DRM flag, book version and catalog fields to the
                        // download manager, built with the same six keys in every method. The key
                        // is spelled getDRMAuth, while the JSON field is getDrmAuth.
                        HashMap<String, Object> pMap = new HashMap<>();
                        pMap.put("getDRMAuth", getDrmAuth);
                        pMap.put("bookVersion", version);
                        pMap.put("resourceName", resourceName);
                        pMap.put("resourceId", resourceId);
                        pMap.put("resourceType", resourceType);
                        pMap.put("resourceVersion", resourceVersion);
                        // addBookByUrl returns a tag for the task. The opening tip is shown only
                        // when that task is neither downloading nor pending. The book is opened at
                        // chapterId, which is -1 for Type 1, in either case.
                        String TAG = DownloadManager.getInstance().addBookByUrl(fileId, fileName, 0, OrderURL, downloadURL, pMap);
                        if (!DownloadManager.getInstance().isDownloading(TAG) && !DownloadManager.getInstance().isTaskPending(TAG))
                            DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), fileName);
                        HashMap<String, String> mStat = new HashMap<String, String>();
                        mStat.put("bid", fileId + "");
                        mStat.put("cag", "0");
                        mStat.put("cid", "0");
                        BEvent.event("down", mStat);
                        ChapterDownloader.openBook(fileName, chapterId, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Whole-book variant without the cartoon, chapter, re-download and batch branches: it resumes
     * a paused task, opens an existing file, or queues a new download. It does not open the book
     * after queueing, and errors are only printed.
     */
    public void downloadBook(JSONObject jsonObject) {
        try {
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.setRedownload(false);
            JSONObject DownloadInfo = jsonObject.getJSONObject("DownloadInfo");
            JSONObject Charging = jsonObject.optJSONObject("Charging");
            JSONObject bookCatalog = jsonObject.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            if (bookCatalog != null) {
                JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (bookCatalogData != null) {
                    resourceName = bookCatalogData.optString("genreName");
                    resourceId = bookCatalogData.optInt("genreId");
                    resourceVersion = bookCatalogData.optInt("orderId");
                }
            }
            int type = DownloadInfo.getInt("Type");
            int version = DownloadInfo.optInt("Version");
            boolean getDrmAuth = DownloadInfo.optBoolean("getDrmAuth", true);
            int fileId = DownloadInfo.getInt("FileId");
            String fileName = bookFilePath(DownloadInfo.getString("FileName"));
            String downloadURL = DownloadInfo.getString("DownloadUrl");
            if (type == 2 && DownloadInfo.has("ChapterId")) {
                // the chapter id is only read here, its value is not used
                DownloadInfo.getInt("ChapterId");
            }
            // Same price rule as download: OrderUrl is required only when Charging exists and its
            // Price is not "0".
            String Price = Charging == null ? "0" : Charging.getString("Price");
            String OrderURL = !Price.equals("0") ? Charging.getString("OrderUrl") : "";
            // Only a paused task returns early; a task that exists but is running falls through to
            // the checks below.
            if (downloadManager.hasTask(fileName) && downloadManager.isPaused(fileName)) {
                downloadManager.startTask(fileName);
                return;
            }
            // Unlike download, an existing file is opened whenever it is present, with no
            // temp-file check and no isRead flag. It is opened through openBookFrom with a
            // FromPageParam of none, none and an empty string.
            if (FILE.isExist(fileName)) {
                if (!APP.canOpenBook(fileName)) return;
                APP.recordOpenBook(fileName, 3);
                ChapterDownloader.openBookFrom(fileName, new FromPageParam("none", "none", ""));
                return;
            }
            if (!SDCARD.hasSdcard()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
            if (!SDCARD.hasEnoughSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            HashMap<String, Object> pMap = new HashMap<>();
            pMap.put("getDRMAuth", getDrmAuth);
            pMap.put("bookVersion", version);
            pMap.put("resourceName", resourceName);
            pMap.put("resourceId", resourceId);
            pMap.put("resourceType", resourceType);
            pMap.put("resourceVersion", resourceVersion);
            // The tag and tip logic match download, and the stat event uses cag 0 and cid 0.
            String TAG = DownloadManager.getInstance().addBookByUrl(fileId, fileName, 0, OrderURL, downloadURL, pMap);
            if (!DownloadManager.getInstance().isDownloading(TAG) && !DownloadManager.getInstance().isTaskPending(TAG))
                DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), fileName);
            HashMap<String, String> mStat = new HashMap<String, String>();
            mStat.put("bid", fileId + "");
            mStat.put("cag", "0");
            mStat.put("cid", "0");
            BEvent.event("down", mStat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like download, except that Charging is required here (getJSONObject throws without it), and
     * a cartoon is added to the shelf instead of opened. A Type 1 book is queued through
     * addBookWithSilent and not opened afterwards.
     */
    public void downloadToShelf(JSONObject jsonObject, boolean isRead, boolean isBatchFree) {
        try {
            DownloadManager.getInstance().setRedownload(false);
            JSONObject DownloadInfo = jsonObject.getJSONObject("DownloadInfo");
            JSONObject Charging = jsonObject.getJSONObject("Charging");
            JSONObject bookCatalog = jsonObject.optJSONObject("bookCatalog");
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            if (bookCatalog != null) {
                JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (bookCatalogData != null) {
                    resourceName = bookCatalogData.optString("genreName");
                    resourceId = bookCatalogData.optInt("genreId");
                    resourceVersion = bookCatalogData.optInt("orderId");
                }
            }
            int type = DownloadInfo.getInt("Type");
            int version = DownloadInfo.optInt("Version");
            boolean getDrmAuth = DownloadInfo.optBoolean("getDrmAuth", true);
            String fileName = bookFilePath(DownloadInfo.getString("FileName"));
            final int fileId = DownloadInfo.getInt("FileId");
            String downloadURL = DownloadInfo.getString("DownloadUrl");
            int chapterId = -1;
            if (type == 2 && DownloadInfo.has("ChapterId")) {
                // chapterId here is ChapterId minus one, so ChapterId 5 becomes 4; that value is
                // what addToShelf and openBook receive.
                chapterId = DownloadInfo.getInt("ChapterId") - 1;
            }
            // OrderURL is only placed into the re-download prompt JSON below; addBookWithSilent
            // does not take it.
            String OrderURL = !Charging.getString("Price").equals("0") ? Charging.getString("OrderUrl") : "";
            if (resourceType == 2) {
                // For cartoons the database record decides. With no record, the book is added to
                // the shelf at once. With a record, the user is asked first, and on agreement the
                // old record is deleted before the book is added again. Both shelf updates and
                // their toasts are posted to the application handler and run later on its thread.
                BookItem bookItemById = DBAdapter.getInstance().queryBookID(fileId);
                // bookName is taken from the raw FileName, not from the bookFilePath result, and
                // is used only in the toast and trace text.
                final String bookName = FILE.getNameNoPostfix(DownloadInfo.getString("FileName"));
                final int chapterIndex = chapterId;
                if (bookItemById == null) {
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            BookOpener.addToShelf("" + fileId, chapterIndex, 1);
                            APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                            TraceLog.log("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                        }
                    });
                } else {
                    APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int which, Object isAgree, Object event, int flag) {
                            // Only which 1 with isAgree true replaces the record; any other answer
                            // leaves the shelf unchanged.
                            if (which == 1 && (Boolean) isAgree) {
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBAdapter.getInstance().deleteBookByBookId(fileId);
                                        BookOpener.addToShelf("" + fileId, chapterIndex, 1);
                                        APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                                        TraceLog.log("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                                    }
                                });
                            }
                        }
                    }, "");
                }
                return;
            }
            // From here the flow mirrors download: an existing task is resumed and the command
            // ends, a file left with its temp path is removed, and an existing file is opened when
            // isRead is set.
            if (DownloadManager.getInstance().hasTask(fileName)) {
                if (DownloadManager.getInstance().isPaused(fileName)) {
                    DownloadManager.getInstance().startTask(fileName);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
            if (FILE.isExist(fileName) && FILE.isExist(PATH.getTempPath(fileName)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getBookCachePath(fileName));
                FILE.delete(fileName);
            }
            if (isRead && FILE.isExist(fileName)) {
                if (!APP.canOpenBook(fileName)) return;
                APP.recordOpenBook(fileName, 3);
                ChapterDownloader.openBook(fileName, chapterId, true);
                return;
            }
            if (!SDCARD.hasSdcard()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
            if (!SDCARD.hasEnoughSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            // Only Type 1 continues; Type 2 chapter requests and any other type end here with no
            // action.
            if (type != 1) {
                return;
            }
            if (FILE.isExist(fileName) && !isBatchFree) {
                // the book is already there: ask before downloading it again
                try {
                    JSONObject JO = new JSONObject();
                    JO.put("bookId", fileId);
                    JO.put("filePathName", fileName);
                    JO.put("feeURL", OrderURL);
                    JO.put("downloadURL", downloadURL);
                    JO.put("Version", version);
                    JO.put("getDrmAuth", getDrmAuth);
                    JO.put("bookCatalog", bookCatalog);
                    showRedownloadDialog(JO);
                } catch (Exception e2) {

                }
                return;
            }
            if (FILE.isExist(fileName) && isBatchFree) {
                Book_Property bp = LayoutCore.getFileBookProperty(fileName);
                if (bp != null && !bp.isZYEpubTrail()) {
                    return;
                }
            }
            HashMap<String, Object> pMap = new HashMap<>();
            pMap.put("getDRMAuth", getDrmAuth);
            pMap.put("bookVersion", version);
            pMap.put("resourceName", resourceName);
            pMap.put("resourceId", resourceId);
            pMap.put("resourceType", resourceType);
            pMap.put("resourceVersion", resourceVersion);
            // isWifi is true only when Device.getNetType() returns 3 and is passed with the task.
            // No opening tip, stat with a chapter, or openBook follows, unlike download.
            boolean isWifi = Device.getNetType() == 3;
            DownloadManager.getInstance().addBookWithSilent(fileId, fileName, 0, downloadURL, isWifi, pMap);
            HashMap<String, String> mStat = new HashMap<String, String>();
            mStat.put("bid", fileId + "");
            mStat.put("cag", "0");
            mStat.put("cid", "0");
            BEvent.event("down", mStat);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Runs download with isRead false and isBatchFree true for each command, except the one whose
     * DownloadInfo FileId string equals currentBookId. When both are missing they are equal empty
     * strings, and that command is skipped. A missing commands array, item or Data throws inside
     * the loop, and the catch stops the remaining commands. Errors inside download are caught
     * there, so one bad download does not stop the rest.
     */
    public void downloadBatch(JSONObject jsonObject) {
        try {
            JSONArray commands = jsonObject.optJSONArray("commands");
            String currentBookId = jsonObject.optString("currentBookId");
            for (int i = 0; i < commands.length(); i++) {
                JSONObject item = commands.optJSONObject(i);
                JSONObject Data = item.optJSONObject("Data");
                JSONObject obj = Data.optJSONObject("DownloadInfo");
                String FileId = obj.optString("FileId", "");
                if (!currentBookId.equals(FileId)) {
                    // The call goes through the shared ActionHolder.downloadAction instance rather
                    // than through this object.
                    ActionHolder.downloadAction.download(Data, false, true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Asks whether to replace a book already on disk. The JSON must carry filePathName, bookId,
     * feeURL and downloadURL, plus optional Version, getDrmAuth and bookCatalog; the listeners
     * read these from their event argument. An empty feeURL selects the down_chap2Pack message,
     * and agreement then sets the re-download flag and finishes the current activity. A non-empty
     * one selects redown_exist_book and sends message 10110 at the end.
     */
    private void showRedownloadDialog(final JSONObject info) {

        if (StringUtil.isEmpty(info.optString("feeURL", ""))) {
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack), new ListenerDialogEvent() {
                @Override
                public void onEvent(int which, Object isAgree, Object event, int type) {
                    JSONObject JO = (JSONObject) event;
                    try {
                        JSONObject bookCatalog = JO.optJSONObject("bookCatalog");
                        String resourceName = "";
                        int resourceId = 0;
                        int resourceType = 0;
                        int resourceVersion = 0;
                        if (bookCatalog != null) {
                            JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                            resourceType = bookCatalog.optInt("type");
                            if (bookCatalogData != null) {
                                resourceName = bookCatalogData.optString("genreName");
                                resourceId = bookCatalogData.optInt("genreId");
                                resourceVersion = bookCatalogData.optInt("orderId");
                            }
                        }
                        String fileName = JO.getString("filePathName");
                        int fileId = JO.getInt("bookId");
                        String OrderURL = JO.getString("feeURL");
                        String downloadURL = JO.getString("downloadURL");
                        int version = JO.optInt("Version");
                        boolean getDrmAuth = JO.optBoolean("getDrmAuth", true);
                        // All fields are parsed before the answer is checked, so a malformed
                        // object ends in the catch whatever the answer. which 2 ends with no
                        // change, and only isAgree true goes on.
                        if (which == 2) return;
                        if ((Boolean) isAgree) {
                            DownloadManager.getInstance().setRedownload(true);
                            // The flag is set and the current activity finished before the file,
                            // its cache and the shelf record are removed. The new task is queued
                            // only after that removal.
                            APP.getCurrActivity().finish();
                            FILE.delete(fileName);
                            FILE.delete(PATH.getBookCachePath(fileName));
                            BookItem item = DBAdapter.getInstance().queryBook(fileName);
                            // The database record is deleted only when mAddToShelf is 1; a record
                            // with any other value is kept.
                            if (item != null && item.mAddToShelf == 1) {
                                DBAdapter.getInstance().deleteBook(fileName);
                            }

                            HashMap<String, Object> pMap = new HashMap<>();
                            pMap.put("getDRMAuth", getDrmAuth);
                            pMap.put("bookVersion", version);
                            pMap.put("resourceName", resourceName);
                            pMap.put("resourceId", resourceId);
                            pMap.put("resourceType", resourceType);
                            pMap.put("resourceVersion", resourceVersion);
                            String TAG = DownloadManager.getInstance().addBookByUrl(fileId, fileName, 0, OrderURL, downloadURL, pMap);
                            if (!DownloadManager.getInstance().isDownloading(TAG) && !DownloadManager.getInstance().isTaskPending(TAG))
                                DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), fileName);

                            // After queueing, any record found for the path has mAddToShelf set to
                            // 0 and is saved.
                            BookItem item1 = DBAdapter.getInstance().queryBook(fileName);
                            if (item1 != null) {
                                item1.mAddToShelf = 0;
                                DBAdapter.getInstance().updateBookAddShelf(item1);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, info);
        } else {
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new ListenerDialogEvent() {
                @Override
                public void onEvent(int which, Object isAgree, Object event, int type) {
                    LOG.E("xxxxx", "onEvent ----");
                    JSONObject JO = (JSONObject) event;
                    try {
                        JSONObject bookCatalog = JO.optJSONObject("bookCatalog");
                        String resourceName = "";
                        int resourceId = 0;
                        int resourceType = 0;
                        int resourceVersion = 0;
                        if (bookCatalog != null) {
                            JSONObject bookCatalogData = bookCatalog.optJSONObject("data");
                            resourceType = bookCatalog.optInt("type");
                            if (bookCatalogData != null) {
                                resourceName = bookCatalogData.optString("genreName");
                                resourceId = bookCatalogData.optInt("genreId");
                                resourceVersion = bookCatalogData.optInt("orderId");
                            }
                        }
                        String fileName = JO.getString("filePathName");
                        int fileId = JO.getInt("bookId");
                        String OrderURL = JO.getString("feeURL");
                        String downloadURL = JO.getString("downloadURL");
                        int version = JO.optInt("Version");
                        boolean getDrmAuth = JO.optBoolean("getDrmAuth", true);
                        if (which == 2) return;
                        if ((Boolean) isAgree) {
                            // Same steps as the free branch, except that the re-download flag is
                            // left off and the current activity stays open.
                            FILE.delete(fileName);
                            FILE.delete(PATH.getBookCachePath(fileName));
                            BookItem item = DBAdapter.getInstance().queryBook(fileName);
                            if (item != null && item.mAddToShelf == 1) {
                                DBAdapter.getInstance().deleteBook(fileName);
                            }
                            HashMap<String, Object> pMap = new HashMap<>();
                            pMap.put("getDRMAuth", getDrmAuth);
                            pMap.put("bookVersion", version);
                            pMap.put("resourceName", resourceName);
                            pMap.put("resourceId", resourceId);
                            pMap.put("resourceType", resourceType);
                            pMap.put("resourceVersion", resourceVersion);
                            String TAG = DownloadManager.getInstance().addBookByUrl(fileId, fileName, 0, OrderURL, downloadURL, pMap);
                            if (!DownloadManager.getInstance().isDownloading(TAG) && !DownloadManager.getInstance().isTaskPending(TAG))
                                DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), fileName);
                            BookItem item1 = DBAdapter.getInstance().queryBook(fileName);
                            if (item1 != null) {
                                item1.mAddToShelf = 0;
                                DBAdapter.getInstance().updateBookAddShelf(item1);
                            }
                            // Message 10110 is sent only from this branch, after the record
                            // update.
                            Message message = Message.obtain();
                            message.what = 10110;
                            APP.sendMessage(message);
                        }
                    } catch (Exception e) {

                    }
                }
            }, info);
        }
    }

    /**
     * Maps a download action string to a download_book_status JavaScript call, passing the book id
     * and a JSON status string. It returns early when the bundle's bookid is 0 or absent, when
     * StringUtil.isNullString(action) is true, or when the web view is null or not active.
     * synchronized makes calls on the same instance run one at a time, including the time-stamp
     * check below.
     */
    public synchronized void notifyDownloadStatus(final CustomWebView webView, final String action, Bundle bundle) {
        int book_id = bundle.getInt("bookid", 0);
        if (book_id == 0) return;
        if (StringUtil.isNullString(action)) return;
        if (webView == null || !webView.isActive()) return;

        // Each fixed action yields one fixed status, and unknown actions are ignored. For book 42
        // and the Pause action, the page receives
        // javascript:download_book_status(42,'{"status":"download_pause"}').
        if (action.equals("com.torbedor.iReader.download.Cancel")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_cancel\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Wait")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_wait\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Start")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_start\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Pause")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_pause\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Error")) {
            webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_error\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Finish")) {
            if (webView != null)
                webView.loadUrl("javascript:download_book_status(" + book_id + ",'{\"status\":\"download_finish\"}')");
        } else if (action.equals("com.torbedor.iReader.download.Change")) {
            // Progress is sent as a string under data, for example percent 37.5 gives
            // {"status":"download_change","data":"37.5"}. A missing percent becomes 0.
            float precent = bundle.getFloat("percent", 0);
            JSONObject jo = new JSONObject();
            try {
                jo.put("status", "download_change");
                jo.put("data", String.valueOf(precent));
            } catch (Exception e) {
                return;
            }

            // progress is passed to the page at most once every 500 ms
            long now = SystemClock.uptimeMillis();
            // With lastStatusTime at 1000, an update at 1400 is dropped, while one at 1501 is sent
            // and becomes the new stamp. The stamp lives in ActionHolder, so updates for different
            // books share one window.
            if (now <= (ActionHolder.lastStatusTime + 500)) return;
            ActionHolder.lastStatusTime = now;

            if (webView != null) webView.loadUrl("javascript:download_book_status(" + book_id + ",'" + jo.toString() + "')");
        }
    }

    /**
     * Opens the catalog of BookId at the chapter from the saved read position, when the book is
     * found and has a non-empty position; otherwise it opens at chapter 0. BookName defaults to an
     * empty string, and a missing BookId only logs.
     */
    public void showCatalog(JSONObject jsonObject) {
        try {
            String bookId = jsonObject.getString("BookId");
            String bookName = jsonObject.optString("BookName", "");
            BookItem curBook = BookOpener.queryBook(bookId);
            int chapterIndex = 0;
            if (curBook != null && !StringUtil.isEmpty(curBook.mReadPosition)) {
                int[] pos = BookOpener.parsePosition(curBook.mReadPosition);
                chapterIndex = pos[0];
            }
            BookOpener.openCatalog(bookId, chapterIndex, bookName);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }

    }

    /**
     * Opens the download manager for BookId with Charging's OrderUrl, and all three keys are
     * required. It passes 0 where the cartoon batch path in download passes 1 with an empty URL.
     */
    public void orderDownload(JSONObject jsonObject) {
        try {
            JSONObject Charging = jsonObject.getJSONObject("Charging");
            String orderUrl = Charging.getString("OrderUrl");
            String bookId = jsonObject.getString("BookId");
            BookOpener.openDownloadManager(bookId, orderUrl, 0, true);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Starts a download of the range StartIndex to EndIndex through PackDownloadManager and
     * returns true once startDownload has been called. False means a required key was missing,
     * bookFilePath rejected FileName, or any step threw.
     */
    public boolean downloadPack(JSONObject jsonObject) {
        try {
            int StartIndex = jsonObject.getInt("StartIndex");
            int EndIndex = jsonObject.getInt("EndIndex");
            String Price = jsonObject.getString("Price");
            int BookId = jsonObject.getInt("BookId");
            String payURL = jsonObject.getString("PayURL");
            String downloadURL = jsonObject.getString("DownloadURL");
            String dest = bookFilePath(jsonObject.getString("FileName"));
            // As in download, a temp file with the network available removes the book and its
            // cache, though here the book file itself is not checked first.
            if (FILE.isExist(PATH.getTempPath(dest)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getBookCachePath(dest));
                FILE.delete(dest);
            }
            // DomainManager rewrites the download URL's host for this book id before it is handed
            // over; payURL is passed unchanged.
            downloadURL = DomainManager.getInstance().replaceHost(downloadURL, BookId);

            PackDownloadManager.getInstance().startDownload(BookId, Price, StartIndex, EndIndex, payURL, downloadURL, dest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Joins PATH.getBookDir() and name as plain strings and returns that joined path, not its
     * canonical form. The canonical joined path must start with the canonical book directory plus
     * a separator, or IOException is thrown and the caller drops the command. With base /books/,
     * name a.epub passes, while ../a.epub resolves to /a.epub and is rejected. With base /books,
     * the join gives /booksa.epub, which also fails. An empty base is checked against the current
     * directory.
     */
    private static String bookFilePath(String name) throws IOException {
        String base = PATH.getBookDir();
        String path = base + name;
        String dir = new File(base.isEmpty() ? "." : base).getCanonicalPath();
        // The separator is appended so that a sibling such as /books2 does not count as lying
        // inside /books.
        String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
        if (!new File(path).getCanonicalPath().startsWith(prefix)) {
            throw new IOException("invalid file name: " + name);
        }
        return path;
    }
}
