/*
 * Describes a failed subscription with a fixed recharge_type and the given payment identifiers,
 * plus a failure type and code set after construction.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

//订阅失败
class SubscriptionFailure(pay_amount: String? = "none", fee_id:String? = "none", inner_fee_id:String? = "none", val recharge_page: String?) : EventModel() {

    val recharge_type: String = "36"
    val pay_amount : String?
    val fee_id :String?
    val inner_fee_id :String?
    var pay_failure_type: String? = ""
    var pay_failure_code: String? = ""

    init {
        eventName = "subscription_failure"
        event_time = TimeProvider.now().toString()
        this@SubscriptionFailure.pay_amount = pay_amount
        this@SubscriptionFailure.fee_id = fee_id
        this@SubscriptionFailure.inner_fee_id = inner_fee_id
    }
}
