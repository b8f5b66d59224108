/*
 * Immutable record of one user's prize, carrying its ids, end and creation times, status and
 * stage, plus display texts and a countdown number.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class PrizeInfoBean(
    val userId: String,
    val userPrizeId: String,
    val activityId: Int,
    val taskId: Int,
    val prizeEndTime: String,
    val prizeStatus: Int,
    val createTime: String,
    val stage: Int,
    val prizeArrivalText: String,
    val prizeArrivalRedPacketText: String,
    val prizeArrivalButtonText: String,
    val countDownButtonText: String,
    val rechargeText: String,
    val personRechargeText: String,
    val countDownNum: Int,

)
