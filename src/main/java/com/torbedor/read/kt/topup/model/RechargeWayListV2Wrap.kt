/*
 * Wraps the payment-way list with a show type and a fold flag, and compares instances field by
 * field, checking the list element by element through RechargeWayWrapV2's own equals.
 */
package com.torbedor.read.kt.topup.model

/**
 * 功能：支付方式V2包装类
 *
 */
data class RechargeWayListV2Wrap constructor(
    val show_type : Int = 3,
    val recharge_list : List<RechargeWayWrapV2>,
    val doubleFold : Int = 0
){
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RechargeWayListV2Wrap) {
            return false
        }
        if (show_type != other.show_type) {
            return false
        }
        if (doubleFold != other.doubleFold) {
            return false
        }
        if (recharge_list.size != other.recharge_list.size) {
            return false
        }
        // The sizes already match, so indexing the other list stays in range, and return@equals
        // stops at the first unequal element.
        recharge_list.forEachIndexed { index, rechargeWayWrapV2 ->
            if (rechargeWayWrapV2 != other.recharge_list[index]) {
                return@equals false
            }
        }
        return true
    }
}
