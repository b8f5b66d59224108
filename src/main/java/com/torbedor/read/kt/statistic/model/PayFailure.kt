/*
 * Builds the analytics event recorded when a payment fails. The class extends StartPay and sets
 * its event name and timestamp when constructed. getPayFailureEvent then copies the caller's
 * failure code, failure type, amount, fee id, recharge type, page and product onto the new object.
 * It also copies the shared StartPay.s_page_arrive_key, so the failure is tied to the most recent
 * page arrival recorded there. The companion constants are the integer codes and type labels that
 * callers pass in.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *  Description:支付失败事件
 */
class PayFailure : StartPay() {
    //支付商品
    var product: String? = null

    //支付失败代码：-3：服务器返回超时 -2 ：对应BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED -1 : 对应  BillingClient.BillingResponse.SERVICE_DISCONNECTED 3 : 对应   BillingClient.BillingResponse.BILLING_UNAVAILABLE  4 :  对应 BillingClient.BillingResponse.ITEM_UNAVAILABLE  5 :   对应 BillingClient.BillingResponse.DEVELOPER_ERROR  6 : 对应  BillingClient.BillingResponse.ERROR 7  : 对应   BillingClient.BillingResponse.ITEM_ALREADY_OWNED 8 : 对应    BillingClient.BillingResponse.ITEM_NOT_OWNED  9 :  对应 BillingClient.BillingResponse.ITEM_SUBTYPE_UNAVAILABLE  100:
    // 自定义的， 检查支付服务是否ready 失败
    //其他与谷歌返回的错误码含义相同
    var pay_failure_code: String? = ""

    //支付失败类型（取消/超时/其他）
    var pay_failure_type: String? = ""

    init {
        eventName = "pay_failure"
        // The timestamp is taken when the object is built, not when it is tracked later.
        event_time = TimeUtil.currentTimestamp().toString()
    }

    companion object {
        const val FAIL_CODE_SERVICE_TIMEOUT = -3
        const val FAIL_CODE_FEATURE_NOT_SUPPORTED = -2
        const val FAIL_CODE_SERVICE_DISCONNECTED = -1
        const val FAIL_CODE_USER_CANCELED = 1
        const val FAIL_CODE_SERVICE_UNAVAILABLE = 2
        const val FAIL_CODE_BILLING_UNAVAILABLE = 3
        const val FAIL_CODE_ITEM_UNAVAILABLE = 4
        const val FAIL_CODE_DEVELOPER_ERROR = 5
        const val FAIL_CODE_ERROR = 6
        const val FAIL_CODE_ITEM_ALREADY_OWNED = 7
        const val FAIL_CODE_ITEM_ITEM_NOT_OWNED = 8
        const val FAIL_CODE_ITEM_ITEM_SUBTYPE_UNAVAILABLE = 9
        /**
         * Codes 100 and 101 are app-defined and lie outside the billing response range listed
         * above.
         */
        const val FAIL_CODE_CHECK_BILLING_READY_FAIL_ON_START = 100 // 自定义的， 检查支付服务是否ready 失败
        const val FAIL_CODE_PURCHASE_STATE_PENDING = 101 // 自定义的， 支付行为结果为待定

        const val FAIL_TYPE_CANCEL = "cancel"
        const val FAIL_TYPE_TIMEOUT = "超时"
        const val FAIL_TYPE_OTHER = "其他"

        fun getPayFailureEvent(
            failCode: Int,
            failType: String?,
            type: String?,
            payAmount: String? = null,
            feeId: String?,
            page: String?,
            product: String?
        ): PayFailure {
            val event = PayFailure()
            // The code is stored as text, so FAIL_CODE_SERVICE_TIMEOUT is reported as "-3".
            event.pay_failure_code = failCode.toString()
            event.pay_failure_type = failType
            event.fee_id = feeId
            event.pay_amount = payAmount
            event.recharge_type = type
            event.recharge_page = page
            event.product = product
            // The arrive key is read at build time from StartPay's shared static, so it reflects
            // whatever page arrival was recorded last.
            event.page_arrive_key = StartPay.s_page_arrive_key
            return event
        }
    }
}
