/*
 * Plain class rather than a data class, so equality compares references.
 */
package com.torbedor.read.kt.model

class TaskRewardResult(
    val taskId: String,
    val position: Int,
    val isAd: Boolean,
    val successful: Boolean
)
