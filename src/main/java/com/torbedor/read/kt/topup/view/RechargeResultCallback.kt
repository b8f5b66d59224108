/*
 * Handles the reply to the countdown list sent by setChargeBeans: a body whose isOk is true posts
 * EventCompleteTaskLimit on the event bus; a missing body, a non-ok result or a failed call posts
 * nothing.
 */
package com.torbedor.read.kt.topup.view

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import event.EventBusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeResultCallback : Callback<Result<String>> {
    override fun onResponse(
        call: Call<Result<String>>,
        response: Response<Result<String>>
    ) {
        response.body()?.let {
            if (it.isOk) {
                EventBusHelper.post(EventCompleteTaskLimit())
            }
        }
    }

    override fun onFailure(call: Call<Result<String>>, t: Throwable) {}
}
