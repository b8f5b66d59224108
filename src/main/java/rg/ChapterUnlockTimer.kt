package rg

import android.os.CountDownTimer
import wg.OnTimerEndListener

/**
 * The countdown until a waiting chapter unlocks: it keeps the time left for the countdown text
 * and tells its listener, with the book and chapter, when the time is up.
 */
class ChapterUnlockTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val bookId: Int,
    val chapterId: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    private var remaining: Long = millisInFuture

    private var onTimerEndListener: OnTimerEndListener? = null

    fun setOnTimerEndListener(listener: OnTimerEndListener?) {
        onTimerEndListener = listener
    }

    fun remainingMillis(): Long = remaining

    override fun onTick(millisUntilFinished: Long) {
        remaining = millisUntilFinished
    }

    override fun onFinish() {
        remaining = 0
        onTimerEndListener?.onTimerEnd(bookId, chapterId)
    }
}
