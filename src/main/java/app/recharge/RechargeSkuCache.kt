/*
 * Keeps Google Play SKU details for one-time and subscription products in two concurrent maps
 * keyed by product id, and copies the cached prices into recharge list items for display. Data
 * comes in through fetchAndCache: on a background coroutine it loads the recharge list from the
 * server, takes product ids from the list's items and from its subscription cashier list, and
 * queries the billing service for each kind; callbacks then store the results. refreshIfStale
 * allows a new fetch only when five minutes have passed since the last successful server response,
 * and the put methods let other code add entries directly. applyCachedPrices and its suspend
 * variant read the in-app map and, on a miss, can query once more and then reapply the prices.
 */
package app.recharge

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.iReader.account.Account
import recharge.RechargeManager
import app.sync.GooglePayManager
import com.android.billingclient.api.SkuDetails
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton that keeps SKU details of in-app and subscription products in memory.
 */
object RechargeSkuCache {

    /** productId → SkuDetails for inapp */
    private val inappDetails = ConcurrentHashMap<String, SkuDetails>()

    /** productId → SkuDetails for subs */
    private val subsDetails = ConcurrentHashMap<String, SkuDetails>()

    // ─── Fetch & Cache ─────────────────────────────────────────────────────

    private var lastFetchTime: Long = 0L
    /**
     * Five minutes in milliseconds; lastFetchTime starts at 0, so the first refreshIfStale call
     * goes through.
     */
    private const val FETCH_COOLDOWN_MS = 300_000L

    /**
     * Fetches only once the cooldown has passed, e.g. with lastFetchTime 1,000,000 a call at
     * 1,200,000 does nothing and one at 1,300,001 fetches; lastFetchTime changes only after a
     * successful server response, so skipped or failed fetches leave the next call free to try
     * again.
     */
    fun refreshIfStale() {
        if (System.currentTimeMillis() - lastFetchTime > FETCH_COOLDOWN_MS) {
            fetch()
        }
    }

    /**
     * Fetches the recharge product list and caches the SKU details of its
     * in-app and subscription products.
     */
    fun fetch() {
        LOG.E("http"," ActivityUtil.isAppVisible()  "+APP.isAppVisible()+"  size:${inappDetails.size}");
        // The work is handed to APP.runWhenVisible, so when fetchAndCache runs depends on that
        // call rather than on this one.
        APP.runWhenVisible {
            fetchAndCache()
        }
    }

    private fun fetchAndCache() {
        // Every call starts a new IO coroutine; the outer catch swallows any throwable, so a
        // failure ends the fetch quietly and no entries are added from it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Returning here skips the server call and the timestamp, so a later
                // refreshIfStale can retry once billing is connected.
                if (!GooglePayManager.getInstance().isServiceConnected) return@launch

                val channel = Account.getInstance().sessionId
                val result = RechargeManager().fetchRechargeList(channel, 36, null)
                if (!result.isOk) return@launch
                // The timestamp is set before the SKU queries, so the cooldown starts even if
                // those queries later fail or return nothing.
                lastFetchTime = System.currentTimeMillis()

                val bean = result.body

                val inappIds = inappProductIds(bean)
                if (inappIds.isNotEmpty()) {
                    // Results arrive in a callback, where response code 0 is the billing library's
                    // OK; entries are overwritten by sku and never removed here, so products
                    // dropped from the list stay cached until clearCache.
                    GooglePayManager.getInstance().querySkuDetails("inapp", inappIds) { billingResult, skuDetailsList ->
                        val map = HashMap<String, String>()
                        map["c"] = billingResult.responseCode.toString()
                        map["msg"] = billingResult.debugMessage
                        map["ids"] = inappIds.toString()
                        if (billingResult.responseCode == 0) {
                            if (skuDetailsList ==null){
                                try {
                                    tracePayEvent("cachePurchaseSkuDetail_fail", map, billingResult.responseCode.toString())
                                } catch (throwable: Throwable) {
                                }
                            }else{
                                map["detailIds"] = skuDetailsList.map { it.sku }.toString()
                                tracePayEvent("cachePurchaseSkuDetail_ok", map, billingResult.responseCode.toString())
                                for (sd in skuDetailsList) {
                                    inappDetails[sd.sku] = sd
                                }
                            }

                        } else {
                            tracePayEvent("cacheSubscribeSkuDetail_fail", map, billingResult.responseCode.toString())
                        }
                    }
                }

                // The subscription query starts right after the in-app one without waiting for its
                // callback, so the two may finish in either order; each writes only its own map.
                val subsIds = subsProductIds(bean)
                if (subsIds.isNotEmpty()) {
                    GooglePayManager.getInstance().querySkuDetails("subs", subsIds) { billingResult, skuDetailsList ->
                        val map = HashMap<String, String>()
                        map["c"] = billingResult.responseCode.toString()
                        map["msg"] = billingResult.debugMessage
                        map["ids"] = subsIds.toString()
                        if (billingResult.responseCode == 0) {
                            if (skuDetailsList ==null){
                                try {
                                    tracePayEvent("cacheSubscribeSkuDetail_fail", map, billingResult.responseCode.toString())
                                } catch (throwable: Throwable) {
                                }
                            }else{
                                map["detailIds"] = skuDetailsList.map { it.sku }.toString()
                                tracePayEvent("cacheSubscribeSkuDetail_ok", map, billingResult.responseCode.toString())
                                for (sd in skuDetailsList) {
                                    subsDetails[sd.sku] = sd
                                }
                            }
                        } else {
                            tracePayEvent("cacheSubscribeSkuDetail_fail", map, billingResult.responseCode.toString())
                        }
                    }
                }
            } catch (throwable: Throwable) {
            }
        }
    }

    // ─── Getters ───────────────────────────────────────────────────────────

    fun getSubsDetail(productId: String): SkuDetails? {
        // A blank id returns null without a lookup.
        if (productId.isBlank()) return null
        return subsDetails[productId]
    }

    fun getInappDetail(productId: String): SkuDetails? {
        if (productId.isBlank()) return null
        return inappDetails[productId]
    }

    // ─── Putters ───────────────────────────────────────────────────────────

    fun putSubsDetail(productId: String?, skuDetails: SkuDetails?) {
        // Null or blank ids and null details are ignored, since ConcurrentHashMap rejects null
        // keys and values.
        if (productId == null || productId.isBlank() || skuDetails == null) return
        subsDetails[productId] = skuDetails
    }

    fun putInappDetail(productId: String?, skuDetails: SkuDetails?) {
        if (productId == null || productId.isBlank() || skuDetails == null) return
        inappDetails[productId] = skuDetails
    }

    // ─── Utility ───────────────────────────────────────────────────────────

    fun clearCache() {
        // lastFetchTime is not reset, so refreshIfStale will not refill the maps until the
        // cooldown has passed.
        inappDetails.clear()
        subsDetails.clear()
    }

    // ─── Display-Price Helpers ───────────────────────────────────────────

    /**
     * Copies cached prices into the bean's items. On a miss, optionally queries
     * the in-app SKUs again and re-applies the prices before calling [onReady].
     * @return true if every item got a cached price.
     */
    fun applyCachedPrices(bean: RechargeListBean?, refetchOnMiss: Boolean, onReady: (() -> Unit)?): Boolean {
        // Example: three items where two have cached ids gets two prices set and allComplete
        // false; with refetchOnMiss every item id is queried again, and the returned value is the
        // one computed before the callback unless the callback runs before querySkuDetails
        // returns.
        var allComplete = true
        bean?.items?.forEach { item ->
            val cached = item.mFeeID?.let { inappDetails[it] }
            if (cached == null) {
                allComplete = false
            } else {
                item.mAmoutShow = cached.price
            }
        }
        if (!allComplete && refetchOnMiss) {
            val ids = inappProductIds(bean)
            if (ids.isNotEmpty()) {
                GooglePayManager.getInstance().querySkuDetails("inapp", ids) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == 0) {
                        skuDetailsList?.forEach {
                            LOG.E(" skudetails", "querySkuDetailsAsync 2 "+ it)
                            inappDetails[it.sku] = it
                        }
                        // The second pass uses refetchOnMiss false and no onReady, so it cannot
                        // query again or call onReady twice; it only writes prices for items now
                        // found.
                        allComplete = applyCachedPrices(bean, false, null)
                    }
                    // onReady runs whether or not the query succeeded, so callers cannot assume
                    // every item has a price.
                    onReady?.invoke()
                }
            } else {
                onReady?.invoke()
            }
        } else {
            onReady?.invoke()
        }
        return allComplete
    }

    /**
     * Applies cached prices to the result's bean on the IO dispatcher and
     * returns the given result.
     */
    suspend fun applyCachedPricesAsync(result: Result<RechargeListBean>, refetchOnMiss: Boolean): Result<RechargeListBean> {
        val bean = result.body
        // Items are changed in place and the same result object is returned; the refetch callback
        // is not awaited, so prices it fills in can appear after this function has returned.
        return withContext(Dispatchers.IO) {
            var allComplete = true
            bean?.items?.forEach { item ->
                val cached = item.mFeeID?.let { inappDetails[it] }
                if (cached == null) {
                    allComplete = false
                } else {
                    item.mAmoutShow = cached.price
                }
            }
            if (!allComplete && refetchOnMiss) {
                val ids = inappProductIds(bean)
                if (ids.isNotEmpty()) {
                    GooglePayManager.getInstance().querySkuDetails("inapp", ids) { billingResult, skuDetailsList ->
                        if (billingResult.responseCode == 0) {
                            skuDetailsList?.forEach {
                                inappDetails[it.sku] = it
                            }
                            allComplete = applyCachedPrices(bean, false, null)
                        }
                    }
                }
            }
            result
        }
    }

    // ─── Private Helpers ───────────────────────────────────────────────────

    private fun inappProductIds(bean: RechargeListBean?): List<String> =
        bean?.items?.mapNotNull { item ->
            item.mFeeID.takeIf { !it.isNullOrBlank() }
        } ?: emptyList()

    /**
     * In-app ids come from the items' mFeeID and subscription ids from vip_product_cashier_list's
     * externalProductId; null or blank ids are dropped, and a null bean or list gives an empty
     * list, which callers use to skip the billing query.
     */
    private fun subsProductIds(bean: RechargeListBean?): List<String> =
        bean?.vip_product_cashier_list?.list?.mapNotNull { cashier ->
            cashier.externalProductId.takeIf { !it.isNullOrBlank() }
        } ?: emptyList()
}
