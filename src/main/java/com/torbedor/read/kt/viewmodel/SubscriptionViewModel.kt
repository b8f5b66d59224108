/*
 * Runs repository calls in coroutines on viewModelScope and publishes their outcomes through
 * LiveData. loadSubscription posts a package body or null to the inherited itemLiveData, and
 * loadStatus posts a response code or -1 to codeLiveData. Each method returns the same LiveData
 * object on every call, so repeated calls deliver to the same observers. Results arrive later
 * through postValue, so the returned LiveData keeps its previous value until the coroutine
 * finishes.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SubscriptionRepository
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.kt.model.SubscriptionInfoBody
import kotlinx.coroutines.launch

class SubscriptionViewModel : BaseViewModel<SubscriptionInfoBody, SubscriptionRepository>() {

    override fun createRepository(): SubscriptionRepository = SubscriptionRepository()

    /** 当前权益套餐，由 [loadSubscription] 在请求成功时填充。 */
    var subscriptionInfo: SubscriptionInfoBody? = null

    var subscribed: Boolean = false

    /**
     * Computed on each read: a subscribed value of true gives 1 and false gives 0.
     */
    val subscribedFlag: Int
        get() = if (subscribed) 1 else 0

    /**
     * 拉取订阅信息；fee_id 非空白时回传套餐，否则回传 null。
     */
    fun loadSubscription(type: Int): LiveData<SubscriptionInfoBody> {
        viewModelScope.launch {
            val body = try {
                val response = repository.getMemberPackage(type)
                if (response.isOk) {
                    // The field is set from any OK response, even one with a blank fee_id, so it
                    // can hold a package while observers were sent null.
                    subscriptionInfo = response.body
                    val feeId = subscriptionInfo?.fee_id
                    if (subscriptionInfo != null && feeId != null && feeId.isNotBlank()) {
                        subscriptionInfo
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any exception collapses to null, the same value posted for a non-OK response or
                // a blank fee_id, so observers cannot tell these cases apart.
                null
            }
            itemLiveData.postValue(body)
        }
        return itemLiveData
    }

    var codeLiveData = MutableLiveData<Int>()
    fun loadStatus(interfaceName: String?, protectedName: String?): LiveData<Int> {
        viewModelScope.launch {
            val code = try {
                // A null device id or a null argument is sent as an empty string.
                val response = repository.getStatus(
                    DeviceInfor.getDeviceId() ?: "",
                    interfaceName ?: "",
                    protectedName ?: ""
                )
                // The code is posted whatever its value; -1 is substituted only when the call
                // throws.
                response.code
            } catch (e: Exception) {
                -1
            }
            codeLiveData.postValue(code)
        }
        return codeLiveData
    }

}
