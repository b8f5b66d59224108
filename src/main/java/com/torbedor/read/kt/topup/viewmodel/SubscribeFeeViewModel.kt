/*
 * Loads VIP subscription info through RechargeManager and spreads it over four LiveData streams:
 * the info, the ways derived from its pay types, the selected way and that way's cashier list.
 * currentInfo is the shared cache: loadVipSubscribeInfo replaces or patches it, and
 * loadCashierList reads cashier lists from it or fetches one per pay type and writes it back.
 * Every write uses postValue, so the getters may return the previous value until the main thread
 * applies the post.
 */
package com.torbedor.read.kt.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import recharge.RechargeManager
import vip.VipManager
import java.util.concurrent.atomic.AtomicBoolean

class SubscribeFeeViewModel : BaseViewModel<VipSubscribeInfo, RechargeManager>() {
    val subscribeInfoLiveData = MutableLiveData<VipSubscribeInfo?>()
    val wayListLiveData = MutableLiveData<RechargeWayListV2Wrap?>()
    val selectedWayLiveData = MutableLiveData<RechargeWayWrapV2?>()
    val cashierListLiveData = MutableLiveData<List<VipProductCashierV2>?>()

    /**
     * Set while loadVipSubscribeInfo is fetching; a call arriving meanwhile is dropped, not
     * queued.
     */
    private val loading = AtomicBoolean(false)
    private var currentInfo : VipSubscribeInfo? = null
    
    // 只有一个渠道时按渠道 id（36 或 45）区分类型，多个渠道时返回 2
    fun getRechargeWayType() : Int{
        val list = wayListLiveData.value?.recharge_list
        if (list?.size == 1 && list[0].way.id == 36) {
            return 0
        }else if (list?.size == 1 && list[0].way.id == 45) {
            return 1
        }else if ((list?.size ?: 0) > 1) {
            return 2
        }
        // A null or empty list, or a single way with any other id, also falls through to 0, the
        // same result as id 36.
        return 0
    }
    
    fun getCashierList() : List<VipProductCashierV2>? {
        return cashierListLiveData.value
    }

    fun getVipSubscribeInfo() : VipSubscribeInfo? {
        return subscribeInfoLiveData.value
    }

    fun getSelectedWay() : RechargeWayWrapV2? {
        return selectedWayLiveData.value
    }

    fun getRechargeWayList() : RechargeWayListV2Wrap? {
        return wayListLiveData.value
    }

    override fun createRepository(): RechargeManager {
        return RechargeManager()
    }

    fun getSelectedRechargeWayValue() : RechargeWayWrapV2? {
        return selectedWayLiveData.value
    }

    fun setSelectedRechargeWay(v: RechargeWayWrapV2?) {
        // Posted, so getSelectedRechargeWayValue called right after may still return the old way.
        selectedWayLiveData.postValue(v)
    }

    fun loadVipSubscribeInfo(
        product_id: Int,
        monthly_ticketid: String?,
        subscriptOriginType: String? = "0"
    ) {
        viewModelScope.launch {
            // 上一次请求未结束时忽略本次请求
            if (!loading.compareAndSet(false, true)) {
                return@launch
            }
            val vipSubscribeInfo = repository.fetchVipSubscribeInfo(product_id, monthly_ticketid, subscriptOriginType)
            vipSubscribeInfo?.let {
                // New info replaces the cache and republishes the info and the way list, then
                // selects the first pay type with its cashier list; an empty pay_info leaves the
                // selection untouched.
                if (it != currentInfo) {
                    currentInfo = it
                    subscribeInfoLiveData.postValue(it)
                    VipManager.INSTANCE.setInfo(it)
                    postWayList(it.pay_info)
                    it.pay_info.firstOrNull()?.let { info ->
                        setSelectedRechargeWay(RechargeManager.toWayWrap(info))
                        postCashierList(info.cashier_list)
                    }
                }else {
                    // Equal info: pay types are matched by position, and a non-empty cashier list
                    // that differs from the cached one is copied into currentInfo but published
                    // only for the selected way.
                    it.pay_info.forEachIndexed { index, payInfo ->
                        val list = payInfo.cashier_list
                        if (!list.isNullOrEmpty() && list != currentInfo?.pay_info?.get(index)?.cashier_list) {
                            currentInfo?.pay_info?.get(index)?.cashier_list = payInfo.cashier_list
                            if (RechargeManager.toWayWrap(payInfo) == getSelectedRechargeWayValue()) {
                                postCashierList(payInfo.cashier_list)
                            }
                        }
                    }
                }
            }
            loading.set(false)
        }
    }


    fun loadCashierList(
        rechargeWay: RechargeWayWrapV2,
        product_id: Int,
        monthly_ticketid: String?,
        subscriptOriginType: String? = "0"
    ) {
        viewModelScope.launch {
            try {
                // A cached list for the way's pay type is published as is; a null or empty one
                // triggers a fetch with "Organic" and that pay type, and the result is cached into
                // currentInfo and published.
                val cashList = findCashierList(rechargeWay)
                if (cashList.isNullOrEmpty()) {
                    val payType = RechargeManager.toPayType(rechargeWay).payType
                    repository.fetchVipProduct("Organic", payType, product_id, monthly_ticketid, subscriptOriginType)?.let {
                        updatePayInfoCashierList(rechargeWay, it.list)
                        postCashierList(it.list)
                    } ?: let {
                        postCashierList(null)
                    }
                } else {
                    postCashierList(cashList)
                }
            } catch (e: Exception) {
                postCashierList(null)
            }
        }
    }

    /**
     * Null when nothing is cached yet or no pay type matches, which makes loadCashierList fetch.
     */
    private fun findCashierList(rechargeWay: RechargeWayWrapV2): List<VipProductCashierV2>? {
        val payType = RechargeManager.toPayType(rechargeWay)
        return currentInfo?.pay_info?.firstOrNull {
            it.payType == payType.payType
        }?.cashier_list
    }

    private fun postCashierList(cashierList: List<VipProductCashierV2>?) {
        // Skips posting a list equal to the current value; the check reads value, so a post still
        // pending is not seen.
        if (cashierList != cashierListLiveData.value) {
            cashierListLiveData.postValue(cashierList)
        }
    }

    /**
     * Stores the fetched list on the cached pay type so a later findCashierList for the same way
     * finds it; no-op without currentInfo or a matching pay type.
     */
    private fun updatePayInfoCashierList(rechargeWay: RechargeWayWrapV2, cashierList: List<VipProductCashierV2>?) {
        val payType = RechargeManager.toPayType(rechargeWay)
        currentInfo?.pay_info?.firstOrNull {
            it.payType == payType.payType
        }?.cashier_list = cashierList
    }

    private fun postWayList(payInfoList: List<SubscribePayTypeInfo>) {
        val list = payInfoList.map {
            RechargeManager.toWayWrap(it)
        }
        val wayList = RechargeWayListV2Wrap(1, ArrayList(list), 0)
        if (wayList != wayListLiveData.value) {
            wayListLiveData.postValue(wayList)
        }
    }
}
