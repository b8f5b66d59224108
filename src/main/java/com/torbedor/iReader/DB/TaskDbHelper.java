/*
 * Opens task.db through one lazily created helper, taking the file name and version from
 * TaskDatabase. A new file gets all three task tables. An upgrade only creates readtimetask when
 * it is missing and leaves the other tables as they are. A downgrade does nothing.
 */
package com.torbedor.iReader.DB;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class TaskDbHelper extends SQLiteOpenHelper {

    private static TaskDbHelper instance = null;

    public static TaskDbHelper getInstance() {

        if (instance == null) {
            synchronized (TaskDbHelper.class) {
                if (instance == null) {
                    instance = new TaskDbHelper();
                }
            }
        }
        return instance;
    }

    private TaskDbHelper() {
        super(IreaderApplication.getInstance(), TaskDatabase.dbName, null, TaskDatabase.dbVersion);
    }

    /**
     * The empty override keeps SQLiteOpenHelper from throwing when the stored version is newer
     * than TaskDatabase.dbVersion.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(TaskDatabase.getInstance().createReadTaskSql());
        db.execSQL(TaskDatabase.getInstance().createFeatureTaskSql());
        db.execSQL(TaskDatabase.getInstance().createReadTimeTaskSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LOG.E("updatedb", "updateDB");
        db.execSQL(TaskDatabase.getInstance().createReadTimeTaskSql());
    }

}
