package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.UserRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserProfileBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : BaseViewModel<UserProfileBody, UserRepository>() {

    override fun createRepository(): UserRepository = UserRepository()

    fun loadUserInfo(): LiveData<UserProfileBody> {
        repository.getUserInfo().enqueue(object : Callback<Result<UserProfileBody>> {
            override fun onResponse(
                call: Call<Result<UserProfileBody>>,
                response: Response<Result<UserProfileBody>>
            ) {
                // Posts null both when the HTTP body is missing and when the result carries no
                // body, so observers cannot tell the two apart.
                itemLiveData.postValue(response.body()?.body)
            }

            override fun onFailure(call: Call<Result<UserProfileBody>>, t: Throwable) {
                itemLiveData.postValue(null)
            }
        })
        return itemLiveData
    }
    val successfulData = MutableLiveData<Successful>()
    fun loadSuccessful(
        userId: String?,
        channel: String? = "0",
        source: String? = "",
    ): LiveData<UserProfileBody> {
        // The result arrives on successfulData, not on the LiveData returned below, so callers
        // must observe successfulData to get it.
        repository.getSuccessful(userId, channel, source)
            .enqueue(object : Callback<Result<Successful>> {
                override fun onResponse(
                    call: Call<Result<Successful>>,
                    response: Response<Result<Successful>>
                ) {
                    successfulData.postValue(response.body()?.body)
                }

                override fun onFailure(
                    call: Call<Result<Successful>>,
                    t: Throwable
                ) {
                    successfulData.postValue(null)
                }
            })
        // This is the shared user profile LiveData, which this request never writes to.
        return itemLiveData
    }
}
