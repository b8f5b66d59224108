/*
 * Fetches renewal coin offers through CoinsRepository and publishes them on itemLiveData, deriving
 * discount and gift figures along the way. Each offer passes through applyCoin, which overwrites
 * the per-type fields, so the last offer of a type wins. After a successful payment, onPayResult
 * arms refreshPending and schedules a reload. While the response still lacks userRenewInfo, retry
 * reschedules it up to three times and then posts whatever arrived. Renew push reports go through
 * a separate ReportRepository.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.CoinsRepository
import api.ReportRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.UserRenewInfo
import kotlinx.coroutines.launch

class RenewCoinsViewModel : BaseViewModel<RenewCoinsBody, CoinsRepository>() {

    override fun createRepository() = CoinsRepository()

    //最后一个续费项的每日赠送数量
    var productTypeDiscount = 0

    //所有续费项中最大的折扣
    var discount = 0

    //ProductType为0的折扣和赠送数量
    var zeroTypeDiscount = 0;
    var zeroTypeGiftAmount = 0

    //ProductType为1的赠送数量
    var productTypeGiftAmount = 0

    //ProductType为1的折扣
    var oneTypeDiscount = 0

    //与用户续费信息ProductType相同的续费项
    var matchedCoin: RenewCoinV2? = null

    /**
     * Holds the last offer whose productType differs from the user's, or the last offer of all
     * when renewInfo is null.
     */
    var otherCoin: RenewCoinV2? = null

    var refreshPending: Boolean = false

    var retryCount = 0

    private fun resetRetry() {
        refreshPending = false
        retryCount = 0
    }

    val renewModel = ReportRepository()

    /**
     * The coroutine's Job is discarded and itemLiveData is returned immediately. A not-ok result,
     * a missing body or a thrown exception posts null and leaves refreshPending and retryCount
     * unchanged.
     */
    fun loadRenewCoins(): LiveData<RenewCoinsBody> = viewModelScope.launch {
        val body: RenewCoinsBody? = try {
            val result = repository.fetchRenewCoins()
            if (result.isOk()) {
                result.body?.also { it ->
                    it.renewCoinList?.forEach { coin ->
                        applyCoin(coin, it.userRenewInfo)
                    }
                }
            } else null
        } catch (e: Exception) {
            null
        }

        if (body == null) {
            itemLiveData.postValue(null)
        } else if (refreshPending && body.userRenewInfo == null) {
            retry(body)
        } else {
            resetRetry()
            itemLiveData.postValue(body)
        }
    }.let {
        itemLiveData
    }

    private fun retry(it: RenewCoinsBody) {
        if (retryCount < 3) {
            // retryCount is incremented before the multiply, so successive waits are 1000, 2000
            // and 3000 ms. The fourth response without userRenewInfo is posted as is.
            delayRefresh(true, ++retryCount * 1000L)
        } else {
            resetRetry()
            itemLiveData.postValue(it)
        }

    }

    private fun applyCoin(coin: RenewCoinV2, renewInfo: UserRenewInfo?) {

        if (renewInfo != null && coin.productType == renewInfo.productType) {
            matchedCoin = coin
        } else {
            otherCoin = coin
        }

        when (coin.productType) {
            0 -> {
                zeroTypeDiscount = coin.discount
                zeroTypeGiftAmount = coin.showCurrentGiftAmount
            }
            1 -> {
                oneTypeDiscount = coin.discount
                productTypeGiftAmount = coin.showCurrentGiftAmount
            }
        }

        // discount is never reset in this class, so it keeps the largest discount seen across
        // every load made by this instance, not just the current list.
        discount = discount.coerceAtLeast(coin.discount)
        productTypeDiscount = coin.showEverydayGiftAmount
    }

    fun reportRenewIcoin(refresh: Boolean) {
        viewModelScope.launch {
            runCatching {
                renewModel.reportPush(if (refresh) 1 else 0, PushReportViewModel.RENEW_ICOIN)
            }
        }
    }

    /**
     * With pend set, the reload is handed to APP.reading together with the given delay; otherwise
     * it runs at once. APP.woow is called first in both cases.
     */
    fun delayRefresh(pend: Boolean = false, delay: Long = 500L) {
        APP.woow()
        if (pend) {
            APP.reading(delay) { loadRenewCoins() }
        } else {
            loadRenewCoins()
        }
    }

    fun onPayResult(event: EventPayResult) {
        if (event.isSuccess) {
            retryCount = 0
            refreshPending = true
            delayRefresh(true)
        }
    }
}
