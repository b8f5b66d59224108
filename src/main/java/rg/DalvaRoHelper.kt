/*
 * Manages chapters that unlock after a wait. unlock asks the repository to start the wait for a
 * chapter; on success it marks the info as waiting and starts a countdown keyed by book and
 * chapter. countdownText and statusText split the remaining time into hours, minutes and seconds,
 * and start a timer on demand for a waiting chapter that has none. A timer removes itself from the
 * map when it finishes, and cancelTimer and cancelAll stop timers early.
 */
package rg

import android.os.CountDownTimer
import android.text.Spanned
import app.region.HtmlUtil
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import dalvaro.DalvaRoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class DalvaRoHelper {
    /**
     * Holds at most one timer per book and chapter pair, because startTimer skips a pair that is
     * already present.
     */
    private val timers = HashMap<ChapterKey, ChapterUnlockTimer>()

    fun unlock(info: DelayInfo, bookId: Int, chapterId: Int, listener: wg.UnlockCallback? = null) {
        // A book that is already waiting on another chapter is refused with a toast, and the
        // listener is not called.
        if (info.book_locked) {
            APP.showToast(APP.getString(R.string.only_1_chapter_can_be_waited_to_unlock_for_1_book_at_the_same_time))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The repository receives the chapter id plus one, so chapter 4 is sent as 5.
            val result = DalvaRoRepository().unlockChapter(bookId.toString(), chapterId + 1)
            if (result.isOk()) {
                manager.DalvaRoManager.getInstance().addWaitingChapter(bookId, chapterId)
            }
            // The info update, toasts and timer start run on the main dispatcher, and the listener
            // receives the success flag in both branches.
            withContext(Dispatchers.Main) {
                if (result.isOk()) {
                    info.status = 0
                    APP.showToast(APP.getString(R.string.added_to_the_wait_to_read_list_on_bookshelf))
                    startTimer(info, bookId, chapterId)
                } else {
                    APP.showToast(
                        if (result.code == 1) {
                            APP.getString(R.string.the_opportunity_to_unlock_free_chapters_has_been_exhausted_today)
                        } else {
                            result.msg
                        }
                    )
                }
                listener?.onResult(result.isOk())
            }
        }.start()
    }

    private fun findTimer(bookId: Int, chapterId: Int): ChapterUnlockTimer? {
        return timers[ChapterKey(bookId, chapterId)]
    }

    private fun remainingMillis(info: DelayInfo, bookId: Int, chapterId: Int): Long {
        // A running timer's remaining time is used first. Otherwise a waiting chapter (status 0)
        // gets a timer started and its full length returned: wait_time 2 with count_down 0 gives
        // 7,200,000 ms, and count_down 90 gives 90,000 ms.
        return findTimer(bookId, chapterId)?.remainingMillis()
            ?: (if (info.status == 0) {
                startTimer(info, bookId, chapterId)
                if (info.count_down == 0) info.wait_time.toLong() * 3_600_000 else info.count_down.toLong() * 1000
            } else info.count_down.toLong())
    }

    private fun startTimer(info: DelayInfo, bookId: Int, chapterId: Int) {
        val key = ChapterKey(bookId, chapterId)
        if (timers.containsKey(key)) {
            return
        }
        val countDownTime: Long
        val interval: Long
        // With count_down 0 the length is wait_time hours, otherwise count_down seconds. In both
        // cases the timer ticks every 1000 ms.
        if (info.count_down == 0) {
            countDownTime = info.wait_time.toLong()
            interval = 3_600_000
        } else {
            countDownTime = info.count_down.toLong()
            interval = 1000
        }
        ChapterUnlockTimer(countDownTime * interval, 1000, bookId, chapterId).apply {
            // When it finishes, the timer cancels itself and leaves the map, so a later call can
            // start a new one for the same chapter.
            setOnTimerEndListener(object : wg.OnTimerEndListener {
                override fun onTimerEnd(bookId: Int, chapterId: Int) {
                    cancelTimer(bookId = bookId, chapterId = chapterId)
                }
            })
            timers[key] = this
            start()
        }
    }

    fun countdownText(info: DelayInfo, bookId: Int, chapterId: Int): Spanned? {
        // Only waiting chapters get text, and any other status returns null.
        if (info.status == 0) {
            val remaining = remainingMillis(info, bookId, chapterId)
            // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds.
            val hours = remaining / 3_600_000
            val minutes = (remaining % 3_600_000) / 60_000
            val seconds = (remaining % 60_000) / 1000
            val timeStr = String.format(APP.getString(R.string.time_to_chapter_unlock), hours, minutes, seconds)
            return HtmlUtil.parse(timeStr)
        }
        return null
    }

    fun statusText(info: DelayInfo, bookId: Int, chapterId: Int): String {
        // Status -1 offers the wait, or says another chapter is already waiting. Status 0 shows
        // the countdown as plain text with its styling dropped, status 2 says a chapter is already
        // waiting, and any other value gives an empty string.
        return when (info.status) {
            -1 -> {
                if (info.book_locked) {
                    APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                } else {
                    String.format(APP.getString(R.string.click_and_wait_for_to_unlock_chapter), info.wait_time)
                }
            }
            0 -> {
                val remaining = remainingMillis(info, bookId, chapterId)
                val hours = remaining / 3_600_000
                val minutes = (remaining % 3_600_000) / 60_000
                val seconds = (remaining % 60_000) / 1000
                val timeStr = String.format(APP.getString(R.string.time_to_chapter_unlock), hours, minutes, seconds)
                HtmlUtil.parse(timeStr).toString()
            }
            2 -> APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
            else -> ""
        }
    }

    fun cancelTimer(bookId: Int, chapterId: Int) {
        val key = ChapterKey(bookId, chapterId)
        val timer: CountDownTimer? = timers[key]
        // A key with no timer is ignored.
        timer?.run {
            cancel()
            timers.remove(key)
        }
    }

    fun cancelAll() {
        // Every timer is cancelled before the map is emptied, so no countdown keeps running after
        // this call.
        timers.forEach { it.value.cancel() }
        timers.clear()
    }

    /**
     * Two keys built from the same book and chapter ids hash alike through the string
     * bookId_chapterId, so they find the same map entry.
     */
    class ChapterKey(val bookId: Int, val chapterId: Int) {
        override fun equals(other: Any?): Boolean = hashCode() == (other?.hashCode() ?: 0)

        override fun hashCode(): Int = "${bookId}_$chapterId".hashCode()
    }
}
