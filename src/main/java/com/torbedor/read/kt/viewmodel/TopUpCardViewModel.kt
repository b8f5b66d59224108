/*
 * Builds a paging flow of top-up cards from a given start page and caches it in viewModelScope, so
 * collectors share the pages already loaded. Each loadCards call creates a new flow and replaces
 * pagingData.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.repository.TopUpCardRepository
import kotlinx.coroutines.flow.Flow

class TopUpCardViewModel : ViewModel() {

    val repository = TopUpCardRepository()
    
    var pagingData: Flow<PagingData<TopUpCardItem>>? = null

    fun loadCards(page: Int): Flow<PagingData<TopUpCardItem>>? {
        val newPagingData = repository.pagingTopUpCards(page).cachedIn(viewModelScope)
        pagingData = newPagingData
        return newPagingData
    }
}
