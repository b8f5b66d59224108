/*
 * Opens books whose chapters may be missing locally, and fetches chapters ahead of the reader.
 * openBook fills bookItem from the book property; when the saved position lies in a missing
 * chapter that is already cached on disk, it appends that chapter file before opening.
 * onChapterChanged triggers cacheChapters, which requests the following chapters through
 * PageCacheManager or ChapterDownloadManager. Online chapter lists come from a ChapterListCache
 * built on first use, and the static helpers decide from the book file and the chapter cache
 * whether a chapter must be downloaded.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.LOG;

import chapter.ChapterListCache;
import app.book.drm.ChapterDownloadManager;
import app.book.drm.PageCacheManager;

import java.io.File;
import java.util.ArrayList;

public class OnlineBook extends AbstractReadBook {
    /**
     * Created by loadChapters for online books; getPageCount also reads it.
     */
    ChapterListCache onlineChapters;

    protected OnlineBook(String filePath) {
        super(filePath);
    }

    @Override
    public boolean canRotate() {
        if (bookItem == null)
            return false;
        return bookItem.mType == 10;
    }

    @Override
    public boolean openBook() {
        if (layoutCore == null)
            return false;
        bookProperty = layoutCore.getBookProperty();
        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            DBAdapter.getInstance().updateBook(bookItem);
            bookItem.mNewChapCount = 0;
        }

        applyReadConfig();

        if (!"zh-cn".equals(LanguageUtil.getSystemLanguageCode()) && !"zh-tw".equals(LanguageUtil.getSystemLanguageCode())) {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        } else {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        }
        loadRecommend();
        loadHighlights();
        String pos = lastPosition;
        // Positions with these two prefixes get _text_ plus up to the first 64 characters of the
        // saved summary, e.g. a 100-character summary adds only its first 64.
        if (pos != null
                && (pos.startsWith("|EBK3_byte_") || pos
                .startsWith("/EBK3_c_"))) {
            String summary = bookItem.mReadSumary;
            if (summary != null) {
                int len = summary.length();
                int end = len > 64 ? 64 : len;
                pos += "_text_" + summary.substring(0, end);
            }
        }

        // A chapter missing from the layout but present in the chapter cache is appended before
        // opening, so the position can be reached without a download.
        if (pos != null && !"".equals(pos)) {
            int chapIdx = core.getPositionChapIndex(pos);
            if (isChapMissing(chapIdx)
                    && isChapCached(bookProperty, chapIdx)) {
                String path = PATH.getChap2Path(bookItem.mBookID, chapIdx);

                // insert chapter
                layoutCore.appendChap(path, 10);
            }
        }
        return layoutCore.openPosition(pos, false);
    }

    @Override
    public ArrayList<ChapterItem> loadChapters(boolean retry) {
        // Books without a property, or not online, use the base chapter list.
        if (bookProperty == null || !bookProperty.isOnline()) {
            return super.loadChapters(retry);
        }
        if (onlineChapters == null) {
            onlineChapters = new ChapterListCache(bookItem.mBookID);
            return onlineChapters.load(retry);
        } else {
            return onlineChapters.load(retry);
        }
    }

    @Override
    public int getPageCount() {
        // Reports the cache's localVersion, or 0 before an online chapter list was loaded.
        if (onlineChapters != null)
            return onlineChapters.localVersion;
        return 0;
    }

    /**
     * A download is needed when the book file is absent, not needed when the book itself holds the
     * chapter, and otherwise needed unless the cached chapter file exists.
     */
    public static boolean needsChapterDownload(String filePath, int index) {
        File bookFile = new File(filePath);
        if (!bookFile.exists())
            return true;
        Book_Property metaData = LayoutCore.getFileBookProperty(filePath);
        if (core.hasChap(filePath, index))
            return false;
        return !isChapCached(metaData, index);
    }

    /**
     * Makes the same decision as needsChapterDownload, with the property passed in instead of read
     * from the file.
     */
    public static boolean needsDownload(Book_Property metaData,
            String filePath, int index) {
        File bookFile = new File(filePath);
        if (!bookFile.exists())
            return true;

        boolean inMainBook = core.hasChap(filePath, index);
        boolean inCache = isChapCached(metaData, index);
        if (inMainBook)
            return false;
        return !inCache;
    }

    /**
     * A chapter counts as cached when its file exists under the book's chapter path; a null
     * property means not cached.
     */
    private static boolean isChapCached(Book_Property metaData, int chapIndex) {
        if (metaData == null)
            return false;
        String path = PATH.getChap2Path(metaData.getBookId(), chapIndex);
        File file = new File(path);
        return file.exists();
    }

    @Override
    public void onChapterChanged(int chap) {
        cacheChapters(chap);
    }

    private boolean isChapMissing(int chap) {
        return layoutCore.isMissingChap(chap);
    }

    public boolean isChapNeedCache(int chap) {
        return isChapMissing(chap) && !isChapCached(bookProperty, chap);
    }

    public void cacheChapters(int chap) {
        if (bookProperty == null)
            return;
        LOG.I("LOG", "try cache:" + chap);
        // Example: chap 5, preload 3 and concurrency 2 cover chapters 6 to 8; 6 and 7 go to
        // requestPage while the network is allowed, and 8 is queued. With the network disallowed,
        // all three are queued. Only chapters that are missing and not cached are requested.
        int i = chap + 1;
        int preload = ConfigMgr.getInstance().getReadConfig().mEbk3CacheChapLen;
        int end = i + preload;

        // Pending tasks for this book are cancelled and the page cache is reset first, so only
        // chapters after chap are fetched.
        ChapterDownloadManager.getInstance().cancelTasksOf(bookProperty.getBookId(), 1);

        PageCacheManager.getInstance().reset();
        ArrayList<Integer> needRequestChapter = new ArrayList<>();
        int updateTimes = PageCacheManager.getInstance().concurrency;
        PageCacheManager.getInstance().updateNetworkState(bookProperty.getBookId());
        // the first chapters are requested directly while the network allows it, the rest are queued
        for (; i < updateTimes + chap + 1 && i < end
                && PageCacheManager.getInstance().isNetworkAllowed(); ++i) {
            if (isChapMissing(i) && !isChapCached(bookProperty, i)) {
                PageCacheManager.getInstance().requestPage(bookProperty.getBookId(), i);
            }
        }
        for (; i < end; ++i) {
            if (isChapMissing(i) && !isChapCached(bookProperty, i)) {
                needRequestChapter.add(i);
            }
        }
        for (int k = 0; k < needRequestChapter.size(); k++) {
            LOG.I("LOG", "cache" + needRequestChapter.get(k));
            ChapterDownloadManager.getInstance().requestChapter(bookProperty.getBookId(), needRequestChapter.get(k), 1);
        }
    }

    @Override
    protected int openFile() {
        final int type = super.openFile();
        // A cover file already on disk is recorded only when no cover path is set; nothing is
        // extracted here.
        if (bookItem.mCoverPath == null) {
            String path = PATH.getCoverJpgPath(bookItem.mFile);
            File coverFile = new File(path);
            if (coverFile.exists()) {
                bookItem.mCoverPath = path;
            }
        }
        return type;
    }

    @Override
    public int getBookType() {
        return 10;
    }
}
