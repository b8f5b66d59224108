package manager

import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook
import database.DalvaRoDbHelper

/**
 * The wait-to-read (delayed unlock) lists as the device keeps them: the chapters the user chose to
 * wait for are recorded in DalvaRoDbHelper, so the server's lists can be matched against them.
 */
class DalvaRoManager private constructor() {

    companion object {
        private val instance = DalvaRoManager()

        @JvmStatic
        fun getInstance(): DalvaRoManager = instance
    }

    /**
     * A chapter the server accepted for waiting: recorded as pending unless it already has a row.
     * chapterId is the local (zero-based) chapter index.
     */
    fun addWaitingChapter(bookId: Int, chapterId: Int) {
        val db = DalvaRoDbHelper.instance
        if (!db.hasRecord(bookId, chapterId)) {
            db.addPending(bookId, chapterId)
        }
    }

    /**
     * The waiting-to-read list without the chapters already read since they unlocked.
     */
    fun filterWaitReadList(list: List<DalvaRoBook>): List<DalvaRoBook> {
        return DalvaRoDbHelper.instance.filterNotRecorded(list)
    }

    /**
     * Brings the local records in line with the server's two lists.
     */
    fun saveBookLists(waitReadList: List<DalvaRoBook>, waitLockList: List<DalvaRoBook>) {
        DalvaRoDbHelper.instance.syncRecords(waitReadList, waitLockList)
    }
}
