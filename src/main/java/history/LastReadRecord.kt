/*
 * Persists the most recent read-history entry as JSON in SPHelper and tracks when it was last
 * synced, to decide whether a refresh is due. save stores the entry and advances the shared
 * currentReadTime, syncLastReadTime copies that value into this instance's lastReadTime, and
 * needsRefresh compares the two against timeoutMillis. load returns the stored entry only while
 * its book is in the database and not local, and deletes the record otherwise.
 */
package history

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry
import json.JsonHelper
import org.json.JSONException
import com.google.gson.reflect.TypeToken
import util.StringUtil

/**
 * 最后阅读记录
 */
class LastReadRecord {
    /**
     * Zero means never synced, which makes needsRefresh return true.
     */
    private var lastReadTime: Long = 0

    fun clear() {
        removeSavedRecord()
        resetLastReadTime()
    }

    fun resetLastReadTime() {
        lastReadTime = 0
    }

    fun removeSavedRecord() {
        SPHelper.getInstance().remove(RECORD_KEY)
    }

    fun syncLastReadTime() {
        lastReadTime = currentReadTime
    }

    fun save(readRecord: ReadHistoryEntry) {
        try {
            val json = JsonHelper().toJson<ReadHistoryEntry?>(
                readRecord,
                object : TypeToken<ReadHistoryEntry?>() {}.getType()
            )
            SPHelper.getInstance().setString(RECORD_KEY, json)
            // Reached only if serialization succeeds; a JSONException leaves both the stored
            // record and currentReadTime unchanged.
            currentReadTime = readRecord.updateTime
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun needsRefresh(): Boolean {
        // True if never synced; otherwise true only when a newer save happened and timeoutMillis
        // has passed since lastReadTime. For example, lastReadTime 1000, currentReadTime 5000 and
        // now 130000 give 129000 ≥ 120000, so true.
        return lastReadTime == 0L ||
                lastReadTime != currentReadTime &&
                System.currentTimeMillis() - lastReadTime >= timeoutMillis
    }

    fun load(): ReadHistoryEntry? {
        val record = SPHelper.getInstance().getString(RECORD_KEY, "")
        if (!StringUtil.isEmptyString(record)) {
            val result = JsonHelper().fromJson<ReadHistoryEntry?>(
                record,
                ReadHistoryEntry::class.java
            )
            if (result != null) {
                val db = DBAdapter.getInstance()
                val book = db.queryBook(result.bookFullPath)
                // A missing or local book invalidates the record, which is removed so later loads
                // return null at once.
                if (book != null && !book.isLocalBook) {
                    // Keeps the stored path when book.mFile is empty.
                    result.bookFullPath = StringUtil.defaultIfEmpty(book.mFile, result.bookFullPath)
                    return result
                } else {
                    SPHelper.getInstance().remove(RECORD_KEY)
                    return null
                }
            } else {
                return null
            }
        }
        return null
    }

    fun setLastReadTime(time: Long) {
        this.lastReadTime = time
    }

    companion object {
        private const val RECORD_KEY = "last_book_read_record"
        private var instance: LastReadRecord? = null
        /**
         * Two minutes (120000 ms), shared by all instances.
         */
        var timeoutMillis: Int = 2 * 60 * 1000
        /**
         * Stays -1 until the first save; it is shared across instances, while lastReadTime belongs
         * to each instance.
         */
        var currentReadTime: Long = -1

        fun shared(): LastReadRecord {
            // Creates the instance lazily on the first call and reuses it afterwards.
            return instance ?: LastReadRecord().also { instance = it }
        }
    }
}
