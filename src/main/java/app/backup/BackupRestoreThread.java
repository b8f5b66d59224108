/*
 * Copies the app database, three preference XML files and, with the PDF plugin installed, a
 * bookmark database between internal storage and a backup directory; the constructor flag sets the
 * direction. run() handles the files in a fixed order and stops at the first required copy that
 * fails, with a failure toast chosen by the mode string. Backup ends by sending message 2005 to
 * the current handler. Restore also re-applies a hidden preset book record and migrates shelf data
 * when the backup database has no shelfitem table. It then sends 2004 and reopens the home screen.
 */
package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.filebrowser.FileUtils;
import app.resources.ResourceIds;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.ShelfItemMigrator;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;

/**
 * Background thread that performs backup or restore of user data.
 * <p>
 * In backup mode, copies the database and preference XML files from internal
 * storage to an external backup directory. In restore mode, copies them back.
 * <p>
 * Reports results via Toast messages and the current message handler.
 */
public class BackupRestoreThread extends Thread {
    /** True for backup mode, false for restore mode. */
    private boolean m_bak;
    /** Path to the external backup directory. */
    private String m_backupPath;
    /** Mode indicator: "bak" for backup, "restore" for restore. */
    private String m_mode;

    /**
     * Constructs a BackupRestoreThread.
     *
     * @param bak        true to backup, false to restore
     * @param input      the backup directory path
     * @param inputType  "bak" or "restore" for UI message selection
     */
    public BackupRestoreThread(boolean bak, String input, String inputType) {
        super("Thread_BackAndRestore");
        m_bak = bak;
        m_backupPath = input;
        m_mode = inputType;
    }

    @Override
    public void run() {
        FileUtils mFileUtils = new FileUtils();
        File srcFile;
        File dstFile;
        // The backup copy of the database, read later by hasShelfTable during restore. File names
        // are appended straight to m_backupPath, so it must end with a separator; for example
        // "/sdcard/bak/" gives "/sdcard/bak/iReader.db".
        String path = m_backupPath + "iReader.db";
        if (m_bak) {
            // copy db
            srcFile = new File(PATH.getDatabasesDir() + "iReader.db");
            dstFile = new File(m_backupPath + "iReader.db");
            // The database copy is required, and a failure ends the backup. This branch uses the
            // backup-failure text directly, whatever m_mode holds.
            if (!mFileUtils.copyFile(srcFile, dstFile)) {
                APP.showToast(APP.getAppContext().getResources().getString(ResourceIds.stringIds.backup_data_fail));
                return;
            }
            // copy ReadSetting.xml
            srcFile = new File(PATH.getSharedPrefsDir() + "ReadSetting.xml");
            dstFile = new File(m_backupPath + "ReadSetting.xml");
            // Preference files are optional, and a missing source skips the copy without failing.
            // Only a copy that is attempted and fails aborts the run.
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            // With no source file, any older copy in the backup directory is deleted. A later
            // restore then finds no file and resets the matching setting instead of bringing back
            // stale data.
            if (!srcFile.exists()) {
                mFileUtils.deleteFile(dstFile);
            }

            // copy theme_user.xml
            srcFile = new File(PATH.getSharedPrefsDir() + "theme_user.xml");
            dstFile = new File(m_backupPath + "theme_user.xml");
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            if (!srcFile.exists()) {
                mFileUtils.deleteFile(dstFile);
            }
            // copy GeneralSetting.xml
            srcFile = new File(PATH.getSharedPrefsDir() + "GeneralSetting.xml");
            dstFile = new File(m_backupPath + "GeneralSetting.xml");
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            if (!srcFile.exists()) {
                mFileUtils.deleteFile(dstFile);
            }
            // copy the PDF plugin's bookmark database
            srcFile = new File(PATH.getDatabasesDir() + "db_local_bookmarks");
            dstFile = new File(m_backupPath + "db_local_bookmarks");

            // The bookmark copy runs only when the plugin is installed. Its result is ignored, so
            // a failure here does not stop the backup or change the success toast.
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {

                mFileUtils.copyFile(srcFile, dstFile);
            }
            // The current handler may be null when no screen has registered one. In that case only
            // the toast reports the result.
            Handler h = APP.getCurrHandler();
            if (h != null) {
                h.sendEmptyMessage(2005);
            }
            showSuccessToast();
        } else {
            // restore db
            dstFile = new File(PATH.getDatabasesDir() + "iReader.db");
            srcFile = new File(m_backupPath + "iReader.db");
            if (!mFileUtils.copyFile(srcFile, dstFile)) {
                showFailureToast();
                return;
            }
            // restore ReadSetting.xml
            dstFile = new File(PATH.getSharedPrefsDir() + "ReadSetting.xml");
            srcFile = new File(m_backupPath + "ReadSetting.xml");
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            // The backup has no ReadSetting.xml, so the read configuration is reset rather than
            // left as it is.
            if (!srcFile.exists()) {
                ConfigMgr.getInstance().getReadConfig().reset();
            }
            // restore theme_user.xml
            dstFile = new File(PATH.getSharedPrefsDir() + "theme_user.xml");
            srcFile = new File(m_backupPath + "theme_user.xml");
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            // A missing theme file resets only the theme in the general configuration.
            if (!srcFile.exists()) {
                ConfigMgr.getInstance().getGeneralConfig().resetTheme();
            }

            // restore GeneralSetting.xml
            dstFile = new File(PATH.getSharedPrefsDir() + "GeneralSetting.xml");
            srcFile = new File(m_backupPath + "GeneralSetting.xml");
            // A missing GeneralSetting.xml leaves the current file and configuration unchanged.
            if (srcFile.exists()) {
                if (!mFileUtils.copyFile(srcFile, dstFile)) {
                    showFailureToast();
                    return;
                }
            }
            // restore the PDF plugin's bookmark database
            srcFile = new File(m_backupPath + "db_local_bookmarks");
            dstFile = new File(PATH.getDatabasesDir() + "db_local_bookmarks");
            // This copy's result is ignored, as in backup.
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                mFileUtils.copyFile(srcFile, dstFile);
            }

            // 手动将挂后台的预置书籍加入数据库
            BookItem bookPre = new BookItem();
            bookPre.mFile = "Net_Book_Path";
            bookPre.mType = 13;// 预置书类型
            bookPre.mShelfOrderWeight = -1000;
            bookPre.mShelfHide = true;
            BookItem book = DBAdapter.getInstance().queryBook(bookPre.mFile);
            if (book == null) {
                DBAdapter.getInstance().insertBook(bookPre);
            } else {
                book.mShelfOrderWeight = -1000;
                book.mShelfHide = true;
                DBAdapter.getInstance().updateBook(book);
            }
            // Checks the backup copy at path, not the restored file. hasShelfTable also returns
            // false when the database cannot be opened, so migration runs in that case too.
            if(!hasShelfTable(path)){
                new ShelfItemMigrator().migrate();
            }

            Handler h = APP.getCurrHandler();
            if (h != null) {
                h.sendEmptyMessage(2004);
            }
            showSuccessToast();
        }
    }

    private void showFailureToast() {
        // m_mode must not be null. Any value other than "bak" or "restore" shows no toast.
        if (m_mode.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources().getString(ResourceIds.stringIds.backup_data_fail));
        } else if (m_mode.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(ResourceIds.stringIds.restore_data_fail));
        }
    }

    private void showSuccessToast() {
        if (m_mode.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources().getString(ResourceIds.stringIds.backup_data_succ));
        } else if (m_mode.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(ResourceIds.stringIds.restore_data_succ));
            // A successful restore also calls addOtherMagazine and then starts HomeActivity with
            // the apply_skin_flag_about extra. The activity step is skipped when there is no
            // current activity.
            DBAdapter.getInstance().addOtherMagazine();
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("apply_skin_flag_about", true);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens the database read-only and counts sqlite_master rows with type "table" and name
     * "shelfitem". count stays -1 on any exception or an empty cursor, so the result is false. A
     * count of 1 gives true.
     */
    private synchronized boolean hasShelfTable(String path) {
        int count = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "select count(*) from sqlite_master where type == ? and name == ?";
            cursor = db.rawQuery(sql, new String[]{"table", "shelfitem"});
            if(cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return count > 0;
    }
}
