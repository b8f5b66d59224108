package com.torbedor.read.kt.subscribe.model

/**
 * An item of the cashier list: a coin recharge item (type 1) or a VIP product (type 2).
 */
interface CashierItemType {
    fun getType(): Int
}
