/*
 * Immutable holder of one task's display strings plus its id, activityId and stage numbers; as a
 * data class it compares and copies by field values.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class Task(
    val prizeArrivalRedPacketText: String,
    val rechargeText: String,
    val prizeKey: String,
    val prizeArrivalButtonText: String,
    val prizeArrivalText: String,
    val countDownButtonText: String,
    val id: Int,
    val retainText: String,
    val activityId: Int,
    val retainButtonText: String,
    val readMotivationWindowText: String,
    val personRechargeText: String,
    val readMotivationButtonText: String,
    val stage: Int
)
