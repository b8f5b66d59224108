/*
 * Pairs a data string with an optional VipInfo and a required CashierInfo.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SubscribeVipInfo(
    val data: String,
    val vip_info: VipInfo?,
    val cashier_list: CashierInfo
)
