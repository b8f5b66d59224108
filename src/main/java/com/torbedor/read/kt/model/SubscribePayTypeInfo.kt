/*
 * Groups cashier_list under a payType, rechargeType and tag; two instances compare equal whenever
 * those three match, whatever their lists hold.
 */
package com.torbedor.read.kt.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/**
 * 按支付方式分类的数据
 */
data class SubscribePayTypeInfo(
    val payType: Int,
    val rechargeType: Int,
    val tag: String,
    var cashier_list: List<VipProductCashierV2>?
):Any(){

    /**只比较 payType、rechargeType 和 tag，不比较 cashier_list*/
    override fun equals(other: Any?): Boolean {
        // The is check smart-casts other so its fields can be read; null or any other type falls
        // through to false.
        if (other != null && other is SubscribePayTypeInfo){
            return (payType == other.payType &&  rechargeType == other.rechargeType &&  tag == other.tag)
        }
        return false
    }
}
