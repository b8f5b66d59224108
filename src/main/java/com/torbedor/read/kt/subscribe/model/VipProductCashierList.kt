/*
 * Pairs an optional VIP product list with an optional subscription tip.
 */
package com.torbedor.read.kt.subscribe.model

data class VipProductCashierList(
    val list: List<VipProductCashier>?, val tip: SubscribeTip?
)
