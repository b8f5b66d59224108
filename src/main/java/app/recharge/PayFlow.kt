/*
 * Runs one purchase from start to finish. startPay takes the selected cashier item, which is
 * either a ChargeBean top-up or a VipProductCashier, and traces a pay_start event. For recharge
 * way 36 it hands the purchase to GooglePayManager; for any other way it creates a server order
 * through StoreApi and opens the returned payment page. A successful order is stored in
 * queryParam, and queryThirdPayOrder later reads it to fetch the order status, post an
 * EventPayResult and clear it. Callers set rechargeWay, cashierItem, activity and the pay*
 * tracking fields before calling startPay.
 */
package app.recharge

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import api.NewbieHelper

import event.EventBusHelper

import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.statistic.model.StartPay
import com.torbedor.read.kt.statistic.model.tech.tracePayErrorEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.topup.fenmeno.FenmeNoDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

import lc.StoreApi

import org.json.JSONObject

import app.sync.GooglePayManager

import app.popup.ActivityPopupWindow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.torbedor.iReader.online.UrlRouter

import li.StatisticsTracker

import util.StringUtils

import web.PayWebPopup

import okhttp3.ResponseBody

/**
 * Holds mutable state for a single purchase at a time, because each successful createOrder
 * overwrites queryParam with the newest order.
 */
class PayFlow {

    //base param
    var rechargeWay: RechargeWayWrapV2? = null
    /**
     * When non-null, way 76 payment pages open in a FenmeNoDialog on this activity; otherwise
     * buildPayUrl falls back to a PayWebPopup on APP's current activity.
     */
    var activity: FragmentActivity? = null

    /**
     * 当前充值的类型,有如下几种类型:
     * 1.充值鲸币
     * 2.VIP商品
     */
    var cashierItem: CashierItemType? = null

    //pay bean
    val chargeBean: ChargeBean?
        get() = cashierItem as? ChargeBean

    /**
     * Like chargeBean, this is a safe cast that yields null when cashierItem is unset or of
     * another type, so code branches on which of the two is non-null.
     */
    val vipCashier: VipProductCashier?
        get() {
            return cashierItem as? VipProductCashier
        }

    //inner flow param
    var isPaid: Boolean = false
    /**
     * Forwarded only to GooglePayManager.startPurchase; the third-party order path never reads it.
     */
    var channelId: Int = 0
    /**
     * Written by createOrder once the server returns order data, and read and reset by
     * queryThirdPayOrder.
     */
    var queryParam: ThirdPayQueryParam? = null

    /**
     * These tracking strings start empty and are passed through unchanged to startPurchase only.
     */
    var payScene: String = ""
    var payPosition: String = ""
    var payPage: String = ""
    var payTag: String = ""
    var payWay: String = ""


    /**
     * 启动充值工作流
     */
    fun startPay(payType: Int = 0, source: String?, channel: String?) {

        /**
         * 1.进行订单的创建
         */
        val tem = cashierItem ?: return
        // A null source or channel becomes "none"; the channel is used only on the Google path,
        // while the source reaches both paths.
        val xiansource = source ?: "none"
        val xianchannel = channel ?: "none"
        val chargeBean = tem as? ChargeBean
        // The retain-pay event carries the built-in voucher instance id and is posted before any
        // route is chosen, for every ChargeBean purchase.
        if (chargeBean != null) {
            //优惠券VID
            EventBusHelper.post(EventRetainPay(mRetainVoucherInstanceID = chargeBean.mBuiltInVoucherInstanceID))
        }

        // pay_start is traced only when rechargeWay is set; if way is null, recharge_type becomes
        // the string "null" through toString on a nullable value.
        rechargeWay?.let {
            tracePayEvent("pay_start", hashMapOf<String, String>().apply {
                put("recharge_type", it.way?.id.toString())
                if (chargeBean != null) {
                    put("inner_item_id", chargeBean.mID)
                    put("outer_item_id", chargeBean.mFeeID)
                } else {
                    //vip支付start
                    if (tem is VipProductCashier) {
                        put("inner_item_id", tem.productId)
                        put("outer_item_id", tem.externalProductId)
                    }
                }
            })
        }


        // A null rechargeWay also makes this comparison true, so that case takes the order path;
        // on this path only a ChargeBean leads to createOrder, and a VIP item does nothing.
        if (rechargeWay?.way?.id != 36) {
            //走普通充值流程
            if (chargeBean != null) {

                //下单通道
                val amount = chargeBean?.mDoloar.toString()
                // A blank fee key falls back to the item id; for example, mFeeID " " with mID "88"
                // sends "88" as fee_key.
                var feeId = chargeBean.mFeeID
                //fee_key为空时使用pay_id作为标识
                if (feeId.isBlank()) {
                    feeId = chargeBean.mID
                }

                var cardNumber = ""
                if (rechargeWay?.way?.id == 76) {
                    val jumpUrl = rechargeWay?.way?.jump_url
                    if (jumpUrl != null && jumpUrl.startsWith("fenmeNoToken://")) {
                        cardNumber = jumpUrl.substring("fenmeNoToken://".length)
                    }
                }
                //payMax支付token
                var payMaxToken = ""
                if (rechargeWay?.way?.id == 127) {
                    val jumpUrl = rechargeWay?.way?.jump_url
                    if (jumpUrl != null && jumpUrl.startsWith("payMaxCardToken://")) {
                        payMaxToken = jumpUrl.substring("payMaxCardToken://".length)
                    }
                }
                // The way id defaults to 0 when rechargeWay or its way is null; the item id is
                // passed separately so that queryParam and tracing can report it.
                createOrder(
                    feeId, rechargeWay?.way?.id ?: 0, payType, amount, xiansource,
                    cardNumber, chargeBean.mBuiltInVoucherInstanceID, chargeBean.mID, payMaxToken
                )
            }
        } else {
            //Google Pay
            if (chargeBean != null) {
                // The first argument separates a top-up (false) from a VIP purchase (true). The
                // VIP call below passes 0 for the voucher price and voucher id and an empty item
                // id.
                GooglePayManager.getInstance().startPurchase(
                    false,
                    chargeBean.mFeeID, chargeBean.mDoloar.toString(),
                    "",
                    payType,
                    chargeBean.mVoucherPrice,
                    xiansource, xianchannel,
                    chargeBean.mBuiltInVoucherInstanceID, payScene, chargeBean.mID,
                    channelId, payPosition, payPage, payTag, payWay
                )
            } else if (tem is VipProductCashier) {
                //VIP商品走这里
                GooglePayManager.getInstance().startPurchase(
                    true,
                    tem.externalProductId, tem.normalPriceShow,
                    "",
                    payType,
                    0.0f,
                    xiansource, xianchannel, 0,
                    payScene, "",
                    channelId, payPosition, payPage, payTag, payWay
                )
            }
        }

    }

    /**
     * VIP商品专用渠道(Google)
     * @param source  来源
     * @param channel 子来源
     */
    fun startVipPay(source: String?, channel: String?, readerTheme: String?) {
        // Returns early without any cashier item. If cashierItem is a ChargeBean, nothing is
        // traced but startSubscribe still runs, with null ids from vipCashier.
        if (cashierItem == null) return
        vipCashier?.let {
            tracePayEvent("pay_start", hashMapOf<String, String>().apply {
                put("recharge_type", "36")
                put("inner_item_id", it.productId)
                put("outer_item_id", it.externalProductId)
            })
        }
        // The subscription price comes from the introductory price's amount, turned into text,
        // rather than from normalPriceShow, which startPay uses.
        GooglePayManager.getInstance().startSubscribe(
            vipCashier?.introducePrice?.amount.toString(), vipCashier?.externalProductId,
            vipCashier?.productId, source, channel, readerTheme
        )
    }

    /**
     * Does the same as startVipPay but takes the ids and amount directly, so it needs no
     * cashierItem.
     */
    fun submitVipPay(
        externalId: String,
        amount: String,
        productId: String,
        source: String?,
        channel: String?,
        readerTheme: String?
    ) {
        tracePayEvent("pay_start", hashMapOf<String, String>().apply {
            put("recharge_type", "36")
            put("inner_item_id", productId)
            put("outer_item_id", externalId)
        })
        //发起支付(Google)
        GooglePayManager.getInstance().startSubscribe(
            amount, externalId,
            productId, source, channel, readerTheme
        )
    }

    /**
     * @param fee_key 计费点
     * @param pay_way 充值渠道ID
     * @param pay_channel 支付类型
     */
    private fun createOrder(
        fee_key: String, pay_way: Int, pay_channel: Int, price: String,
        source: String?, card_number: String?, reCouponId: Int, pay_id: String, payMaxToken: String
    ) {
        // The progress dialog stays up until the request returns; both onResponse and onFailure
        // hide it.
        APP.showProgressDialog("")
        StoreApi().codapayCharge(fee_key, pay_way, reCouponId, source, card_number, 0, pay_id, payMaxToken)
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    APP.hideProgressDialog()
                    // Expects JSON with "code" and "body.data"; org.json's optString returns ""
                    // for missing order_id, trade_id, jump_url or bind_card_url keys.
                    if (response.isSuccessful && response.body() != null) {
                        try {
                            val resStr = response.body()!!.string()
                            val resJson = JSONObject(resStr)
                            val body = resJson.optJSONObject("body")
                            val code = resJson.optInt("code")
                            if (body != null) {
                                val orderJson = body.optJSONObject("data")
                                if (orderJson != null) {
                                    val order_id = orderJson.optString("order_id")
                                    val trade_id = orderJson.optString("trade_id")
                                    val jumpUrl = orderJson.optString("jump_url")
                                    val bindCardUrl = orderJson.optString("bind_card_url")
                                    // The routing sits inside the try, so an exception while
                                    // opening the page, such as one from buildPayUrl, is traced as
                                    // a create-order failure.
                                    when (pay_way) {
                                        76 -> { // MasCard
                                            buildPayUrl(
                                                bindCardUrl, jumpUrl, order_id
                                                        ?: "", trade_id, card_number
                                            )
                                        }
                                        45 -> {
                                            // Way 45 opens jump_url through Online with a pay-mode
                                            // bundle titled "PayPal"; every other way except 76
                                            // goes through UrlRouter.
                                            val bundle = Bundle()
                                            bundle.putBoolean("isForPay", true)
                                            bundle.putInt("payType", pay_way)
                                            bundle.putString("title", "PayPal")
                                            Online.openUrl(APP.getCurrActivity(), orderJson.optString("jump_url"), bundle)
                                        }
                                        else -> {
                                            UrlRouter.openUrl(orderJson.optString("jump_url"), "", true)

                                        }
                                    }

                                    // The last StartPay argument is "1" when no card token was
                                    // sent and "2" when one was.
                                    StatisticsTracker.track(
                                        StartPay.getStarPayEvent(
                                            pay_way.toString(),
                                            price,
                                            fee_key,
                                            "orderPlugin",
                                            order_id,
                                            if (card_number.isNullOrBlank()) "1" else "2"
                                        )
                                    )

                                    tracePayEvent("pay_third_create_order_success", hashMapOf<String, String>().apply {
                                        put("recharge_type", pay_way.toString())//支付渠道ID
                                        put("inner_item_id", pay_id)//收费ID
                                        put("outer_item_id", fee_key)//计费点
                                        put("inner_order", order_id.toString())//订单
                                    })
                                    // queryParam is set only here; every failure branch leaves the
                                    // previous value in place.
                                    queryParam = ThirdPayQueryParam(order_id, pay_way.toString(), fee_key, pay_id)
                                } else {
                                    // Branch where body exists but has no "data" object; the
                                    // branch below, where "body" is missing, also records the
                                    // top-level code as "bc".
                                    tracePayEvent("pay_third_create_order_failure", hashMapOf<String, String>().apply {
                                        put("recharge_type", pay_way.toString())//支付渠道ID
                                        put("inner_item_id", pay_id)//收费ID
                                        put("outer_item_id", fee_key)//计费点
                                        put("msg", resJson.toString())//原因
                                    })
                                }
                            } else {
                                tracePayEvent("pay_third_create_order_failure", hashMapOf<String, String>().apply {
                                    put("recharge_type", pay_way.toString())//支付渠道ID
                                    put("inner_item_id", pay_id)//收费ID
                                    put("outer_item_id", fee_key)//计费点
                                    put("bc", code.toString())//错误码
                                    put("msg", resJson.toString())//原因
                                })
                            }
                        } catch (e: Exception) {
                            tracePayErrorEvent("pay_third_create_order_failure", hashMapOf<String, String>().apply {
                                put("recharge_type", pay_way.toString())//支付渠道ID
                                put("inner_item_id", pay_id)//收费ID
                                put("outer_item_id", fee_key)//计费点
                                put("msg", Log.getStackTraceString(e))//原因
                            })
                            e.printStackTrace()
                        }
                    } else {
                        // Non-2xx status or empty body: the HTTP status code and message are
                        // traced, and no page opens.
                        tracePayErrorEvent("pay_third_create_order_failure", hashMapOf<String, String>().apply {
                            put("recharge_type", pay_way.toString())//支付渠道ID
                            put("inner_item_id", pay_id)//收费ID
                            put("outer_item_id", fee_key)//计费点
                            put("co", response.code().toString())//错误码
                            put("msg", response.message())//原因
                        })
                    }

                }

                // Network or conversion failure: nothing opens and queryParam is not touched.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    tracePayErrorEvent(
                        "pay_third_create_order_failure", hashMapOf<String, String>().apply {
                            put("recharge_type", pay_way.toString())//支付渠道ID
                            put("inner_item_id", pay_id)//收费ID
                            put("outer_item_id", fee_key)//计费点
                            put("msg", Log.getStackTraceString(t))//原因
                        }
                    )
                    APP.hideProgressDialog()
                }
            })
    }

    /**
     *
     * @param card_number fenmeNo token
     */
    private fun buildPayUrl(bindCardUrl: String?, payUrl: String, order_id: String?, trade_id: String, card_number: String?) {
        // The base URL is bindCardUrl when it is non-blank, otherwise payUrl, and the "?" check
        // looks at that base URL, so the separator follows the shape of the URL being built.
        val stringBuilder = if (bindCardUrl == null || bindCardUrl.isBlank()) StringBuilder(payUrl) else StringBuilder(bindCardUrl)
        // Example: base "/pay" becomes
        // "/pay?orderId=O1&transactionId=T1&iVouchers=…&orderCurrency=…&orderAmount=…", with
        // "&token=…" added only for a non-blank card token.
        if (!stringBuilder.contains("?")) stringBuilder.append("?")
        stringBuilder.append("orderId=" + order_id)
        stringBuilder.append("&transactionId=" + trade_id)
        // Precondition: cashierItem must still be a ChargeBean when the order response arrives;
        // otherwise the !! throws, and createOrder's catch traces the failure.
        stringBuilder.append("&iVouchers=" + chargeBean!!.iVouchers)
        stringBuilder.append("&orderCurrency=" + chargeBean!!.mTradePriceCurrency)
        stringBuilder.append("&orderAmount=" + chargeBean!!.mTradePrice)
        if (card_number != null && !card_number.isBlank()) stringBuilder.append("&token=" + card_number)
        // With an activity set, the FenmeNo dialog is shown on it; when activity is null (run
        // returns null), the URL opens in a web popup on the current activity instead.
        activity?.run {
            FenmeNoDialog.show(this, stringBuilder.toString(), card_number)
        }?: PayWebPopup(APP.getCurrActivity(), stringBuilder.toString()).apply {
            bindToken(card_number)
        }.show(null)
    }


    /**
     * 内部Query参数
     * @param orderId  订单ID
     * @param payWay 支付渠道
     * @param feeId 计费点
     */
    data class ThirdPayQueryParam(val orderId: String, val payWay: String, val feeId: String, val inner_item_id: String)

    fun clearChargeBean(chargeBean: ChargeBean?) {

    }

    /**
     * 充值VIP购买商品
     */
    fun clearVipCashier(vipCashier: VipProductCashier?) {

    }


    /**
     * 第三方充值单独查询订单
     */
    fun queryThirdPayOrder() {
        // The field is copied into a local, so the callbacks use this order even after the field
        // is cleared or replaced.
        val queryParam = queryParam ?: return
        // Way 76 orders are not queried here; that flow is finished through the FenmeNo dialog or
        // web popup opened in buildPayUrl.
        if (queryParam.payWay.toInt() == 76) {
            return
        }
        // The voucher price is read at query time from the current chargeBean and stays 0 without
        // one; it decides which toast is shown on success.
        var voucherPrice = 0f
        chargeBean?.let {
            voucherPrice = it.mVoucherPrice
        }

        // One map is shared by the start, ok and fail events; the callbacks add "co", "bc" and
        // "msg" to it before tracing.
        val hashMap = hashMapOf<String, String>()
        hashMap["orderid"] = queryParam.orderId
        hashMap["recharge_type"] = queryParam.payWay
        hashMap["outer_item_id"] = queryParam.feeId
        hashMap["inner_item_id"] = queryParam.inner_item_id

        tracePayEvent("pay_third_query_start", hashMap)
        StoreApi().getChargeResult(queryParam.orderId).enqueue(object : Callback<ResponseBody> {
            // On network failure queryParam is cleared, so a later query will not retry this
            // order, and no EventPayResult is posted.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                this@PayFlow.queryParam = null
                hashMap["co"] = "-1"
                hashMap["msg"] = t.message.toString()
                tracePayErrorEvent("pay_third_query_fail", hashMap)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var message = ""
                // bc stays -1 unless the response body holds a "body" object; only a status of 1
                // counts as success.
                var bc: Int = -1
                try {
                    if (response.isSuccessful && response.body() != null) {

                        val resStr = response.body()!!.string()
                        val resJson = JSONObject(resStr)
                        val body = resJson.optJSONObject("body")
                        if (body != null) {
                            bc = body.optInt("status")
                            message = response.message()
                        }
                    } else {
                        hashMap["co"] = response.code().toString()
                        message = response.message()
                    }
                } catch (e: Exception) {
                    message = e.message.toString()
                } finally {
                    // Running in finally means an EventPayResult is posted on the UI thread even
                    // when parsing threw.
                    APP.runOnUiThread {
                        if (bc == 1) {
                            //充值成功
                            EventBusHelper.post(EventPayResult(0, queryParam.payWay.toInt()))
                            // Example: voucherPrice 0 shows vip_buy_succ unless toasts are
                            // suppressed; voucherPrice 2.5 always shows top_up_tip_after_recharge.
                            if (voucherPrice <= 0) {
                                if (!APP.isToastSuppressed()) {
                                    APP.showToast(R.string.vip_buy_succ)
                                }
                            } else {
                                APP.showToast(R.string.top_up_tip_after_recharge)
                            }
                            NewbieHelper().fetchActivityInfo()
                            if (this@PayFlow.rechargeWay?.way?.id != 36) {
                                //Google支付不用走这个
                                this@PayFlow.clearChargeBean(null)
                            }
                            // queryParam is cleared only on success, so after a failed status the
                            // same order can be queried again.
                            this@PayFlow.queryParam = null
                            tracePayEvent("pay_third_query_ok", hashMap)
                        } else {
                            //充值失败
                            EventBusHelper.post(EventPayResult(1, queryParam.payWay.toInt()))
                            // A blank message is replaced with the default failure text before it
                            // is traced.
                            if (StringUtils.isNoneString(message)) {
                                message = "充值失败或取消"
                            }
                            hashMap["bc"] = bc.toString()
                            hashMap["msg"] = message
                            tracePayErrorEvent("pay_third_query_fail", hashMap)
                        }
                    }
                }
            }
        })
    }

}
