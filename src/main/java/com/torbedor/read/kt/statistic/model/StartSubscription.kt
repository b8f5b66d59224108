/*
 * Describes a subscription-start event with a fixed recharge_type, storing the payment identifiers
 * passed to the constructor.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

//开始订阅
open class StartSubscription(pay_amount: String? = "none", fee_id:String? = "none", inner_fee_id:String? = "none", val recharge_page: String?) : EventModel() {

    val recharge_type: String = "36"
    val pay_amount : String?
    val fee_id :String?
    val inner_fee_id :String?

    init {
        eventName = "start_subscription"
        event_time = TimeProvider.now().toString()
        // this@ is needed because constructor parameters shadow the same-named properties.
        this@StartSubscription.pay_amount = pay_amount
        this@StartSubscription.fee_id = fee_id
        this@StartSubscription.inner_fee_id = inner_fee_id
    }
}
