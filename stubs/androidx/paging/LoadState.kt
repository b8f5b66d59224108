// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)

    object Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false)
}

/** The state of the first load (refresh) and of loading further pages (append). */
class CombinedLoadStates(val refresh: LoadState, val append: LoadState)

enum class TerminalSeparatorType {
    FULLY_COMPLETE,
    SOURCE_COMPLETE
}
