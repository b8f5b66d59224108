/*
 * Routes requests to open a book through one shared reading window, held in a static field and
 * guarded by LOCK in openFull and dismissWindow. openFull filters out fast repeat clicks, the busy
 * state and VIP gating. It then either fetches a missing local chapter, hands some chapter links
 * to BookOpener, or lazily creates the window, attaches it to the calling activity and shows the
 * book. The other static methods forward lifecycle events, messages and coupon choices to the
 * window when one exists. dismissWindow and releaseWindow drop the window so that the next open
 * builds a fresh one.
 */
package readhelper;

import aa.BookOpener;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import dravino.AbsDraviNo;
import app.dravino.DraviNo;

import chapter.ChapterChecker;

import li.StatisticsTracker;

import account.ChapterDownloader;

import click.ClickGuard;

/**
 * 作用：阅读界面帮助类(获取实例，取消)
 */
public class ReadHelper {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_TWENTY = 20;
    public static AbsDraviNo draviNo;
    public static final Object LOCK = new Object();
    public static final String FROM_READING = "&from=reading";
    public static final String FROM_BOOK_DETAIL = "&from=bookdetail";
    /**
     * Only setPath writes this field; openFull's path parameter shadows it and is passed to show
     * without updating it.
     */
    public static String path;

    public static void open(Activity activity, String bookId, int type, int extraType, String fileName, String chapter, int tag) {
        openFull(activity, bookId, type, extraType, fileName, chapter, "", tag, "", null);
    }

    /**
     * Clears the reference under LOCK even when tryDismiss returns false, so a later openFull
     * always creates a new window.
     */
    public static boolean dismissWindow() {
        boolean dismissed;
        synchronized (LOCK) {
            if (draviNo != null) {
                dismissed = draviNo.tryDismiss();
                draviNo = null;
            } else {
                dismissed = false;
            }
        }
        return dismissed;
    }

    public static void resumeWindow() {
        if (draviNo != null) {
            draviNo.onResume();
        }
    }

    public static String getPath() {
        return path;
    }

    /**
     * Unlike closeWindow, this also drops the instance so that it is rebuilt on the next open.
     */
    public static void releaseWindow() {
        closeWindow();
        draviNo = null;
    }

    public static void pauseWindow() {
        if (draviNo != null) {
            draviNo.onPause();
        }
    }

    public static void openFull(Activity activity, String bookId, int type, int extraType, String fileName, String chapter, String extra, int tag, String path, String bookMarkId) {
        int chapterNum;
        int parsed;
        // A call that comes within 500 ms of the last click is ignored.
        if (ClickGuard.INSTANCE.isFastClick(500L)) {
            return;
        }
        if (APP.isBusy()) {
            return;
        }
        if (APP.isVipRequired()) {
            StatisticsTracker.track(new EnterVipEventModel(0, "reading"));
            VipHomeActivity.start(activity);
            return;
        }
        // TYPE_FOUR skips chapter handling; for other types a non-numeric chapter also becomes -1
        // and skips it.
        if (type == TYPE_FOUR) {
            chapterNum = -1;
        } else {
            try {
                parsed = Integer.parseInt(chapter);
            } catch (NumberFormatException e) {
                parsed = -1;
            }
            chapterNum = parsed;
        }
        if (chapterNum != -1) {
            if (tag == 0 && !TextUtils.isEmpty(fileName)) {
                String filePath = PATH.getBooksDir() + fileName;
                // 本地章节不存在时先下载章节
                if (!ChapterChecker.isChapterReady(filePath, chapterNum - 1)) {
                    // Chapter numbers are 1-based here, so chapter "5" is checked and downloaded
                    // as index 4. The method returns without opening the book whether or not a
                    // download was queued.
                    if (APP.canDownload(filePath)) {
                        APP.addDownloadTask(filePath, 3);
                        ChapterDownloader.download(filePath, chapterNum - 1, false);
                    }
                    Util.resetLastClickTime();
                    return;
                }
            } else if (tag == 2 && chapterNum > 0 && (!(APP.getCurrActivity() instanceof ActivityCartoon))) {
                BookOpener.open(Integer.parseInt(bookId), chapterNum, 1);
                Util.resetLastClickTime();
                return;
            }
        }
        // For example, extraType 10 with tag 0 shows the book as TYPE_THREE whatever type was
        // passed in.
        if (extraType == TYPE_TEN && tag != 2) {
            type = TYPE_THREE;
        }
        // The window is created once and reused; attach rebinds it to the current activity before
        // each show.
        synchronized (LOCK) {
            if (draviNo == null) {
                draviNo = new DraviNo(activity);
            }
            draviNo.attach(activity);
            draviNo.show(bookId, type, fileName, chapter, extra, tag, path, bookMarkId);
        }
    }

    public static void closeWindow() {
        if (draviNo != null) {
            draviNo.close();
        }
    }

    public static void dispatchMessage(Message message) {
        if (draviNo != null) {
            draviNo.handleMessage(message);
        }
    }

    public static void setPath(String str) {
        path = str;
    }

    public static void onCouponChosen(CouponBean couponBean, int tag) {
        if (draviNo != null && draviNo.getCouponHandler() != null) {
            draviNo.getCouponHandler().applyCoupon(couponBean, tag);
        }
    }
}
