/*
 * Keeps one process-wide opener and uses it to open local documents with their reading state
 * restored from the book database. install must run before openDocument, which otherwise returns
 * false. openDocument sets fixed options, finds or creates the book's record, copies its saved
 * progress, zoom and offsets into the opener, logs an event and then calls openFile.
 */
package app.wps.open;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;

import dialog.FileItem;

/**
 * 用WPS方式打开一个文档
 */
public class WpsOpener {

    /**
     * Null until install is called, and shared by all callers, so options set for one document
     * remain for the next.
     */
    private static OpenOptions opener;

    /**
     * 目前只支持WPS方式打开
     */
    private static final int WPS_TYPE = 0;

    /**
     * 创建一个WPS文档打开器
     *
     * @param type    0:wps
     * @param context Context
     * @return OpenOptions
     */
    public static OpenOptions create(int type, Context context) {
        if (type == WPS_TYPE) {
            return new WpsLauncher(context);
        }
        return null;
    }

    /**
     * 安装WPS打开器，为空时使用默认的打开器
     */
    public static void install(OpenOptions opener, Context context) {
        // Whichever opener is chosen is wrapped in DelegatingOpenOptions before it is stored.
        OpenOptions oopner = opener == null ? new WpsLauncher(context) : opener;
        WpsOpener.opener = new DelegatingOpenOptions(oopner);
    }


    /**
     * 获取WPS的打开器
     *
     * @return WPS打开器
     */
    public static OpenOptions getOpener() {
        return opener;
    }

    /**
     * 用WPS的方式打开本地文件
     *
     * @param filePath 本地文件路径
     * @return 是否操作成功
     */
    public static boolean openDocument(String filePath) {
        if (opener == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        opener.setOpenMode(OpenOptions.MODE_READ_MODE);
        opener.setSendCloseBroad(true);
        opener.setThirdPackage(APP.getPackageName());
        opener.setAutoJump(true);

        BookItem bi = DBAdapter.getInstance().queryBook(filePath);
        // A file not yet in the database gets a new record, typed from its extension and placed in
        // the current shelf class, and keeps the id returned by insertBook; a known file is moved
        // to the front of the order instead.
        if (null == bi) {
            bi = new BookItem(filePath);
            bi.mType = FileItem.getBookType(FileItem.getFileType(FILE.getExt(filePath)));
            bi.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            bi.mID = DBAdapter.getInstance().insertBook(bi);
        } else {
            DBAdapter.getInstance().pushBookToFirstOrder(bi.mID);
        }

        opener.setReadPercent(bi.mReadPercent);
        // setReadZoom takes an int, and WpsLauncher turns it into a factor by dividing by 100.
        opener.setReadZoom(bi.mReadZoom);
        // The casts drop any fraction of the saved offsets, so 12.7 becomes 12.
        opener.setReadOffsetX((int) bi.mReadOffsetX);
        opener.setReadOffsetY((int) bi.mReadOffsetY);

        BEvent.gaEvent("open_wps", "open_wps", "open_wps", null);

        return opener.openFile(filePath);
    }

    public static boolean isOfficeDocument(String path) {
        // A plain suffix test that is case-sensitive and needs no dot, so "a.DOCX" gives false.
        return path.endsWith("doc") || path.endsWith("docx") || path.endsWith("wps") || path.endsWith("xls")
                || path.endsWith("xlsx") || path.endsWith("et") || path.endsWith("ppt") || path.endsWith("pptx")
                || path.endsWith("dps");
    }
}
