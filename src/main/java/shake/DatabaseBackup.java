/*
 * Copies the app's iReader.db file between the databases directory and a caller-given directory,
 * in the direction set by isBackup, then reports the outcome. runBackupOrRestore does the copy. On
 * failure it shows a toast chosen by action. On success it posts a message code to the current app
 * handler and calls onRestoreDone. A restore also checks the backup file for a shelfitem table and
 * runs the shelf migrator when the table is absent. Only the action values "bak" and "restore"
 * produce a toast or any follow-up.
 */
package shake;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.ShelfItemMigrator;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.filebrowser.FileUtils;

import java.io.File;

public class DatabaseBackup {

    private boolean isBackup;
    /**
     * Used as a plain prefix, because the file path is dbDirectory + "iReader.db", so the value
     * must already end with a path separator.
     */
    private String dbDirectory;

    /**
     * Selects the toast texts and the follow-up, either "bak" or "restore"; with any other value,
     * failure and success both pass silently.
     */
    private String action;

    public DatabaseBackup(boolean isBackup, String dbDirectory, String action) {
        this.isBackup = isBackup;
        this.dbDirectory = dbDirectory;
        this.action = action;
    }

    public void runBackupOrRestore() {
        FileUtils fileUtils = new FileUtils();
        // Path of the copy outside the databases directory; in a restore this is the source file,
        // and hasShelfTable inspects it.
        String dbFilePath = dbDirectory + "iReader.db";
        if (isBackup) {
            // A failed backup copy shows the failure toast and returns.
            if (!fileUtils.copyFile(new File(PATH.getDatabasesDir() + "iReader.db"),
                    new File(dbDirectory + "iReader.db"))) {
                showFailToast();
                return;
            }
            // Only a current handler is notified, and the message code differs by direction: 2005
            // here, 2004 for a restore.
            Handler h = APP.getCurrHandler();
            if (h != null)
                h.sendEmptyMessage(2005);
            // For "bak", onRestoreDone does nothing, so a successful backup shows no toast.
            onRestoreDone();
        } else {
            File db = new File(PATH.getDatabasesDir() + "iReader.db");
            if (!fileUtils.copyFile(new File(dbDirectory + "iReader.db"), db)) {
                showFailToast();
                return;
            }
            // 备份库中没有书架表时需要迁移
            if (!hasShelfTable(dbFilePath)) {
                // Also reached when the backup file could not be opened, since hasShelfTable
                // reports false on any failure.
                new ShelfItemMigrator().migrate();
            }
            Handler h = APP.getCurrHandler();
            if (h != null)
                h.sendEmptyMessage(2004);
            onRestoreDone();
        }
    }

    private void showFailToast() {
        if (action.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources().getString(
                    R.string.backup_data_fail));
        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(
                    R.string.restore_data_fail));
        }
    }

    /**
     * On a "restore" success it toasts, calls addOtherMagazine on the database adapter, and
     * relaunches HomeActivity with the apply_skin_flag_about extra when a current activity exists.
     */
    private void onRestoreDone() {
        if (action.equals("bak")) {

        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(
                    R.string.restore_data_succ));
            DBAdapter.getInstance().addOtherMagazine();

            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent it = new Intent(activity, HomeActivity.class);
                it.putExtra("apply_skin_flag_about", true);
                activity.startActivity(it);
            }
        }
    }

    /**
     * Opens the file read-only and counts the sqlite_master rows of type "table" named
     * "shelfitem". rows stays -1 when opening or querying throws, or when the cursor has no row,
     * so any failure reads as "no table".
     */
    private synchronized boolean hasShelfTable(String dbFilePath) {
        SQLiteDatabase sqlite = null;
        Cursor cursor = null;
        String sql = "select count(*) from sqlite_master where type == ? and name == ?";
        String tableName = "table";
        int rows = -1;
        try {
            sqlite = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = sqlite.rawQuery(sql, new String[]{
                    tableName, "shelfitem"
            });
            if (cursor.moveToNext()) {
                rows = cursor.getInt(0);
            }
            cursor.close();
            sqlite.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            // Closes the cursor again on the exception path; on success it was already closed
            // above.
            Util.close(cursor);
        }
        return rows > 0;
    }
}
