/*
 * Fetches the activity prize info through ActivityApi and publishes it on itemLiveData. On a
 * response, a positive countdown with its task id is first handed to PaymentPrizeManager, and then
 * the body is posted. A network failure posts null.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import api.ActivityApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityPrizeInfo
import popup.PaymentPrizeManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHistoryViewModel : BaseViewModel<ActivityPrizeInfo, ActivityApi>() {
    fun loadPrizeInfo(): LiveData<ActivityPrizeInfo> {
        repository.getActivityPrize().enqueue(object : Callback<Result<ActivityPrizeInfo>> {
            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                itemLiveData.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<ActivityPrizeInfo>>,
                response: Response<Result<ActivityPrizeInfo>>
            ) {
                response.body()?.let {
                    val data = it.body
                    // A missing prize or countdown becomes 0, so the manager is set only when a
                    // taskId exists and the countdown is above 0. toInt keeps only the low 32 bits
                    // of the Long.
                    val countDownSeconds = data?.receivePrize?.countDownNum ?: 0L
                    val taskId = data?.receivePrize?.taskId
                    if (taskId != null && countDownSeconds > 0) {
                        PaymentPrizeManager.setFirstPaymentTime(taskId, countDownSeconds.toInt())
                    }
                }
                // Posted whether or not the result is ok. If the HTTP body or its inner body is
                // missing, observers receive null.
                itemLiveData.postValue(response.body()?.body)
            }
        })
        return itemLiveData
    }

    override fun createRepository(): ActivityApi {
        return ActivityApi()
    }
}
