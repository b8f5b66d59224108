package app.reader.session

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.RecommendBookOnShelf
import api.RecommendRepository
import bookholder.BookHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StringUtil

/**
 * Holds the recommended shelf entry for reading and the background request
 * that loads it.
 *
 * Usage:
 *  - [reloadShelf] fetches the shelf entry in the background.
 *  - [bookHolder] builds a book holder from the current shelf entry.
 *  - [matchesShelf] consumes the shelf entry once the given book matches it.
 */
class ReaderSession {

    var repository = RecommendRepository()
    var shelfInfo: RecommendBookOnShelf? = null
    var loading = AtomicBoolean(false)

    /**
     * Fetches the shelf entry in the background. No-ops if a previous call is still in flight.
     */
    fun reloadShelf() {
        // compareAndSet makes the check and the claim a single step, so two quick calls cannot
        // both start a request; the loser returns at once and keeps the current entry.
        if (!loading.compareAndSet(false, true)) return
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val info = repository.getRecommendBook()
                // The local-store lookup runs off the main thread; both branches overwrite
                // shelfInfo, so a stale entry never survives a reload.
                withContext(Dispatchers.IO) {
                    // Only keep the entry when the book is not stored locally yet.
                    if (null != info && !DBAdapter.getInstance().queryBookIDIsExist(info.bookId)) {
                        shelfInfo = info
                        APP.sendEmptyMessage(MSG_CACHE)
                    } else {
                        // A null result or a book already stored locally clears the entry, so
                        // bookHolder then returns null and shelfFlag returns 0.
                        shelfInfo = null
                    }
                }
            } catch (_: Throwable) {
                // ignored
            } finally {
                // Cleared in finally so a thrown error still lets the next reloadShelf call run.
                loading.set(false)
            }
        }
    }

    /**
     * Builds a book holder from the shelf entry, or null when there is none.
     */
    fun bookHolder(): BookHolder? = shelfInfo?.toBookHolder()

    /**
     * Test position of the shelf entry minus one; defaults to -1.
     */
    fun readPosition(): Int = shelfInfo?.let { it.testPosition - 1 } ?: -1

    /**
     * Test id of the shelf entry; defaults to 0.
     */
    fun shelfId(): Int = shelfInfo?.testId ?: 0

    /**
     * Returns true when the shelf entry matches the given book id or name; otherwise false.
     */
    fun matchesShelf(bookId: Int, bookName: String): Boolean {
        val shelf = shelfInfo ?: return false
        val keyMatch = bookId == shelf.bookId
        // Either an id match or a case-insensitive match of the normalized names counts, so the
        // same title under a different id is consumed too.
        if (keyMatch || StringUtil.getRealBookName(shelf.bookName).equals(StringUtil.getRealBookName(bookName), true)) {
            // The entry is consumed once matched.
            shelfInfo = null
            return true
        }
        return false
    }

    /**
     * 1 if a shelf entry is present, otherwise 0.
     */
    fun shelfFlag(): Int = if (shelfInfo != null) 1 else 0

    /**
     * Whether the given position is beyond the shelf entry's test position.
     */
    fun isAfterPosition(position: Int): Boolean {
        val shelf = shelfInfo ?: return false
        // Uses the same offset as readPosition: with testPosition 3, positions 3 and above return
        // true, position 2 returns false.
        return position > (shelf.testPosition - 1)
    }

    companion object {

        const val DEFAULT_COUNT = 5

        private const val MSG_CACHE = 90073

        /**
         * Requests the shelf info for [id] and [position] in the background.
         */
        fun fetchInfo(id: Int, position: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                val repository = RecommendRepository()
                repository.reportUv(id, position)
            }
        }
    }
}
