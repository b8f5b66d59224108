/*
 * Holds one target's name, quota, current and user progress, type, mode and stay time.
 */
package com.torbedor.read.kt.model

data class TargetInfo(
    val current: Int,
    val name: String,
    val quota: Int,
    /**
     * 任务id
     */
    val target_id: Int,
    /**
     * 分类id
     */
    val type_id: Int,
    val mode: Int,
    val stay_time: Int,
    val user_current: Int
)
