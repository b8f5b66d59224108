/*
 * Immutable holder for prize-arrival display texts and a countdown number.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class PrizeInfo(
    val prizeArrivalText: String,
    val prizeArrivalRedPacketText: String,
    val prizeArrivalButtonText: String,
    val countDownNum: Int,
)
