/*
 * Describes a payment-start event. The companion factory fills the recharge fields and stamps a
 * fresh arrival key, which it also keeps in the companion for later reads.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

open class StartPay : EventModel() {
    var recharge_type: String? = ""
    var pay_amount: String? = ""
    var fee_id: String? = ""
    var recharge_page: String? = ""
    /**订单id*/
    var order_id: String? = ""

    var card: String = "none"


    companion object {
        public val RECHARGE_PAGE_ORDERPLUGIN = "orderplugin"
        public val RECHARGE_PAGE_RECHARGE = "recharge"
        public val RECHARGE_PAGE_OPERATIONACT = "operationact"
        var s_page_arrive_key = System.currentTimeMillis().toString()
        fun getStarPayEvent(type: String, payAmount: String? = null, feeId: String, page: String?, orderId: String?, cardInfo: String?): StartPay {
            val pay = StartPay()
            pay.fee_id = feeId
            pay.pay_amount = payAmount
            pay.recharge_type = type
            pay.recharge_page = page
            pay.order_id = orderId

            // A null or blank cardInfo leaves card at its default "none".
            if (!cardInfo.isNullOrBlank()) {
                pay.card = cardInfo
            }
            // Millisecond time at creation, shared across instances; each factory call replaces
            // the previous value before copying it into the new event.
            s_page_arrive_key = System.currentTimeMillis().toString()
            pay.page_arrive_key = s_page_arrive_key
            return pay
        }
    }

    init {
        eventName = "start_pay"
        event_time = TimeProvider.now().toString()
    }

}
