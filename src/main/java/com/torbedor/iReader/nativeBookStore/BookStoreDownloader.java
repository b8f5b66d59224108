/*
 * Opens and downloads store books, and pauses or resumes their downloads, through one shared
 * instance. Cartoon requests go straight to CartoonUtil. For other books, an existing local file
 * is opened through APP and ChapterDownloadManager; otherwise a signed form POST asks for a trial
 * download, and the listener for that call queues the download when the server answers.
 * downloadBook uses TrialDownloadListener and tryDownloadBook uses DownloadResponseListener. Both
 * paths first delete a local file that has an open-fail file beside it, so that copy is requested
 * again, while toggleDownload flips an existing DownloadManager task and broadcasts the change
 * through APP.sendMessage.
 */
package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.bookstore.util.TrackUtil;
import app.fee2.BookOpener;

import downloader.DownloadInfo;

import app.http.HttpRequest2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BookStoreDownloader {
    private BookStoreDownloader() {
    }

    /**
     * The holder class is initialised by the JVM only on the first getInstance call, so the
     * instance is created lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        public static BookStoreDownloader instance = new BookStoreDownloader();
    }

    public static BookStoreDownloader getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isSupported() {
        return BookOpener.closePendingTasks();
    }

    /**
     * Values for the type argument: TYPE_EBK3 builds a ".ebk3" file name, and every other value
     * builds ".epub". Cartoons return before that name is used.
     */
    public static final int TYPE_EBK3 = 0;
    public static final int TYPE_EPUB = 1;
    public static final int TYPE_CARTOON = 2;

    public static final int STATE_PAUSED = 10;
    public static final int STATE_DOWNLOADING = 20;

    public void openBook(Activity context, int type, String bookId, String bookName, int chapterIndex,
                         String ttsUrl, int openFrom) {
        openBook(context, type, bookId, bookName, chapterIndex, ttsUrl, openFrom, null);
    }

    /**
     * The source suffix is set on BookOpener before opening: "&from=reading" when the caller is
     * the TXT reader, "&from=bookdetail" from anywhere else.
     */
    public void openBook(Activity context, int type, String bookId, String bookName, int chapterIndex,
                         String ttsUrl, int openFrom, String track) {
        if (context instanceof Activity_BookBrowser_TXT) {
            BookOpener.setSource("&from=reading");
        } else {
            BookOpener.setSource("&from=bookdetail");
        }
        BookOpener.openWithExtra(context, bookId, chapterIndex, type, bookName, ttsUrl, openFrom, track);
    }

    public void downloadBook(final String bookId, String bookName, final int type, int openFrom) {
        downloadBook(bookId, bookName, type, openFrom, null);
    }

    /**
     * bookId must parse as an int, or a NumberFormatException escapes. The default file name is
     * the books directory plus bookName plus an extension, e.g. "Foo" with TYPE_EPUB gives
     * booksDir + "Foo.epub".
     */
    public void downloadBook(final String bookId, String bookName, final int type, int openFrom, final String track) {
        int bookIdInt = -1;
        final String filename = PATH.getBooksDir()
                + bookName + (type == TYPE_EBK3 ? ".ebk3" : ".epub");
        // A cartoon already in the database reopens at its saved position. Otherwise it opens at
        // chapter openFrom, page 1, and cartoonFlag is set only when that chapter's file is
        // missing.
        if (type == TYPE_CARTOON) {
            APP.hideProgressDialog();
            bookIdInt = Integer.parseInt(bookId);
            BookItem mBook = DBAdapter.getInstance().queryBookID(bookIdInt);
            if (mBook != null) {
                int[] params = CartoonUtil.parseOpenPosition(mBook.mReadPosition);
                CartoonUtil.openCartoonWithTag(bookIdInt, params[0], params[1], track);
            } else {
                String filePath = PATH.getEpubPath(String.valueOf(bookIdInt), String.valueOf(openFrom));
                if (FILE.isExist(filePath)) {
                    CartoonUtil.openCartoonWithTag(bookIdInt, openFrom, 1, track);
                } else {
                    CartoonHelper.cartoonFlag = true;
                    CartoonUtil.openCartoonWithTag(bookIdInt, openFrom, 1, track);
                }
            }
            return;
        }
        // A file that exists next to an open-fail file is deleted together with its cache file,
        // but only when the device type is not -1. The existence check below then fails and the
        // book is downloaded again.
        if (FILE.isExist(filename)
                && FILE.isExist(PATH.getOpenFailPathFor(filename))
                && Device.getDeviceType() != -1) {
            FILE.delete(PATH.getBookCacheFilePath(filename));
            FILE.delete(filename);
        }
        bookIdInt = Integer.valueOf(bookId);
        BookItem book = DBAdapter.getInstance().queryBookID(bookIdInt);
        // The path stored in the database record takes precedence over the computed name whenever
        // the book is on record.
        final String ebkFilenamename = book != null ? book.mFile : filename;
        boolean exsit = FILE.isExist(ebkFilenamename);
        if (exsit) {
            // The chapter request is sent only when isBookChangedStrict reports a change. openFrom
            // is one-based here: openFrom 3 gives chapterId 2 with isLastChapter false, while
            // openFrom 1 or 0 gives chapterId 0 with isLastChapter true.
            if (APP.isBookChangedStrict(ebkFilenamename)) {
                APP.setCurrentBook(ebkFilenamename, 3);
                int chapterId = 0;
                boolean isLastChapter = false;
                if (openFrom > 0) {
                    chapterId = openFrom - 1;
                }
                if (openFrom <= 1) {
                    isLastChapter = true;
                }
                ChapterDownloadManager.sendChapterMessage(ebkFilenamename, chapterId, isLastChapter);
            }
            APP.hideProgressDialog();
        } else {
            // openFrom travels to the listener as its chapter index, and the resolved path travels
            // as the download target.
            OnHttpsEventListener listener = new TrialDownloadListener(this,
                    type, bookId, openFrom, ebkFilenamename);
            HttpRequest2 request = new HttpRequest2(listener);

            String url = "https://api.bookservice.example/download/trial";
            // The same timestamp is sent in the body and in the X-ZY-Timestamp header, and the
            // body copy is part of the signed string, so the two must stay identical.
            String timeStamp = String.valueOf(System.currentTimeMillis());

            Map<String, String> bodyParams = new HashMap<String, String>();
            bodyParams.put("book_id", bookId);
            bodyParams.put("timestamp", timeStamp);
            // A non-empty track is appended URL-encoded to the request URL and also placed raw in
            // the body, where it becomes part of the signature.
            if (!TextUtils.isEmpty(track)) {
                url = TrackUtil.appendTrack("https://api.bookservice.example/download/trial", URLEncoder.encode(track));
                bodyParams.put("track", track);
            }

            // The body map is flattened by Util.getSortedParamStr and hashed by Security.hash to
            // form X-ZY-Sign, so any body field added after this point would be left out of the
            // signature.
            String paramsStr = Util.getSortedParamStr(bodyParams);

            String halfSignStr = Security.hash(paramsStr);

            Map<String, String> headerParams = new HashMap<String, String>();
            headerParams.put("X-ZY-Sign", halfSignStr);
            headerParams.put("X-ZY-Client", URL.buildUserQuery());
            headerParams.put("X-ZY-Timestamp", timeStamp);

            // The request is asynchronous, so the progress dialog shown next is hidden later by
            // the listener on event 5 or 0.
            request.postFormAsync(url, bodyParams, headerParams);
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        }
    }

    /**
     * Returns false when no task exists for the computed file name or when its status is 4. Status
     * 1 cancels the task and broadcasts 226, and any other status starts it and broadcasts 225. In
     * both cases the method returns true.
     */
    public boolean toggleDownload(String bookName, final int type) {
        String filename = PATH.getBooksDir()
                + bookName + (type == TYPE_EBK3 ? ".ebk3" : ".epub");
        DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(filename);
        if (downloadInfo == null) {
            return false;
        }
        if (downloadInfo.status == 4) {
            return false;
        }
        Message msg = Message.obtain();
        if (downloadInfo.status == 1) {
            DownloadManager.getInstance().cancelTask(filename);
            APP.showToast(R.string.book_detail_download_pause);
            msg.what = 226;
            APP.sendMessage(msg);
        } else {
            DownloadManager.getInstance().startTask(filename);
            APP.showToast(R.string.book_detail_download_start);
            msg.what = 225;
            APP.sendMessage(msg);
        }
        return true;
    }

    /**
     * Mirrors downloadBook but reports the outcome: true when the request was handled locally (a
     * cartoon or an existing file), false when a network request was sent.
     */
    public boolean tryDownloadBook(final String bookId, String bookName, final int type,
                                   int openFrom, String track) {
        int bookIdInt = -1;
        final String filename = PATH.getBooksDir()
                + bookName + (type == TYPE_EBK3 ? ".ebk3" : ".epub");
        // This branch opens the cartoon only when the book is not in the database and its chapter
        // file is missing, and it returns true in every case.
        if (type == TYPE_CARTOON) {
            bookIdInt = Integer.parseInt(bookId);
            BookItem mBook = DBAdapter.getInstance().queryBookID(bookIdInt);
            if (mBook != null) {
                int[] params = CartoonUtil.parseOpenPosition(mBook.mReadPosition);
            } else {
                String filePath = PATH.getEpubPath(String.valueOf(bookIdInt), String.valueOf(openFrom));
                if (FILE.isExist(filePath)) {
                } else {
                    CartoonHelper.cartoonFlag = true;
                    CartoonUtil.openCartoonWithTag(bookIdInt, openFrom, 1, track);
                }
            }
            return true;
        }
        if (FILE.isExist(filename)
                && FILE.isExist(PATH.getOpenFailPathFor(filename))
                && Device.getDeviceType() != -1) {
            FILE.delete(PATH.getBookCacheFilePath(filename));
            FILE.delete(filename);
        }
        bookIdInt = Integer.valueOf(bookId);
        BookItem book = DBAdapter.getInstance().queryBookID(bookIdInt);
        final String ebkFilenamename = book != null ? book.mFile : filename;
        boolean exsit = FILE.isExist(ebkFilenamename);
        if (exsit) {
            if (APP.isBookChangedStrict(ebkFilenamename)) {
                // Unlike downloadBook, the chapter request here always asks for chapter 0 with
                // isLastChapter true, whatever openFrom is.
                APP.setCurrentBook(ebkFilenamename, 3);
                int chapterId = 0;
                ChapterDownloadManager.sendChapterMessage(ebkFilenamename, chapterId, true);
            }
            return true;
        } else {
            // bookName is passed as well so the listener can name the book in its
            // duplicate-download log line.
            OnHttpsEventListener listener = new DownloadResponseListener(this,
                    type, bookId, openFrom, ebkFilenamename, bookName);
            HttpRequest2 request = new HttpRequest2(listener);

            String url = "https://api.bookservice.example/download/trial";
            String timeStamp = String.valueOf(System.currentTimeMillis());

            Map<String, String> bodyParams = new HashMap<String, String>();
            bodyParams.put("book_id", bookId);
            bodyParams.put("timestamp", timeStamp);
            if (!TextUtils.isEmpty(track)) {
                url = TrackUtil.appendTrack("https://api.bookservice.example/download/trial", URLEncoder.encode(track));
                bodyParams.put("track", track);
            }

            String paramsStr = Util.getSortedParamStr(bodyParams);

            String halfSignStr = Security.hash(paramsStr);

            Map<String, String> headerParams = new HashMap<String, String>();
            headerParams.put("X-ZY-Sign", halfSignStr);
            headerParams.put("X-ZY-Client", URL.buildUserQuery());
            headerParams.put("X-ZY-Timestamp", timeStamp);

            request.postFormAsync(url, bodyParams, headerParams);
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        }
        return false;
    }
}
