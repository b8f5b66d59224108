package popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import store.EpubDownloader;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import fk.BookReader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.reader.download.DownloadManager;

import launch.AppLauncher;

public class DeepLinkHandler {

    /**
     * Needs a bookid query parameter and a non-empty current book name; offline shows a toast,
     * local-read mode reopens the current book, and otherwise the EPUB download is started.
     */
    private void openEpub(Activity_BookBrowser_TXT reader, BookReader bookReader, String url) {
        if (url == null) {
            return;
        }
        try {
            String bookName = bookReader.getBookItem().mName;
            Uri uri = Uri.parse(url);
            String bookId = uri.getQueryParameter(BOOK_ID_PARAM);
            if (TextUtils.isEmpty(bookId)) {
                return;
            }
            if (TextUtils.isEmpty(bookName)) {
                return;
            }
            // A non-numeric bookid throws NumberFormatException, which the catch below prints and
            // the method ends.
            int realBookId = Integer.parseInt(bookId);
            URL.appendParams(DownloadManager.getInstance().getBookUrl(realBookId) + "&pk=EPS");
            String filePath = PATH.getBookDir() + bookName + ".epub";
            bookName = bookName.replace("《", "").replace("》", "");
            if (Device.getNetType() == 0xFFFFFFFF) {
                APP.showToast(R.string.tip_net_error);
                return;
            } else if (APP.isLocalReadMode()) {
                reader.autoScrollHelper.openBook(bookReader.getBookItem().mBookID, bookReader.getBookItem().mFile);
                return;
            }
            EpubDownloader.getInstance().download(reader, 10, bookId, filePath, 3, null, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefix checks are case-sensitive and run in order, so only the first matching scheme is
     * handled.
     */
    public void handleUrl(Activity_BookBrowser_TXT reader, BookReader bookReader, String url) {
        try {
            if (url.startsWith("iReaderStore://")) {
                url = url.replace("iReaderStore://", HTTP_PREFIX);
                Online.openUrl(url, -1, "");
                return;
            }
            if (url.startsWith("iReaderAdVideo://")) {
                openAdVideo(reader, url);
                return;
            }
            if (url.startsWith("iReaderAudio://")) {
                return;
            }
            if (url.startsWith("iReaderApp://")) {
                AppLauncher.open(APP.getCurrActivity(), url);
                reportAppDownload(bookReader, url);
                return;
            }
            if (url.startsWith("iReaderChap://")) {
                openChapter(url);
                return;
            }
            if (url.startsWith("iReaderEpub://")) {
                // EPUB links need a current book, because its name forms the target file.
                if(bookReader == null || bookReader.getBookItem() == null) {
                    return;
                }
                openEpub(reader, bookReader, url);
                return;
            }
            // Unlike the scheme checks above, the http and https test ignores case; a path
            // starting with / is passed unchanged.
            if (!url.startsWith("/") && !url.toLowerCase().startsWith(HTTP_PREFIX)
                    && !url.toLowerCase().startsWith("https://")) {
                url = HTTP_PREFIX + url;
            }
            // Book status is cleared before the link is handed to another activity.
            APP.clearBookStatus();
            Uri uri = Uri.parse(url);

            startActivitySafely(reader, new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter names are the query keys read from link URIs.
     */
    public static final String HTTP_PREFIX = "http://";
    public static final String BOOK_ID_PARAM = "bookid";
    public static final String CHAP_ID_PARAM = "chapid";
    public static final String BOOK_NAME_PARAM = "bookname";
    public static final String ZYAD_ID_PARAM = "zyadid";

    /**
     * Requires bookid, chapid and bookname; a pk parameter, when present, is appended to the
     * download URL before the common parameters are added.
     */
    private void openChapter(String url) {
        if (url == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String bookId = uri.getQueryParameter(BOOK_ID_PARAM);
            String chapId = uri.getQueryParameter(CHAP_ID_PARAM);
            String bookName = uri.getQueryParameter(BOOK_NAME_PARAM);
            String pk = uri.getQueryParameter("pk");
            if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapId) || TextUtils.isEmpty(bookName)) {
                return;
            }
            int realBookId = Integer.parseInt(bookId);
            int realChapId = Integer.parseInt(chapId);
            String downloadUrl = buildChapterUrl(realBookId, realChapId);
            if (!TextUtils.isEmpty(pk)) {
                downloadUrl += "&pk=" + pk;
            }
            downloadUrl = URL.appendParams(downloadUrl);
            String filePath = PATH.getBookDir() + bookName + ".ebk3";
            // The book name comes from the link, so a name containing ../ could point outside the
            // book directory; such paths are rejected.
            if (!isInsideDir(PATH.getBookDir(), filePath)) {
                return;
            }
            bookName = bookName.replace("《", "").replace("》", "");
            // Fixed download options for a chapter file with no DRM or resource attached.
            HashMap<String, Object> map = new HashMap<>();
            map.put("getDRMAuth", false);
            map.put("bookVersion", 0);
            map.put("resourceName", "");
            map.put("resourceId", 0);
            map.put("resourceType", 0);
            map.put("resourceVersion", 0);
            DownloadManager.getInstance().addTask(realBookId, filePath, 0, "", downloadUrl, map);
            APP.showToast(R.string.txt_tip_addbooktodownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links; e.g. dir /data/books and path
     * /data/books/../x.ebk3 give /data/x.ebk3, which lacks the /data/books/ prefix and returns
     * false. The added separator keeps a sibling such as /data/books2 from matching.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Requests a single chapter; e.g. bookId 12, chapId 3 appends
     * &ebk2_offset=0&bid=12&startChapID=3&endChapID=3 to DL_DYN_URL. An empty base gives an empty
     * string.
     */
    private String buildChapterUrl(int bookId, int chapId) {
        if (TextUtils.isEmpty(URL.DL_DYN_URL)) {
            return "";
        }
        return URL.DL_DYN_URL + "&ebk2_offset=0&bid=" + bookId + "&startChapID=" + chapId + "&endChapID=" + chapId;
    }

    /**
     * Shows a toast and returns when the net type is -1.
     */
    private void openAdVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (DeviceInfor.getNetType(context) == -1) {
            APP.showToast(R.string.video_network_error);
            return;
        }
        url = url.replace("iReaderAdVideo://", HTTP_PREFIX);
    }

    /**
     * Book name and id default to empty strings without a reader or book item; the chapter index
     * is read whenever a reader exists, and zyadid is null if the link lacks it.
     */
    private void reportAppDownload(BookReader bookReader, String url) {
        String bookName = "";
        String bookId = "";
        String chapId = "";
        String zyadId = "";

        if(bookReader != null) {
            BookItem bookItem = bookReader.getBookItem();
            if(bookItem != null){
                bookName = bookItem.mName;
                bookId = String.valueOf(bookItem.mBookID);
            }
            chapId =  String.valueOf(bookReader.getChapterIndex());
        }

        if(url == null) {
            return;
        }

        try {

            Uri uri = Uri.parse(url);
           zyadId = uri.getQueryParameter(ZYAD_ID_PARAM);

        } catch(Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("name", bookName);
        map.put("bid", bookId);
        map.put("cid", chapId);
        map.put("zyadid", zyadId);

        BEvent.event("book_rec_appdown", map);
    }

    /**
     * A null intent is a no-op; an ActivityNotFoundException from startActivity is caught in
     * handleUrl.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
