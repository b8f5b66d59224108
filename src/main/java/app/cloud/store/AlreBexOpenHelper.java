/*
 * Opens cloud.db at version 10 using the application context and, when the database file is first
 * created, creates the book table for the account signed in at that moment.
 */
package app.cloud.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

public class AlreBexOpenHelper extends SQLiteOpenHelper {
    public AlreBexOpenHelper() {
        super(IreaderApplication.getInstance(), "cloud.db", null, 10);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AlreBexDao.buildCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
