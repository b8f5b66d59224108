package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 *  description ：任务-新人必领奖励
 */
@Keep
data class ReceivePrize(
    val retainText: String,
    val retainButtonText: String,
    val countDownButtonText: String,
    val rechargeText: String,
    val personRechargeText: String,
    val countDownNum: Long,
    val prizeArrivalNum: Int,
    val prizeEndTime: String,
    val createTime: String,
    val prizeArrivalText: String,
    val prizeArrivalRedPacketText: String,
    val prizeStatus: Int,
    val taskId: Int,
    val stage: Int,
    val activityId: Int,
    val userId: String,
    val userPrizeId: String,
    val prizeArrivalButtonText: String,
)
