/*
 * Builds a paged stream of items for one subject, plus two calls to the subject endpoints.
 * pagingSpecialItems creates a Pager whose factory makes a new SpecialItemPagingSource on each
 * invalidation. That source asks getSpecialDetail for one page and turns the page block in the
 * response into its keys. Both request methods pack their arguments into a string map and wrap it
 * with buildParams. They then pass the resulting headers, fields and extras to ReaderApi together
 * with the raw arguments.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.BaseRepository
import api.ReaderApi
import entity.SpecialItemEntity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.SuccessfulInt
import retrofit2.Call
import retrofit2.HttpException
import kotlinx.coroutines.flow.Flow
import java.io.IOException

class SpecialItemsRepository : BaseRepository() {

    /**
     * initialLoadSize equals pageSize, so every load requests 10 rows, the same fixed size that
     * load sends to the server.
     */
    fun pagingSpecialItems(path: Int): Flow<PagingData<SpecialItemEntity>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                SpecialItemPagingSource(this, path)
            }
        ).flow

    class SpecialItemPagingSource(
        val service: SpecialItemsRepository,
        val subjectId: Int
    ) : PagingSource<Int, SpecialItemEntity>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpecialItemEntity> {
            return try {
                // A null key means the first load, which starts at page 1.
                val index = params.key ?: 1
                // Keys come from the server's page block, not from index. With currentPage 3 of
                // totalPage 5, prevKey is 2 and nextKey is 4. On the last page nextKey is null,
                // which stops appending.
                val result = service.getSpecialDetail(subjectId, index, 10).body
                    ?.let { body ->
                        val nextKey =
                            if (body.page.currentPage < body.page.totalPage) body.page.currentPage + 1 else null
                        val prevKey =
                            if (body.page.currentPage > 1) body.page.currentPage - 1 else null
                        LoadResult.Page(body.data, prevKey, nextKey)
                    }
                // A missing body becomes a load error rather than an empty page.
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
         * Reloads near the anchored page. A prevKey of 2 gives 3; without a prevKey, nextKey minus
         * 1 is used instead.
         */
        override fun getRefreshKey(state: PagingState<Int, SpecialItemEntity>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

    }

    suspend fun getSpecialDetail(
        subjectId: Int,
        currentPage: Int,
        pageSize: Int
    ): Result<SpecialDetail> {
        val params = hashMapOf<String, String>().apply {
            put("subject_id", subjectId.toString())
            put("current_page", currentPage.toString())
            put("page_size", pageSize.toString())
        }
        val wrapBody = buildParams(false, params)
        return service<ReaderApi>().getSpecialDetail(
            wrapBody.headers,
            wrapBody.fields,
            wrapBody.extras,
            subjectId,
            currentPage,
            pageSize
        )
    }

    fun getSpecialCall(subjectId: Int, bookid: String): Call<Result<SuccessfulInt>> {
        val params = hashMapOf<String, String>().apply {
            put("book_id", bookid)
            put("subject_id", subjectId.toString())
        }
        val wrapBody = buildParams(false, params)
        return service<ReaderApi>().getSpecialCall(
            wrapBody.headers,
            wrapBody.fields,
            wrapBody.extras,
            subjectId,
            bookid
        )
    }
}
