/*
 * Fetches and updates the user profile with Retrofit callbacks. fetchProfile posts the profile to
 * the inherited itemLiveData, which profile exposes read-only. updateProfile sends nick, sex and
 * birth as one JSON string and posts the server's reply to saveResult.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.UserRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserProfileBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : BaseViewModel<UserProfileBody, UserRepository>() {

    override fun createRepository(): UserRepository = UserRepository()

    /**
     * Returns the same object that fetchProfile returns, so observing either one sees the same
     * updates.
     */
    val profile: LiveData<UserProfileBody>
        get() = itemLiveData

    fun fetchProfile(): LiveData<UserProfileBody> {
        repository.getUserProfile().enqueue(object : Callback<Result<UserProfileBody>> {
            override fun onResponse(
                call: Call<Result<UserProfileBody>>,
                response: Response<Result<UserProfileBody>>
            ) {
                // Posts null when the HTTP body is missing or carries no body. The Result's status
                // is not checked, so any body it holds is posted.
                itemLiveData.postValue(response.body()?.body)
            }

            override fun onFailure(call: Call<Result<UserProfileBody>>, t: Throwable) {
                itemLiveData.postValue(null)
            }
        })
        return itemLiveData
    }
    val saveResult = MutableLiveData<Successful>()
    /**
     * With org.json, putting a null value removes the key, so null arguments are left out of the
     * JSON instead of being sent as null.
     */
    fun updateProfile(
        nick: String?,
        sex: String?,
        birth: String?,
    ): LiveData<UserProfileBody> {
        // The result arrives on saveResult, not on the LiveData returned below, so callers
        // must observe saveResult to get it.
        repository.updateProfile(JSONObject().put("nick", nick).put("sex", sex).put("birth", birth).toString())
            .enqueue(object : Callback<Result<Successful>> {
                override fun onResponse(
                    call: Call<Result<Successful>>,
                    response: Response<Result<Successful>>
                ) {
                    // Posts null for a missing HTTP body or a missing inner body. A network
                    // failure below posts null too.
                    saveResult.postValue(response.body()?.body)
                }

                override fun onFailure(
                    call: Call<Result<Successful>>,
                    t: Throwable
                ) {
                    saveResult.postValue(null)
                }
            })
        // This LiveData still holds whatever fetchProfile last posted.
        return itemLiveData
    }
}
