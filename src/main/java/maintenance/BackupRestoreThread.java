package maintenance;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;

import bookshelf.BookShelfPullTask;

import storage.FileEngine;

// 用于处理备份和恢复的逻辑
public class BackupRestoreThread extends Thread {
    public String path;
    public String mode;
    public boolean toBackup;

    public BackupRestoreThread(boolean toBackup, String path, String mode) {
        super("Thread_BackAndRestore");
        this.toBackup = toBackup;
        this.path = path;
        this.mode = mode;
    }


    private void showFailure() {
        if (mode.equals("")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.backup_data_fail));
        } else if (mode.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.restore_data_fail));
        }
    }

    private void showSuccess() {
        if (mode.equals("")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.backup_data_succ));
        } else if (mode.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.restore_data_succ));
            // 恢复后补充杂志名
            DBAdapter.getInstance().addOtherMagazine();
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("apply_skin_flag_about", true);
                startActivityLogged(activity, intent);
            }
        }
    }

    @Override
    public void run() {
        FileEngine fileEngine = new FileEngine();
        String databaseSrc = path + "iReader.db";

        if (toBackup) {
            // 备份数据库
            File src = new File(PATH.getDatabaseDir()
                    + "iReader.db");
            File dest = new File(path + "iReader.db");
            if (!fileEngine.copyFile(src, dest)) {
                APP.showToast(APP.getAppContext().getResources()
                        .getString(R.string.backup_data_fail));
                return;
            }
            // 备份阅读配置
            src = new File(PATH.getSharedPrefsDir() + "ReadSetting.xml");
            dest = new File(path + "ReadSetting.xml");
            if (src.exists()) {
                if (!fileEngine.copyFile(src, dest)) {
                    showFailure();
                    return;
                }
            } else {
                fileEngine.deleteFile(dest);
            }

            // 备份主题配置
            src = new File(PATH.getSharedPrefsDir() + "theme_user.xml");
            dest = new File(path + "theme_user.xml");
            if (src.exists()) {
                if (!fileEngine.copyFile(src, dest)) {
                    showFailure();
                    return;
                }
            } else {
                fileEngine.deleteFile(dest);
            }

            // 备份一般配置
            src = new File(PATH.getSharedPrefsDir() + "GeneralSetting.xml");
            dest = new File(path + "GeneralSetting.xml");
            if (src.exists()) {
                if (!fileEngine.copyFile(src, dest)) {
                    showFailure();
                    return;
                }
            } else {
                fileEngine.deleteFile(dest);
            }

            // 备份PDF插件的db_local_bookmarks文件
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                src = new File(PATH.getDatabaseDir() + "db_local_bookmarks");
                dest = new File(path + "db_local_bookmarks");
                fileEngine.copyFile(src, dest);
            }

            Handler handler = APP.getCurrHandler();
            if (handler != null) {
                handler.sendEmptyMessage(2005);
            }
            // 备份完成, 反馈给用户
            showSuccess();
        } else { // 恢复
            // 恢复数据库
            File src = new File(PATH.getDatabaseDir()
                    + "iReader.db");
            File dest = new File(databaseSrc);

            if (!fileEngine.copyFile(dest, src)) {
                showFailure();
                return;
            }

            // 恢复阅读配置
            src = new File(PATH.getSharedPrefsDir() + "ReadSetting.xml");
            dest = new File(path + "ReadSetting.xml");
            if (dest.exists()) {
                if (!fileEngine.copyFile(dest, src)) {
                    showFailure();
                    return;
                }
            } else {
                ConfigMgr.getInstance().getReadConfig().reset();
            }

            // 恢复主题配置
            src = new File(PATH.getSharedPrefsDir() + "theme_user.xml");
            dest = new File(path + "theme_user.xml");
            if (dest.exists()) {
                if (!fileEngine.copyFile(dest, src)) {
                    showFailure();
                    return;
                }
            } else {
                ConfigMgr.getInstance().getGeneralConfig().resetTheme();
            }

            // 恢复一般配置
            src = new File(PATH.getSharedPrefsDir() + "GeneralSetting.xml");
            dest = new File(path + "GeneralSetting.xml");
            if (dest.exists()) {
                if (!fileEngine.copyFile(dest, src)) {
                    showFailure();
                    return;
                }
            }

            // 恢复PDF插件的db_local_bookmarks文件
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                dest = new File(path + "db_local_bookmarks");
                src = new File(PATH.getDatabaseDir() + "db_local_bookmarks");
                fileEngine.copyFile(dest, src);
            }

            String itemBookPath = "Net_Book_Path";
            BookItem itemBook = new BookItem();
            itemBook.mFile = itemBookPath;
            itemBook.mType = 13;
            itemBook.mShelfOrderWeight = -1000;
            itemBook.mShelfHide = true;
            itemBook = DBAdapter.getInstance().queryBook(itemBook.mFile);
            if (itemBook == null) {
                itemBook = new BookItem();
                itemBook.mFile = itemBookPath;
                itemBook.mType = 13;
                itemBook.mShelfOrderWeight = -1000;
                itemBook.mShelfHide = true;
                DBAdapter.getInstance().insertBook(itemBook);
            } else {
                itemBook.mShelfOrderWeight = -1000;
                itemBook.mShelfHide = true;
                DBAdapter.getInstance().updateBook(itemBook);
            }
            if (!hasShelfTable(databaseSrc)) {
                BookShelfPullTask bookShelfPullTask = new BookShelfPullTask();
                bookShelfPullTask.pull();
            }
            Handler handler = APP.getCurrHandler();
            if (handler != null) {
                handler.sendEmptyMessage(2004);
            }

            // 恢复完成, 反馈给用户
            showSuccess();
        }

    }

    private synchronized boolean hasShelfTable(String databaseSrc) {
        int count = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String databasePath = databaseSrc;
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
            String sql = "select count(*) from sqlite_master where type == ? and name == ?";
            cursor = db.rawQuery(sql, new String[]{
                    "table",
                    "shelfitem"
            });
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

    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
