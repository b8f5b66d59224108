// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)
