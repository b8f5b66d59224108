package com.torbedor.read.kt.model

/**
 * 挽留支付：本次支付使用的代金券实例 id
 */
class EventRetainPay(mRetainVoucherInstanceID: Int) {
    val builtInVoucherInstanceID: Int = mRetainVoucherInstanceID
}
