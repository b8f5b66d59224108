/*
 * Supplies the helper AlreBexDB opens; a new database file gets the table of the account logged in
 * at that moment, and version upgrades leave existing tables untouched.
 */
package alrebex;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Opens cloud.db with the application context at AlreBexDB.DB_VERSION.
 */
public class CloudDbHelper extends SQLiteOpenHelper {

  public CloudDbHelper() {
        super(IreaderApplication.getInstance(), AlreBexDB.DB_NAME, null,
              AlreBexDB.DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(AlreBexDB.createTableSql());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    /* empty */
  }
}
