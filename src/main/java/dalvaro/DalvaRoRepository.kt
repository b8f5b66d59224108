/*
 * Calls DalvaRoApi and tracks prefetch state per book and chapter in DalvaRoDbHelper. Both suspend
 * calls throw when the API returns null.
 */
package dalvaro

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import database.DalvaRoDbHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiRepository

/**
 * Thin wrapper over DalvaRoApi; the suspend calls return the service Result as is.
 */
class DalvaRoRepository : ApiRepository<DalvaRoApi>() {

    override fun getApiClass(): Class<DalvaRoApi> {
        return DalvaRoApi::class.java
    }

    suspend fun getDalvaRo(): Result<DalvaRoBody> {
        return getApi().getDelayList()!!
    }

    suspend fun unlockChapter(bookId: String, chapterOffset: Int): Result<String> {
        return getApi().addDelay(bookId, chapterOffset)!!
    }

    /**
     * Runs fire-and-forget on a new IO scope. It skips recorded chapters and stores a pending row
     * before the request. The row is marked done only on an ok result, so a failure leaves it
     * pending. The request sends chapterIndex + 1, so index 0 sends 1.
     */
    fun prefetch(bookId: Int, chapterIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            if (DalvaRoDbHelper.instance.hasRecord(bookId, chapterIndex)) return@launch
            DalvaRoDbHelper.instance.addPending(bookId, chapterIndex)
            try {
                val result = getApi().updateDelay(bookId.toString(), chapterIndex + 1)
                if (result?.isOk() == true) {
                    DalvaRoDbHelper.instance.markDone(bookId, chapterIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
