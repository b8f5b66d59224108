/*
 * Loads the user's info in the view-model scope and exposes it through the inherited itemLiveData.
 * loadUserInfo returns the LiveData at once, while a coroutine awaits the repository's Retrofit
 * call. The coroutine posts the result when it is ok or carries code 7, and posts null for any
 * other code or an exception.
 */
package com.torbedor.read.kt.UserCenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.viewmodel.BaseViewModel
import api.UserRepository
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.await

class UserInfoViewModel : BaseViewModel<Result<UserInfo>, UserRepository>() {
    var loaded = false

    override fun createRepository(): UserRepository {
        return UserRepository()
    }

    fun loadUserInfo(): MutableLiveData<Result<UserInfo>> {
        viewModelScope.launch {
            try {
                val call: Call<Result<UserInfo>> = repository.getUserInfo()
                var result = call.await()
                if (result.isOk() || result.code == 7) {
                    itemLiveData.postValue(result)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }

        return itemLiveData
    }
}
