// Stand-in for androidx.paging (Paging 3, not served): a small working replacement in Kotlin, since its
// callers override suspend functions and call extension functions. A Pager loads pages from its
// PagingSource when the adapter asks, and the adapter shows them with the load states the app observes.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows one row for a load state while it is loading or failed. */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
        set(value) {
            if (field == value) return
            val wasShown = displayLoadStateAsItem(field)
            val shown = displayLoadStateAsItem(value)
            field = value
            when {
                wasShown && !shown -> notifyItemRemoved(0)
                !wasShown && shown -> notifyItemInserted(0)
                wasShown && shown -> notifyItemChanged(0)
            }
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error
}
