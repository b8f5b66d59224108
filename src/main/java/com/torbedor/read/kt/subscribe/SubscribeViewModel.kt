/*
 * Loads subscription VIP data into the inherited itemLiveData and runs a two-step VIP right claim
 * that is logged under vip/vip_right. Both methods run in viewModelScope and deliver results later
 * through postValue.
 */
package com.torbedor.read.kt.subscribe

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

import repository.SubscribeRepository

import statistic.TechEventLog

class SubscribeViewModel : BaseViewModel<SubscriptionVipBody, SubscribeRepository>() {

    val vipReceivedDesc : MutableLiveData<String> = MutableLiveData();

    override fun createRepository(): SubscribeRepository {
        return SubscribeRepository()
    }

    /**
     * The receive step runs only after requestVipRight returns an ok result. Its desc is posted to
     * vipReceivedDesc. Result codes are collected into the map for the final log.
     */
    fun loadVipRight(){
        viewModelScope.launch {
            val map = HashMap<String, String>()
            try {
                val result = repository.requestVipRight()
                if (result != null && result.isOk()) {
                    map["rc"]="${result.code}"
                    val result2 = repository.receiveVipRight()
                    if (result2 != null && result2.isOk()) {
                        map["tc"]="${result2.code}"
                        this@SubscribeViewModel.vipReceivedDescData().postValue(result2.body?.desc)
                    } else {
                        // A null response is recorded as -1, while a non-ok response keeps its own
                        // code.
                        map["tc"]="${result2?.code ?:-1}"
                    }
                } else {
                    map["rc"]="${result?.code ?:-1}"
                }
            }catch ( e : Exception ){
                // Codes set before the exception stay in the map and the stack trace goes under e,
                // so the log line still runs.
                map["e"]=Log.getStackTraceString(e)
            }
            TechEventLog.info("vip","vip_right", map)
        }
    }

    fun vipReceivedDescData() =vipReceivedDesc ;

    fun loadSubscriptionVip(): MutableLiveData<SubscriptionVipBody>  {
        viewModelScope.launch {
            try {
                val result=repository.fetchSubscriptionVip()
                if (result != null && result.isOk()){
                    itemLiveData.postValue(result.body)
                }
                else itemLiveData.postValue(null)
            }catch ( e : Exception ){
                itemLiveData.postValue(null)
            }
        }
        // Returns at once, before the fetch ends; null is posted on failure or exception.
        return itemLiveData
    }



}
