package com.torbedor.read.kt.model

/**
 * 任务状态：id 为 0 进行中，1 已完成可领取，2 已领取
 */
data class Status(
    val id: Int
) {
    fun statusCanDraw(): Boolean = id == STATUS_CAN_DRAW

    fun statusRewarded(): Boolean = id == STATUS_REWARDED

    companion object {
        const val STATUS_DOING = 0
        const val STATUS_CAN_DRAW = 1
        const val STATUS_REWARDED = 2
    }
}
