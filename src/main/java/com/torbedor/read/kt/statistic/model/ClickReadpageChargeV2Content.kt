/*
 * Builds the event for a tap on the single-chapter purchase prompt in the reader. init fixes the
 * event name, block ids and page type, records the time and starts the purchase fields empty, with
 * coupon at "none". getEvent creates an instance and fills those fields from its arguments,
 * turning missing values into "none".
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

@Suppress("LocalVariableName")
class ClickReadpageChargeV2Content : EventModel() {

    val block_type: String
    val block_id: String
    var cid: String
    var chapName: String
    var iconins_price: String
    var coupon_name: String
    var icoins_balance: String
    var ivouchers_balance: String
    var icoins_pay_amount: String
    var ivouchers_pay_amount: String
    var content: String
    var is_auto_buy: Boolean

    init {
        block_type = "charge_book"
        block_id = "charge_book"

        cid = ""
        chapName = ""

        iconins_price = ""
        coupon_name = "none"
        icoins_balance = ""
        ivouchers_balance = ""
        icoins_pay_amount = ""
        ivouchers_pay_amount = ""

        content = ""

        is_auto_buy = true

        setEventName("click_readpage_charge_v2_content")
        setBlock("章首")
        setPage_type("reading")
        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }

    companion object {
        fun getEvent(bookId: String, cid: String, chapName: String?, iconins_price: String?,
                     coupon_name: String?, icoins_balance: String?, ivouchers_balance: String?,
                     icoins_pay_amount: String?, ivouchers_pay_amount: String?, chapterCount: String,
                     startChapterIndex: Int, isNeedRecharge: Boolean, is_auto_buy: Boolean)
                = ClickReadpageChargeV2Content().apply {
            this.chapName = chapName ?: "none"
            this.cid = cid
            page_key = bookId
            this.iconins_price = iconins_price ?: "none"
            // Unlike the other text arguments, a blank coupon name such as "  " also becomes
            // "none", not only null.
            this.coupon_name = if (coupon_name == null || coupon_name.isBlank()) "none" else coupon_name
            this.icoins_balance = icoins_balance ?: "none"
            this.ivouchers_balance = ivouchers_balance ?: "none"
            this.icoins_pay_amount = icoins_pay_amount ?: "none"
            this.ivouchers_pay_amount = ivouchers_pay_amount ?: "none"
            // isNeedRecharge picks the action stored in content: true gives "recharge", false
            // gives "continueReading"; chapterCount and startChapterIndex go in beside it, with
            // "button" as the last value.
            content = ContentParam.toJsonStr(ContentParam(
                    chapterCount, startChapterIndex, if (isNeedRecharge) "recharge" else "continueReading", "button"))
            // is_auto_buy starts as true in init and is replaced here by the caller's flag.
            this.is_auto_buy = is_auto_buy
        }
    }
}
