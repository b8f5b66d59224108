/*
 * Drives page popups. loadPopupInfo fetches the popup for a page id into currentPopup and
 * itemLiveData, guarded by a loading flag so that only one request is in flight. reportPopupShown
 * and claimGift send popup actions to the server. fetchPopupList and loadRecommend fill their own
 * shared LiveData fields. Every result reaches callers through LiveData, with null or false posted
 * on failure.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PopupRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupSystemViewModel : BaseViewModel<PopupInfoBeanV2, PopupRepository>() {


    var popupShown: Boolean = false
    /**
     * Set before the enqueue and cleared in both callbacks. While a request is pending, a further
     * loadPopupInfo call starts no new request.
     */
    private var loading: Boolean = false
    var currentPopup: PopupInfoBeanV2? = null
    var popupList: MutableLiveData<List<PopupBean>> = MutableLiveData()

    fun loadPopupInfo(pageId: Int): LiveData<PopupInfoBeanV2> {

        // setValue runs synchronously, so this method has to be called on the main thread.
        // Observers see null first, even when a request is already in flight and no new one
        // starts.
        itemLiveData.setValue(null)
        if (!loading) {
            loading = true
            repository.fetchPopupInfo(pageId).enqueue(object : Callback<Result<PopupInfoBeanV2>> {
                override fun onFailure(call: Call<Result<PopupInfoBeanV2>>, t: Throwable) {
                    t.printStackTrace()
                    itemLiveData.postValue(null)
                    loading = false
                }

                override fun onResponse(
                    call: Call<Result<PopupInfoBeanV2>>,
                    response: Response<Result<PopupInfoBeanV2>>
                ) {
                    // Stored even for a non-ok result. It is null whenever the response has no
                    // body.
                    currentPopup = response.body()?.body

                    itemLiveData.postValue(currentPopup)
                    loading = false
                }
            })
        }
        return itemLiveData
    }

    /**
     * A popId of -1 is ignored. popupShown turns true before the request is sent and stays true
     * whatever the outcome.
     */
    fun reportPopupShown(popId: Int,groupId: String? = null ) {
        if (popId == -1) {
            return
        }
        popupShown = true
        repository.reportShown(
            popId.toString(),
            groupId
        ).enqueue(ReportCallback())
    }

    /**
     * Each call gets its own LiveData, so separate claims are observed independently. The value is
     * true only when the response reports successful == true, and a missing body or a network
     * failure yields false.
     */
    fun claimGift(popId: String, giftId: String): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        repository.claimGift(popId, giftId).enqueue(ClaimCallback(data))
        return data
    }

    private class ClaimCallback(val data: MutableLiveData<Boolean>) : Callback<Result<Successful>> {

        override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
            t.printStackTrace()
            data.postValue(false)
        }

        override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
            data.postValue(response.body()?.body?.successful == true)
        }

    }

    /**
     * Both outcomes are ignored, so a show report is never retried or surfaced.
     */
    private class ReportCallback : Callback<Result<Successful>> {
        override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
        }

        override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
        }
    }

    fun fetchPopupList(popupIds: String?): MutableLiveData<List<PopupBean>> {
        repository.fetchPopupList(popupIds).enqueue(object : Callback<Result<List<PopupBean>>> {
            override fun onFailure(call: Call<Result<List<PopupBean>>>, t: Throwable) {
                popupList.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<List<PopupBean>>>,
                response: Response<Result<List<PopupBean>>>
            ) {
                // An ok result with a null body posts an empty list. A non-ok result, a missing
                // HTTP body or a failure posts null, which lets observers tell the cases apart.
                response.body()?.takeIf { it.isOk() }?.let {
                    popupList.postValue(it.body ?: emptyList())
                } ?: popupList.postValue(null)
            }
        })
        return popupList
    }


    fun consumeIds(ids: List<String>?) {
        // No-op.
    }

    override fun createRepository(): PopupRepository {
        return PopupRepository()
    }

    /**
     * Shared by every loadRecommend call, so concurrent requests post in the order they complete.
     */
    var recommendLiveData: MutableLiveData<RecommendByBooKBody> = MutableLiveData()

    fun loadRecommend(
        bookId: String,
        loadSize: Int
    ): MutableLiveData<RecommendByBooKBody> {
        // Runs on Dispatchers.IO in a new CoroutineScope instead of viewModelScope, so clearing
        // the view model does not cancel it. postValue is therefore needed to reach observers.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val response = repository.fetchRecommend(
                    bookId, loadSize, 3
                )
                if (response.isOk()) {
                    recommendLiveData.postValue(response.body)
                } else {
                    recommendLiveData.postValue(null)
                }
            }.onFailure {
                it.printStackTrace()
                recommendLiveData.postValue(null)
            }

        }
        return recommendLiveData
    }


}
