/*
 * Opens market.db at schema version 10 through one lazily created helper built on the application
 * context from APP, and creates the app download table when the file is first made.
 */
package com.torbedor.iReader.DB;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;

public class MarketDbHelper extends SQLiteOpenHelper {

    private static MarketDbHelper instance = null;

    public static MarketDbHelper getInstance() {
        if (instance == null) {
            synchronized (MarketDbHelper.class) {
                if (instance == null)
                    instance = new MarketDbHelper();
            }
        }
        return instance;
    }

    private MarketDbHelper() {
        super(APP.getAppContext(), "market.db", null, 10);
    }

    /**
     * The empty override keeps SQLiteOpenHelper from throwing when the stored version is higher
     * than 10.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create app download table
        String sql = AppDownloadTable.createTableSql();
        db.execSQL(sql);
    }

    /**
     * Empty, so an existing file moving up to version 10 keeps its current tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
