/*
 * Tracks reading progress against a list of tasks. readTimeNow is in seconds while each
 * readTimeConfig is in minutes, so every completion check multiplies the target by 60 before
 * comparing.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTaskList(
    var readList: java.util.ArrayList<ReadTaskInSign>?,
    var readTimeNow: Int = 0,
    val actId: Int,
    val activityName: String?,
) {

    fun getTimeQuota(position: Int): Int {
        // A null list yields 0, but a position outside a non-null list throws.
        return readList?.get(position)?.readTimeConfig ?: 0
    }

    /**阅读时长达到该任务配置的时长即算完成*/
    fun isFinished(readTaskInSign: ReadTaskInSign?): Boolean {
        // Example: a target of 10 gives 600, so readTimeNow 599 is unfinished and 600 is finished;
        // a null task gives a target of 0.
        return readTimeNow >= (readTaskInSign?.readTimeConfig ?: 0) * 60
    }

    //已阅读分钟数
    fun getUser_curr_min(): Int {
        return readTimeNow / 60
    }

    //取readList第一个
    fun getMax_curr_min(): Int {
        return readList?.firstOrNull()?.readTimeConfig ?: 0
    }

    fun isAllFinished(): Boolean {
        // Only the first task's target decides overall completion.
        return readTimeNow >= (readList?.firstOrNull()?.readTimeConfig ?: 0) * 60
    }

    /**readList第一个任务是否已领取*/
    fun isAllRewarded(): Boolean {
        return readList?.firstOrNull()?.receiveStatus ?: false
    }

    //已完成且receiveStatus = false的step,以逗号拼接
    fun getRewardSteps(): String {
        // Example: steps 1 and 2 finished with 1 claimed gives "2".
        return readList?.filter { isFinished(it) && !it.receiveStatus }?.joinToString(",") { it.step.toString() }
            ?: ""
    }

    fun isRewarded(position: Int): Boolean {
        return readList?.get(position)?.receiveStatus ?: false
    }

    fun isFinished(position: Int): Boolean {
        return readTimeNow >= (readList?.get(position)?.readTimeConfig ?: 0) * 60
    }
}
