// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

/** The pages loaded so far and the position the user last saw. */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig
) {
    /** The loaded page that holds the item at this position, or the nearest one. */
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        if (pages.all { it.data.isEmpty() }) return null
        var remaining = anchorPosition
        for (page in pages) {
            if (remaining < page.data.size) return page
            remaining -= page.data.size
        }
        return pages.lastOrNull { it.data.isNotEmpty() }
    }
}
