/*
 * Copies iReader.db between the app database directory and backupDir, in the direction set by
 * restore. It reports the outcome by posting a message to the current handler and showing toasts.
 * After a copy into the app directory, it checks the file in backupDir for a shelfitem table and
 * runs ShelfMigration when none is found. The toasts, the magazine update and the home screen
 * restart depend only on the action string, not on the copy direction.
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
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;

import migration.ShelfMigration;

import fileutil.FileCopier;

public class BackupRestoreTask {
    public boolean restore;
    public String backupDir;
    public String action;

    public BackupRestoreTask(boolean res, String dir, String act) {
        this.restore = res;
        this.backupDir = dir;
        this.action = act;
    }

    public void execute() {
        FileCopier file = new FileCopier();
        // Path of the backup copy; hasShelfTable inspects this file, not the app's own database.
        String dbFullPath = backupDir + "iReader.db";
        boolean suc;
        // With restore true, the app database is copied into backupDir; on failure this branch
        // shows the failure toast and returns.
        if (restore) {
            File source = new File(PATH.getDatabaseDir() + "iReader.db");
            File dest = new File(backupDir + "iReader.db");
            suc = file.copy(source, dest);
            if (!suc) {
                onFailure();
                return;
            }
            // A null handler only skips the message; success handling still runs.
            Handler handler = APP.getCurrHandler();
            if (handler != null)
                handler.sendEmptyMessage(2005);
            onRestoreSuccess();
        } else {
            File dest = new File(PATH.getDatabaseDir() + "iReader.db");
            File source = new File(backupDir + "iReader.db");
            suc = file.copy(source, dest);
            if (suc) {
                // ShelfMigration runs when the backup has no shelfitem table, and also when
                // hasShelfTable could not open it.
                if (!hasShelfTable(dbFullPath)) {
                    new ShelfMigration().run();
                }
                Handler handler = APP.getCurrHandler();
                if (handler != null)
                    handler.sendEmptyMessage(2004);
                onRestoreSuccess();
            } else {
                onFailure();
            }
        }
    }

    /**
     * Acts only when action is exactly "restore": it shows the success toast, calls
     * addOtherMagazine and, if an activity is current, starts HomeActivity with the
     * apply_skin_flag_about extra. Any other action, including "bak", does nothing here.
     */
    private void onRestoreSuccess() {
        if (!action.equals("bak") && action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_succ));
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
     * Picks the failure toast by action; any action other than "bak" or "restore" fails without a
     * toast.
     */
    private void onFailure() {
        if (action.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_fail));
        }
    }

    /**
     * Opens dbName read-only and counts the sqlite_master rows for a table named shelfitem. count
     * starts at -1, so a logged open or query failure returns false, the same as a missing table.
     */
    private synchronized boolean hasShelfTable(String dbName) {
        Cursor cursor = null;
        int count = -1;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbName, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",
                    new String[]{"table", "shelfitem"});
            if (cursor.moveToNext()) {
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
