/*
 * Static entry point that opens a book or chapter in one of four ways. It can read an already
 * downloaded chapter in place, open a cartoon at a chapter, or show one of two reusable windows: a
 * DraviNo held in sOpenTask or a FeeChapterWindow held in sCartoonTask. Both windows are kept in
 * static fields, reused across calls and re-pointed at the calling activity each time, and
 * closePendingTasks tears them down. sSource is a plain static value set and read through
 * setSource and getSource.
 */
package app.fee2;

import android.app.Activity;
import android.text.TextUtils;

import app.book.drm.ChapterDownloadManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.tools.Util;

public class BookOpener {


    public static final String FROM_READING_SUFFIX = "&from=reading";
    public static final String FROM_BOOKDETAIL_SUFFIX = "&from=bookdetail";
    public static final int OPEN_READ = 1;
    public static final int OPEN_PREVIEW = 2;
    public static final int OPEN_DOWNLOAD = 3;
    public static final int OPEN_CARTOON = 4;
    public static boolean sOpenInProgress = false;
    private static DraviNo sOpenTask;
    private static FeeChapterWindow sCartoonTask;
    public static String sSource;


    /**
     * Returns true if either window reports it closed something. The DraviNo is left alone while
     * couponSelected is true; otherwise it is closed and dropped. The FeeChapterWindow is always
     * hidden, its order controller is refreshed if present, and then it is dropped.
     */
    public static boolean closePendingTasks() {
        boolean ret = false;
        if (sOpenTask != null && !sOpenTask.couponSelected) {
            ret = sOpenTask.closeOnBack();
            sOpenTask = null;
        }
        if (sCartoonTask != null) {
            ret |= sCartoonTask.hide();
            if (sCartoonTask.orderController != null) {
                sCartoonTask.orderController.refresh();
            }
            sCartoonTask = null;
        }
        return ret;
    }

    public static void open(Activity activity, String bookId, int bookType, int level,
                            String bookPath, String chapId, int payMode) {
        openWithExtra(activity, bookId, bookType, level, bookPath, chapId, payMode, null);
    }

    public static void openWithExtra(Activity activity, String bookId, int bookType, int level,
                                     String bookPath, String chapId, int payMode, String extra) {
        // A call flagged by the double-click filter is ignored.
        if (Util.doubleClickFilter(0L)) {
            return;
        }

        // 如果章节已下载
        int iChapId = -1;
        // A null or non-numeric chapId makes parseInt throw NumberFormatException, which leaves -1
        // and skips the chapter shortcuts below.
        try {
            iChapId = Integer.parseInt(chapId);
        } catch (NumberFormatException ne) {
        }
        if (bookType != OPEN_CARTOON && iChapId != -1) {
            // With payMode 0 and a book path, a chapter that needs no download opens without any
            // window. If the book is unchanged the call just returns; otherwise the book becomes
            // current and a chapter message is sent.
            if (payMode == 0 && !TextUtils.isEmpty(bookPath)) {
                String fullPath = PATH.getBooksDir() + bookPath;
                // Chapter ids are one-based here and converted to a zero-based index; for example,
                // "5" gives chapIndex 4.
                int chapIndex = iChapId - 1;

                if (!OnlineBook.needsChapterDownload(fullPath, chapIndex)) {
                    if (!APP.isBookChangedStrict(fullPath)) {
                        // Every shortcut return resets the click time; the window paths below do
                        // not.
                        Util.resetLastClickTime();
                        return;
                    }
                    APP.setCurrentBook(fullPath, 3);
                    ChapterDownloadManager.sendChapterMessage(
                            fullPath,
                            chapIndex,
                            false);
                    Util.resetLastClickTime();
                    return;
                }
            } else if (payMode == 2 && iChapId > 0
                    && !(APP.getCurrActivity() instanceof ActivityCartoon)) {
                // With payMode 2 and a positive chapter, a cartoon opens straight at that chapter
                // unless the current activity is already an ActivityCartoon. bookId must then
                // parse as an int.
                CartoonUtil.openCartoonAt(Integer.parseInt(bookId), iChapId, 1);
                Util.resetLastClickTime();
                return;
            }
        }

        // For level 10 this changes only the bookType passed to the window, since level 10 ends at
        // DraviNo either way. For example, OPEN_PREVIEW at level 10 with payMode 0 becomes
        // OPEN_DOWNLOAD and reaches the level-10 branch; with payMode 2 it stays OPEN_PREVIEW and
        // still reaches that branch.
        if (level == 10 && payMode != 2) {
            bookType = OPEN_DOWNLOAD;
        }

        // Read and cartoon requests always use the DraviNo, whatever their level.
        if (bookType == OPEN_CARTOON || bookType == OPEN_READ) {
            // The window is created once and then reused; attachActivity re-points it at the
            // current activity.
            if (sOpenTask == null) {
                sOpenTask = new DraviNo(activity);
            }

            sOpenTask.attachActivity(activity);
            sOpenTask.showWithExtra(bookId, bookType, bookPath, chapId, payMode, 0, extra);
            return;
        }

        // Other types go by level: 10 uses DraviNo, 20 shows FeeChapterWindow batch options, and
        // any other level does nothing.
        if (level == 10) {
            if (sOpenTask == null) {
                sOpenTask = new DraviNo(activity);
            }

            sOpenTask.attachActivity(activity);
            sOpenTask.showWithExtra(bookId, bookType, bookPath, chapId, payMode, 0, extra);
        } else if (level == 20) {

            if (sCartoonTask == null) {
                sCartoonTask = new FeeChapterWindow(activity);
            }

            sCartoonTask.setActivity(activity);
            sCartoonTask.showBatchOptions(bookId, bookType, bookPath, chapId, payMode, extra);
        }
    }

    public static String getSource() {
        return sSource;
    }

    public static void setSource(String source) {
        sSource = source;
    }

}
