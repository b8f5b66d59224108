/*
 * Loads book recommendations, checks a success code and resolves book names through RecommendApi,
 * exposing each result as LiveData filled from Retrofit callbacks. Recommendations and names go to
 * LiveData shared across calls, while checkSuccessful makes a fresh one per call. The mutable
 * fields hold the screen's current book and request parameters. bookId and sortOrder must be set
 * before loadRecommend, and currentItem decides which name response is published.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RecommendApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendViewModel : BaseViewModel<RecommendBody, RecommendApi>() {
    override fun createRepository() = RecommendApi()

    var recommendItems: List<RecommendItem>? = null
    var isLoaded = false

    var currentItem: RecommendItem? = null
    var bookId = ""
    var recommendType: String = ""
    var source = ""
    var sortOrder = ""
    var bookName = ""
    var authorName = ""
    var isComplete = false

    /**
     * 从本页加入书架的书籍 id，用于匹配书架消息（what 222）
     */
    var addedBookId = ""

    val bookNames = HashMap<String, String>()

    val nameLiveData = MutableLiveData<String>()

    /**
     * Returns itemLiveData at once, and the response arrives later. A failed call, a missing body
     * or a result that is not ok posts null and leaves recommendItems as it was.
     */
    fun loadRecommend(): LiveData<RecommendBody> {
        repository.fetchRecommend(bookId, sortOrder).enqueue(object : Callback<Result<RecommendBody>> {
            override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                itemLiveData.postValue(null)
            }

            override fun onResponse(call: Call<Result<RecommendBody>>, response: Response<Result<RecommendBody>>) {
                val r = response.body()
                if (r != null && r.isOk()) {
                    recommendItems = r.body?.data
                    itemLiveData.postValue(r.body)
                } else
                    itemLiveData.postValue(null)
            }
        })
        return itemLiveData
    }

    /**
     * Every failure path yields false. A null or blank ss skips the request entirely, and a
     * network error, a missing body or a null successful field also post false.
     */
    fun checkSuccessful(ss: String?): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        if (ss == null || ss.isNullOrBlank())
            data.postValue(false)
        else
            repository.checkSuccessful(ss).enqueue(object : Callback<Result<Successful>> {
                override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                    data.postValue(false)
                }

                override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                    val result = response.body()
                    data.postValue(result?.body?.successful == true)
                }
            })
        return data
    }

    /**
     * A cached name is posted straight from bookNames. Otherwise the name is fetched, and a
     * non-null result is cached. It is posted only if bookId still equals currentItem's book_id,
     * so a reply for an item that is no longer current is cached but not shown. A null name that
     * passes this check posts "". A network failure posts null whatever the current item is.
     */
    fun loadBookName(bookId: String): LiveData<String> {
        if (bookNames.containsKey(bookId)) {
            nameLiveData.postValue(bookNames[bookId])
            return nameLiveData
        } else {
            repository.fetchBookFlag(bookId).enqueue(object : Callback<Result<String>> {
                override fun onFailure(call: Call<Result<String>>, t: Throwable) {
                    nameLiveData.postValue(null)
                }

                override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                    val result = response.body()?.body
                    if (result != null) {
                        bookNames[bookId] = result
                    }
                    if (bookId == currentItem?.book_id) {
                        nameLiveData.postValue(result ?: "")
                    }
                }
            })
        }
        return nameLiveData
    }
}
