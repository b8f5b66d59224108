/*
 * Handles external links that arrive as intents. handleIntent checks the scheme, Base64-decodes
 * the rest of the URI into JSON and dispatches on its Action to the read, download or online
 * handler. handleRead and handleDownload resolve a file name under the books directory, reject any
 * path outside it and build the same resource extras from bookCatalog. They then open an existing
 * file, queue a whole-book download through DownloadManager, or create a chapter task through
 * ChapterDownloader. handleOnline offers the URL to BookstoreLinks, then recognises a book-detail
 * URL, and otherwise opens it online.
 */
package navigation;

import aa.BookOpener;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.bookshelf.BookShelfManager;
import chapter.ChapterStatus;
import download.ChapterDownloader;
import app.reader.download.DownloadManager;
import host.HostConfig;
import links.BookstoreLinks;
import app.region.LanguageUtil;

import org.json.JSONObject;

/**
 * 处理外部跳转链接：阅读、下载、在线打开
 */
public class NovelLinkHandler {

    /**
     * Compared case-insensitively with the intent scheme; its length also marks where the encoded
     * payload begins, just after the scheme and "://".
     */
    public static final String SCHEME = "androidzhangyueireader";

    /**
     * Builds a book link from the base URL plus book id, customer id and language tag; bookId 0
     * yields an empty string.
     */
    public static String getBookUrl(int bookId) {
        if (bookId == 0)
            return "";
        // For bookId 42 the result is the base URL followed by "&bid=42&p2=", the customer id,
        // "&locale=" and the tag.
        return URL.FACEBOOK_ACT_URL + "&bid=" + bookId + "&p2=" + Device.CUSTOMER_ID + "&locale=" + LanguageUtil.getLanguageTag();
    }

    public static void handleRead(JSONObject data) {
        try {
            // A missing FileName gives the books directory itself, which isInsideBase rejects
            // because the directory is not inside its own prefix.
            String str = data.optString("FileName", "");
            String filePath = PATH.getBooksDir() + str;
            // Stops names such as "../x" that would resolve outside the books directory.
            if (!isInsideBase(PATH.getBooksDir(), filePath)) {
                return;
            }
            int bookId = data.optInt("FileId");
            String downloadUrl = data.optString("DownloadURL");
            int version = data.optInt("Version");
            boolean getDrmAuth = data.optBoolean("getDrmAuth", true);
            // Type defaults to 2. Type 1 takes the whole-file download branch, type 2 the chapter
            // branch, and any other type falls through both.
            int type = data.optInt("Type", 2);
            int chapterId = -1;
            // ChapterId arrives 1-based and becomes 0-based, so ChapterId 5 gives 4 and a missing
            // ChapterId gives -1, as for non-chapter types.
            if (type == 2) {
                chapterId = data.optInt("ChapterId", 0) - 1;
            }
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            int bookType = 0;
            String genreName = "";
            int genreId = 0;
            int orderId = 0;
            // A missing catalog or data object leaves type 0, an empty name and zero ids in the
            // extras.
            if (bookCatalog != null) {
                bookType = bookCatalog.optInt("type");
                JSONObject catalogData = bookCatalog.optJSONObject("data");
                if (catalogData != null) {
                    genreName = catalogData.optString("genreName");
                    genreId = catalogData.optInt("genreId");
                    orderId = catalogData.optInt("orderId");
                }
            }
            // A finished download only shows a toast; the book is not opened.
            if (DownloadManager.getInstance().isDownloadComplete(filePath)) {
                APP.showToast(APP.getString(R.string.book_download_complete_tip));
            } else {
                // When both the file and its novel-path counterpart exist, the file and its temp
                // file are deleted, so the check below falls through to the download branches.
                if (FILE.isExist(filePath)) {
                    if (FILE.isExist(PATH.getNovelPath(filePath))) {
                        FILE.delete(PATH.getTempPath(filePath));
                        FILE.delete(filePath);
                    }
                }
                // Rechecked after the possible deletion, so an existing file opens directly with
                // the flag set to true.
                if (FILE.isExist(filePath)) {
                    ChapterDownloader.openDownloaded(filePath, chapterId, true);
                } else if (!SDCARD.isAvailable()) {
                    String errMsg = APP.getString(R.string.tip_sdcard_error);
                    APP.showToast(errMsg);
                } else if (!SDCARD.hasEnoughSpace()) {
                    String errMsg = APP.getString(R.string.storage_not_min_freeSpcae);
                    APP.showToast(errMsg);
                } else {
                    if (type == 1) {
                        HashMap<String, Object> extInfo = new HashMap<>();
                        extInfo.put("getDRMAuth", getDrmAuth);
                        extInfo.put("bookVersion", version);
                        extInfo.put("resourceName", genreName);
                        extInfo.put("resourceId", genreId);
                        extInfo.put("resourceType", bookType);
                        extInfo.put("resourceVersion", orderId);
                        // enqueue returns a task id; the opening tip is shown only when that task
                        // is neither queued nor paused.
                        String taskId = DownloadManager.getInstance().enqueue(bookId, filePath, 0, "", downloadUrl, extInfo);
                        if (!DownloadManager.getInstance().isQueued(taskId)
                                && !DownloadManager.getInstance().isPaused(taskId)) {
                            DownloadManager.showOpeningTip(APP.getString(R.string.opening_tip), filePath);
                        }
                    } else if (type == 2) {
                        // When ChapterStatus reports the chapter not ready, the book opens with
                        // the flag false and no chapter task is created.
                        if (!ChapterStatus.isReady(filePath, chapterId)) {
                            ChapterDownloader.openDownloaded(filePath, chapterId, false);
                            return;
                        }
                        String chapFile = PATH.getChapterPath(bookId, chapterId);
                        // An already downloaded chapter file only shows a toast.
                        if (ChapterDownloader.getInstance().isDownloaded(chapFile)) {
                            APP.showToast(R.string.book_download_complete_tip);
                        } else {
                            // The task key returned here is what openWithMessage uses to follow
                            // the chapter download.
                            String key = ChapterDownloader.getInstance().createTask(bookId, chapterId, filePath, "", downloadUrl);
                            ChapterDownloader.openWithMessage(APP.getString(R.string.opening_tip), key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleOnline(JSONObject data) {
        String url = data.optString("url", "");
        // BookstoreLinks gets the first claim on the URL; when it returns true, nothing else runs.
        if (BookstoreLinks.handleLink(url, "appLink")) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // For a book-detail URL the id is everything after the key marker:
            // ".../book.php?key=17B123" gives "123", along with any query text that follows.
            if (url.contains("/zyhw/u/p/book.php?key=17B")) {
                int index = url.indexOf("key=17B");
                String bookId = url.substring(index + "key=17B".length());
                BookStoreFragmentManager.getInstance().openBookDetail(bookId, null, null, null, false, null);
                return;
            }
            // Any other non-empty URL opens online; an empty URL does nothing.
            Online.openUrl(url, -1, "");
        }
    }

    public static void handleDownload(JSONObject data) {
        try {
            // Unlike handleRead, this uses getString for FileId, FileName and DownloadURL, so a
            // missing key throws, as does a non-numeric FileId in Integer.valueOf, and the catch
            // below ends the handler.
            String jsonFileId = data.getString("FileId");
            int fileId = Integer.valueOf(jsonFileId).intValue();
            int version = data.optInt("Version");
            boolean getDrmAuth = data.optBoolean("getDrmAuth", true);
            String jsonFileName = data.getString("FileName");
            String downloadUrl = data.getString("DownloadURL");
            String name = PATH.getBooksDir() + jsonFileName;
            // Same books-directory containment rule as handleRead.
            if (!isInsideBase(PATH.getBooksDir(), name)) {
                return;
            }
            JSONObject bookCatalog = data.optJSONObject("bookCatalog");
            int bookType = 0;
            String genreName = "";
            int genreId = 0;
            int orderId = 0;
            if (bookCatalog != null) {
                bookType = bookCatalog.optInt("type");
                // Special catalog types skip the download and open the book online with fixed
                // arguments 1 and 1.
                if (BookOpener.isSpecialType(bookType)) {
                    BookOpener.openOnline(String.valueOf(fileId), 1, 1);
                    return;
                }
                JSONObject catalogData = bookCatalog.optJSONObject("data");
                if (catalogData != null) {
                    genreName = catalogData.optString("genreName");
                    genreId = catalogData.optInt("genreId");
                    orderId = catalogData.optInt("orderId");
                }
            }
            HashMap<String, Object> extInfo = new HashMap<>();
            extInfo.put("getDRMAuth", getDrmAuth);
            extInfo.put("bookVersion", version);
            extInfo.put("resourceName", genreName);
            extInfo.put("resourceId", genreId);
            extInfo.put("resourceType", bookType);
            extInfo.put("resourceVersion", orderId);
            // The database record for the path decides the branch. mDownStatus 0 asks whether to
            // replace the book; any other status resumes or re-enqueues it and toasts the book
            // name.
            BookItem book = DBAdapter.getInstance().queryBook(name);
            if (book != null) {
                if (book.mDownStatus == 0) {
                    showDuplicateDialog(APP.getString(R.string.weixin_has_in_bookshelf_tip), name, downloadUrl, fileId, book.mID, extInfo);
                } else {
                    // A complete download is restored unless it is already queued; otherwise it is
                    // enqueued again from the stored book id and URL.
                    if (DownloadManager.getInstance().isDownloadComplete(name)) {
                        if (!DownloadManager.getInstance().isQueued(name)) {
                            DownloadManager.getInstance().restore(name);
                        }
                    } else {
                        DownloadManager.getInstance().enqueue(book.mBookID, name, 0, "", book.mDownUrl, extInfo);
                    }
                    APP.showToast(book.mName + APP.getString(R.string.book_download_complete_tip));
                }
            } else {
                // No record but a file on disk asks before replacing it, passing -1 as the book id
                // so the dialog skips shelf removal.
                if (FILE.isExist(name)) {
                    showDuplicateDialog(APP.getString(R.string.weixin_has_in_local_tip), name, downloadUrl, fileId, -1L, extInfo);
                } else if (!TextUtils.isEmpty(downloadUrl)) {
                    // The link URL goes through URL.resolveUrl before queuing; an empty URL queues
                    // nothing.
                    String resolvedUrl = URL.resolveUrl(downloadUrl);
                    DownloadManager.getInstance().enqueue(fileId, name, 0, "", resolvedUrl, extInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void handleIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            String scheme = intent.getScheme();
            if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(SCHEME)) {
                // For an intent of SCHEME + "://" + X, only X is decoded, with default Base64
                // flags; the substring goes by length, so the scheme's case in the URI does not
                // matter.
                byte[] decode = Base64.decode(uri.toString().substring(SCHEME.length() + "://".length()), 0);
                // Bytes become text with the platform default charset; the text must parse as a
                // JSON object with Action and Data.
                String str = new String(decode);
                if (!TextUtils.isEmpty(str)) {
                    JSONObject jo = new JSONObject(str);
                    String action = jo.optString("Action", "");
                    JSONObject data = jo.optJSONObject("Data");
                    // Action names compare case-insensitively; unknown actions are ignored.
                    if (action.equalsIgnoreCase("weixin_read")) {
                        // Set before handleRead so a reader opened from this link stacks the app
                        // lock screen in BookLauncher.openBook.
                        HostConfig.externalOpen = true;
                        handleRead(data);
                    } else if (action.equalsIgnoreCase("weixin_download")) {
                        handleDownload(data);
                    } else if (action.equalsIgnoreCase("weixin_online")) {
                        handleOnline(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base so that "/books2/a" is not taken as inside "/books", and the base itself does not
     * count as inside. Any IOException counts as outside.
     */
    private static boolean isInsideBase(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static void showDuplicateDialog(String tip, String name, String url, final int resId, final long bookId,
            final HashMap<String, Object> extInfo) {
        APP.showDialog(
                APP.getString(R.string.tanks_tip),
                tip,
                R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int buttonIndex, Object obj, Object extra, int requestCode) {
                        // Acts only on button index 1 with a true payload; any other choice
                        // changes nothing.
                        if (buttonIndex == 1 && (Boolean) obj) {
                            // -1 marks a file with no database record, so shelf removal is
                            // skipped.
                            if (bookId != -1L && BookShelfManager.getInstance().isOnShelf(Long.valueOf(bookId))) {
                                BookShelfManager.getInstance().removeFromShelf(Long.valueOf(bookId));
                            }
                            // The file, its temp file and its database row are removed before any
                            // new download is queued.
                            FILE.delete(name);
                            FILE.delete(PATH.getTempPath(name));
                            DBAdapter.getInstance().deleteBook(name);
                            // Without a URL the old copy is removed and nothing is queued.
                            if (!TextUtils.isEmpty(url)) {
                                DownloadManager.getInstance().enqueue(resId, name, 0, "", URL.resolveUrl(url), extInfo);
                                // Message 8005 goes to the app only after the new download has
                                // been enqueued.
                                Message m = new Message();
                                m.what = 8005;
                                APP.sendMessage(m);
                            }
                        }
                    }
                },
                null);
    }
}
