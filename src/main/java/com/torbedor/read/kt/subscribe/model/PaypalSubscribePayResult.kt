/*
 * Holds a PayPal subscription's contract id and approval link; checking the payment result needs a
 * non-empty id, while an empty link makes needSign return true.
 */
package com.torbedor.read.kt.subscribe.model

import android.text.TextUtils

/**
 * @param approvalUrl 订阅支付的链接
 * @param contractId 订阅编号
 */
data class PaypalSubscribePayResult(val contractId:String,val approvalUrl:String) {

    /**
     * 是否可以检查支付结果
     */
    fun canCheckPayResult():Boolean {
        return !TextUtils.isEmpty(contractId)
    }

    /**
     * approvalUrl为空时返回true
     */
    fun needSign(): Boolean {
        return TextUtils.isEmpty(approvalUrl)
    }
}
