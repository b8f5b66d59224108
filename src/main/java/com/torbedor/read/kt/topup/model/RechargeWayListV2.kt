/*
 * A recharge-options response, including the recharge list, optional saved cards, show_type
 * defaulting to 3, and doubleFold.
 */
package com.torbedor.read.kt.topup.model

data class RechargeWayListV2(
    val show_type: Int = 3,
    /**
     * 充值列表
     */
    val recharge_list: List<RechargeWayV2>,
    /**
     * 信用卡列表
     */
    val paymentTokenID: List<PayMaxCreditCard>?,

    val doubleFold: Int,
)
