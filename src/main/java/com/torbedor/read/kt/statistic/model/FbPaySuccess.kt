/*
 * Holds a successful payment event with order, fee, amount and book details. The companion factory
 * fills every field from its arguments, and two helpers turn raw values into the integer codes it
 * expects for purchase type and trial flag.
 */
package com.torbedor.read.kt.statistic.model

import li.StatisticsTracker
import clock.EventClock

/**
 * @Description Facebook 计费成功埋点
 **/
class FbPaySuccess : EventModel(StatisticsTracker.getLastPageShowEvent()) {

    /**
     * Stays 0 unless set; the factory overwrites it with the caller's value.
     */
    var is_free_trial = 0
    var order_id: String? = ""
    var fee_id: String? = ""
    var recharge_type: String? = ""
    // 1订阅，2购买
    var purchase_type = PURCHASE_TYPE_SUB
    var pay_amount: String? = ""
    var book_id: String? = ""
    var book_author: String? = ""
    var book_category: String? = ""
    // 字数
    var book_words: String? = ""

    init {
        eventName = "fb_pay_success"
        event_time = EventClock.now().toString()
    }

    companion object {

        // 订阅
        const val PURCHASE_TYPE_SUB = 1
        // 购买
        const val PURCHASE_TYPE_PURCHASE = 2

        const val SUB_TYPE_TRIAL = 1
        const val SUB_TYPE_SUBSCRIBE = 2

        /**
         * Order, fee, recharge type and amount are stored as given, a null orderId included. Each
         * book field that is null, empty or whitespace-only becomes "none".
         */
        fun getFbPaySuccess(orderId : String?, feeId : String,  rechargeType : String, purchaseType : Int,
                            payAmount : String, isFreeTrail : Int, bookId : String?, bookAuthor : String?,
                            bookCategory : String?, bookWords : String?) : FbPaySuccess {
            val success = FbPaySuccess()
            success.order_id = orderId
            success.fee_id = feeId
            success.recharge_type = rechargeType
            success.purchase_type = purchaseType
            success.pay_amount = payAmount
            success.is_free_trial = isFreeTrail
            success.book_id = if(bookId == null || bookId.isBlank()) "none" else bookId
            success.book_author = if(bookAuthor == null  || bookAuthor.isBlank()) "none" else bookAuthor
            success.book_category = if(bookCategory == null  || bookCategory.isBlank()) "none" else bookCategory
            success.book_words = if(bookWords == null  || bookWords.isBlank()) "none" else bookWords
            return success
        }


        /**
         * Only the exact string "subs" maps to 1; any other text, including an empty string, gives
         * 2.
         */
        fun getPurchaseType(type : String) : Int{
            if(type == "subs") return PURCHASE_TYPE_SUB
            return PURCHASE_TYPE_PURCHASE
        }

        /**
         * Returns 1 for true and 2 for false, never 0, the same numbers as SUB_TYPE_TRIAL and
         * SUB_TYPE_SUBSCRIBE.
         */
        fun getFreeTryInt(isFreeTry : Boolean): Int{
            if(isFreeTry) return 1
            return 2
        }
    }

}
