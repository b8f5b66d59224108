package model

/**
 * One row of DalvaRoDbHelper's table: a chapter waiting to unlock (status 1, pending) or already
 * unlocked (status 2, done), and when that status was written.
 */
data class DelayUnlockRecord(
    val bookId: Int,
    val chapterId: Int,
    val status: Int,
    val updateTime: Long
)
