/*
 * Loads ranking categories and book lists for a ranking rule through getApi(), and serves the book
 * list as a Paging flow. bookListPages builds a Pager that asks the factory for a
 * BookListPagingSource on each load cycle. That source calls fetchBookList with the current page
 * key and derives neighbouring keys from the response's page info. Each request asks the API for
 * 10 books, the same size the pager config uses.
 */
package com.torbedor.read.kt.rank.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.torbedor.read.kt.rank.model.BookItemInRankList

import api.ReaderApi
import api.BaseRepository

import java.io.IOException

import retrofit2.HttpException

class RankRepository : BaseRepository() {

    suspend fun fetchCategories() = getApi().getRanking()
    /**
     * The size 10 matches pageSize and initialLoadSize, so each page key maps to exactly one API
     * page.
     */
    suspend fun fetchBookList(rankRuleId: String, page: Int) = getApi().getRankingBooks(rankRuleId, page, 10)

    /**
     * The factory returns a new source each time, because a Paging source cannot be reused once it
     * is invalidated.
     */
    fun bookListPages(rankRuleId: String) = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 10
        ),
        pagingSourceFactory = { BookListPagingSource(this, rankRuleId) }
    ).flow

    inner class BookListPagingSource(val service: RankRepository, val rankRuleId: String) :
        PagingSource<Int, BookItemInRankList>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookItemInRankList> {
            try {
                // Pages are 1-based; the first load starts at page 1.
                val position = params.key ?: 1
                val result = service.fetchBookList(rankRuleId, position)
                // A null response or body becomes an Error result rather than an empty page.
                val data = result?.body ?: return LoadResult.Error(NullPointerException())
                // Example: currentPage 3 of totalPage 5 gives nextKey 4 and prevKey 2, while page
                // 5 gives nextKey null, which stops appending.
                val nextKey = if (data.page!!.currentPage < data.page.totalPage) data.page.currentPage + 1 else null
                val prevKey = if (data.page.currentPage > 1) data.page.currentPage - 1 else null
                return LoadResult.Page(data.data, prevKey, nextKey)
            } catch (e: IOException) {
                return LoadResult.Error(e)
            } catch (e: HttpException) {
                return LoadResult.Error(e)
            } catch (e: Exception) {
                // Any other failure, including the NullPointerException from page!!, is also
                // reported as an Error.
                return LoadResult.Error(e)
            }
        }

        /**
         * Recovers the page nearest the anchor from its neighbours, so prevKey 2 or nextKey 4 both
         * reload page 3.
         */
        override fun getRefreshKey(state: PagingState<Int, BookItemInRankList>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(
                    1
                )
            }
        }
    }
}
