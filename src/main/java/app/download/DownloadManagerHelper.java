/*
 * Turns download requests from the web reader into actions. Most handlers read a JSON payload and
 * resolve the target file under the books directory with bookPathFor. They then open a book or
 * chapter already present, queue a new download, or ask the user to confirm a redownload through
 * confirmRedownload. doDownload and doDownloadChecked share one shape: a bookCatalog type 2
 * resource goes through the cartoon helpers, and any other resource goes through DownloadManager
 * and ChapterDownloadManager. onDownloadEvent reports download state back to the page as
 * javascript calls, with progress throttled by the static lastCallTime in DownloadCallbackHolder.
 * Exceptions in the JSON handlers are caught, printed or logged, and end only that request.
 */
package app.download;

import android.os.Bundle;
import android.os.SystemClock;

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
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.online.BookOrderInfo;
import com.torbedor.iReader.online.LocalOrderRecord;
import com.torbedor.iReader.online.ui.ActivityOrder;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import app.eldazo.InternalBookManager;
import app.fee2.DraviNo;
import app.book.drm.PaidDownloadManager;
import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.book.drm.PageCacheManager;
import util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json下载事件相关
 **/
public class DownloadManagerHelper {

    /****************** 阅读端下载事件 **********************/

    public void startDownload(JSONObject json) {
        // While an order request is pending, the payload is treated as the order's reply and
        // handed to parseOrder, and no download starts from this call.
        if (BookOrderInfo.getInstance().hasPendingRequestId()) {
            BookOrderInfo.getInstance().parseOrder(json);
        } else {
            // With both flags false, a Type 1 non-cartoon file that is already on disk leads to
            // the redownload prompt rather than being opened.
            doDownload(json, false, false);
        }
    }

    /**
     * download=true lets a file that is already present be opened instead of downloaded again: at
     * its saved position for a type 2 resource, or through setCurrentBook otherwise.
     */
    public void resumeDownload(JSONObject json) {
        doDownload(json, true, false);
    }

    /**
     * The fields land in locals declared outside the try so the confirm block after it can read
     * them. Every catch path returns, so that block runs only when the switch breaks. That happens
     * only for Type 1 with the file already on disk, download false and isOrderCallback false.
     */
    public void doDownload(JSONObject data, boolean download, boolean isOrderCallback) {
        JSONObject resourceObject;
        int fileVersion;
        boolean getDrmAuth;
        String filePath;
        int bookIdNum;
        String downloadURL;
        String feeURL;
        try {
            // The suspended flag is cleared first, so even a request that ends in a toast or a
            // dialog leaves DownloadManager unsuspended.
            DownloadManager.getInstance().setSuspended(false);
            // DownloadInfo is required, since getJSONObject throws and the catch ends the call,
            // while Charging and bookCatalog may be absent.
            JSONObject downloadObject = data.getJSONObject("DownloadInfo");
            JSONObject chargingObject = data.optJSONObject("Charging");
            resourceObject = data.optJSONObject("bookCatalog");
            String bookName = "";
            int bookId = 0;
            int resVersionId = 0;
            int resType = 0;
            // A missing bookCatalog or data object leaves the name empty and the ids at 0. resType
            // 0 then sends the request down the non-cartoon branch.
            if (resourceObject != null) {
                JSONObject infoObj = resourceObject.optJSONObject("data");
                resType = resourceObject.optInt("type");
                if (infoObj != null) {
                    bookName = infoObj.optString("genreName");
                    bookId = infoObj.optInt("genreId");
                    resVersionId = infoObj.optInt("orderId");
                }
            }
            int downloadType = downloadObject.getInt("Type");
            fileVersion = downloadObject.optInt("Version");
            getDrmAuth = downloadObject.optBoolean("getDrmAuth", true);
            // bookPathFor throws for a name that resolves outside the books directory, which ends
            // the request in the catch.
            filePath = bookPathFor(downloadObject.getString("FileName"));
            bookIdNum = downloadObject.getInt("FileId");
            downloadURL = downloadObject.getString("DownloadUrl");
            int chapterId = -1;
            // ChapterId is read only for Type 2 and shifted to zero-based, so ChapterId 5 gives
            // chapterId 4. Otherwise chapterId stays -1.
            if (downloadType == 2) {
                if (downloadObject.has("ChapterId")) {
                    chapterId = downloadObject.getInt("ChapterId") - 1;
                }
            }
            feeURL = "";
            String price = "0";
            if (chargingObject != null) {
                price = chargingObject.getString("Price");
            }
            // Price is compared as a string, so only the exact text "0" counts as free, and "0.00"
            // would take the OrderUrl. Without Charging, price stays "0" and feeURL stays empty.
            if (!price.equals("0")) {
                feeURL = chargingObject.getString("OrderUrl");
            }

            if (resType == 2) {
                // A non-empty batchChapters list queues one task per chapter and returns. An empty
                // list falls through to opening a single chapter below.
                if (data.has("batchData")) {
                    JSONObject batchData = data.getJSONObject("batchData");
                    JSONArray batchChapters = batchData.getJSONArray("batchChapters");
                    boolean show = batchData.optBoolean("toManager", true);
                    int len = batchChapters.length();
                    if (len > 0) {
                        ArrayList<ba.DownloadTask> loaders = new ArrayList<>();
                        // 批量添加入队下载
                        for (int i = 0; i < len; i++) {
                            JSONObject chapter = batchChapters.getJSONObject(i);
                            int cid = chapter.getInt("id");
                            String url = chapter.getString("downloadURL");
                            // Each chapter URL gets the user parameters appended before its task
                            // is created under the book id, used as a string key.
                            url = URL.appendUserParams(url);
                            ba.DownloadTask loader = ba.DownloadManager.getInstance().createTask(String.valueOf(bookIdNum), cid, "", url);
                            loaders.add(loader);
                        }
                        // All tasks go in with one addTasks call, and the book's queue is resumed
                        // right after, before message 603 is sent.
                        ba.DownloadManager.getInstance().addTasks(String.valueOf(bookIdNum), loaders, 3);
                        ba.DownloadManager.getInstance().resume(String.valueOf(bookIdNum));
                        APP.sendEmptyMessage(603);
                        // toManager defaults to true, so the download page opens unless the batch
                        // sets it to false.
                        if (show) {
                            // 按需打开下载页
                            CartoonUtil.openDownloadPageEx(String.valueOf(bookIdNum), "", 1, true);
                        }
                        return;
                    }
                }
                // Unlike chapterId above, this keeps the raw ChapterId, defaulting to 1, and is
                // the chapter the cartoon is opened at.
                int chapId = downloadObject.optInt("ChapterId", 1);
                if (download) {
                    // 有阅读记录时从记录位置打开
                    BookItem mCurBook = DBAdapter.getInstance().queryBookID(bookIdNum);
                    // A stored record wins over chapId: the book reopens at the first two values
                    // parsed from its read position.
                    if (mCurBook != null) {
                        int[] book_pos = CartoonUtil.parseOpenPosition(mCurBook.mReadPosition);
                        CartoonUtil.openCartoonAt(bookIdNum, book_pos[0], book_pos[1]);
                        return;
                    }
                }
                // Both paths open the same chapter with third argument 1. When the chapter file is
                // missing, the pending-download flag is set first, so the open happens with it on.
                if (FILE.isExist(PATH.getEpubPath(String.valueOf(bookIdNum), String.valueOf(chapId)))) {
                    CartoonUtil.openCartoonAt(bookIdNum, chapId, 1);
                } else {
                    CartoonHelper.setPendingDownload(true);
                    CartoonUtil.openCartoonAt(bookIdNum, chapId, 1);
                }
                return;
            } else {
                // An existing task, finished or not, ends the request with a toast. A finished one
                // is also dropped from DownloadManager first.
                if (DownloadManager.getInstance().hasTask(filePath)) {
                    if (DownloadManager.getInstance().isComplete(filePath)) {
                        DownloadManager.getInstance().removeTask(filePath);
                    }
                    APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                    return;
                }
                // After this delete, FILE.isExist(filePath) is false, so the code below downloads
                // afresh instead of opening the file or prompting.
                if (FILE.isExist(filePath)
                        && FILE.isExist(PATH.getOpenFailPathFor(filePath))
                        && (Device.getDeviceType() != -1)) {// 打开失败时删除书籍及缓存文件重新下载
                    FILE.delete(PATH.getBookCacheFilePath(filePath));
                    FILE.delete(filePath);
                }
                if (download && FILE.isExist(filePath)) {
                    // When isBookChangedStrict returns false the call stops and the current book
                    // is left as it is. Otherwise the file becomes the current book with 3, and
                    // the chapter message goes out with true.
                    if (!APP.isBookChangedStrict(filePath)) {
                        return;
                    }
                    APP.setCurrentBook(filePath, 3);
                    ChapterDownloadManager.sendChapterMessage(filePath, chapterId, true);
                    return;
                } else {
                    // 提示SDCARD检测
                    if (!SDCARD.isAvailable()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                        return;
                    }
                    // 判断剩余空间
                    if (!SDCARD.hasMinFreeSpace()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                        return;
                    }

                    switch (downloadType) {
                        case 2:
                            // NextCacheMaxNum, when present, sets the PageCacheManager concurrency
                            // before the chapter is checked.
                            if (chargingObject != null && chargingObject.has("NextCacheMaxNum")) {
                                PageCacheManager.getInstance().setConcurrency(chargingObject.getInt("NextCacheMaxNum"));
                            }
                            // A chapter that still needs downloading is fetched under its own
                            // chap2 path. A chapter already usable is opened like the resume case,
                            // but with false.
                            if (OnlineBook.needsChapterDownload(filePath, chapterId)) {
                                String filePathName = PATH.getChap2Path(bookIdNum, chapterId);
                                // A chapter already downloading is not queued twice: the toast is
                                // shown and the call ends.
                                if (ChapterDownloadManager.getInstance().isDownloading(filePathName)) {
                                    LOG.I("ireader2", "do_download chap return");
                                    APP.showToast(R.string.book_download_complete_tip);
                                    return;
                                }
                                // A local order record for this book clears feeURL, so the task
                                // starts with no fee URL.
                                if (LocalOrderRecord.getInstance().containsRecord(bookIdNum)) {
                                    feeURL = "";
                                }
                                // The confirm dialog is shown before the task starts, and both are
                                // keyed by the chapter path.
                                ChapterDownloadManager.showConfirmDialog(
                                        APP.getAppContext().getResources().getString(R.string.opening_tip),
                                        filePathName);
                                ChapterDownloadManager.getInstance().startTaskWithUrl(bookIdNum, chapterId, filePath, feeURL, downloadURL);
                                // The down event carries bid, the zero-based cid and cag "1". The
                                // Type 1 path sends cag "0" and cid "0" instead.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("bid", bookIdNum + "");
                                map.put("cid", chapterId + "");
                                map.put("cag", "1");
                                BEvent.event("down", map);
                            } else {
                                if (!APP.isBookChangedStrict(filePath)) {
                                    return;
                                }
                                APP.setCurrentBook(filePath, 3);
                                ChapterDownloadManager.sendChapterMessage(filePath, chapterId, false);
                            }
                            return;

                        case 1:
                            // 书未下载情况 直接下载
                            if (!FILE.isExist(filePath) || isOrderCallback) {
                                if (FILE.isExist(filePath) && isOrderCallback) {
                                    Book_Property property = LayoutCore.getFileBookProperty(filePath); // 校验书籍是否为试读版本
                                    // A null property lets the download go ahead. Only a readable
                                    // non-trial file stops it.
                                    if (property != null && (!property.isZYEpubTrail())) { // 非试读版本不重新下载
                                        return;
                                    }
                                }
                                // These keys travel with the task to DownloadManager. The resource
                                // values come from bookCatalog and default to empty or 0.
                                HashMap<String, Object> mExtraDownloadInfo = new HashMap<>();
                                mExtraDownloadInfo.put("getDRMAuth", getDrmAuth);
                                mExtraDownloadInfo.put("bookVersion", fileVersion);
                                mExtraDownloadInfo.put("resourceName", bookName);
                                mExtraDownloadInfo.put("resourceId", bookId);
                                mExtraDownloadInfo.put("resourceType", resType);
                                mExtraDownloadInfo.put("resourceVersion", resVersionId);
                                String filePathName = DownloadManager.getInstance().addBookByUrl(bookIdNum, filePath, 0, feeURL, downloadURL, mExtraDownloadInfo);
                                // The opening tip appears only when DownloadManager reports the
                                // returned path as neither downloading nor pending right after the
                                // add.
                                if (!DownloadManager.getInstance().isDownloading(filePathName)
                                        && !DownloadManager.getInstance().isTaskPending(filePathName)) {
                                    DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), filePath);
                                }
                                HashMap<String, String> map = new HashMap<>();
                                map.put("bid", bookIdNum + "");
                                map.put("cag", "0");
                                map.put("cid", "0");
                                BEvent.event("down", map);
                                return;
                            }
                            // Reached only with the file present and no order callback. The break
                            // leads to the redownload prompt after the try.
                            break;

                        // Any other Type ends the request without feedback.
                        default:
                            return;
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
            return;
        }
        // Packs the values the prompt's callbacks need. If a put fails, the empty catch swallows
        // it and no dialog is shown.
        try {
            JSONObject confirm = new JSONObject();
            confirm.put("bookId", bookIdNum);
            confirm.put("filePathName", filePath);
            confirm.put("feeURL", feeURL);
            confirm.put("downloadURL", downloadURL);
            confirm.put("Version", fileVersion);
            confirm.put("getDrmAuth", getDrmAuth);
            confirm.put("bookCatalog", resourceObject);
            confirmRedownload(confirm);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same flow as doDownload, with these differences. Charging must be present. A
     * type 2 resource only adds or re-adds the book to the shelf, without downloading. A
     * non-cartoon Type 2 request reaches default and ends. Type 1 uses addBookWithSilent, with no
     * fee URL and no opening tip.
     */
    public void doDownloadChecked(JSONObject data, boolean download, boolean isOrderCallback) {
        JSONObject resourceObject;
        int fileVersion;
        boolean getDrmAuth;
        String filePath;
        int bookIdNum;
        String downloadURL;
        String feeURL;
        try {
            DownloadManager.getInstance().setSuspended(false);
            JSONObject downloadObject = data.getJSONObject("DownloadInfo");
            // Unlike doDownload, a missing Charging throws here and the request ends in the catch.
            JSONObject chargingObject = data.getJSONObject("Charging");
            resourceObject = data.optJSONObject("bookCatalog");
            String bookName = "";
            int bookId = 0;
            int resVersionId = 0;
            int resType = 0;
            if (resourceObject != null) {
                JSONObject infoObj = resourceObject.optJSONObject("data");
                resType = resourceObject.optInt("type");
                if (infoObj != null) {
                    bookName = infoObj.optString("genreName");
                    bookId = infoObj.optInt("genreId");
                    resVersionId = infoObj.optInt("orderId");
                }
            }
            int downloadType = downloadObject.getInt("Type");
            fileVersion = downloadObject.optInt("Version");
            getDrmAuth = downloadObject.optBoolean("getDrmAuth", true);
            filePath = bookPathFor(downloadObject.getString("FileName"));
            bookIdNum = downloadObject.getInt("FileId");
            downloadURL = downloadObject.getString("DownloadUrl");
            int chapterId = -1;
            if (downloadType == 2) {
                if (downloadObject.has("ChapterId")) {
                    chapterId = downloadObject.getInt("ChapterId") - 1;
                }
            }
            if (!chargingObject.getString("Price").equals("0")) {
                feeURL = chargingObject.getString("OrderUrl");
            } else {
                feeURL = "";
            }
            // Cartoon resources never download here. A book not yet in the database is added on
            // the app handler, while a known one gets a dialog whose confirm deletes the book and
            // adds it again.
            if (resType == 2) {
                BookItem mCurBook = DBAdapter.getInstance().queryBookID(bookIdNum);
                // The FileName without its extension is what the shelf toast shows as the book
                // name.
                String chapterName = FILE.getNameNoPostfix(downloadObject.getString("FileName"));
                if (mCurBook == null) {
                    // Posting to the app handler runs the shelf add later on the handler's thread,
                    // after this method has returned.
                    IreaderApplication.getInstance().getHandler().post(new ShelfAddTask(
                            DownloadManagerHelper.this,
                            bookIdNum,
                            chapterId,
                            chapterName
                    ));
                } else {
                    APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new RedownloadListener(
                            DownloadManagerHelper.this,
                            bookIdNum,
                            chapterId,
                            chapterName
                    ), "");
                }
                return;
            } else {
                if (DownloadManager.getInstance().hasTask(filePath)) {
                    if (DownloadManager.getInstance().isComplete(filePath)) {
                        DownloadManager.getInstance().removeTask(filePath);
                    }
                    APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                    return;
                }
                if (FILE.isExist(filePath)
                        && FILE.isExist(PATH.getOpenFailPathFor(filePath))
                        && (Device.getDeviceType() != -1)) {// 打开失败时删除书籍及缓存文件重新下载
                    FILE.delete(PATH.getBookCacheFilePath(filePath));
                    FILE.delete(filePath);
                }
                if (download && FILE.isExist(filePath)) {
                    if (!APP.isBookChangedStrict(filePath)) {
                        return;
                    }
                    APP.setCurrentBook(filePath, 3);
                    ChapterDownloadManager.sendChapterMessage(filePath, chapterId, true);
                    return;
                } else {
                    // 提示SDCARD检测
                    if (!SDCARD.isAvailable()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                        return;
                    }
                    // 判断剩余空间
                    if (!SDCARD.hasMinFreeSpace()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                        return;
                    }

                    switch (downloadType) {
                        case 1:
                            // 书未下载情况 直接下载
                            if (!FILE.isExist(filePath) || isOrderCallback) {
                                if (FILE.isExist(filePath) && isOrderCallback) {
                                    Book_Property property = LayoutCore.getFileBookProperty(filePath); // 校验书籍是否为试读版本
                                    if (property != null && (!property.isZYEpubTrail())) { // 非试读版本不重新下载
                                        return;
                                    }
                                }
                                HashMap<String, Object> mExtraDownloadInfo = new HashMap<>();
                                mExtraDownloadInfo.put("getDRMAuth", getDrmAuth);
                                mExtraDownloadInfo.put("bookVersion", fileVersion);
                                mExtraDownloadInfo.put("resourceName", bookName);
                                mExtraDownloadInfo.put("resourceId", bookId);
                                mExtraDownloadInfo.put("resourceType", resType);
                                mExtraDownloadInfo.put("resourceVersion", resVersionId);
                                // Device type 3 makes the add silent. feeURL is not passed to
                                // addBookWithSilent.
                                boolean isSilent = Device.getDeviceType() == 3;
                                DownloadManager.getInstance().addBookWithSilent(bookIdNum, filePath, 0, downloadURL, isSilent, mExtraDownloadInfo);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("bid", bookIdNum + "");
                                map.put("cag", "0");
                                map.put("cid", "0");
                                BEvent.event("down", map);
                                return;
                            }
                            // As in doDownload, only an existing file without an order callback
                            // breaks out to the redownload prompt.
                            break;

                        default:
                            return;
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
            return;
        }
        try {
            JSONObject confirm = new JSONObject();
            confirm.put("bookId", bookIdNum);
            confirm.put("filePathName", filePath);
            confirm.put("feeURL", feeURL);
            confirm.put("downloadURL", downloadURL);
            confirm.put("Version", fileVersion);
            confirm.put("getDrmAuth", getDrmAuth);
            confirm.put("bookCatalog", resourceObject);
            confirmRedownload(confirm);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the chapter list for BookId. It starts at the first value of the saved read position
     * when the book has a non-empty one, and at 0 otherwise. A missing BookId throws and is
     * logged.
     */
    public void addBookToShelf(JSONObject data) {
        try {
            String bookId = data.getString("BookId");
            String bookName = data.optString("BookName", "");
            BookItem item = CartoonUtil.queryBook(bookId);
            int chapterId = 0;
            if (item != null && !StringUtils.isEmpty(item.mReadPosition)) {
                int[] book_pos = CartoonUtil.parseOpenPosition(item.mReadPosition);
                chapterId = book_pos[0];
            }
            CartoonUtil.openChapters(bookId, chapterId, bookName);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Opens the download page for BookId with Charging.OrderUrl and 0 as the third argument, where
     * the batch path passes an empty URL and 1. A missing Charging, BookId or OrderUrl throws and
     * is logged.
     */
    public void payForBook(JSONObject data) {
        try {
            JSONObject chargingObject = data.getJSONObject("Charging");
            CartoonUtil.openDownloadPageEx(data.getString("BookId"), chargingObject.getString("OrderUrl"),
                    0, true);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Replays each command's Data through DownloadCallbackHolder.webHandler.doDownload as an order
     * callback, in array order. An exception on one command, such as one without Data or
     * DownloadInfo, ends the loop, so the later commands are skipped.
     */
    public void downloadCommands(JSONObject data) {
        try {
            JSONArray commands = data.optJSONArray("commands");
            // Without currentBookId, optString gives an empty string, so no command with a
            // non-empty FileId is skipped.
            String currentBookId = data.optString("currentBookId");
            // optJSONArray returns null when commands is absent, so length() throws and the catch
            // logs it with nothing replayed.
            int len = commands.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = commands.optJSONObject(i);
                JSONObject obj2 = obj.optJSONObject("Data");
                JSONObject downloadObject = obj2.optJSONObject("DownloadInfo");
                String bookId = downloadObject.optString("FileId");
                // FileId is compared as a string, so it must match currentBookId's text exactly
                // for the command to be skipped.
                if (!currentBookId.equals(bookId)) {
                    DownloadCallbackHolder.webHandler.doDownload(obj2, false, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * Downloads or opens a whole book, with no cartoon or chapter branch. A finished existing task
     * is only removed. Otherwise an existing file becomes the current book and gets a book
     * message, and a missing file is queued through addBookByUrl after the storage checks. Errors
     * here are only printed, not sent to LOG.
     */
    public void downloadDirect(JSONObject data) {
        try {
            DownloadManager.getInstance().setSuspended(false);
            JSONObject downloadObject = data.getJSONObject("DownloadInfo");
            JSONObject chargingObject = data.optJSONObject("Charging");
            JSONObject resourceObject = data.optJSONObject("bookCatalog");
            String bookName = "";
            int bookId = 0;
            int resVersionId = 0;
            int resType = 0;
            if (resourceObject != null) {
                JSONObject infoObj = resourceObject.optJSONObject("data");
                resType = resourceObject.optInt("type");
                if (infoObj != null) {
                    bookName = infoObj.optString("genreName");
                    bookId = infoObj.optInt("genreId");
                    resVersionId = infoObj.optInt("orderId");
                }
            }
            int downloadType = downloadObject.getInt("Type");
            int fileVersion = downloadObject.optInt("Version");
            boolean getDrmAuth = downloadObject.optBoolean("getDrmAuth", true);
            int bookIdNum = downloadObject.getInt("FileId");
            String filePath = bookPathFor(downloadObject.getString("FileName"));
            String downloadURL = downloadObject.getString("DownloadUrl");
            if (downloadType == 2) {
                if (downloadObject.has("ChapterId")) {
                    // 仅校验字段格式，值不使用
                    downloadObject.getInt("ChapterId");
                }
            }
            String feeURL = "";
            String price = "0";
            if (chargingObject != null) {
                price = chargingObject.getString("Price");
            }
            if (!price.equals("0")) {
                feeURL = chargingObject.getString("OrderUrl");
            }
            // A task that exists but is unfinished falls to the else branch, where the file check
            // decides what happens.
            if (DownloadManager.getInstance().hasTask(filePath) && DownloadManager.getInstance().isComplete(filePath)) {
                DownloadManager.getInstance().removeTask(filePath);
            } else {
                // There is no download flag here: an existing file is opened unless
                // isBookChangedStrict returns false, which ends the call.
                if (FILE.isExist(filePath)) {
                    if (!APP.isBookChangedStrict(filePath)) {
                        return;
                    }
                    APP.setCurrentBook(filePath, 3);
                    ChapterDownloadManager.sendBookMessage(filePath);
                } else {
                    // 提示SDCARD检测
                    if (!SDCARD.isAvailable()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                        return;
                    }
                    // 判断剩余空间
                    if (!SDCARD.hasMinFreeSpace()) {
                        APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                        return;
                    }

                    HashMap<String, Object> mExtraDownloadInfo = new HashMap<>();
                    mExtraDownloadInfo.put("getDRMAuth", getDrmAuth);
                    mExtraDownloadInfo.put("bookVersion", fileVersion);
                    mExtraDownloadInfo.put("resourceName", bookName);
                    mExtraDownloadInfo.put("resourceId", bookId);
                    mExtraDownloadInfo.put("resourceType", resType);
                    mExtraDownloadInfo.put("resourceVersion", resVersionId);
                    String filePathName = DownloadManager.getInstance().addBookByUrl(bookIdNum, filePath, 0, feeURL, downloadURL, mExtraDownloadInfo);
                    if (!DownloadManager.getInstance().isDownloading(filePathName)
                            && !DownloadManager.getInstance().isTaskPending(filePathName)) {
                        DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), filePath);
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bid", bookIdNum + "");
                    map.put("cag", "0");
                    map.put("cid", "0");
                    BEvent.event("down", map);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按起止章节下载
     */
    public boolean startPaidDownload(JSONObject data) {
        // Returns true once PaidDownloadManager.startDownload has been called. It returns false
        // when any field is missing or not an int where one is read, or when FileName resolves
        // outside the books directory.
        try {
            int startIndex = data.getInt("StartIndex");
            int endIndex = data.getInt("EndIndex");
            String price = data.getString("Price");
            int bookId = data.getInt("BookId");
            String payURL = data.getString("PayURL");
            String cachePathName = data.getString("DownloadURL");
            String filePathName = bookPathFor(data.getString("FileName"));
            // 打开失败时删除书籍及缓存文件重新下载
            boolean isSuccess = FILE.isExist(PATH.getOpenFailPathFor(filePathName)) && Device.getDeviceType() != -1;
            if (isSuccess) {
                FILE.delete(PATH.getBookCacheFilePath(filePathName));
                FILE.delete(filePathName);
            }
            // The DownloadURL value, with the source parameter for bookId appended, is passed to
            // startDownload right after payURL.
            cachePathName = InternalBookManager.getInstance().appendSourceParam(
                    cachePathName, bookId);
            PaidDownloadManager.getInstance().startDownload(bookId, price,
                    startIndex, endIndex, payURL, cachePathName, filePathName);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns a download broadcast into a download_book_status(bookId, json) call on the page.
     * Events with bookid 0 or a blank action are dropped, as are events while the page is still
     * loading. Unknown actions do nothing.
     */
    protected synchronized void onDownloadEvent(CustomWebView webView, String action, Bundle bundle) {
        int bookId = bundle.getInt("bookid", 0);
        if (bookId == 0)
            return;
        if (StringUtils.isBlank(action))
            return;
        // Events are dropped, not queued, until isLoadFinished is true, so the page only sees
        // events that arrive after it has loaded.
        if (webView != null && webView.isLoadFinished()) {
            if (action.equals("com.torbedor.iReader.download.Cancel")) {
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_cancel\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Wait")) {
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_wait\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Start")) {
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_start\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Pause")) {
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_pause\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Error")) {
                webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_error\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Finish")) {
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'{\"status\":\"download_finish\"}')");
            } else if (action.equals("com.torbedor.iReader.download.Change")) {
                // The percent goes out as a string field, so 42.5 becomes
                // {"status":"download_change","data":"42.5"}.
                float percent = bundle.getFloat("percent", 0);
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "download_change");
                    json.put("data", String.valueOf(percent));
                } catch (Exception e) {
                    return;
                }
                // Progress updates are throttled by the shared DownloadCallbackHolder.lastCallTime. An update
                // that arrives 500 ms or less after the previous sent one is dropped.
                long currentCallTime = SystemClock.uptimeMillis();
                long deltaTime = currentCallTime - DownloadCallbackHolder.lastCallTime;
                if (deltaTime <= 500)
                    return;
                DownloadCallbackHolder.lastCallTime = currentCallTime;
                if (webView != null)
                    webView.loadUrl("javascript:download_book_status(" + bookId + ",'" + json.toString() + "')");
            }
        }
    }

    /**
     * Joins the books directory and fileName, then canonicalizes both to reject names that leave
     * the directory by throwing IOException. With a base of /x/books/, the name ../a.epub resolves
     * to /x/a.epub, which lacks the /x/books/ prefix. The added separator on prefix keeps a
     * sibling such as /x/books2 from matching. The returned value is the plain join, not the
     * canonical path.
     */
    private static String bookPathFor(String fileName) throws IOException {
        String base = PATH.getBooksDir();
        String path = base + fileName;
        String basePath = new File(base).getCanonicalPath();
        String resolved = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!resolved.startsWith(prefix)) {
            throw new IOException("file name outside books dir: " + fileName);
        }
        return path;
    }

    /**
     * Shows the confirm dialog with confirm as its extra. Only an empty feeURL while ActivityOrder
     * is the current activity picks the down_chap2Pack text and DraviNo::retryPackDownload. Every
     * other case uses redown_exist_book and DraviNo::redownloadBook.
     */
    private void confirmRedownload(JSONObject confirm) {
        if (StringUtils.isEmpty(confirm.optString("feeURL", ""))) {
            if (APP.getCurrActivity() instanceof ActivityOrder) {
                APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack), DraviNo::retryPackDownload, confirm);
            } else {
                APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), DraviNo::redownloadBook, confirm);
            }
        } else {
            APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), DraviNo::redownloadBook, confirm);
        }
    }
}
