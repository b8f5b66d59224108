/*
 * Opens task.db at schema version 3 through a lazily created singleton, creating the read, feature
 * and read-time task tables on first creation.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class TaskDBHelper extends SQLiteOpenHelper {

    public static TaskDBHelper instance = null;

    public static TaskDBHelper getInstance() {
        if (instance == null) {
            synchronized (TaskDBHelper.class) {
                if (instance == null) {
                    instance = new TaskDBHelper();
                }
            }
        }
        return instance;
    }

    public TaskDBHelper() {
        super(IreaderApplication.getInstance(), "task.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TaskDatabase.getInstance().createReadTaskSql());
        db.execSQL(TaskDatabase.getInstance().createFeatureTaskSql());
        db.execSQL(TaskDatabase.getInstance().createReadTimeTaskSql());
    }

    /**
     * Empty body, so a lower version number does not fail the open.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An upgrade only adds readtimetask; its statement uses "if not exists", so upgrading from a
     * version that already had the table changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LOG.E("updatedb", "updateDB");
        db.execSQL(TaskDatabase.getInstance().createReadTimeTaskSql());
    }

}
