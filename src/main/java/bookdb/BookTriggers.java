/*
 * Holds SQL for SQLite triggers that cascade a deletion from booklist. When a booklist row is
 * deleted, marklist rows whose markbookid equals its id and highlight rows whose bookid equals it
 * are deleted too.
 */
package bookdb;

import android.database.sqlite.SQLiteDatabase;

public final class BookTriggers {


    public static BookTriggers instance;


    public static BookTriggers getInstance() {
        if (instance == null) {
            instance = new BookTriggers();
        }
        return instance;
    }

    public static String bookMarkTriggerName = "BookMarkTrigger";
    public static String bookHightTriggerName = "BookHightTrigger";
    public static String bookHightExtTriggerName = "BookHightEXTTrigger";
    public static String bookMarkTriggerSql =
            "CREATE TRIGGER IF NOT EXISTS " + bookMarkTriggerName + " AFTER DELETE ON booklist " +
                    "FOR EACH ROW "
                    + " BEGIN DELETE FROM marklist WHERE markbookid"
                    + "= old."
                    + "id ; END";
    public static String bookHightTriggerSql =
            "CREATE TRIGGER IF NOT EXISTS " + bookHightTriggerName + " AFTER DELETE ON booklist " +
                    "FOR EACH ROW "
                    + " BEGIN DELETE FROM highlight WHERE bookid"
                    + "= old."
                    + "id ; END";

    /**
     * IF NOT EXISTS lets this run on every open without error; booklist must already exist, since
     * SQLite rejects a trigger on a missing table.
     */
    public void createTriggers(SQLiteDatabase db) {
        db.execSQL(bookHightTriggerSql);
        db.execSQL(bookMarkTriggerSql);
    }

    public void dropTriggers(SQLiteDatabase db) {
    }


}
