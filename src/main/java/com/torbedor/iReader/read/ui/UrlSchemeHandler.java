/*
 * Routes links tapped on the reading page by their scheme prefix. Store and ad-video links are
 * rewritten to http and opened in the online store or in a video activity; audio links are
 * ignored. App links go to the download parser and report a recommendation event, and chapter and
 * epub links are parsed for query parameters and queued as downloads into the books directory. Any
 * other link becomes an ACTION_VIEW intent. handleScheme is the single entry point and prints and
 * swallows exceptions thrown along its own path.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.ad.ui.video.AdVideoActivity;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 处理阅读页内的自定义 scheme 链接（书城、视频广告、应用下载、章节与 epub 下载等）。
 */
public class UrlSchemeHandler {

    /**
     * Scheme prefixes are rewritten onto this prefix, and bare targets that carry neither it, an
     * https prefix nor a leading slash get it prepended.
     */
    private static final String PREFIX_HTTP = "http://";

    /**
     * These are query parameter names read from scheme links; zyadid is also the key in the
     * reported event map.
     */
    private static final String PARAM_ZYADID = "zyadid";
    private static final String PARAM_BOOKID = "bookid";
    private static final String PARAM_CHAPID = "chapid";
    private static final String PARAM_BOOKNAME = "bookname";

    /**
     * 处理自定义 scheme（iReaderStore://、iReaderAdVideo://、iReaderApp:// 等）。
     *
     * @param context  当前上下文
     * @param mBook    阅读中的图书（允许为 null）
     * @param urlOrig  原始 Url
     */
    public void handleScheme(Context context, BaseBook mBook, String urlOrig) {
        try {
            // Prefixes are matched case-sensitively in this order; a null url throws inside the
            // try and is caught below.
            if (urlOrig.startsWith("iReaderStore://")) {
                // jump to iReader Store
                String storeUrl = urlOrig.replace("iReaderStore://", PREFIX_HTTP);
                Online.openUrl(storeUrl, -1, "");
            } else if (urlOrig.startsWith("iReaderAdVideo://")) {
                // 打开视频广告
                openAdVideo(context, urlOrig);
            } else if (urlOrig.startsWith("iReaderAudio://")) {
                // 音频链接不做处理
                return;
            } else if (urlOrig.startsWith("iReaderApp://")) {
                app.download.DownloadUrlParser.openDownloadUrl(APP.getCurrActivity(), urlOrig);
                // The recommendation event is reported after the download parser has been handed
                // the link.
                reportBookRecommend(mBook, urlOrig);
            } else if (urlOrig.startsWith("iReaderChap://")) {
                downloadChapter(urlOrig);
            } else if (urlOrig.startsWith("iReaderEpub://")) {
                // Epub file names come from the open book's name, so without a book or book item
                // nothing happens.
                if (mBook != null && mBook.getBookItem() != null) {
                    downloadBook(mBook.getBookItem().mName, urlOrig);
                }
            } else {
                String urlNew = urlOrig;
                if (!urlOrig.startsWith("/") && !urlOrig.toLowerCase().startsWith(PREFIX_HTTP)
                        && !urlOrig.toLowerCase().startsWith("https://")) {
                    urlNew = PREFIX_HTTP + urlOrig;
                }
                // Book status is cleared before handing the link to another activity.
                APP.clearBookStatus();
                Uri uri = Uri.parse(urlNew);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载章节（ebk3 文件）
     *
     * @param urlOrig 当前文档完整Url
     */
    private void downloadChapter(String urlOrig) {
        if (urlOrig == null) return;
        try {
            Uri uri = Uri.parse(urlOrig);
            String bookId = uri.getQueryParameter(PARAM_BOOKID);
            String chapIds = uri.getQueryParameter(PARAM_CHAPID);
            String bookNames = uri.getQueryParameter(PARAM_BOOKNAME);
            String paykey = uri.getQueryParameter("pk");
            // bookid, chapid and bookname are required; pk is optional and appended only when
            // present. A non-numeric bookid or chapid throws and is caught below.
            if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapIds) || TextUtils.isEmpty(bookNames)) {
                return;
            }
            String url = Util.getBookChapDownloadURL(Integer.parseInt(bookId), Integer.parseInt(chapIds));
            if (!TextUtils.isEmpty(paykey)) {
                url += "&pk=" + paykey;
            }
            url = URL.appendUserParams(url);
            // The file name is the books directory plus the raw bookname plus ".ebk3". For
            // example, "《A》" gives "《A》.ebk3", while the toast shows "A".
            String fileName = PATH.getBooksDir() + bookNames + ".ebk3";
            // Names that resolve outside the books directory, such as "../x", end the download
            // quietly.
            if (!isInsideDir(PATH.getBooksDir(), fileName)) {
                return;
            }
            String bookName = bookNames.replace("《", "").replace("》", "");
            // An existing file ends the request with a toast naming the book.
            if (FILE.isExist(fileName)) {
                APP.showToast(APP.getString(R.string.txt_tip_bookexits) + bookName);
                return;
            }
            // The download is queued with fixed metadata: no DRM auth and zero versions, ids and
            // types.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("getDRMAuth", false);
            hashMap.put("bookVersion", 0);
            hashMap.put("resourceName", "");
            hashMap.put("resourceId", 0);
            hashMap.put("resourceType", 0);
            hashMap.put("resourceVersion", 0);
            app.book.drm.DownloadManager.getInstance().addBookByUrl(Integer.parseInt(bookId), fileName, 0, "", url, hashMap);
            APP.showToast(R.string.txt_tip_addbooktodownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载 epub 文件
     *
     * @param bookName 书名
     * @param urlOrig  当前文档完整Url
     */
    private void downloadBook(String bookName, String urlOrig) {
        if (urlOrig == null) return;
        try {
            Uri uri = Uri.parse(urlOrig);
            String bookId = uri.getQueryParameter(PARAM_BOOKID);
            // The book id comes from the link, while the name comes from the open book; pk=EPS is
            // always appended.
            if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(bookName)) {
                return;
            }
            String url = app.book.drm.DownloadManager.getInstance().buildOrderInfoUrl(Integer.parseInt(bookId));
            url += "&pk=EPS";
            url = URL.appendUserParams(url);
            String fileName = PATH.getBooksDir() + bookName + ".epub";
            String bookName1 = bookName.replace("《", "").replace("》", "");
            if (FILE.isExist(fileName)) {
                APP.showToast(APP.getString(R.string.txt_tip_bookexits) + bookName1);
                return;
            }
            // When the device type reports -1, a network-error toast is shown and nothing is
            // downloaded.
            if (Device.getDeviceType() == -1) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            BookStoreDownloader.getInstance().openBook(APP.getCurrActivity(), 10, bookId, fileName,
                    3, null, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(String dir, String path) {
        try {
            // Both paths are canonicalized, so ".." segments and symlinks are resolved before
            // comparing. A null dir becomes "", the canonical current directory.
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps sibling names from matching. With base "/data/books",
            // "/data/booksX/a" fails and "/data/books/../a" resolves to "/data/a", which also
            // fails. An IOException counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void openAdVideo(Context context, String urlOrig) {
        if (TextUtils.isEmpty(urlOrig)) {
            return;
        }
        // With no network (net type -1) a toast is shown and no activity starts.
        if (DeviceInfor.getNetType(context) == -1) {
            APP.showToast(R.string.video_network_error);
            return;
        }
        // replace it to http://
        urlOrig = urlOrig.replace("iReaderAdVideo://", "http://");
        Intent intent = new Intent(context, AdVideoActivity.class);
        intent.putExtra("VideoUrl", urlOrig);
        ((Activity) context).startActivityForResult(intent, 131073);
    }

    private void reportBookRecommend(BaseBook mBook, String url) {
        // Fields default to empty strings when there is no book or book item; the chapter id is
        // the book's page index.
        String bookId = "";
        String bookName = "";
        String zyadid = "";
        String chapterId = "";
        if (mBook != null) {
            BookItem book = mBook.getBookItem();
            if (book != null) {
                bookName = book.mName;
                bookId = String.valueOf(book.mBookID);
            }
            chapterId = String.valueOf(mBook.getPageIndex());
        }
        if (url == null) return;
        try {
            Uri uri = Uri.parse(url);
            // zyadid is null when the link lacks the parameter, and it stays "" if parsing throws.
            zyadid = uri.getQueryParameter(PARAM_ZYADID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", bookName);
        map.put("bid", bookId);
        map.put("cid", chapterId);
        map.put(PARAM_ZYADID, zyadid);
        BEvent.event("book_rec_appdown", map);
    }
}
