/*
 * Tracks per-chapter unlock progress in a local SQLite table, one row per book and stored chapter
 * with a pending or done status and a millisecond update time. A single shared instance opens the
 * writable database at construction, and every business method reads or writes through that one
 * handle. syncRecords is meant to run with the server's unlock lists first: it inserts pending
 * rows for unseen chapters and deletes rows that match neither list. markDone later flips matching
 * rows to done, and filterNotRecorded then drops unlocks whose done row is at least as new as the
 * unlock's create_time.
 */
package database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook
import model.DelayUnlockRecord

/**
 * Keeps per-chapter unlock state. Stored chapterId is DalvaRoBook.chapter_id minus one, so an
 * unlock for chapter 5 is stored as 4.
 */
class DalvaRoDbHelper :
    SQLiteOpenHelper(APP.getAppContext(), databaseName, null, databaseVersion) {

    /**
     * Set once in init; every method null-checks it, so a null handle makes writes no-ops and
     * reads return empty or null.
     */
    var database: SQLiteDatabase? = null

    companion object {

        private val databaseName = "dalvaRo"
        private val tableName = "dalvaRo"
        private val databaseVersion = 1

        private val columnBookId = "book_id"
        private val columnChapterId = "chapter_id"
        private val columnStatus = "status"
        private val columnUpdateTime = "update_time"
        /**
         * Only rows with statusDone and a fresh enough update time suppress an unlock in
         * filterNotRecorded; pending rows never do.
         */
        private val statusPending = 1
        private val statusDone = 2

        /**
         * Built eagerly with the app context from APP, so that context must already exist when the
         * companion is first touched.
         */
        val instance: DalvaRoDbHelper = DalvaRoDbHelper()

        fun getDatabaseName(): String {
            return databaseName
        }

        fun getTableName(): String {
            return tableName
        }

        fun getDatabaseVersion(): Int {
            return databaseVersion
        }

        fun getColumnBookId(): String {
            return columnBookId
        }

        fun getColumnChapterId(): String {
            return columnChapterId
        }

        fun getColumnStatus(): String {
            return columnStatus
        }

        fun getColumnUpdateTime(): String {
            return columnUpdateTime
        }

        fun pendingStatus(): Int {
            return statusPending
        }

        fun doneStatus(): Int {
            return statusDone
        }
    }

    init {
        // Opening the writable database here is what triggers onCreate on a fresh install.
        database = writableDatabase
    }

    private fun loadAllRecords(): List<DelayUnlockRecord> {
        val result = mutableListOf<DelayUnlockRecord>()
        database ?: return result
        try {
            val cursor = database!!.query(tableName, null, null, null, null, null, null)
            while (cursor.moveToNext()) {
                val bId = cursor.getInt(cursor.getColumnIndexOrThrow(columnBookId))
                val cId = cursor.getInt(cursor.getColumnIndexOrThrow(columnChapterId))
                val st = cursor.getInt(cursor.getColumnIndexOrThrow(columnStatus))
                val ut = cursor.getLong(cursor.getColumnIndexOrThrow(columnUpdateTime))
                result.add(DelayUnlockRecord(bId, cId, st, ut))
            }
            cursor.close()
        } catch (e: Exception) {
            // ignore
        }
        // Any query or column error is swallowed, so callers may get a partial or empty list
        // rather than an exception.
        return result
    }

    override fun close() {
        database?.close()
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db ?: return
        val sb = StringBuilder()
        sb.append("create table if not exists ")
            .append(tableName)
            .append("(")
        // The two-argument append writes both strings, giving "create table if not exists
        // dalvaRo(id integer primary key autoincrement,book_id integer,chapter_id
        // integer,status integer,update_time integer);". Nothing makes book/chapter unique, so
        // duplicate rows can exist.
        sb.append("id", " integer primary key autoincrement,")
        sb.append(columnBookId, " integer,")
        sb.append(columnChapterId, " integer,")
        sb.append(columnStatus, " integer,")
        sb.append(columnUpdateTime, " integer")
        sb.append(");")
        db.execSQL(sb.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    // -------------------- 业务方法 --------------------

    fun hasRecord(bookId: Int, chapterId: Int): Boolean {
        return findRecord(bookId, chapterId) != null
    }

    fun findRecord(bookId: Int, chapterId: Int): DelayUnlockRecord? {
        var ret: DelayUnlockRecord? = null
        // The ids are Ints interpolated straight into the selection, so no selection arguments are
        // needed.
        val cursor = database?.query(
            tableName,
            null,
            "$columnBookId=${bookId} AND $columnChapterId=${chapterId}",
            null,
            null,
            null,
            null
        )

        try {
            // Only the first matching row is read; if duplicates exist, which one comes back
            // depends on query order.
            if (cursor != null && cursor.moveToFirst()) {
                val bId = cursor.getInt(cursor.getColumnIndexOrThrow(columnBookId))
                val cId = cursor.getInt(cursor.getColumnIndexOrThrow(columnChapterId))
                val st = cursor.getInt(cursor.getColumnIndexOrThrow(columnStatus))
                val ut = cursor.getLong(cursor.getColumnIndexOrThrow(columnUpdateTime))
                ret = DelayUnlockRecord(bId, cId, st, ut)
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            cursor?.close()
        }

        return ret
    }

    fun addPending(bookId: Int, chapterId: Int) {
        val values = ContentValues().apply {
            put(columnBookId, bookId)
            put(columnChapterId, chapterId)
            put(columnStatus, statusPending)
            put(columnUpdateTime, System.currentTimeMillis())
        }
        // No existence check happens here; syncRecords calls findRecord first to avoid adding
        // another row for the same chapter.
        database?.insert(tableName, null, values)
    }

    fun markDone(bookId: Int, chapterId: Int) {
        val values = ContentValues().apply {
            put(columnBookId, bookId)
            put(columnChapterId, chapterId)
            put(columnStatus, statusDone)
            put(columnUpdateTime, System.currentTimeMillis())
        }
        // Updates every matching row and inserts nothing, so calling it before addPending leaves
        // the table unchanged.
        database?.update(tableName, values, "$columnBookId=${bookId} AND $columnChapterId=${chapterId}", null)
    }

    /**
     * 过滤掉本地已有已完成记录、且记录更新时间不早于解锁创建时间的条目
     *
     * @param unlockList 待检查的解锁列表
     * @return  过滤后的列表
     */
    fun filterNotRecorded(unlockList: List<DalvaRoBook>): List<DalvaRoBook> {
        // Both early returns hand back the caller's own list instance, not a copy.
        if (unlockList.isEmpty()) {
            return unlockList
        }
        val records = this.loadAllRecords()
        if (records.isEmpty()) {
            return unlockList
        }

        val result = mutableListOf<DalvaRoBook>()

        for (b in unlockList) {
            val unlockTime = Util.dateStr2Long(b.create_time)
            // Example: chapter_id 5 is checked as stored chapter 4; book_id is parsed with toInt,
            // which throws on non-numeric text.
            if (!hasDoneRecord(records, b.book_id.toInt(), b.chapter_id - 1, unlockTime)) {
                result.add(b)
            }
        }

        return result
    }

    /**
     * 删除指定的记录
     */
    fun deleteRecord(bookId: Int, chapterId: Int) {
        // Removes every row for this book and stored chapter, duplicates included.
        database?.delete(tableName, "$columnBookId=${bookId} AND $columnChapterId=${chapterId}", null)
    }

    /**
     * 同步本地记录：将新记录标记为 pending，删除不存在的记录
     */
    fun syncRecords(unlockList: List<DalvaRoBook>, toUnlockList: List<DalvaRoBook>) {
        // 1. 将新记录标记为 pending (status=1)
        for (b in unlockList) {
            val bookId = b.book_id.toInt()
            // The lookup uses the stored key, chapter_id minus one, so it matches what addPending
            // writes.
            val existing = findRecord(bookId, b.chapter_id - 1)
            if (existing == null) {
                addPending(bookId, b.chapter_id - 1)
            }
        }
        for (b in toUnlockList) {
            val bookId = b.book_id.toInt()
            val existing = findRecord(bookId, b.chapter_id - 1)
            if (existing == null) {
                addPending(bookId, b.chapter_id - 1)
            }
        }

        // Records are reloaded after the inserts above, so rows just added as pending are kept
        // because they match a list entry.
        for (r in this.loadAllRecords()) {
            var exists = false
            for (b in unlockList) {
                // The stored chapter is shifted back by one to compare against list chapter_id
                // values. For example, stored 4 matches an entry with chapter_id 5.
                if (containsUnlock(listOf(b), r.bookId, r.chapterId + 1)) {
                    exists = true
                    break
                }
            }
            for (b in toUnlockList) {
                if (containsUnlock(listOf(b), r.bookId, r.chapterId + 1)) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                deleteRecord(r.bookId, r.chapterId)
            }
        }
    }

    /**
     * 判断列表中是否已有指定书籍章节的已完成记录，且更新时间不早于指定时间
     */
    fun hasDoneRecord(list: List<DelayUnlockRecord>, bookId: Int, chapterId: Int, unlockTime: Long): Boolean {
        var found = false
        for (dl in list) {
                // The comparison is inclusive. With updateTime 1000, an unlockTime of 1000 counts
                // as done, but 1001 does not, so that unlock stays in filterNotRecorded's result.
                if (dl.bookId == bookId && dl.chapterId == chapterId && dl.status == statusDone && dl.updateTime >= unlockTime) {
                found = true
                break
            }
        }
        return found
    }

    /**
     * 判断列表中是否已包含指定的书籍和章节
     */
    fun containsUnlock(list: List<DalvaRoBook>, bookId: Int, chapterId: Int): Boolean {
        var found = false
        for (dl in list) {
            // book_id is compared as text against the decimal form of bookId, so "12" matches 12
            // but "012" does not.
            if (dl.book_id == bookId.toString() && dl.chapter_id == chapterId) {
                found = true
                break
            }
        }
        return found
    }
}
