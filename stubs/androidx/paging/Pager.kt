// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /** One PagingData, whose pages load as the adapter that shows it asks for them. */
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(PageLoader(config, initialKey, pagingSourceFactory)) { items, _, _ ->
            @Suppress("UNCHECKED_CAST")
            items as List<Value>
        })
    }
}

/** Loads the pages of one Pager, from a fresh PagingSource at each refresh. */
internal class PageLoader<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, Value>
) {
    private var source: PagingSource<Key, Value>? = null
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    var refreshState: LoadState = LoadState.NotLoading(false)
        private set
    var appendState: LoadState = LoadState.NotLoading(false)
        private set
    private var lastSeen: Int? = null

    val items: List<Value> get() = pages.flatMap { it.data }
    val startReached: Boolean get() = pages.isNotEmpty() && pages.first().prevKey == null
    val endReached: Boolean get() = appendState.endOfPaginationReached
    val prefetchDistance: Int get() = config.prefetchDistance

    fun seen(position: Int) {
        lastSeen = position
    }

    /** Loads the first page again from a new source, starting near the last seen position. */
    suspend fun refresh() {
        val old = source
        val key = if (old != null) old.getRefreshKey(PagingState(pages.toList(), lastSeen, config)) else initialKey
        val fresh = factory()
        source = fresh
        refreshState = LoadState.Loading
        appendState = LoadState.NotLoading(false)
        when (val result = withContext(Dispatchers.IO) {
            fresh.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize))
        }) {
            is PagingSource.LoadResult.Page -> {
                pages.clear()
                pages.add(result)
                refreshState = LoadState.NotLoading(false)
                appendState = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> refreshState = LoadState.Error(result.throwable)
        }
    }

    /** Loads the page after the last one, when there is one and no load is running. */
    suspend fun append() {
        val current = source ?: return
        val nextKey = pages.lastOrNull()?.nextKey ?: return
        if (appendState is LoadState.Loading || refreshState !is LoadState.NotLoading) return
        appendState = LoadState.Loading
        when (val result = withContext(Dispatchers.IO) {
            current.load(PagingSource.LoadParams.Append(nextKey, config.pageSize))
        }) {
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                appendState = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> appendState = LoadState.Error(result.throwable)
        }
    }

    /** Repeats whichever load failed. */
    suspend fun retry() {
        if (refreshState is LoadState.Error) {
            refresh()
        } else if (appendState is LoadState.Error) {
            appendState = LoadState.NotLoading(false)
            append()
        }
    }
}
