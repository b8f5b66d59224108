/*
 * Builds the analytics event for a bulk charge click on the reading page. The constructor sets the
 * event identity, time and the page arrive key taken from EnterReadPage, and leaves the price,
 * balance, coupon and button fields as empty strings for the caller to fill.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 *@FileName ClickReadPageReBulkChargeBlock.kt
 *
 */
class ClickReadPageReBulkChargeBlock : BaseReadModels {

    var buy_chapter_count: String? = ""
    var icoins_price: String? = ""
    var icoins_real_price: String? = ""

    var icoins_balance: String? = ""
    var ivouchers_balance: String? = ""
    var coupon_key: String? = ""
    var coupon_name: String? = ""
    var ivouchers_pay_amount: String? = ""
    var icoins_pay_amount: String? = ""
    var is_auto_buy = false

    constructor(
        book_id: String,
        book_name: String,
        book_type: String,
        tg: String
    ) : super(book_id, book_name, book_type, tg) {
        eventName = "click_Readpage_BulkCharge_Content"
        pointId = "647"
        block = "阅读页"
        // The time is read at construction, so it marks when the model was built, not when the
        // later fields are set.
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    var button: String? = ""

}
