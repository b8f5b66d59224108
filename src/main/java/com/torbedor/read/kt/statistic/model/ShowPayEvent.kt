/*
 * Builds a "show_pay" statistics event that records which payment ways the recharge page rendered,
 * with a timestamp set at construction. The companion keeps a shared rechargeList that
 * getShowPayEvent uses when no list is passed, and it clears that list after each build, so a
 * caller relying on it must set it again before the next build. isDefaultPayWay reads the same
 * list, and both methods treat its first entry as the default way.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import time.TimeSource

/**
 * 统计充值页渲染动作
 */
class ShowPayEvent : EventModel() {

    // 充值方式列表 多个方式id，分隔 例如"1, 2"
    var recharge_types: String? = ""

    // 默认充值方式 ID
    var default_recharge_type: String? = ""

    // 默认金额
    var default_pay_amount: String? = ""

    // 默认档位 ID
    var default_fee_id: String? = ""

    // 充值来源页
    var recharge_page: String? = ""

    companion object {

        var rechargeList: List<RechargeWayWrapV2>? = null
        fun getShowPayEvent(
            defaultAmount: String?,
            defaultFeeId: String?,
            page: String,
            list: ArrayList<RechargeWayWrapV2>? = null,
        ): ShowPayEvent? {
            val showPayEvent = ShowPayEvent()
            // A passed list takes priority over the shared one, and a null or empty result makes
            // the method return null instead of an event.
            val templist: List<RechargeWayWrapV2>? = if (list == null) {
                rechargeList
            } else {
                list
            }
            if (templist == null || templist.isEmpty()) {
                return null
            }
            // joinToString uses its default ", " separator, so ways with ids 1 and 2 give "1, 2".
            showPayEvent.recharge_types =
                templist.joinToString { rechargeWayWrapV2 -> "${rechargeWayWrapV2.way.id}" }
            showPayEvent.default_recharge_type = "${templist[0].way.id}"
            showPayEvent.default_pay_amount = defaultAmount
            showPayEvent.default_fee_id = defaultFeeId
            // Because the shared list is cleared here, a second call without a list returns null
            // until rechargeList is set again.
            rechargeList = null
            showPayEvent.recharge_page = page
            return showPayEvent
        }

        /**
         * @param payWay 充值方式
         * @return 是否是首选支付方式
         */
        fun isDefaultPayWay(
            payWay: Int,
            list: List<RechargeWayWrapV2>? = null,
        ): Boolean {
            val templist: List<RechargeWayWrapV2>? = if (list == null) {
                rechargeList
            } else {
                list
            }
            // This is true only when the first way's id equals payWay. For example, ids [3, 5]
            // with payWay 5 give false.
            return templist != null && templist.isNotEmpty() && templist[0] != null && templist[0].way != null && templist[0].way.id == payWay
        }
    }

    init {
        setEventName("show_pay")
        event_time = "${TimeSource.currentTime()}"
    }
}
