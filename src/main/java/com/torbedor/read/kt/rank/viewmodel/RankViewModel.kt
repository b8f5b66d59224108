/*
 * Backs a ranking screen. loadCategory fetches the ranking categories and posts them to the shared
 * item LiveData. rankPaging turns the repository's paged book list into RankUiModel items, with a
 * footer and an optional description header. Each RankUiModel subtype fixes its viewType integer
 * so an adapter can tell rows apart.
 */
package com.torbedor.read.kt.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.repository.RankRepository
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RankViewModel : BaseViewModel<RankCategoryBody, RankRepository>() {

    /**
     * Returns the LiveData at once, before the fetch finishes. The body is posted later, and null
     * is posted when the result is missing, not ok, or throws.
     */
    fun loadCategory(): MutableLiveData<RankCategoryBody> {
        viewModelScope.launch {
            try {
                val result = repository.fetchCategories()
                if (result?.isOk() == true) {
                    itemLiveData.postValue(result.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    var pagingFlow: Flow<PagingData<BookItemBean>>? = null

    override fun createRepository(): RankRepository {
        return RankRepository()
    }

    fun rankPaging(
        data: RankRuleData?,
        ruleId: String = "0"
    ): Flow<PagingData<RankUiModel>>? {
        // Falls back to ruleId when data or its rankingId is null, so rankPaging(null) requests
        // rule "0".
        val rulesId = data?.rankingId ?: ruleId
        val basicFlow = repository.bookListPages(rulesId)
        // Wrap each book in a UI model and append the footer once loading is fully complete
        var newFlow =
            basicFlow.map {
                // The explicit type arguments widen the page to RankUiModel, so a Footer can be
                // inserted next to the book rows.
                it.map<BookItemInRankList, RankUiModel> { item ->
                    RankUiModel.RankBookViewUiModel(item)
                }.insertFooterItem(
                    terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
                    item = RankUiModel.Footer()
                )
            }
        // A header is added only for non-blank content; for example, "  " adds none. The null
        // check below gives a non-null String for the header.
        if(data?.content.isNullOrBlank().not()){
            val content = data?.content
            if (content != null) {
                // Show the rule description as a header above the list
                newFlow = newFlow.map {
                    it.insertHeaderItem(
                        terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                        item = RankUiModel.RankTypeSubTitle(content)
                    )
                }
           }
        }
        newFlow.cachedIn(viewModelScope)
        return newFlow
    }

    sealed class RankUiModel {
        /**
         * Each subclass overwrites this in its init block, so TYPE_UNSET never remains on a
         * finished instance.
         */
        var viewType = TYPE_UNSET

        companion object {
            const val TYPE_UNSET = 0
            const val TYPE_BOOK_ITEM = 1
            const val TYPE_TITLE = 2
            const val TYPE_FOOTER = 3
        }

        data class RankBookViewUiModel(val bookItem: BookItemInRankList) : RankUiModel() {
            init {
                viewType = TYPE_BOOK_ITEM
            }
        }

        data class RankTypeSubTitle(val title: String) : RankUiModel() {
            init {
                viewType = TYPE_TITLE
            }
        }

        class Footer : RankUiModel() {
            init {
                viewType = TYPE_FOOTER
            }
        }
    }
}
