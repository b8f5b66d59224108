/*
 * Opens EBK3 books through the layout core inherited from CoreBook: it copies the book's
 * properties into the shelf record, inserts language-specific cover pages for books that are not
 * new, and opens at the saved or a created position. Before opening, if the chapter holding the
 * start position is missing from the book but a separately downloaded chapter file exists, it
 * appends that file and logs the outcome, marking the chapter for repair if it is still missing.
 * Online books take their chapter list from an OnlineCatalog made on first request. cacheChaps
 * prefetches the chapters after the current one.
 */
package hd;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import chapter.ChapterRepair;
import download.BatchDownloader;
import download.ChapDownloadManager;
import app.region.LanguageUtil;
import online.OnlineCatalog;
import stat.EventLogger;

public class BookEBK3 extends CoreBook {
    public BookEBK3(String filteredPath) {
        super(filteredPath);
    }

    /**
     * Created by the first getChapterList call for an online book; getChapterCount reports 0 until
     * then.
     */
    public OnlineCatalog chapters;

    private boolean isChapMissing(int chapIndex) {
        return layoutCore.isMissingChap(chapIndex);
    }

    /**
     * A chapter counts as downloaded when its per-book chapter file exists; a null property means
     * not downloaded.
     */
    public static boolean chapFileExists(Book_Property info, int chapIndex) {
        if (info == null)
            return false;
        String chapDir = PATH.getChapPath(info.getBookId(), chapIndex);
        return new File(chapDir).exists();
    }

    /**
     * 检测指定章节是否需要下载
     */
    public static boolean needDownload(Book_Property info, String path, int chapIndex) {
        //路径不存在文件不存在,需要下载
        if (!new File(path).exists())
            return true;

        // A download is needed only when the book file exists but neither contains the chapter nor
        // has a separate chapter file for it.
        boolean hasChap = core.hasChap(path, chapIndex);
        boolean bDown = chapFileExists(info, chapIndex);

        if (hasChap)
            return false;

        return !bDown;
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean isEpub) {
        // The first call creates the catalog and returns what load() gives, so isEpub only affects
        // later calls through getChapters.
        if (bookProperty != null && bookProperty.isOnline()) {
            if (chapters == null) {
                chapters = new OnlineCatalog(bookItem.mBookID);
                return chapters.load();
            }
            return chapters.getChapters(isEpub);
        } else {
            return super.getChapterList(isEpub);
        }
    }

    public boolean isChapFileExist(int chapIndex) {
        return chapFileExists(bookProperty, chapIndex);
    }

    @Override
    public int getChapterCount() {
        return chapters != null ? chapters.chapterCount : 0;
    }

    @Override
    public int openBook() {
        int ret = super.openBook();
        if (bookItem.mCoverPath == null) {
            String coverJpgPath = PATH.getCoverJpgByName(bookItem.mFile);
            if (new File(coverJpgPath).exists()) {
                bookItem.mCoverPath = coverJpgPath;
            }
        }
        return ret;
    }

    @Override
    public boolean openLayout() {
        if (layoutCore == null)
            return false;

        // Refreshes the shelf record from the core's book property and saves it; the new-chapter
        // count is reset after the save, so that reset stays in memory.
        bookProperty = layoutCore.getBookProperty();

        if (bookProperty != null) {
            bookItem.mAuthor = bookProperty.getBookAuthor();
            bookItem.mName = bookProperty.getBookName();
            bookItem.mBookID = bookProperty.getBookId();
            bookItem.mType = bookProperty.getBookType();
            bookItem.mBookFromType = 0;
            DBAdapter.getInstance().updateBook(bookItem);

            bookItem.mNewChapCount = 0;
        }
        applyReaderConfig();
        // Cover pages go into slots 1 and 2 only for books that are not new, in Chinese for zh-cn
        // or zh-tw and in English otherwise.
        if (!newBook) {
            if ("zh-cn".equals(LanguageUtil.getLanguageTag())
                    || "zh-tw".equals(LanguageUtil.getLanguageTag())) {
                layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
                layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
            } else {
                layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
                layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
            }
        }

        initCatalog();

        applyLayout();

        String finalPositionStr = startPosition;
        // Positions in either EBK3 form get up to 64 characters of the saved summary appended
        // after "_text_"; a 100-character summary contributes its first 64.
        if (finalPositionStr != null
                && (finalPositionStr.startsWith("|EBK3_byte_") || finalPositionStr.startsWith("/EBK3_c_"))) {
            if (bookItem.mReadSumary != null) {
                int byteArrayLength = bookItem.mReadSumary.length();
                finalPositionStr += "_text_" + bookItem.mReadSumary.substring(0, (byteArrayLength > 32 * 2) ? 32 * 2 : byteArrayLength);
            }
        }

        if (finalPositionStr != null && !"".equals(finalPositionStr)) {
            // Finds the chapter the start position lies in so it can be patched from a downloaded
            // chapter file before opening.
            int positionChapIndex = core.getPositionChapIndex(finalPositionStr);
            //只是检测当前章节是否缺失，如果缺失，只进行一次补齐操作
            if (isChapMissing(positionChapIndex)
                    && chapFileExists(bookProperty, positionChapIndex)) {
                String chapPath = PATH.getChapPath(bookItem.mBookID, positionChapIndex);
                // 缺失章节补齐
                layoutCore.appendChap(chapPath, 10, null);

                ZLError zlError = new ZLError();
                // This append's result and error code decide the log: success logs success; on
                // failure, a chapter no longer missing logs success with the code, otherwise
                // failure is logged and the chapter is marked for repair.
                boolean addSuccess = layoutCore.appendChap(chapPath, 10, zlError);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("b", bookItem.mBookID + "");
                // The chapter is logged 1-based, so index 4 is sent as 5.
                params.put("c", (positionChapIndex + 1) + "");
                params.put("m", "BookEbk3_openPosition");

                if (addSuccess) {
                    EventLogger.logEvent("Read", "merge_chapter_file_success", params);
                } else {
                    params.put("co", zlError.code + "");
                    if (!layoutCore.isMissingChap(positionChapIndex)) {
                        EventLogger.logEventWithCode("Read", "merge_chapter_file_success", params, zlError.code + "");

                    } else {
                        EventLogger.logError("Read", "merge_chapter_file_failure", params, zlError.code + "");
                        ChapterRepair.instance.markBroken(bookItem.mBookID + "", positionChapIndex + "", chapPath);
                    }
                }
            }
        }

        String openPosition = "";
        // A saved position is used as is, even an empty one; only a null position on a new book
        // gets the created one.
        if (newBook && finalPositionStr == null) {//新书第一次打开时从位置100000开始
            openPosition = core.createPosition(100000, 0, true);
        } else {
            openPosition = finalPositionStr;
        }

        return layoutCore.openPosition(openPosition, positionOffset);
    }

    /**
     * Checks chapters chapIndex+1 up to, but not including, that plus the configured cache length;
     * index 9 with length 5 checks 10 to 14. Only chapters missing from the book and without a
     * chapter file are fetched: up to batchSize of them through the batch downloader while it
     * accepts, the rest one by one.
     */
    public void cacheChaps(final int chapIndex) {
        if (bookProperty == null) {
            return;
        }
        // Skips when the book property is not loaded yet or caching is disabled app-wide.
        if (APP.isCacheDisabled()) {
            return;
        }

        LOG.I("LOG", "try cache:" + chapIndex);

        int start = chapIndex + 1;
        int end = start + ConfigMgr.getInstance().getReadConfig().mEbk3CacheChapLen;

        ChapDownloadManager.getInstance().startBook(bookProperty.getBookId(), 1);

        //统计下单页没下载的
        ArrayList<Integer> singleChapCache = new ArrayList<Integer>();
        //前几章交给批量下载
        int ebk3DownLoadNum = BatchDownloader.getInstance().batchSize;
        // A batch size below 1 is raised to 1 so at least one chapter can be batched.
        ebk3DownLoadNum = ebk3DownLoadNum < 1 ? 1 : ebk3DownLoadNum;
        int sdkDownLoadstart = start;
        BatchDownloader.getInstance().setBookId(bookProperty.getBookId());

        int i;
        // The loop also stops early when the batch downloader refuses more, and the serial loop
        // then takes over from that chapter.
        for (i = sdkDownLoadstart; i < sdkDownLoadstart + ebk3DownLoadNum && i < end
                && BatchDownloader.getInstance().canAccept(); i++) {
            if (isChapMissing(i) && !chapFileExists(bookProperty, i)) {//没下载的章节插入
                BatchDownloader.getInstance().addChap(bookProperty.getBookId(), i);
            }
        }

        // 后面章节串行下载
        for (; i < end; i++) {
            if (isChapMissing(i) && !chapFileExists(bookProperty, i)) {
                singleChapCache.add(i);
            }
        }

        for (int j = 0; j < singleChapCache.size(); j++) {
            int point = singleChapCache.get(j);
            LOG.I("serialChap", "剩余直接执行的章节是 " + point);
            ChapDownloadManager.getInstance().downloadChap(bookProperty.getBookId(), point, 1);
        }
    }

    public boolean needDownloadChap(int index) {
        // The same test cacheChaps applies before fetching.
        return isChapMissing(index) && !chapFileExists(bookProperty, index);
    }

    @Override
    public boolean isEbk3Book() {
        if (bookItem == null) {
            return false;
        } else {
            // Type 10 matches the value getFileType returns for this class.
            return bookItem.mType == 10;
        }
    }

    @Override
    public int getFileType() {
        return 10;
    }

    /**
     * Like needDownload, but reads the book property from the file itself to locate chapter files.
     */
    public static boolean needDownloadFromFile(String battFileName, int index) {
        if (!new File(battFileName).exists()) {//文件不存在返回true，进行下载
            return true;
        }
        Book_Property property = LayoutCore.getFileBookProperty(battFileName);
        if (core.hasChap(battFileName, index)) {
            return false;
        }
        return !chapFileExists(property, index);
    }

    @Override
    public void prefetchChaps(int chapIndex) {
        // Prefetching is handed to cacheChaps.
        cacheChaps(chapIndex);
    }
}
