/*
 * Builds the payment-success event and keeps a small persisted list of purchase tokens.
 * getPaySuccessEvent fills the purchase fields and copies StartPay's shared page arrive key.
 * saveTokenToCache and tokenHasReportToken share one JSON list stored under
 * "KEY_GOOGLE_FEE_TOKEN", so one method can record a token and the other can later check it.
 */
package com.torbedor.read.kt.statistic.model

import json.JsonHelper
import com.torbedor.iReader.DB.SPHelperTemp
import timeutil.TimeUtil

/**
 *  Description:支付成功参数
 */
class PaySuccess(val token : String) : StartPay() {

    //支付商品
    var product: String? = null

    init {
        eventName = "pay_success"
        event_time = TimeUtil.currentTimestamp().toString()
    }


    companion object {

        /**
         * This is the cap on stored tokens; the oldest entry is dropped once it is reached.
         */
        const val MAX_CACHE_NUM = 5

        fun getPaySuccessEvent(
            token: String,
            type: String,
            payAmount: String? = null,
            feeId: String,
            page: String,
            product: String?
        ): PaySuccess {
            val event = PaySuccess(token)
            event.fee_id = feeId
            event.pay_amount = payAmount
            event.recharge_type = type
            event.recharge_page = page
            event.product = product
            event.page_arrive_key = StartPay.s_page_arrive_key
            return event
        }

        // 新token加在列表首位，超出缓存数量时移除最后一个
        fun saveTokenToCache(token: String) {
            val mmkvTokens = SPHelperTemp.getInstance().getString("KEY_GOOGLE_FEE_TOKEN", "")
            val list = JsonHelper().fromJson(mmkvTokens, ArrayList::class.java) as ArrayList<String?>?
            if (list != null && list.size  != 0 && list.size >= MAX_CACHE_NUM) {
                // With five tokens [a,b,c,d,e], e is removed and the new token goes to the front,
                // giving five again. Duplicates are not checked here.
                list.removeAt(list.size - 1)
            }
            // When parsing yields null, a fresh list is started.
            val tempList = list ?: ArrayList()
            tempList.add(0, token)
            val json = JsonHelper().toJson(tempList, ArrayList::class.java)
            SPHelperTemp.getInstance().setString("KEY_GOOGLE_FEE_TOKEN", json)
        }

        fun tokenHasReportToken(token: String): Boolean {
            val mmkvTokens = SPHelperTemp.getInstance().getString("KEY_GOOGLE_FEE_TOKEN", "")
            // Returns false when nothing is stored or the list is empty; otherwise it does an
            // exact string match against the cached tokens.
            val list = JsonHelper().fromJson(mmkvTokens, ArrayList::class.java) as ArrayList<String?>?
            return if (list == null || list.isEmpty()) false else list.contains(token)
        }

    }
}
