/*
 * Builds the event for a tap on the bulk chapter purchase prompt in the reader. The init block
 * fixes the event name, block ids and reading page type, records the time and starts every
 * purchase field empty, with auto-buy on. getEvent then creates an instance and overwrites those
 * fields from its arguments. A bare constructor call leaves cid, prices and content empty, so
 * getEvent is the path that yields a filled-in event.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

@Suppress("LocalVariableName")
class ClickReadpageBulkChargeV2Content : EventModel() {

    val block_type: String
    val block_id: String
    var cid: String
    var chapter: String
    var iconins_price: String
    var coupon_name: String
    var icoins_balance: String
    var ivouchers_balance: String
    var ivouchers_pay_amount: String
    var icoins_pay_amount: String
    var content: String
    var is_auto_buy: Boolean

    init {
        block_type = "bulk_charge_book"
        block_id = "bulk_charge_book"

        cid = ""
        chapter = ""

        iconins_price = ""
        coupon_name = ""
        icoins_balance = ""
        ivouchers_balance = ""
        ivouchers_pay_amount = ""
        icoins_pay_amount = ""

        content = ""

        is_auto_buy = true

        setEventName("click_readpage_bulk_charge_v2_content")
        setBlock("章首")
        setPage_type("reading")
        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(if ("newbookdetail" == page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key)
    }

    /**
     * Marks this event as a pop-up window event; the single-chapter ClickReadpageChargeV2Content
     * does not override this.
     */
    override fun isPopWindowEvent() = true

    companion object {
        /**
         * Each nullable text argument falls back to "none", so none of these fields ends up null.
         * ContentParam receives chapterCount, startChapterIndex, the action and "button". isPayNow
         * true gives the action "recharge" and false gives "continueReading", e.g. ("10", 5, true)
         * records "recharge" for "10" from index 5.
         */
        fun getEvent(bookId: String, cid: String, chapterName: String?, iconins_price: String?,
                     coupon_name: String?, icoins_balance: String?, ivouchers_balance: String?,
                     icoins_pay_amount: String?, ivouchers_pay_amount: String?, chapterCount: String,
                     startChapterIndex: Int, isPayNow: Boolean, is_auto_buy: Boolean)
                = ClickReadpageBulkChargeV2Content().apply {
            chapter = chapterName ?: "none"
            this.cid = cid
            page_key = bookId
            this.iconins_price = iconins_price ?: "none"
            this.coupon_name = coupon_name ?: "none"
            this.icoins_balance = icoins_balance ?: "none"
            this.ivouchers_balance = ivouchers_balance ?: "none"
            this.ivouchers_balance = ivouchers_balance ?: "none"
            this.icoins_pay_amount = icoins_pay_amount ?: "none"
            this.ivouchers_pay_amount = ivouchers_pay_amount ?: "none"
            content = ContentParam.toJsonStr(ContentParam(
                    chapterCount, startChapterIndex, if (isPayNow) "recharge" else "continueReading", "button"))
            this.is_auto_buy = is_auto_buy
        }
    }
}
