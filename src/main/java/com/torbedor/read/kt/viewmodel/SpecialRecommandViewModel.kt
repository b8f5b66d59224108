/*
 * Builds a paged stream of special items for a type. Repository pages are wrapped as UiModel.Item,
 * a UiModel.Footer is appended once the source reports no more pages, and the result is cached in
 * viewModelScope.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import cj.UiModel
import com.torbedor.read.kt.repository.SpecialItemsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SpecialRecommandViewModel(
    private val specialDao: SpecialItemsRepository

) : ViewModel() {


    /**
     * Replaced on every loadItems call; earlier flows are not reused.
     */
    private var pagingFlow: Flow<PagingData<UiModel>>? = null


    fun loadItems(type : Int):Flow<PagingData<UiModel>>? {

        val source = specialDao.getItems(type)
        val map1 = flow {
            source.collect {
                val map: PagingData<UiModel> = it.map { UiModel.Item(it) }
                emit(map)
            }
        }
        // Append a footer once the source has no more pages.
        val map2 = flow {
            map1.collect {
                val map: PagingData<UiModel> =
                    it.insertFooterItem(
                        TerminalSeparatorType.SOURCE_COMPLETE,
                        UiModel.Footer()
                    )
                emit(map)
            }
        }
        // cachedIn shares the loaded pages with later collectors, such as after a configuration
        // change, instead of restarting the chain.
        pagingFlow = map2.cachedIn(viewModelScope)
        return pagingFlow
    }

}
