/*
 * A RecyclerView row holder that shows a ViewPager2 with one or two pages on the book detail
 * screen. Each page is a vertical list: the trial-reading text and a trend list. bind stores the
 * view model and creates the pager's adapter on the first call; later calls only call
 * notifyDataSetChanged on it. The inner adapter splits the trial text into items once, when it is
 * created, and passes those items and the trend items to the inner list adapters on bind. Page
 * selections after the first are forwarded to the fragment's main adapter.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrendListAdapter
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrialContentAdapter
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel

class ItemViewPagerHolder(context: Context, view: View, fragment: BookDetailItemFragment) :
    BaseRVHolder(context, view) {

    /**
     * This looks the pager up through getView on every access and is null when the layout has no
     * such id.
     */
    private val pager: ViewPager2?
        get() = getView(R.id.id_detail_content_pager) as ViewPager2?

    val fragment: BookDetailItemFragment

    var viewModel: BookDetailItemViewModel? = null

    val context: Context

    // 首次页面选中回调不转发给主适配器
    var isInitialSelect: Boolean = true

    init {
        this.context = context
        this.fragment = fragment
    }

    companion object {
        /**
         * TYPE_TRIAL_CONTENT is used only at position 0, and only when trial text exists.
         */
        const val TYPE_TRIAL_CONTENT = 1
        const val TYPE_TREND_LIST = 2

        fun create(
            context: Context, itemView: View,
            fragment: BookDetailItemFragment,
        ): ItemViewPagerHolder {
            return ItemViewPagerHolder(context, itemView, fragment)
        }
    }

    fun refresh() {
        var vp2 = pager ?: return
        vp2.adapter?.notifyDataSetChanged()
    }

    fun selectPage(index: Int) {
        val vp = pager ?: return
        vp.currentItem = index
    }

    fun bind(viewModel: BookDetailItemViewModel) {
        this.viewModel = viewModel
        val vp = pager ?: return
        // Turns off ViewPager2's own saving and restoring of its state.
        vp.isSaveEnabled = false

        // The adapter reads the view model only in its constructor, so later binds notify the
        // existing adapter but do not rebuild its data.
        if (vp.adapter == null) {
            vp.adapter = ViewPagerAdapter(vp.context, viewModel, fragment)
        } else {
            vp.adapter?.notifyDataSetChanged()
        }

        // Unregistering first means repeated binds never leave the same callback registered twice.
        vp.unregisterOnPageChangeCallback(pageChangeCallback)
        vp.registerOnPageChangeCallback(pageChangeCallback)
    }

    var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The first selection, reported when the pager sets its initial page, is not
            // forwarded. For example, after bind the pager reports page 0 and nothing is sent; a
            // swipe to page 1 then forwards 1. The flag is never reset.
            if (!isInitialSelect) {
                fragment.getMainAdapter()?.onPageSelected(position)
            }
            isInitialSelect = false
        }
    }

    class ViewPagerAdapter(context: Context, viewModel: BookDetailItemViewModel, fragment: BookDetailItemFragment) :
        RecyclerView.Adapter<BaseRVHolder>() {
        val context: Context
        val fragment: BookDetailItemFragment

        var isTrialEmpty: Boolean

        //试读内容
        var trialItems: MutableList<IBookModelItem> = mutableListOf()

        //动态列表数据
        var trendItems: List<IBookModelItem>

        init {
            this.context = context
            this.fragment = fragment
            this.trendItems = viewModel.getTrendList()

            // This is true when the detail is null or its trial text is null or blank.
            isTrialEmpty = viewModel.getBookDetail()?.trial_content.isNullOrBlank()
            val content = viewModel.getBookDetail()?.trial_content

            if (!content.isNullOrBlank()) {
                // Each line becomes one item, blank lines included, so "a\n\nb" gives three items.
                content.split("\n").forEach {
                    trialItems.add(BookModelItemTrialContent(it))
                }
            }
        }

        /**
         * With no trial text there is only the trend page; otherwise there are two pages, trial
         * first and trend second.
         */
        override fun getItemCount() = if (isTrialEmpty) 1 else 2

        override fun getItemViewType(position: Int): Int {
            return when {
                isTrialEmpty || position != 0 -> TYPE_TREND_LIST
                else -> TYPE_TRIAL_CONTENT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val v: RecyclerView
            val adapter: RecyclerView.Adapter<*>
            if (viewType == TYPE_TRIAL_CONTENT) {
                // Each page is itself a RecyclerView that fills the pager.
                v = VPItemTrialContentAdapter.InnerRecyclerView(context)
                adapter = VPItemTrialContentAdapter(context, fragment)
            } else {
                v = RecyclerView(context)
                adapter = VPItemTrendListAdapter(context, fragment, v, isTrialEmpty)
            }
            v.layoutManager = ExceptionLinearLayoutManager(v.context, RecyclerView.VERTICAL, false)
            v.adapter = adapter
            v.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return BaseRVHolder.create(context, v)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // This cast holds because onCreateViewHolder always makes itemView a RecyclerView.
            when (val adapter = (holder.itemView as RecyclerView).adapter) {
                is VPItemTrendListAdapter -> {
                    adapter.setData(trendItems)
                }

                is VPItemTrialContentAdapter -> {
                    adapter.setData(trialItems)
                }
            }
        }
    }

}
