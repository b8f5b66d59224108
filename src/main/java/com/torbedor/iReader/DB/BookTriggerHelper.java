/*
 * Holds the SQL for two SQLite triggers on booklist and runs it through a single lazily created
 * instance. Each trigger fires after a booklist row is deleted and removes the child rows whose
 * book-id column equals that row's id.
 */
package com.torbedor.iReader.DB;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the triggers that delete marks and highlights of a removed book.
 *
 */
public final class BookTriggerHelper {

    private static BookTriggerHelper instance = null;
    private static String markTriggerName = "BookMarkTrigger";
    private static String highlightTriggerName = "BookHightTrigger";
    private static String highlightExtTriggerName = "BookHightEXTTrigger";

    /**
     * Matches marklist rows on markbookid; old.id is the id of the booklist row just deleted.
     */
    public static String markTriggerSql
            = "CREATE TRIGGER IF NOT EXISTS " + markTriggerName
            + " AFTER DELETE ON booklist FOR EACH ROW "
            + " BEGIN "  + "DELETE FROM marklist"
            + " WHERE markbookid= old.id ; "
            + "END";

    public static String highlightTriggerSql
            = "CREATE TRIGGER IF NOT EXISTS " + highlightTriggerName
            + " AFTER DELETE ON booklist FOR EACH ROW "
            + " BEGIN "  + "DELETE FROM highlight"
            + " WHERE bookid= old.id ; "
            + "END";


    private BookTriggerHelper() {
    }

    public static BookTriggerHelper getInstance() {

        if (instance == null)
            instance = new BookTriggerHelper();
        return instance;
    }

    /**
     * Both statements use IF NOT EXISTS, so calling this again leaves existing triggers as they
     * are. The booklist table must already exist, or SQLite rejects the statement.
     */
    public void createTriggers(SQLiteDatabase db) {

        db.execSQL(highlightTriggerSql);
        db.execSQL(markTriggerSql);

    }

    public void dropTriggers(SQLiteDatabase db) {
    }
}
