/*
 * Holds a payment method code, a recharge type and an optional tag.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribePayType(
    //支付方式
    val payType: Int,
    val rechargeType: Int,//充值类型
    val tag: String? //标签
)
