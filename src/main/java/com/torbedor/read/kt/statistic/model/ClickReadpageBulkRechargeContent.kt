/*
 * Builds the event for a tap on a recharge option in the bulk purchase prompt. The constructor
 * sets page, page type and page key. getEvent then stores the payment method and, when a
 * ChargeBean is given, its voucher bonus and a content string built from its amounts.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import timing.TimeProvider

class ClickReadpageBulkRechargeContent(bookName: String?, bookId: String,
                                       button: String?, pageStr: String?, actId: String?) : EventModel() {

    var payment_method: String = ""
    var top_up_card_ivouchers: String = "none"

    val block_id: String = "bulk_readpage_recharge"
    val new_user_ivouchers: String = "none"
    var content: String = ""
    val block_type: String = "bulk_readpage_recharge"

    init {
        setEventName("click_readpage_bulk_recharge_content")
        setBlock("章首")

        // The given page string wins over the book name; with both null the page is empty.
        page = pageStr ?: (bookName ?: "")
        page_type = "reading"
        // A non-null actId prefixes the book id, e.g. actId "77" and bookId "b1" give "77_b1".
        page_key = actId?.let { "${it}_$bookId" } ?: bookId

        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(if ("newbookdetail" == page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key)
    }


    companion object {
        fun getEvent(bookName: String?, bookId: String, paymentMethod: String, button: String, chargeBean: ChargeBean?, pageStr: String, actId: String) = ClickReadpageBulkRechargeContent(bookName, bookId, button, pageStr, actId).apply {
            this.payment_method = paymentMethod

            chargeBean?.let {
                top_up_card_ivouchers = "${it.getTopupCardIVouchers()}"
                content = ContentParam.toJsonStr(ContentParam("${it.mDoloar}_${it.iCoins}icoins_${it.iVouchers}ivouchers", 0, it?.mID, paymentMethod))

            } ?: run {

                // Without a ChargeBean, content keeps only the payment method, with the option and
                // id left blank.
                content = ContentParam.toJsonStr(ContentParam("", 0, "", paymentMethod))

            }

        }
    }
}
