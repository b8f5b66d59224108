/*
 * Describes a successful subscription with a fixed recharge_type, the given payment identifiers,
 * and a token the caller sets afterwards.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

//订阅成功
class SubscriptionSuccess(pay_amount: String? = "none", fee_id:String? = "none", inner_fee_id:String? = "none", val recharge_page: String?) : EventModel() {

    val recharge_type: String = "36"
    val pay_amount : String?
    val fee_id :String?
    val inner_fee_id :String?
    var token: String? = ""

    /**
     * Omitted arguments store "none"; an explicit null stays null.
     */
    init {
        eventName = "subscription_success"
        event_time = TimeProvider.now().toString()
        this@SubscriptionSuccess.pay_amount = pay_amount
        this@SubscriptionSuccess.fee_id = fee_id
        this@SubscriptionSuccess.inner_fee_id = inner_fee_id
    }

}
