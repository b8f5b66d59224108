// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * A paged list: the pages its loader has loaded, passed through the transforms applied to it (each sees
 * the loaded items and whether the start and the end of the source were reached).
 */
class PagingData<T : Any> internal constructor(
    internal val loader: PageLoader<*, *>,
    internal val transform: (items: List<Any>, startReached: Boolean, endReached: Boolean) -> List<T>
) {
    internal fun currentItems(): List<T> = transform(loader.items, loader.startReached, loader.endReached)
}

fun <T : Any, R : Any> PagingData<T>.map(transform: (T) -> R): PagingData<R> =
    PagingData(loader) { items, start, end -> this.transform(items, start, end).map(transform) }

/** Adds the item after the last one once the end of the source is reached. */
fun <T : Any> PagingData<T>.insertFooterItem(
    terminalSeparatorType: TerminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
    item: T
): PagingData<T> = PagingData(loader) { items, start, end ->
    val list = this.transform(items, start, end)
    if (end) list + item else list
}

/** Adds the item before the first one once the start of the source is reached. */
fun <T : Any> PagingData<T>.insertHeaderItem(
    terminalSeparatorType: TerminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
    item: T
): PagingData<T> = PagingData(loader) { items, start, end ->
    val list = this.transform(items, start, end)
    if (start) listOf(item) + list else list
}

/** Keeps the latest PagingData for as long as the scope lives, so new collectors get it at once. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
