/*
 * Opens cartoon books and keeps their bookshelf records, and parses the JSON headers and catalogs
 * that describe their pages and chapters. The open methods build an Intent for the cartoon reader,
 * chapter list, download or fee screen, then send it through the checked start helpers at the end
 * of the class. The create and ensure methods look a book up by numeric id and insert a shelf
 * record only when it is missing. New records go through insertBook, which stamps FLAG_CARTOON so
 * isCartoonItem can recognise them later. setReadPosition writes a "$##first-second##$" string and
 * parseOpenPosition reads the two numbers back from it. The class holds no instance state; its
 * only mutable static is the lazily built decodeOptions.
 */
package aa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonDownloadNew;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fee.OrderTaskManager;
import app.region.DecimalFormatUtil;
import ba.DownloadTask;
import download.HeadMessage;
import util.StringUtil;
import li.FromPageUtils;

public class BookOpener {
    /**
     * The marker pair and separator frame the read-position string, e.g. "$##3-7##$" for first
     * number 3 and second number 7.
     */
    public static final String POSITION_PREFIX = "$##";
    public static final String POSITION_SUFFIX = "##$";
    public static final String RANGE_SEPARATOR = "-";
    public static final String KEY_CS = "cs";
    public static final String KEY_URL = "url";
    public static final String KEY_SIZE_ALT = "size";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_VERSION = "version";

    public static final String KEY_ATTR = "attr";
    public static final String KEY_CHAPTERS = "chapters";
    public static final String KEY_READ_TYPE = "readType";
    public static final String KEY_PAGE_COUNT = "pageCount";
    public static final String MSG_CARTOON_ID_NULL = "cartoonId is null";
    public static final String KEY_BOOK_ID = "bookID";

    public static final String KEY_PAGE_LIST = "pageList";
    public static final String KEY_INDEX = "index";
    public static final String KEY_TYPE = "type";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_SIZE = "size";
    /**
     * KEY_BOOK_TITLE and KEY_BOOK_NAME hold the same key text, so either constant reads the same
     * JSON field.
     */
    public static final String KEY_BOOK_TITLE = "bookName";
    public static final String KEY_CHAP_NAME = "chapName";
    public static final String KEY_CHAPTER_NAME = "chapterName";
    public static final String KEY_EPUB_URL = "epubURL";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_BOOK_ID_ATTR = "bookId";
    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_TOTAL_PAGES = "totalcp";
    public static final String KEY_FREE_PAGES = "freecp";
    public static final String KEY_ID = "id";
    public static final String KEY_CHAP_ID = "chapID";
    /**
     * Built lazily by getDecodeOptions and shared by every caller, so any change a caller makes to
     * it applies to all later decodes.
     */
    public static BitmapFactory.Options decodeOptions;

    public static boolean isTypeTwo(final int type) {
        return 2 == type;
    }
    public static boolean isSpecialType(final int type) {
        // True for exactly two type codes, 9 and 11; any other value gives false.
        return 11 == type || type == 9;
    }
    public static final int CONTENT_FLAG = 0x1100;
    public static final String MSG_PARSE_ERROR = "File is Parser Error";
    public static final int ERROR_CODE = -100009;
    public static final String MSG_NOT_EXIST = "File is No exsit";

    /**
     * A null request or null head shows the open-failed toast; otherwise the reader opens with no
     * request code.
     */
    public static void openFromRequest(HeadMessage request) {
        if (request != null) {
            CartoonBookInfo info = request.head;
            if (info != null) {
                // The head's author string is parsed as the book id and its bookId as the chapter,
                // opening at page 1; a non-numeric author throws NumberFormatException.
                openCartoonForResult(Integer.parseInt(info.author), request.head.bookId, 1, 0);
                return;
            }
        }
        APP.showToast(R.string.tip_openbook_fail);
    }

    public static void openWithTip(final String path) {
        // The path is passed as the dialog's payload, and the cancel callback receives it back as
        // obj, so cancelling acts on the same path.
        APP.showCallbackDialog(APP.getString(R.string.opening_tip), new APP.CancelCallback() {
            @Override
            public void onCancel(Object obj) {
                String path = (String) obj;
                // Cancelling the opening dialog deletes the download task for that path.
                app.reader.download.DownloadManager.getInstance().deleteTask(path);
            }
        }, path);
    }

    public static void openWithTipFee(final String path) {
        APP.showCallbackDialog(APP.getString(R.string.opening_tip), new APP.CancelCallback() {
            @Override
            public void onCancel(Object obj) {
                String path = (String) obj;
                // Same dialog as openWithTip, but cancelling finishes the order task for the path
                // instead of deleting a download.
                OrderTaskManager.getInstance().finishTask(path);
            }
        }, path);
    }

    /**
     * Returns the "totalcp" value of the cached catalog for the name, and falls back to 1 when the
     * file is missing or empty or when reading or parsing fails.
     */
    public static int getPageCount(final String name) {
        String cs = PATH.getCartoonCpsPath(name);
        try {
            String str = readFileText(cs);
            // readFileText returns an empty string for a missing file, so a book with no cached
            // catalog counts as one page.
            if (TextUtils.isEmpty(str)) {
                return 1;
            }
            BookCatalog catalog = parseCatalog(str);
            return catalog.totalChapterCount;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, halving decode memory for
     * opaque pages.
     */
    public static BitmapFactory.Options getDecodeOptions() {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return decodeOptions;
    }
    public static final int DEFAULT_ORDER = 0;
    public static final int MIN_COLUMNS = 3;
    /**
     * Integer division floors the count. For example, if 15 dp gives 45 px and 115 dp gives 345 px
     * on a 1080 px screen, (1080 - 45) / 345 = 3 columns.
     */
    public static int calcColumns(Context context) {
        int col = (DeviceInfor.DisplayWidth() - Util.dipToPixel2(context, 15)) / Util.dipToPixel2(context, 115);
        // Narrow screens still get MIN_COLUMNS, so the result is never below 3.
        if (col < MIN_COLUMNS) {
            col = MIN_COLUMNS;
        }
        return col;
    }

    public static boolean isCartoonItem(BookItem item) {
        if (item == null) {
            return false;
        } else if (item.mDownTotalSize == FLAG_CARTOON) {
            return true;
        }
        return false;
    }

    public static boolean isCartoonEntity(BookEntity entity) {
        // A null entity or null ext gives false; only book type 2 counts as cartoon.
        if(entity != null && entity.getExt() != null && entity.getExt().getBookType() == 2) {
            return true;
        }
        return false;
    }

    public static boolean isSentinelPage(CartoonBookInfo.CartoonChapter readerPage) {
        // Null pages and pages whose id is Integer.MIN_VALUE or Integer.MAX_VALUE are treated as
        // sentinels.
        return readerPage == null || readerPage.chapterId == Integer.MIN_VALUE || readerPage.chapterId == Integer.MAX_VALUE;
    }

    /**
     * Divides by 1024 twice to get megabytes and switches to gigabytes above 1024 MB. For example,
     * 1572864 bytes gives "1.50MB", and 2147483648 bytes (2048 MB) gives "2.00GB".
     */
    public static String formatSize(long size) {
        float megaBytes = size / 1024.0F / 1024.0F;
        DecimalFormat format = DecimalFormatUtil.getDecimalFormat("0.00");
        // Exactly 1024 MB is not above the limit, so it prints "1024.00MB".
        return megaBytes > 1024.0F ? format.format(megaBytes / 1024.0F) + "GB" : format.format(megaBytes) + "MB";
    }

    /**
     * For example, ("abc", 3) gives "abc_3"; coreKey("abc", 2, true) gives "Core_abc_2_true".
     */
    public static String cacheKey(String name, int index) {
        return name + "_" + index;
    }

    public static String coreKey(String name, int paintId, boolean init) {
        return "Core_" + name + "_" + paintId + "_" + init;
    }

    public static String pageCacheKey(String name, int pageId, int index) {
        return "PageCache_" + name + "_" + pageId + "_" + index;
    }

    /**
     * Packs every pixel into 4 bytes, row by row, with the lowest colour byte first. For an ARGB
     * int that order is blue, green, red, alpha.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int size = w * h * 4;
        byte[] bitmapBytes = new byte[size];
        for (int i = 0; i < w; ++i) {
            for (int j = 0; j < h; ++j) {
                int color = bitmap.getPixel(i, j);
                // Rows are laid out one after another. In a 2-pixel-wide bitmap, pixel (1,0)
                // starts at offset 4 and pixel (0,1) starts at offset 8.
                int offset = j * w * 4 + i * 4;
                bitmapBytes[offset] = (byte) (color & 0xFF);
                bitmapBytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                bitmapBytes[offset + 2] = (byte) ((color >> 16) & 0xFF);
                bitmapBytes[offset + 3] = (byte) ((color >> 24) & 0xFF);
            }
        }
        return bitmapBytes;
    }

    public static void openReFee(String url) {
        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityReFee.class);
        // The flag tells the fee screen it was opened from the reading page; the URL goes under
        // the shared "url" key.
        intent.putExtra("isFromReadPage", true);
        intent.putExtra(KEY_URL, url);
        startActivityChecked(intent);
    }

    public static void openCartoonNoOp(int bookId, int chapterId, int startIndex, int unused, Fragment fragment) {
    }

    public static void openCartoon(int bookId, int chapterId, int startIndex) {
        // A request code of 0 and no fragment make openCartoonWithPrePage use a plain start with
        // no result.
        openCartoonFromFragment(bookId, chapterId, startIndex, 0, null,
                null);
    }

    public static void openCartoonForResult(int bookId, int chapterId, int startIndex, int requestCode) {
        openCartoonFromFragment(bookId, chapterId, startIndex, requestCode,
                null, null);
    }
    public static final int TYPE_TWO = 2;
    public static final int DEFAULT_LIMIT = 2000;

    public static void openCartoonFromFragment(int bookId, int chapterId, int startIndex, int requestCode,
                                                Fragment fragment, FromPageParam fromPageParam) {
        openCartoonWithPrePage(bookId, chapterId, startIndex, requestCode, null, fragment, fromPageParam);
    }

    /**
     * Validates and normalises the ids, fills the reader Intent, then picks one of four start
     * paths from the fragment and request code.
     */
    public static void openCartoonWithPrePage(int bookId, int chapterId, int startIndex, int requestCode,
                                              String prePage, Fragment fragment, FromPageParam fromPageParam) {
        // Any chapter below 1, including 0 and negatives, is raised to 1 here, before the zero
        // check below.
        if (chapterId < 1) {
            chapterId = 1;
        }
        // A book id of 0 or a start index of exactly 0 aborts with the open-failed toast. Negative
        // start indexes pass this check and are clamped to 1 just below.
        if (bookId == 0 || chapterId == 0 || startIndex == 0) {
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }
        if (startIndex < 1) {
            startIndex = 1;
        }
        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityCartoon.class);
        // The cartoon id is sent as a string while the chapter and page ids stay ints, so the
        // receiver must read them with the matching types.
        intent.putExtra("cartoonId", "" + bookId);
        intent.putExtra("paintId", chapterId);
        intent.putExtra("pageId", startIndex);
        intent.putExtra("requestCode", requestCode);
        if (!TextUtils.isEmpty(prePage)) {
            intent.putExtra("PrePageInfo", prePage);
        }
        // CLEAR_TOP with SINGLE_TOP reuses a reader instance already in the task instead of
        // stacking another one on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FromPageUtils.INSTANCE.putFromPage(intent, fromPageParam);
        // Without a fragment the app-level start is used; with one, the fragment starts the
        // activity so any result is delivered to that fragment.
        if (fragment == null) {
            if (requestCode == 0) {
                startActivityChecked(intent);
            } else {
                APP.startActivityForResult(intent, requestCode);
            }
        } else {
            if (requestCode == 0) {
                startFragmentActivityChecked(fragment, intent);
            } else {
                startFragmentActivityForResultChecked(fragment, intent, requestCode);
            }
        }
    }
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_EIGHT = 8;
    
    /**
     * Sorts in place by ascending chapterIndex; null lists and lists with fewer than two tasks are
     * left untouched.
     */
    public static void sortDownloadTasks(ArrayList<DownloadTask> tasks) {
        if ((tasks != null) && (tasks.size() >= 2)) {
            // Integer.compare avoids the overflow that subtracting two large indexes could cause.
            Collections.sort(tasks, (left, right) -> Integer.compare(left.chapterIndex, right.chapterIndex));
        }
    }

    public static boolean isCartoonFlag(long flag) {
        return flag == FLAG_CARTOON;
    }

    /**
     * Returns null for blank input or on any JSONException, for example a missing required key.
     * Otherwise it returns the book, with chapters set only when at least one page entry was
     * produced.
     */
    public static CartoonBookInfo parseHeader(final String jsonStr) {
        if (StringUtil.isNullOrBlank(jsonStr)) {
            return null;
        }
        try {
            final JSONObject obj = new JSONObject(jsonStr);
            final CartoonBookInfo book = new CartoonBookInfo();
            // getString and getInt throw when a key is missing, so these fields are required; the
            // optString and optInt reads below fall back to "" and 0.
            book.author = obj.getString(KEY_BOOK_ID);
            book.coverUrl = obj.getString(KEY_BOOK_NAME);
            book.bookId = obj.getInt(KEY_CHAP_ID);
            book.bookName = obj.getString(KEY_CHAP_NAME);
            book.displayName = obj.optString(KEY_EPUB_URL);
            book.state = obj.optInt(KEY_READ_TYPE);
            JSONArray array = obj.getJSONArray(KEY_PAGE_LIST);
            if (array != null && array.length() > 0) {
                List<CartoonBookInfo.CartoonChapter> tmp = new ArrayList<CartoonBookInfo.CartoonChapter>();
                int arrayLen = array.length();
                // pageIndex carries the running page id across entries, so split slices and whole
                // pages get consecutive ids. addIndex is passed by value, so every call starts it
                // at 0.
                int pageIndex = 0;
                int addIndex = 0;
                for (int i = 0; i < arrayLen; ++i) {
                    CartoonBookInfo.CartoonChapter readerPage = new CartoonBookInfo.CartoonChapter(book);
                    JSONObject pObj = array.getJSONObject(i);
                    readerPage.chapterId = pObj.getInt(KEY_INDEX);
                    readerPage.chapterTitle = pObj.getString(KEY_TYPE);
                    readerPage.chapterPath = pObj.getString(KEY_URL);
                    readerPage.chapterIndex = pObj.getInt(KEY_WIDTH);
                    readerPage.pageSize = pObj.getInt(KEY_HEIGHT);
                    readerPage.pageCount = pObj.optInt(KEY_SIZE);
                    readerPage.book = book;
                    // The returned value replaces pageIndex, so the next entry's numbering
                    // continues after any slices added for this one.
                    pageIndex = chectSplitPages(book, tmp, readerPage, pageIndex, addIndex);
                }
                if (tmp.size() > 0) {
                    book.chapters = tmp;
                }
            }
            return book;
        } catch (JSONException e) {
            LOG.E("CartoonLoader", "parseHeader()---json parse exception");
        }
        return null;
    }

    // Pages that need splitting are cut into slices of 1000 pixels in height plus a remainder slice.
    private static int chectSplitPages(CartoonBookInfo book, List<CartoonBookInfo.CartoonChapter> tmp, CartoonBookInfo.CartoonChapter readerPage, int pageIndex, int addIndex) {
        // startPage keeps the entry's original index before chapterId is overwritten with the
        // running page id below.
        readerPage.startPage = readerPage.chapterId;
        readerPage.endPage = 0;
        readerPage.sortOrder = readerPage.pageSize;
        // Any single large page marks the whole book finished.
        if (readerPage.isLargeChapter()) {
            book.markFinished();
        }
        if (readerPage.isLargeChapter()) {
            // For example, a height of 2500 gives 2 full slices and a 500 remainder. The slices
            // get ids pageIndex+1, pageIndex+2 and pageIndex+3, endPage 0, 1000 and 2000, and
            // sortOrder 1000, 2000 and 2500.
            int splitNum = readerPage.pageSize / 1000;
            int remainder = readerPage.pageSize % 1000;
            int quotient = splitNum;
            for (int k = 0; k < quotient; ++k) {
                CartoonBookInfo.CartoonChapter readerPage1 = new CartoonBookInfo.CartoonChapter(book);
                readerPage1.chapterTitle = readerPage.chapterTitle;
                readerPage1.chapterIndex = readerPage.chapterIndex;
                readerPage1.chapterPath = readerPage.chapterPath;
                readerPage1.startPage = readerPage.chapterId;
                readerPage1.pageSize = 1000;
                // When the page is split, only the slices are added to the list, and the original
                // readerPage object is dropped.
                readerPage1.chapterId = pageIndex + k + 1;
                readerPage1.endPage = k * 1000;
                readerPage1.sortOrder = readerPage1.endPage + 1000;
                readerPage1.pageCount = readerPage.pageCount;
                readerPage1.book = book;
                tmp.add(readerPage1);
            }
            // A height that is an exact multiple of 1000 adds no remainder slice, so addIndex
            // stays 0 and only the full slices count.
            if (remainder != 0) {
                CartoonBookInfo.CartoonChapter readerPage2 = new CartoonBookInfo.CartoonChapter(book);
                readerPage2.chapterTitle = readerPage.chapterTitle;
                readerPage2.chapterIndex = readerPage.chapterIndex;
                readerPage2.chapterPath = readerPage.chapterPath;
                readerPage2.startPage = readerPage.chapterId;
                // The remainder slice takes the id after the last full slice, and its endPage is
                // where the full slices stop, so endPage plus pageSize gives its sortOrder.
                readerPage2.chapterId = pageIndex + quotient + 1;
                readerPage2.pageSize = remainder;
                readerPage2.endPage = quotient * 1000;
                readerPage2.sortOrder = readerPage2.endPage + remainder;
                readerPage2.pageCount = readerPage.pageCount;
                readerPage2.book = book;
                tmp.add(readerPage2);
                addIndex++;
            }
            // Advances by the number of slices added: quotient, plus 1 when a remainder slice
            // exists.
            pageIndex += quotient;
            pageIndex += addIndex;
        } else {
            // An unsplit page takes the next running id and keeps its own height as sortOrder.
            pageIndex++;
            readerPage.chapterId = pageIndex;
            tmp.add(readerPage);
        }
        return pageIndex;
    }

    public static String getSharePicPath(String url) {
        String shareDir = PATH.getCacheDir();
        // The URL is appended with no separator, so the path is the cache directory, the fixed
        // prefix and the URL joined as they are.
        return shareDir + "Share_Cartoon_Pic" + url;
    }
    /**
     * Returns true only for files whose property reports a cartoon; for any other file it returns
     * false and opens nothing.
     */
    public static boolean openCartoonFile(String path) {
        Book_Property property = LayoutCore.getFileBookProperty(path);
        if (property != null && property.isZYCartoon()) {
            int cartoonId = property.getBookId();
            int chapter = property.getCartoonPaintId();
            String dest = PATH.getEpubPath(String.valueOf(cartoonId), String.valueOf(chapter));
            // The file is moved to the canonical path for its book and chapter only when nothing
            // is there yet; otherwise the source file stays where it is.
            if (!FILE.isExist(dest)) {
                FILE.rename(path, dest);
            }
            openCartoonForResult(property.getBookId(), chapter, 1, 0);
            return true;
        }
        return false;
    }
    /**
     * Marker written into mDownTotalSize by insertBook and tested by isCartoonItem and
     * isCartoonFlag.
     */
    public static final int FLAG_CARTOON = 0x1111;
    public static final int ONE = 1;
    /**
     * Reads the two numbers between the markers, e.g. "$##3-7##${...}" gives {3, 7}. Any exception
     * keeps the defaults that remain, so "$##3##$" gives {3, 1} because split[1] fails after
     * result[0] is set.
     */
    public static int[] parseOpenPosition(String openPosition) {
        int[] result = new int[] { ONE, ONE };
        try {
            String tmp = openPosition.substring(openPosition.indexOf(POSITION_PREFIX) + POSITION_PREFIX.length(), openPosition.indexOf(POSITION_SUFFIX));
            String[] split = tmp.split(RANGE_SEPARATOR);
            result[0] = Integer.parseInt(split[0]);
            result[1] = Integer.parseInt(split[1]);
        } catch (Exception e) {
            Log.i("Book_Cartoon", "convertOpenPosition(): convert error");
        }
        return result;
    }

    public static String getNetworkLabel() {
        String netType;
        // Codes -1, 1, 3 and 4 have their own labels; every other code, including 2, falls through
        // to "2G".
        switch (DeviceInfor.getNetworkCode(APP.getAppContext())) {
        case -1:
            netType = APP.getString(R.string.cartoon_net_invalid);
            break;
        case 1:
            netType = "WIFI";
            break;
        case 3:
            netType = "3G";
            break;
        case 4:
            netType = "4G";
            break;
        default:
            netType = "2G";
        }
        return netType;
    }

    /**
     * Returns an empty string, not an exception, when the file does not exist, and decodes the
     * bytes as UTF-8.
     */
    public static String readFileText(String path) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return "";
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns 0 or -1, which it does at end of file.
            do {
                len = bufferedInputStream.read(buffer, 0, buffer.length);
                if (len > 0) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
            } while (len > 0);
            byte[] data = byteArrayOutputStream.toByteArray();
            return new String(data, "UTF-8");
        } finally {
            FILE.close(bufferedInputStream);
            FILE.close(byteArrayOutputStream);
        }
    }

    /**
     * Fields in "attr" read with getX are required, so a missing one throws JSONException.
     * displayName, "freecp", "chapters" and each chapter's size are optional.
     */
    public static BookCatalog parseCatalog(String jsonStr) throws JSONException {
        JSONObject root = new JSONObject(jsonStr);
        JSONObject attrs = root.getJSONObject(KEY_ATTR);
        JSONArray freePagesArr = root.optJSONArray(KEY_FREE_PAGES);
        String bookId = attrs.getString(KEY_BOOK_ID_ATTR);
        String bookName = attrs.getString(KEY_BOOK_NAME);
        String displayName = attrs.optString(KEY_DISPLAY_NAME);
        int totalPages = attrs.getInt(KEY_TOTAL_PAGES);
        String author = attrs.getString(KEY_AUTHOR);
        String cs = attrs.getString(KEY_CS);
        int version = attrs.getInt(KEY_VERSION);
        BookCatalog catalog = new BookCatalog();
        catalog.version = version;
        catalog.bookId = bookId;
        catalog.author = author;
        catalog.cs = cs;
        catalog.bookName = bookName;
        catalog.displayName = displayName;
        catalog.totalChapterCount = totalPages;
        // predict total count from free pages
        int len = freePagesArr == null ? 0 : freePagesArr.length();
        // maxFree starts at 0, so negative values never raise it. For example, [1, 3, 2] gives
        // totalCount 4, and an absent or empty array gives 1.
        int maxFree = 0;
        ArrayList<Integer> freeList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            int freeVal = freePagesArr.getInt(i);
            if (maxFree < freeVal) {
                maxFree = freeVal;
            }
            freeList.add(freeVal);
        }
        catalog.totalCount = maxFree + 1;
        JSONArray chaptersArr = root.optJSONArray(KEY_CHAPTERS);
        int chapLen = chaptersArr == null ? 0 : chaptersArr.length();
        for (int j = 0; j < chapLen; ++j) {
            JSONObject item = chaptersArr.getJSONObject(j);
            int chapId = item.getInt(KEY_ID);
            String chapName = item.getString(KEY_CHAPTER_NAME);
            int size = item.optInt(KEY_SIZE_ALT);
            ChapterInfo chapter = new ChapterInfo(bookId, chapId, chapName, size);
            // contains boxes chapId and compares by value, so the flag is set exactly when the
            // chapter id appears in the "freecp" list.
            chapter.isVip = freeList.contains(chapId);
            catalog.addChapter(chapter);
        }
        return catalog;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id. The second and third
     * arguments become the path's second part and the two read-position numbers.
     */
    public static BookItem ensureBook(String bookIdStr, int bookId, int pageId) {
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookIdStr));
        if (book == null) {
            book = new BookItem(PATH.getEpubPath(bookIdStr, String.valueOf(bookId)));
            book.mBookID = Integer.parseInt(bookIdStr);
            book.mReadTime = System.currentTimeMillis();
            book.mLastUpdateDate = System.currentTimeMillis();
            setReadPosition(book, bookId, pageId);
            book.mID = insertBook(book);
            // New records are moved to the front of the shelf order right after they are inserted.
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
            // The cartoon flag is true only when a new record was created, and false when one
            // already existed.
            CartoonHelper.setCartoonFlag(true);
            String coverUrl = URL.appendURLParam("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookIdStr);
            // The cover is fetched only when running on the main thread and only when no cover
            // file exists yet; an existing record skips this block.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                String cover = PATH.getCoverJpgPath(PATH.getEpubPath(bookIdStr, String.valueOf(bookId)));
                if (!FILE.isExist(cover)) {
                    VolleyLoader.getInstance().get(coverUrl, cover, null);
                }
            }
        } else {
            CartoonHelper.setCartoonFlag(false);
        }
        return book;
    }

    public static void openDownload(String bookId, String url, int toType) {
        openDownloadPage(bookId, url, toType, false);
    }

    /**
     * isTipAdd is passed to the download screen as an extra; the slide-left transition is applied
     * only when a current activity exists.
     */
    public static void openDownloadPage(String bookId, String url, int toType, boolean isTipAdd) {
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonDownloadNew.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("url", url);
        intent.putExtra("toType", toType);
        intent.putExtra("isTipAdd", isTipAdd);
        startActivityChecked(intent);
        if (APP.getCurrActivity() != null) {
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * open catalog activity
     */
    public static void openChapters(String bookId, int id, String name) {
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonChapters.class);
        intent.putExtra("cartoonId", bookId);
        intent.putExtra("bookName", name);
        // The chapter list receives the id of the chapter being read under "readingChapterId".
        intent.putExtra("readingChapterId", id);
        startActivityChecked(intent);
    }

    public static void updateBook(BookItem book) {
        updateBookInfo(book, false);
    }
    /**
     * Returns at once for a null book. Otherwise it refreshes pinyin and timestamps, writes the
     * record and its read progress, and moves the book to the front only under time sort.
     */
    public static void updateBookInfo(BookItem book, boolean updateLastUpdatedTime) {
        if (book == null) {
            return;
        }
        // calculate Pinyin before update
        String pinyinSource = TextUtils.isEmpty(book.mName)
                ? ""
                : book.mName;
        book.mPinYin = core.getPinYinStr(pinyinSource);
        // Both pinyin fields come from the same source string, which is empty when the book has no
        // name.
        book.mPinYinAll = SearchLocalBookUtil.getPinYin(pinyinSource);
        book.mReadTime = System.currentTimeMillis();
        book.mLastUpdateDate = System.currentTimeMillis();
        DBAdapter.getInstance().updateBook(book, updateLastUpdatedTime);
        DBAdapter.getInstance().updateShelfReadProgress(book.mID, book.mReadFullProgress);
        // Under time-based sorting the updated book is moved to the front of the shelf.
        if (BookSHUtil.isTimeSort()) {
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
        }
    }

    public static BookItem createBookNamed(String bookId, int chapterId, int startIndex, String bookName) {
        // no resource info, need to query book from db by specific id
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (book == null) {
            // Same creation path as ensureBook, but it sets the name and skips the cover download.
            book = new BookItem(PATH.getEpubPath(bookId, String.valueOf(chapterId)));
            book.mBookID = Integer.parseInt(bookId);
            book.mReadTime = System.currentTimeMillis();
            book.mLastUpdateDate = System.currentTimeMillis();
            setReadPosition(book, chapterId, startIndex);
            book.mName = bookName;
            book.mID = insertBook(book);
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
            CartoonHelper.setCartoonFlag(true);
        } else {
            CartoonHelper.setCartoonFlag(false);
            // An existing record is renamed and saved through updateBook, which also refreshes its
            // pinyin and timestamps.
            book.mName = bookName;
            BookOpener.updateBook(book);
        }
        return book;
    }

    /**
     * An empty or null id gives null without touching the database; a non-numeric id throws
     * NumberFormatException.
     */
    public static BookItem queryBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        return DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
    }

    /**
     * Moves a cached file to the book's path and puts the book on the shelf if it is not there yet.
     */
    public static void migrateCachedBook(String sourcePath, String bookId, int chapterId, int startIndex) {
        final BookItem book = queryBook(bookId);
        // When the book is already on the shelf, nothing is moved or created.
        if (book != null) {
            return;
        }
        String bookPath = PATH.getEpubPath(bookId, String.valueOf(chapterId));
        // The rename is skipped when the source already sits at the target path.
        if (!bookPath.equals(sourcePath)) {
            FILE.rename(sourcePath, bookPath);
        }
        //create book
        ensureBook(bookId, chapterId, startIndex);
    }

    /**
     * Stores the chapter and page to open at as the book's read position.
     */
    public static void setReadPosition(BookItem book, int bookId, int chapterId) {
        // Produces, for example, "$##3-7##${\"modelIndexSupport\":0}" for (3, 7), which
        // parseOpenPosition reads back as {3, 7}.
        StringBuilder sb = new StringBuilder();
        sb.append(POSITION_PREFIX).append(bookId).append(RANGE_SEPARATOR).append(chapterId).append(POSITION_SUFFIX)
                .append("{\"modelIndexSupport\":0}");
        book.mReadPosition = sb.toString();
    }

    /**
     * cartoon entity put shelf
     */
    public static BookItem createBook(String bookId, int chapterId, int startIndex, String title, String author) {
        return createBookFull(bookId, chapterId, startIndex, title, author, false, 0);
    }

    public static BookItem createBookWithFlag(String bookId, int chapterId, int startIndex, String title, String author,
                                               boolean isTipAdd) {
        return createBookFull(bookId, chapterId, startIndex, title, author, isTipAdd, 0);
    }

    /**
     * Existing records are returned unchanged, without applying the title, author or from-type;
     * only the cartoon flag is set to false.
     */
    public static BookItem createBookFull(String bookId, int chapterId, int startIndex, String title, String author,
                                          boolean isTipAdd, int bookFromType) {
        // no resource info, need to query book from db by specific id
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (book == null) {
            book = new BookItem(PATH.getEpubPath(bookId, String.valueOf(chapterId)));
            book.mBookID = Integer.parseInt(bookId);
            book.mReadTime = System.currentTimeMillis();
            book.mLastUpdateDate = System.currentTimeMillis();
            book.mName = title;
            book.mAuthor = author;
            book.mBookFromType = bookFromType;
            setReadPosition(book, chapterId, startIndex);
            // isTipAdd is passed through, so callers that set it skip the feature task that
            // insertBook adds.
            book.mID = insertBook(book, isTipAdd);
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
            CartoonHelper.setCartoonFlag(true);
        } else {
            CartoonHelper.setCartoonFlag(false);
        }
        return book;
    }

    /**
     * insert shelf database
     *
     * @param book BookItem
     * @return id
     */
    public static long insertBook(BookItem book) {
        return insertBook(book, false);
    }

    /**
     * Returns -1 for a null book; otherwise it returns the id from the database insert.
     */
    public static long insertBook(BookItem book, boolean isTipAdd) {
        if (book == null) {
            return -1;
        }
        // These markers make the record recognisable as a cartoon through isCartoonItem.
        book.mDownTotalSize = FLAG_CARTOON;
        book.mType = 5;
        if (!isTipAdd) {
            // Feature task 27 is queued only for inserts made without isTipAdd.
            TaskMgr.getInstance().addFeatureTask(27);
        }
        return DBAdapter.getInstance().insertBook(book);
    }

    /**
     * Writes a debug log line, then ignores a null intent instead of starting it.
     */
    public static void startActivityChecked(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    /**
     * A null intent is ignored, but a null fragment with a non-null intent throws
     * NullPointerException.
     */
    public static void startFragmentActivityForResultChecked(Fragment fragment, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same checks as the result variant, but it starts the activity with no request code.
     */
    public static void startFragmentActivityChecked(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
