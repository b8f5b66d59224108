/*
 * Tracks the one book currently open and, when that same book is closed, saves a record of its
 * open and close times through ExpUploadPacker. openBook keeps the file path and open time in a
 * small JSON object plus a hash of the path; closeBook compares paths, maps the numeric type to a
 * format name and saves the record with both times in milliseconds. One shared instance and its
 * synchronized methods keep opens and closes from interleaving.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.Date;

import org.json.JSONObject;

public final class ExperienceOpenBookManager extends ExpSyncBase {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static ExperienceOpenBookManager instance = null;

    /**
     * Set by openBook and cleared by closeBook; null means no book is being timed.
     */
    public JSONObject openBookInfo = null;
    /**
     * Hash of the open file path, or 0 when none; hasOpenBook reads only this.
     */
    public int openedFileHash = 0;

    public static ExperienceOpenBookManager getInstance() {
        synchronized (ExperienceOpenBookManager.class) {
            if (instance == null)
                instance = new ExperienceOpenBookManager();
        }
        return instance;
    }

    /**
     * Stores the id under a fixed key in SPHelperTemp; nothing else in this class reads it.
     */
    public synchronized void saveOrderId(String orderId) {
        SPHelperTemp.getInstance().setString("Exp_Syn_Date_OrderId", orderId);
    }

    /**
     * Any earlier record is dropped first, so opening a second book without closing the first
     * loses the first one's times.
     */
    public synchronized void openBook(BookItem item) {
        openBookInfo = null;
        if (item != null && !TextUtils.isEmpty(item.mFile)) {
            openBookInfo = new JSONObject();
            try {
                Date openDate = new Date();
                openBookInfo.put(Keys.FILE_PATH, item.mFile);
                openBookInfo.put(Keys.OPEN_DATE, openDate.getTime());
                openedFileHash = item.mFile.hashCode();
            } catch (Exception e) {
                // A failed put leaves no record, so the later close saves nothing.
                openBookInfo = null;
            }
        }
    }

    public synchronized void closeBook(String uid, BookItem item, boolean isCloud) {
        // The hash is cleared even when nothing is saved, so hasOpenBook turns false after any
        // close.
        openedFileHash = 0;
        if (openBookInfo == null)
            return;
        if (item != null && !TextUtils.isEmpty(item.mFile)) {
            // Only the book that was opened is saved; a different path still clears the record
            // below, while a null item or empty path keeps it.
            if (openBookInfo.optString(Keys.FILE_PATH, "").equals(item.mFile)) {
                Date closeDate = new Date();
                try {
                    String fileType = "";
                    // Type codes with no name here, such as 6 or 11, leave fileType empty and
                    // return before openBookInfo is cleared, so the record stays.
                    switch (item.mType) {
                        case 1: // TXT文件
                            fileType = "TXT";
                            break;
                        case 2: // UMD文件
                            fileType = "UMD";
                            break;
                        case 12: // PDF文件
                            fileType = "PDF";
                            break;
                        case 7: // PDB文件
                            fileType = "PDB";
                            break;

                        case 3:

                            fileType = "CHM";
                            break;
                        case 4:
                            fileType = "HTM";
                            break;
                        case 5:

                            fileType = "EPUB";
                            break;
                        case 8:
                            fileType = "EBK2";
                            break;
                        case 9:
                        case 10:
                            fileType = "EBK3";
                            break;
                        case 25:
                            fileType = "MOBI";
                            break;
                    }
                    if (TextUtils.isEmpty(fileType))
                        return;
                    // If the record lacks an open time, the close time stands in, giving a
                    // zero-length record.
                    uploadOpenRecord(uid, item.mFile, String.valueOf(item.mBookID), fileType, isCloud ? "1" : "0",
                            openBookInfo.optLong(Keys.OPEN_DATE, closeDate.getTime()), closeDate.getTime());
                } catch (Exception e) {
                }
            }
            openBookInfo = null;
        }
    }

    public synchronized boolean hasOpenBook() {
        return openedFileHash != 0;
    }

    private void uploadOpenRecord(String uid, String bookKey, String bookIdInStore, String bookType, String isCloud,
                                  long openDate, long closeDate) {
        // A different uid switches the account and resets the stored length setting to 10000
        // before the record is saved.
        if (!TextUtils.equals(this.account, uid)) {
            setUid(uid);
            SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length", 10000L);
        }
        new ExpUploadPacker(this.account).saveRecord(bookKey, bookIdInStore, bookType, isCloud, openDate,
                closeDate);
    }

    public synchronized void setUid(String uid) {
        super.setAccount(uid);
    }

    /**
     * Key names inside openBookInfo.
     */
    public class Keys {
        public static final String FILE_PATH = "FilePath";
        public static final String OPEN_DATE = "OpenDate";
    }

}
