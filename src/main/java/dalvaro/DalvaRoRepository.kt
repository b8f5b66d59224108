package dalvaro

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import hn.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.BaseRepository
import unlock.UnlockTracker

/**
 * Thin wrapper over ReadingApi; the suspend calls return the service Result as is.
 */
class DalvaRoRepository : BaseRepository<ReadingApi>() {

    override fun serviceClass(): Class<ReadingApi> {
        return ReadingApi::class.java
    }

    suspend fun getDalvaRo(): Result<DalvaRoBody> {
        return api().fetchDalvaRo()
    }

    suspend fun unlockChapter(bookId: String, chapterOffset: Int): Result<String> {
        return api().unlockChapter(bookId, chapterOffset)
    }

    /**
     * Fire-and-forget: returns at once and runs on its own scope, so the caller cannot cancel or
     * await it.
     */
    fun prefetch(bookId: Int, chapterIndex: Int) {
        CoroutineScope(c_2.read()).launch {
            if (!UnlockTracker.tracker.store().isUnlockNeeded(bookId, chapterIndex)) return@launch
            // Marked pending before the request; it stays pending if the call fails or throws, and
            // is cleared only on an ok result.
            UnlockTracker.tracker.store().markPending(bookId, chapterIndex)
            try {
                // The server takes a one-based chapter, so local index 0 is sent as 1.
                val result = api().prefetchChapter(bookId.toString(), chapterIndex + 1)
                if (result.isOk()) {
                    UnlockTracker.tracker.store().clearPending(bookId, chapterIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
