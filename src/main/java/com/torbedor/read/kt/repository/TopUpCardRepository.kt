/*
 * Exposes recharge voucher items, filtered by a status value, as a paged stream. pagingTopUpCards
 * creates a Pager whose factory makes a new TopUpCardPagingSource on each invalidation. That
 * source calls getTopUpCards for one page of 10 and derives its previous and next keys from the
 * page block in the response. getTopUpCards passes the status and page numbers straight to
 * getRechargeVoucherList.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.BaseRepository
import api.ReaderApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.TopUpCardItem
import retrofit2.HttpException
import kotlinx.coroutines.flow.Flow
import java.io.IOException

class TopUpCardRepository : BaseRepository() {

    fun pagingTopUpCards(status: Int): Flow<PagingData<TopUpCardItem>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                TopUpCardPagingSource(this, status)
            }
        ).flow

    inner class TopUpCardPagingSource(
        val service: TopUpCardRepository,
        val status: Int
    ) : PagingSource<Int, TopUpCardItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpCardItem> {
            return try {
                val index = params.key ?: 1
                // getTopUpCards may return null, and so may its body; either case falls through to
                // the NullPointerException error below. Here the page field names differ from the
                // special-items source: with current_page 2 of page_count 2, nextKey is null and
                // appending stops.
                val result = service.getTopUpCards(status, index, 10)?.body
                    ?.let { body ->
                        val nextKey =
                            if (body.page.current_page < body.page.page_count)
                                body.page.current_page + 1
                            else
                                null
                        val prevKey =
                            if (body.page.current_page > 1) body.page.current_page - 1 else null
                        LoadResult.Page(body.data, prevKey, nextKey)
                    }
                result ?: LoadResult.Error(NullPointerException())
            } catch (e: IOException) {
                LoadResult.Error(e)
            } catch (e: HttpException) {
                LoadResult.Error(e)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * Uses the same anchor rule as the special-items source: a prevKey of 1 gives a refresh
         * key of 2; without a prevKey, nextKey minus 1 is used.
         */
        override fun getRefreshKey(state: PagingState<Int, TopUpCardItem>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }

    suspend fun getTopUpCards(
        status: Int,
        pageIndex: Int,
        pageCount: Int
    ): Result<TopUpCardBody>? =
        getApi().getRechargeVoucherList(status, pageIndex, pageCount)
}
