/*
 * Supplies the recharge and subscription data layer: payment-way lists, per-way price lists, VIP
 * products and PayPal subscription calls, all fetched through the API object that getApi returns.
 * loadRechargeWays builds the way list and expands card entries: id 76 with locally stored cards
 * and id 127 with server payment tokens. When the server sent a non-empty way list, it also stores
 * the result in rechargeWayList. rechargeList and fetchRechargeList answer from that stored list
 * through rechargeListFor before going to the network, so they only skip the request after a
 * successful loadRechargeWays. Companion helpers convert between way wrappers and subscribe pay
 * types and map way ids to icons, and most calls turn failures into null or a code -1 Result while
 * logging tech events.
 */
package recharge

import android.util.Log
import api.BaseRepository
import app.recharge.RechargeSkuCache
import app.region.LanguageUtil
import com.torbedor.iReader.online.UrlRouter
import fenmeno.FenmeNoStore
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.FenmeNoItem
import com.torbedor.read.kt.topup.model.PayMaxCreditCard
import com.torbedor.read.kt.topup.model.RechargeWayListV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.iReader.account.Account
import statistic.TechEventLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 充值管理类
 */
class RechargeManager : BaseRepository() {
    companion object {
        /**
         * Builds a SubscribePayType whose first value is 3 only when the way id is 45 and 2 for
         * every other id; the way's id and content pass through unchanged. For example, id 45
         * gives (3, 45, content), while id 36 or 70 gives (2, id, content).
         */
        fun toPayType(rechargeWay: RechargeWayWrapV2): SubscribePayType {
            return SubscribePayType(
                when (rechargeWay.way.id) {
                    36 -> 2
                    else -> {
                        when (rechargeWay.way.id) {
                            45 -> 3
                            else -> 2
                        }
                    }
                },
                rechargeWay.way.id,
                rechargeWay.way.content
            )
        }

        /**
         * Rebuilds a way wrapper from subscribe pay type info, the reverse of toPayType, so a
         * subscribe screen can show the same row shape as the recharge way list.
         */
        fun toWayWrap(subscribePayType: SubscribePayTypeInfo): RechargeWayWrapV2 {
            val rechargeTypeId = subscribePayType.rechargeType

            // Only id 45 gets the name "Paypal"; any other recharge type, including unknown ones,
            // is labelled "Google".
            val rechargeTypeName = when (subscribePayType.rechargeType) {
                45 -> {
                    "Paypal"
                }

                else -> {
                    "Google"
                }
            }

            // The hot flag is 1 only when the tag has non-blank text, and the tag itself fills the
            // content slot; the wrapper always uses group 1 and looks up the icon by id, which can
            // be -1 for an id with no icon.
            return RechargeWayWrapV2(
                RechargeWayV2(1,
                    rechargeTypeId,
                    rechargeTypeName,
                    if (subscribePayType.tag.isNullOrBlank().not()) 1 else 0,
                    subscribePayType.tag,
                    null
                ),
                1,
                RechargeManager.getRechargeIconById(rechargeTypeId)
            )
        }

        /**
         * Maps a server way id to its drawable, returning -1 for any id not listed, so callers
         * must check for -1 before using the result as a resource. Several ids share one drawable,
         * for example 77, 102, 111 and 120.
         */
        fun getRechargeIconById(rechargeId: Int): Int {
            return when (rechargeId) {
                36 -> R.drawable.topup_type_googlepay
                45 -> R.drawable.topup_type_paypal
                60 -> R.drawable.topup_type_linepay
                64 -> R.drawable.topup_type_gcash
                66 -> R.drawable.topup_type_grabpay
                57 -> R.drawable.topup_type_gopay
                58 -> R.drawable.topup_type_roduwallet
                68 -> R.drawable.topup_type_paytm
                69 -> R.drawable.topup_type_freecharge
                70 -> R.drawable.topup_type_upi
                73 -> R.drawable.topup_type_truemoveh
                74 -> R.drawable.topup_type_truemoney
                75 -> R.drawable.topup_type_huaweipay
                // 76 and 127 are the two ids that addMastCards and addCreditCards expand into
                // saved-card rows, and both show the add-card icon for the generic entry.
                76, 127 -> R.drawable.pay_way_add_card
                77,
                102,
                111,
                120 -> R.drawable.pay_way_internetbank_1002
                78 -> R.drawable.pay_way_upi
                79 -> R.drawable.pay_way_phonepe
                80 -> R.drawable.pay_way_mobikwik
                81 -> R.drawable.pay_way_alipayhk
                82 -> R.drawable.pay_way_wechat
                83 -> R.drawable.pay_way_seveneleven
                84 -> R.drawable.pay_way_familymart
                85 -> R.drawable.pay_way_hilife
                86 -> R.drawable.pay_way_ok_mart
                87 -> R.drawable.pay_way_va_ys
                88 -> R.drawable.pay_way_va_fb
                89 -> R.drawable.pay_way_gopay
                90 -> R.drawable.pay_way_ovo
                91 -> R.drawable.pay_way_dana
                92 -> R.drawable.pay_way_dokuwallet
                93 -> R.drawable.pay_way_linkaja
                94 -> R.drawable.pay_way_akulaku
                95,
                110 -> R.drawable.pay_way_shopeepay
                96 -> R.drawable.pay_way_bri
                97 -> R.drawable.pay_way_danamon
                98,
                119 -> R.drawable.pay_way_maybank_qr_online
                99 -> R.drawable.pay_way_permate
                100 -> R.drawable.pay_way_bank_transfer
                101 -> R.drawable.pay_way_alfamart
                103,
                118,
                125 -> R.drawable.pay_way_grabpay
                104 -> R.drawable.pay_way_dragonpay
                105 -> R.drawable.pay_way_gcash
                106 -> R.drawable.pay_way_paymaya
                107 -> R.drawable.pay_way_true_money
                108 -> R.drawable.pay_way_prompt_pay
                109 -> R.drawable.pay_way_rabbit_linepay
                112 -> R.drawable.pay_way_scb
                113 -> R.drawable.pay_way_bay
                114 -> R.drawable.pay_way_ktb
                115 -> R.drawable.pay_way_kbank
                116 -> R.drawable.pay_way_boost
                117 -> R.drawable.pay_way_touchngo
                121 -> R.drawable.pay_way_atmonline
                122 -> R.drawable.pay_way_nlwallet
                123 -> R.drawable.pay_way_enets
                124 -> R.drawable.pay_way_paynow
                126 -> R.drawable.pay_way_fpx
                128 -> R.drawable.pay_way_pix
                129 -> R.drawable.pay_way_ame
                130 -> R.drawable.pay_way_picpay
                131 -> R.drawable.pay_way_pagseguro
                132 -> R.drawable.pay_way_nupay
                else -> -1
            }
        }
    }

    /**
     * getApi is called again on every request instead of being held in a field.
     */
    private fun api() = getApi()

    /**
     * Way list from the last successful loadRechargeWays that had a non-empty server list;
     * rechargeListFor reads it as a local price cache, and it stays null until then.
     */
    private var rechargeWayList: RechargeWayListV2Wrap? = null

    /**
     * Returns the locally stored cards, loading them from the store only when its list is empty,
     * so an empty store is reloaded on each call.
     */
    private fun getCardList(): List<FenmeNoItem> {
        if (FenmeNoStore.cards.isEmpty()) {
            FenmeNoStore.loadCards()
        }
        // sortedWith returns a new list in ascending time order and leaves the store's list as it
        // is; addMastCards then reverses this order by inserting each card at the same index.
        return FenmeNoStore.cards.sortedWith { av, bv ->
            return@sortedWith compareValuesBy(av, bv) {
                it.time
            }
        }
    }

    fun reset() {

    }

    // 以用户ID和语言为前缀拼接key
    private fun cacheKey(vararg keys: String): String {
        // Key format is customer id, language code, then each extra key, all joined by
        // underscores; for example, keys "t" and "36" give "<id>_<lang>_t_36".
        var key = Device.CUSTOMER_ID + "_" + LanguageUtil.getCurrentLanguageCode()
        for (item in keys) {
            key = key + "_" + item
        }
        return key
    }

    /**
     * Returns the price list for one payment way: first from the cached way list, and only when
     * that misses, from getRechargeListV2 on the IO dispatcher, with start, ok and fail events
     * traced along the way.
     */
    suspend fun rechargeList(
        token: String,
        payWay: Int,
        from: String?
    ): Result<RechargeListBean> {
        return withContext(Dispatchers.IO) {
            cacheKey(token, payWay.toString())
            // A hit needs loadRechargeWays to have cached a way with this id and non-empty items;
            // any other case yields code -1, which sends the call to the network.
            val localResult = rechargeListFor(payWay)
            if (localResult.isOk) {
                // For way 36, cached SKU prices are applied to the result before returning, both
                // here on a cache hit and again after a network response.
                if (payWay == 36) {
                    RechargeSkuCache.applyCachedPricesAsync(localResult, true)
                }
                return@withContext localResult
            }
            val params = HashMap<String, String>()
            params["b"] = from ?: ""
            params["pw"] = payWay.toString()
            traceReadEvent("request_recharge_list_start", params)
            try {
                // A null response makes the !! throw a NullPointerException, which the catch below
                // turns into a code -1 result.
                val result = api().getRechargeListV2(token, payWay)!!
                if (result.isOk) {
                    // A successful response with zero items is still logged as a failure with
                    // backend code "0" and the message "body is null", but the result is returned
                    // unchanged.
                    val count = result.body?.items?.size ?: 0
                    if (count > 0) {
                        traceReadEvent("request_recharge_list_ok", params)
                    } else {
                        params["co"] = "200"
                        params["bc"] = "0"
                        params["msg"] = "body is null"
                        traceReadFailEvent("request_recharge_list_fail", params)
                    }
                } else {
                    params["co"] = "200"
                    params["bc"] = result.code.toString()
                    params["msg"] = result.msg
                    traceReadFailEvent("request_recharge_list_fail", params)
                }
                // Prices are applied even when the response is not ok.
                if (payWay == 36) {
                    RechargeSkuCache.applyCachedPricesAsync(result, true)
                }
                result
            } catch (e: Exception) {
                // Exceptions produce co "-1" and are logged through TechEventLog with the
                // exception class name. The caller gets an empty Result with code -1 and the stack
                // trace as its message instead of an exception.
                params["co"] = "-1"
                params["bc"] = "0"
                params["msg"] = Log.getStackTraceString(e)
                TechEventLog.error(
                    TechEventLog.Category.READ.value,
                    "request_recharge_list_fail",
                    params,
                    e.javaClass.name
                )
                Result<RechargeListBean>().apply {
                    code = -1
                    msg = Log.getStackTraceString(e)
                    body = null
                }
            }
        }
    }

    /**
     * Same flow as rechargeList, including the cache check, tracing, way-36 price step and error
     * result; only the endpoint and its extra arguments differ.
     */
    suspend fun fetchRechargeList(
        token: String,
        payWay: Int,
        from: String?
    ): Result<RechargeListBean> {
        return withContext(Dispatchers.IO) {
            cacheKey(token, payWay.toString())
            val localResult = rechargeListFor(payWay)
            if (localResult.isOk) {
                if (payWay == 36) {
                    RechargeSkuCache.applyCachedPricesAsync(localResult, true)
                }
                return@withContext localResult
            }
            val union = UrlRouter.buildUnion(from)
            val params = HashMap<String, String>()
            params["b"] = from ?: ""
            params["pw"] = payWay.toString()
            traceReadEvent("request_recharge_list_start", params)
            try {
                // The from value is passed twice, along with fixed values 2 and 1 and the union
                // string derived from it.
                val result = api().getChargeListV2(token, payWay, 2, 1, from, from, union)!!
                if (result.isOk) {
                    val count = result.body?.items?.size ?: 0
                    if (count > 0) {
                        traceReadEvent("request_recharge_list_ok", params)
                    } else {
                        params["co"] = "200"
                        params["bc"] = "0"
                        params["msg"] = "body is null"
                        traceReadFailEvent("request_recharge_list_fail", params)
                    }
                } else {
                    params["co"] = "200"
                    params["bc"] = result.code.toString()
                    params["msg"] = result.msg
                    traceReadFailEvent("request_recharge_list_fail", params)
                }
                if (payWay == 36) {
                    RechargeSkuCache.applyCachedPricesAsync(result, true)
                }
                result
            } catch (e: Exception) {
                params["co"] = "-1"
                params["bc"] = "0"
                params["msg"] = Log.getStackTraceString(e)
                TechEventLog.error(
                    TechEventLog.Category.READ.value,
                    "request_recharge_list_fail",
                    params,
                    e.javaClass.name
                )
                Result<RechargeListBean>().apply {
                    code = -1
                    msg = Log.getStackTraceString(e)
                    body = null
                }
            }
        }
    }

    /**
     * Returns the agreement body only when the response is ok and has a body; a non-ok response, a
     * missing body, a null response caught through !!, and any exception all give null, so callers
     * cannot tell these cases apart.
     */
    suspend fun getSubscribeAgreement(gPayPlatformType: String): PaypalSubscribeAgreementResult? {
        return try {
            val response = api().getAgreementTokenResult(gPayPlatformType)!!
            if (response.isOk && response.body != null) {
                response.body
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches the VIP cashier list for the given version and order id and returns its body. It
     * returns null, after printing the stack trace, on a non-ok response, a missing body or any
     * exception.
     */
    suspend fun fetchVipProduct(
        token: String,
        discount: Int = 2,
        version: Int,
        orderId: String?,
        unionCookie:String? = "0",
    ): VipProductInRead? =
        try {
            val response =
                api().getCashierList(
                    token,
                    discount,
                    version,
                    orderId,
                    unionCookie,
                    UrlRouter.buildUnion(unionCookie)
                )!!
            if (response.isOk && response.body != null) response.body else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Unlike fetchVipProduct, returns the raw Result so callers can read code and message. It
     * always sends version 1 and passes unionCookie in the order id slot as well. It returns null
     * only when an exception is thrown.
     */
    suspend fun fetchVipProductResult(
        token: String,
        discount: Int = 2,
        unionCookie:String? = "0",
    ): Result<VipProductInRead>? =
        try {
            val union = UrlRouter.buildUnion(unionCookie)
            val response =
                api().getCashierList(token, discount, 1, unionCookie, unionCookie,union)
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Starts a PayPal subscription payment with the device advertising id attached. It returns the
     * pay body, or null on any failure, including an exception.
     */
    suspend fun subscribePay(
        token: String,
        productId: String,
        orderId: String,
        source: String
    ): PaypalSubscribePayResult? {
        return try {
            val response = api().payPaypal(
                token,
                productId,
                orderId,
                source,
                DeviceInfor.getAdvertisingId()
            )!!
            if (response.isOk && response.body != null) {
                response.body
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks a payment by order id, returning its body or null on a non-ok response, a missing
     * body or any exception.
     */
    suspend fun getSubscribeResult(oid: String): PaypalSubscribeResult? {
        return try {
            val response = api().checkPay(oid)!!
            if (response.isOk && response.body != null) {
                response.body
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Loads the VIP subscribe offer for a scene and logs start, ok and fail events keyed by book
     * id, scene and scene key. Null values are logged as the text "null" because toString is
     * called on them.
     */
    suspend fun fetchVipSubscribeInfo(
        scene: Int,
        sceneKey: String?,
        bookId: String? = "0"
    ): VipSubscribeInfo? {
        return try {
            // The deep-link source comes from the "start_flag" MMKV store, and a missing store or
            // key falls back to an empty string.
            val chanel = MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            TechEventLog.info(
                TechEventLog.Category.READ.value,
                "request_vip_recharge_list_start",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString()
                )
            )
            // 无深链来源时传1，否则传2
            val result = api().getVipPackageMineV2(
                if (chanel.isBlank()) 1 else 2,
                scene,
                sceneKey,
                DeviceInfor.getAdvertisingId(),
                bookId,
                UrlRouter.buildUnion(bookId)
            )!!
            // Both a non-ok response and an ok response without a body log a failure, with the
            // server code as the error tag, and return null.
            if (!result.isOk || result.body == null) {
                TechEventLog.error(
                    TechEventLog.Category.READ.value,
                    "request_vip_recharge_list_fail",
                    mapOf(
                        "bookId" to bookId.toString(),
                        "scene" to scene.toString(),
                        "sceneKey" to sceneKey.toString(),
                        "msg" to result.msg
                    ),
                    result.code.toString()
                )
                return null
            }
            TechEventLog.info(
                TechEventLog.Category.READ.value,
                "request_vip_recharge_list_ok",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString()
                )
            )
            result.body
        } catch (e: Exception) {
            // Exceptions, including a null response caught by !!, are logged with the exception
            // class name as the tag, and the method returns null instead of rethrowing.
            TechEventLog.error(
                TechEventLog.Category.READ.value,
                "request_vip_recharge_list_fail",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString(),
                    "msg" to Log.getStackTraceString(e)
                ),
                e.javaClass.name
            )
            null
        }
    }

    // 充值方式
    suspend fun loadRechargeWays(usePayType: Boolean, from: String?): RechargeWayListV2Wrap? {
        // Loads the recharge page's way list on the IO dispatcher using the current session token
        // and stored deep-link source. Unlike the list calls above, it has no try block, so
        // exceptions from the API reach the caller.
        val union = UrlRouter.buildUnion(from)
        return withContext(Dispatchers.IO) {
            val token = Account.getInstance().sessionId
            val chanel = MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            traceReadEvent("request_charge_way_start", from, null)
            // Without a pay type, the request sends zeros and empty strings; with one, it sends 2,
            // 1 and the from value twice, the same pattern as fetchRechargeList.
            val localRechargeWays = if (!usePayType) {
                api().getRechargePageV3(
                    token,
                    chanel,
                    0,
                    0,
                    "",
                    "",
                    union
                )
            } else {
                api().getRechargePageV3(
                    token,
                    chanel,
                    2,
                    1,
                    from,
                    from,
                    union
                )
            }
            // Only an ok response with a body is processed. Any other case, including a null
            // response, falls through to the failure trace and returns null.
            if (localRechargeWays?.isOk == true && localRechargeWays.body != null) {
                val localWays = localRechargeWays.body?.let { localBean ->
                    traceReadEvent("request_charge_way_ok", from, null)
                    // An empty server list is replaced by a single default way marked 3. That
                    // result is returned but not stored in rechargeWayList, so rechargeListFor
                    // keeps missing.
                    if (localBean.recharge_list.isNullOrEmpty()) {
                        val defaultRechargeWay = listOf(RechargeWayV2.defaultRechargeWay)
                        RechargeWayListV2Wrap(
                            localBean.show_type,
                            buildWays(
                                RechargeWayListV2(
                                    3,
                                    defaultRechargeWay,
                                    null,
                                    localBean.doubleFold
                                )
                            )
                        )
                    } else {
                        RechargeWayListV2Wrap(
                            localBean.show_type,
                            buildWays(localBean),
                            localBean.doubleFold
                        ).also {
                            // The way list is stored here only, and each call that reaches this
                            // branch overwrites the earlier value.
                            rechargeWayList = it
                        }
                    }
                }
                if (localWays == null) {
                    traceReadFailEvent("request_charge_way_fail", from, null, "200", "0", "body is null")
                    return@withContext null
                }
                return@withContext localWays
            }
            // The failure event uses co "200" with the server code; when the response itself is
            // null, the code becomes the text "null" and the message is empty.
            traceReadFailEvent(
                "request_charge_way_fail",
                from,
                null,
                "200",
                localRechargeWays?.code.toString(),
                localRechargeWays?.msg ?: ""
            )
            return@withContext null
        }
    }

    // 充值方式（按场景与购买类型），原样返回服务端结果
    suspend fun queryRechargeWays(source: String, sceneType: Int, purchaseType: String?): Result<RechargeWayListV2> {
        // Queries ways for a scene and purchase type and returns the server Result as it is,
        // without building card rows or caching. A null response is replaced by an empty code -1
        // Result, so the return value is never null.
        return withContext(Dispatchers.IO) {
            val chanel = MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            api().getRechargePageV3(
                Account.getInstance().sessionId,
                chanel,
                2,
                sceneType,
                source,
                purchaseType,
                UrlRouter.buildUnion(source)
            ) ?: Result<RechargeWayListV2>().apply {
                code = -1
                body = null
            }
        }
    }

    /**
     * Wraps each server way with its group from payWayType and its icon, then expands card rows. A
     * null bean gives a list built only from any card expansion, which finds nothing because the
     * list is empty.
     */
    private fun buildWays(localBean: RechargeWayListV2?): MutableList<RechargeWayWrapV2> {
        val ways = mutableListOf<RechargeWayWrapV2>()
        localBean?.recharge_list?.forEach { wayV2 ->
            ways.add(RechargeWayWrapV2(wayV2, payWayType(wayV2.id), getRechargeIconById(wayV2.id)))
        }
        // Card expansion runs after all server ways are added, because both helpers search for the
        // generic card entries (ids 76 and 127) by index.
        addMastCards(ways)
        addCreditCards(ways, localBean?.paymentTokenID)
        return ways
    }

    /**
     * Expands the first way with id 76 into one row per locally stored card, placed before the
     * generic entry. Nothing happens when no way has id 76.
     */
    private fun addMastCards(ways: MutableList<RechargeWayWrapV2>) {
        val fenmeNoWayIndex = ways.indexOfFirst { it.way.id == 76 }
        if (fenmeNoWayIndex >= 0) {
            // The generic entry is labelled as a credit or debit card when there are no saved
            // cards, and relabelled "add new card" with its hot flag cleared when saved cards
            // exist.
            ways[fenmeNoWayIndex].way.name = APP.getString(R.string.credit_debit_card)
            val masdCards = getCardList()
            // Hot flag and content are read before the relabel so every card row inherits the
            // entry's original values.
            val isHot = ways[fenmeNoWayIndex].way.is_hot
            val content = ways[fenmeNoWayIndex].way.content
            if (masdCards.isNotEmpty()) {
                ways[fenmeNoWayIndex].way.name = APP.getString(R.string.add_new_card)
                ways[fenmeNoWayIndex].way.is_hot = 0
            }
            // Numbers longer than 8 characters are split after the eighth character with a
            // newline; for example, "1234567890" is shown as "12345678" then "90", while shorter
            // numbers stay on one line.
            masdCards.forEach { card ->
                val showNumber = if (card.number.length > 8) {
                    "${card.number.substring(0, 8)}\n${card.number.substring(8)}"
                } else card.number
                val iconRes = getCardIcon(card.cardType)
                val way =
                    RechargeWayV2(0, 76, showNumber, isHot, content, "fenmeNoToken://${card.token}")
                // Each card row copies the generic entry's items, activity time, renew items,
                // recharge flag, cashier list and discount banner, so rechargeListFor finds the
                // same prices whichever row with id 76 it matches first.
                way.items = ways[fenmeNoWayIndex].way.items
                way.act_time = ways[fenmeNoWayIndex].way.act_time
                way.renewcoin_items = ways[fenmeNoWayIndex].way.renewcoin_items
                way.is_recharge = ways[fenmeNoWayIndex].way.is_recharge
                way.vip_product_cashier_list = ways[fenmeNoWayIndex].way.vip_product_cashier_list
                way.maxDiscountBanner = ways[fenmeNoWayIndex].way.maxDiscountBanner
                // Every card is inserted at the same index, so later cards push earlier ones down.
                // With cards A then B in ascending time, the result is B, A, then the generic
                // entry.
                ways.add(
                    fenmeNoWayIndex,
                    RechargeWayWrapV2(way, 3, iconRes)
                )
            }
        }
    }

    /**
     * Expands the first way with id 127 into rows built from the server's payment tokens, with
     * each row keeping the token in a payMaxCardToken link. The entry is relabelled "add new card"
     * with its hot flag cleared when tokens exist.
     */
    private fun addCreditCards(ways: MutableList<RechargeWayWrapV2>, paymentTokenID: List<PayMaxCreditCard?>?) {
        val webCardWayIndex =
            ways.indexOfFirst { it.way.id == 127 }
        if (webCardWayIndex >= 0) {
            ways[webCardWayIndex].way.name = APP.getString(R.string.credit_debit_card)
            // A null or empty token list leaves only the credit or debit card label on the entry
            // and adds no rows.
            if ((paymentTokenID?.size ?: 0) > 0) {
                val isHot = ways[webCardWayIndex].way.is_hot
                val content = ways[webCardWayIndex].way.content
                if (!paymentTokenID.isNullOrEmpty()) {
                    ways[webCardWayIndex].way.name = APP.getString(R.string.add_new_card)
                    ways[webCardWayIndex].way.is_hot = 0
                }
                paymentTokenID?.forEachIndexed { i, card ->
                    if (card != null) {
                        val showNumber = if (card.cardInfo.length > 8) {
                            "${card.cardInfo.substring(0, 8)}\n${card.cardInfo.substring(8)}"
                        } else card.cardInfo
                        val iconRes = getCardIcon(card.getCardType())
                        // Only the token at position 0 keeps the entry's hot flag; every later
                        // card row gets 0.
                        val way =
                            RechargeWayV2(0, 127, showNumber, if (i == 0) isHot else 0, content, "payMaxCardToken://${card.paymentTokenID}")
                        way.items = ways[webCardWayIndex].way.items
                        way.act_time = ways[webCardWayIndex].way.act_time
                        way.renewcoin_items = ways[webCardWayIndex].way.renewcoin_items
                        way.is_recharge = ways[webCardWayIndex].way.is_recharge
                        way.vip_product_cashier_list = ways[webCardWayIndex].way.vip_product_cashier_list
                        way.maxDiscountBanner = ways[webCardWayIndex].way.maxDiscountBanner
                        // The row for token i goes to index + i. For two non-null tokens at 0 and
                        // 1, the order becomes token 0, token 1, then the generic entry, which
                        // keeps the server order, unlike addMastCards.
                        ways.add(
                            webCardWayIndex + i,
                            RechargeWayWrapV2(way, 3, iconRes)
                        )
                    }
                }
            }
        }
    }

    // 卡片类型对应的图标
    fun getCardIcon(cardType: Int): Int {
        // Card types 1 to 4 get brand icons, and any other value, including 0, falls back to the
        // add-card icon.
        return when (cardType) {
            1 -> R.drawable.pay_way_mast_card
            2 -> R.drawable.pay_way_visa
            3 -> R.drawable.pay_way_union_pay
            4 -> R.drawable.pay_way_jcb
            else -> R.drawable.pay_way_add_card
        }
    }

    /**
     * Builds a price-list Result from the cached way list without any network call. It returns
     * code 0 with a body only when a way with this id exists and has non-empty items, and code -1
     * with no body otherwise, including before any load.
     */
    fun rechargeListFor(payWay: Int): Result<RechargeListBean> {
        val resultBean = Result<RechargeListBean>().apply {
            code = -1
        }
        val result =
            rechargeWayList?.recharge_list?.find {
                it.way.id == payWay
            }
        if (result != null) {
            if (result.way.items.isNullOrEmpty()) {
                resultBean.body = null
                resultBean.code = -1
            } else {
                val rechargeBean = RechargeListBean().apply {
                    this.items = result.way.items
                    this.act_time = result.way.act_time
                    this.is_recharge = result.way.is_recharge
                    this.renewcoin_items = result.way.renewcoin_items
                    this.maxDiscountBanner = result.way.maxDiscountBanner
                    this.vip_product_cashier_list = result.way.vip_product_cashier_list
                }
                resultBean.body = rechargeBean
                resultBean.code = 0
            }
        }
        return resultBean
    }

    // 支付方式分组
    fun payWayType(payWay: Int): Int {
        // Groups way ids for the wrapper's type value. The listed ids give 1, and 76 and 127 give
        // 3; 77 to 126 give 2, 128 to 132 give 3, and anything else gives 4. For example, 100
        // gives 2, 130 gives 3 and 133 gives 4.
        return when (payWay) {
            36, 45, 60,
            64, 66, 73,
            57, 58,
            68, 69, 70,
            74 -> 1

            // This branch comes before the ranges, and when picks the first match, so 127 yields 3
            // here.
            76,
            127 -> 3

            in 77 until 127 -> 2
            in 128 until 133 -> 3
            else -> 4// 其他支付方式
        }
    }

    fun release() {

    }
}
