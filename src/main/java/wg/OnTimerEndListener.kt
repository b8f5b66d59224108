package wg

/**
 * Told when a chapter's delayed-unlock countdown (rg.ChapterUnlockTimer) has run out.
 */
interface OnTimerEndListener {
    fun onTimerEnd(bookId: Int, chapterId: Int)
}
