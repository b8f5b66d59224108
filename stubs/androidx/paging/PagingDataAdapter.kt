// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var data: PagingData<T>? = null
    private var requests: Channel<Request>? = null
    private val listeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private var states = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false))

    private enum class Request { APPEND, RETRY, REFRESH }

    /**
     * Shows this PagingData and loads its pages as they are needed; it returns when a newer one is
     * submitted.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        requests?.close()
        val channel = Channel<Request>(Channel.UNLIMITED)
        requests = channel
        data = pagingData
        val loader = pagingData.loader
        publish(pagingData)
        loader.refresh()
        publish(pagingData)
        for (request in channel) {
            when (request) {
                Request.APPEND -> loader.append()
                Request.RETRY -> loader.retry()
                Request.REFRESH -> loader.refresh()
            }
            publish(pagingData)
        }
    }

    private fun publish(pagingData: PagingData<T>) {
        if (data !== pagingData) return
        val loader = pagingData.loader
        val newItems = pagingData.currentItems()
        val oldItems = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                diffCallback.areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                diffCallback.areContentsTheSame(oldItems[oldPosition], newItems[newPosition])
        }).dispatchUpdatesTo(this)
        states = CombinedLoadStates(loader.refreshState, loader.appendState)
        for (listener in listeners.toList()) listener(states)
    }

    /** The item at this position; asks for the next page when it is near the end. */
    protected fun getItem(position: Int): T? {
        val loader = data?.loader
        if (loader != null) {
            loader.seen(position)
            // asked for later on the main looper: the page may be published while the list is laid out
            val channel = requests
            if (position >= items.size - 1 - loader.prefetchDistance && channel != null && !loader.endReached) {
                android.os.Handler(android.os.Looper.getMainLooper()).post { channel.trySend(Request.APPEND) }
            }
        }
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    fun retry() {
        requests?.trySend(Request.RETRY)
    }

    fun refresh() {
        requests?.trySend(Request.REFRESH)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states)
    }

    /** This adapter followed by a footer that shows the state of loading further pages. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
