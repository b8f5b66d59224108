package app.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Calendar;

/**
 * The ads' show history, kept in history.db under the ad cache dir: how many times an ad was shown
 * at a terminal on the day of a given time, which AdSelector holds against a creative's show cap.
 */
public class AdStrategy {

    private static final String QUERY_SHOW_COUNT = "SELECT COUNT(*) FROM show_history"
            + " WHERE ad_id = ? AND terminal = ? AND show_time >= ? AND show_time <= ?";

    private String dbPath;

    private AdStrategy(String dbPath) {
        this.dbPath = dbPath;
    }

    public static AdStrategy create(String dbPath) {
        return new AdStrategy(dbPath);
    }

    /**
     * The cache dir moved (AdManager.refreshAdClient): later counts read the history there.
     */
    public void updateCacheDir(String dbPath) {
        this.dbPath = dbPath;
    }

    /**
     * Shows of the ad at the terminal from the start of current's day up to current; 0 when there
     * is no history yet.
     */
    public int getShowCount(long current, String adId, String terminal) {
        if (dbPath == null || adId == null || terminal == null || !new File(dbPath).exists()) {
            return 0;
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(current);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery(QUERY_SHOW_COUNT, new String[]{adId, terminal,
                    String.valueOf(day.getTimeInMillis()), String.valueOf(current)});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            // A history without the table has no shows recorded.
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }
}
