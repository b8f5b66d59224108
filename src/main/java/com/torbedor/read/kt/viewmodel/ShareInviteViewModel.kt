/*
 * Fetches one share invite by inviteId and pages through the users invited for bookId, delivering
 * both through LiveData. Each loader launches a coroutine and returns its LiveData at once,
 * posting the result later, or null on failure. loadInvites sets the page counters that the two
 * checks read.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ShareInviteApi
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ShareInviteViewModel : BaseViewModel<ShareInviteBody, ShareInviteApi>() {

    var shareLink : MessageReqLink? = null

    var pageCount  = 0

    var currentPage = 0

    var nextPage = 0

    var inviteId = 0

    var bookId = 0

    fun hasMorePages(): Boolean {
        // True once a page after the first has been requested, since nextPage is set to
        // currentPage + 1 before each request.
        return nextPage > 1
    }

    fun isLastPage(): Boolean {
        // Also true before any load, when both are 0, so loadInvites(true) does nothing until a
        // load with refresh false has run.
        return currentPage == pageCount
    }

    override fun createRepository(): ShareInviteApi {
        return ShareInviteApi()
    }

    fun loadShareInvite(): MutableLiveData<ShareInviteBody> {
        viewModelScope.launch {
            try {
                val response = repository.getShareInvite(inviteId)
                itemLiveData.postValue(if (response.isOk())response.body else null)
            } catch (e: Throwable) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    private val bookInvites = MutableLiveData<List<InviteUserBean>>()

    // Guards against overlapping page requests.
    private val loading = AtomicBoolean(false)

    fun loadInvites(refresh : Boolean = false): MutableLiveData<List<InviteUserBean>> {
        if (loading.get()){
            return bookInvites
        }

        if (refresh){
            if (isLastPage()){
                return bookInvites
            }
        }else{
            // With refresh false the load restarts at page 1. With refresh true it fetches the
            // following page: currentPage 2 and pageCount 3 requests page 3, and then isLastPage
            // stops further loads.
            currentPage = 0
        }
        loading.set(true)

        nextPage = currentPage+1
        viewModelScope.launch {
            try {
                val response = repository.getInviteUsers(bookId.toString(),nextPage,15)
                var pageData = response.body
                pageData?.page?.let {
                    // These counters update from any body that carries page data, even when isOk
                    // is false.
                    currentPage = it.current_page
                    pageCount = it.page_count
                }
                bookInvites.postValue(if (response.isOk() && pageData != null)pageData.data else null)
                loading.set(false)
            } catch (e: Throwable) {
                loading.set(false)
                bookInvites.postValue(null)
            }
        }
        return bookInvites
    }

}
