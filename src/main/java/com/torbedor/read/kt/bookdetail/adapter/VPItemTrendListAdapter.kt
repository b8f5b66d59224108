/*
 * Renders the book-detail item fragment's list of models (status, titles, recommendations, a
 * loading/error row and dividers) from its itemViewModel. On construction it subscribes to the
 * recommendation LiveData from loadRecommend and hooks a gesture detector into the RecyclerView.
 * Single taps over a recommendation row are turned into openRecommend calls using view tags that
 * bindRecommend sets. A null recommendation result flags the loading row as an error whose retry
 * button reloads. A non-null result is stored on the view model and triggers a full refresh.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemBookStatusHolder
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemTrendListHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem
import util.DensityUtil

class VPItemTrendListAdapter(
    val context: Context,
    val fragment: BookDetailItemFragment,
    val recyclerView: RecyclerView,
    private val isSinglePage: Boolean,
) : RecyclerView.Adapter<BaseRVHolder>() {

    val viewModel = fragment.itemViewModel

    /**
     * Starts as the view model's list reference and is swapped wholesale by updateItems.
     */
    var items: List<IBookModelItem> = viewModel.items

    private val gestureDetector = GestureDetectorCompat(context, object :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Maps tap coordinates to a child row; only CommonItemView rows carrying both tags of
            // the expected types count as handled.
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child is CommonItemView) {
                child.isPressed = true

                val holder = child.getTag(R.id.book_detail_item_view_tag_holder)
                val data = child.getTag(R.id.book_detail_item_view_tag_data)

                if (holder is ItemTrendListHolder && data is BookModelItemRecommend) {
                    holder.openRecommend(data)
                    return true
                }
            }
            return false
        }
    })

    private val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event feeds the detector, but the super result (false) is returned, so touches
            // are never intercepted and scrolling and child clicks keep working.
            gestureDetector.onTouchEvent(e)
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    /**
     * A null list is treated as a failed load.
     */
    private val observer = Observer<List<RecommendItem>?> { list ->
        if (list == null) {
            showLoadingError()
        } else {
            applyRecommendList(list)
        }
    }


    init {
        // Removing first keeps this observer from being attached twice; viewLifecycleOwner throws
        // if the fragment has no view, so the adapter must be built while the fragment's view
        // exists.
        viewModel.loadRecommend().apply {
            removeObserver(observer)
            observe(fragment.viewLifecycleOwner, observer)
        }

        // Remove-then-add keeps this adapter's own listener registered at most once.
        recyclerView.removeOnItemTouchListener(onItemTouchListener)
        recyclerView.addOnItemTouchListener(onItemTouchListener)
    }

    private fun showLoadingError() {
        // Only the first loading row is flagged, because return leaves the whole function; with no
        // loading row nothing changes.
        items.forEachIndexed { index, bookModelItem ->
            if (bookModelItem is BookModelItemRecommendLoading) {
                bookModelItem.isError = true
                notifyItemChanged(index)
                return
            }
        }
    }

    private fun applyRecommendList(list: List<RecommendItem>?) {
        // The new list replaces the old one. A full refresh follows because the item count may
        // change.
        viewModel.recommendList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's type doubles as the view type that onCreateViewHolder switches on.
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // 6: 状态条目, 16: 推荐条目, 3: 标题, 15: 加载/错误, 其他: 分隔
        return when (viewType) {
            6 -> {
                ItemBookStatusHolder.create(context, parent)
            }
            16 -> {
                ItemTrendListHolder.create(context, fragment)
            }
            else -> {
                val inflater = LayoutInflater.from(context)
                val view: View
                // Any unlisted type, such as a divider, gets the divider layout.
                view = when (viewType) {
                    3 -> {
                        inflater.inflate(R.layout.book_detail_item_title, parent, false)
                    }
                    15 -> {
                        inflater.inflate(R.layout.book_detail_item_loading_or_error, parent, false)
                    }
                    else -> {
                        inflater.inflate(R.layout.book_detail_item_divider, parent, false)
                    }
                }
                BaseRVHolder.create(context, view)
            }
        }

    }

    fun updateItems(datas: List<IBookModelItem>) {
        items = datas
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Skips a position that no longer exists in items.
        if (position >= items.size) {
            return
        }
        val model = items[position]
        // Models of other types bind nothing, which leaves divider rows static.
        when (model) {
            is BookModelItemTitle -> bindTitle(holder, model)
            is BookModelItemRecommendLoading -> bindLoading(holder, model, position)
            is BookModelItemRecommend -> bindRecommend(holder, model, position)
            is BookModelItemStatus -> bindStatus(holder, model)
        }
    }

    private fun bindStatus(holder: BaseRVHolder,  item: BookModelItemStatus) {
        if (holder is ItemBookStatusHolder) {
            holder.bind(holder, item)
        }
    }


    private fun bindTitle(holder: BaseRVHolder, item: BookModelItemTitle) {
        holder.setText(R.id.title, item.title)
        holder.itemView.apply {
            // Reassigning layoutParams makes the view request a new layout with the zeroed margin.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
    }

    private fun bindRecommend(holder: BaseRVHolder, item: BookModelItemRecommend, position: Int) {
        holder.itemView.apply {
            val lp = layoutParams as RecyclerView.LayoutParams
            // E.g. in a multi-page pager the first row gets a 20dp top margin; in a single page,
            // or at any other position, it gets 0.
            lp.topMargin = if (!isSinglePage && position == 0) DensityUtil.dp2px(20) else 0
        }

        if (holder is ItemTrendListHolder) {
            holder.bind(holder, item, fragment)
            holder.itemView.apply {
                // These tags are what the gesture detector reads to find the holder and data under
                // a tap.
                setTag(R.id.book_detail_item_view_tag_holder, holder)
                setTag(R.id.book_detail_item_view_tag_data, item)
            }
        }
    }

    private fun bindLoading(holder: BaseRVHolder, item: BookModelItemRecommendLoading, position: Int) {
        val progressBar = holder.getView<View>(R.id.loading_progress)
        val loadingText = holder.getView<TextView>(R.id.loading_anim_txt)

        if (item.isError) {
            progressBar.visibility = View.GONE
            loadingText.visibility = View.VISIBLE

            loadingText.setTextColor(APP.getColor(R.color.app_theme_color))
            loadingText.setText(R.string.cartoon_chapter_load_error)
            loadingText.setBackgroundResource(R.drawable.ripple_btn_bg)

            // Retry clears the error and rebinds this row as a spinner before reloading; the
            // return value is unused here, so results arrive only through the observer registered
            // in init.
            loadingText.setOnClickListener {
                item.isError = false
                // position is the one captured at bind time.
                notifyItemChanged(position)
                fragment.itemViewModel.loadRecommend()
            }

        } else {
            progressBar.visibility = View.VISIBLE
            loadingText.visibility = View.GONE
        }
    }
}
