/*
 * Binds one bookstore leaderboard card: a title bar that opens the full ranking, a row of tabs
 * with one tab per ranking in item.datas, and a horizontal RecyclerView that shows the selected
 * ranking's books in columns of four. Each bind() removes the tabs added by the previous bind,
 * inflates new ones with fresh view ids and hands those ids to the Flow helper. Selection is kept
 * twice, in the tab views (selectedView and isSelected) and in each ranking model's isSelected
 * flag, so a rebind restores the chosen tab. Choosing a tab pushes that ranking's books into
 * InnerAdapter through refreshAdapter, which also reports exposure statistics. refreshAdapter only
 * works once create() has installed InnerAdapter, and vipOnly decides which statistics variant
 * every click and exposure reports.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemLeaderboardBinding
import com.torbedor.read.databinding.BookStoreItemLeaderboardTopItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.GetFreqPosition
import com.torbedor.read.kt.statistic.model.GetVipRankingPosition
import com.torbedor.read.kt.statistic.model.GetVipPosition
import app.bookstore.StoreItemRouter
import app.bookdetail2.BookDetailController
import li.StatisticsTracker
import util.DensityUtil
import widget.TextViewDrawables
import helper.ImageLoader
import zi.ClickGuard

class BookStoreItemRankingHolder(val ctx: Context, view: ViewGroup) : BaseRVHolder(ctx, view) {

    /**
     * When true and APP.isOnlyShowVip() is also true, clicks and exposures use the VIP statistics
     * variants with a fixed block position of 3 instead of the card position.
     */
    private var vipOnly: Boolean = false
    var pageId: String = ""
    /**
     * Tab currently shown as selected; tab clicks compare against it by reference to ignore taps
     * on the active tab.
     */
    private var selectedView: View? = null
    /**
     * Shared by create(), which installs it on the book list, and onViewAttachedToWindow, which
     * subtracts its left inset from each column width.
     */
    private val decoration = StoreItemDecoration(0, 5, 5)
    /**
     * Subtracted from the display width before the remainder is split evenly among the tabs.
     */
    private val sidePadding = DensityUtil.dp2px(90)
    private val itemSpacing = DensityUtil.dp2px(80)

    fun bind(
        item: BookStoreListModel<BookStoreItemRank>,
        pageEventParam: PageEventParam?,
        fromPageParam: FromPageParam?,
        position: Int
    ) {
        val container = itemView as ViewGroup
        val childCount = container.childCount
        // Tabs are laid out by this Flow through its referencedIds, not by their order in the
        // container.
        val helper: ConstraintHelper = getView<Flow>(R.id.flow_group)
        // Views after the flow group are the tabs added by a previous bind
        val pivot = container.indexOfChild(helper) + 1
        // For example, with 8 children and the helper at index 4, pivot is 5 and the 3 old tabs at
        // indices 5 to 7 are removed.
        if (childCount > pivot) container.removeViews(pivot, childCount - pivot)

        container.findViewById<TextView>(R.id.tv_store_item_bar).run {
            this.text = item.mRankName

            // mutate() gives this TextView its own drawable state, so the white tint does not
            // change other users of the same resource.
            val left = ContextCompat.getDrawable(
                ctx, R.drawable.ic_ranking_left_wheat
            )?.mutate()

            left?.let {
                TextViewDrawables.setLeft(this, it)
                it.setTint(APP.getColor(R.color.white))
            }

            val right = ContextCompat.getDrawable(
                ctx, R.drawable.ic_ranking_right_wheat
            )?.mutate()

            right?.let {
                TextViewDrawables.setRight(this, it)
                it.setTint(APP.getColor(R.color.white))
            }
        }

        // Debounced by ClickGuard; it reports a "more" button click, then routes to the full
        // ranking for this card.
        container.findViewById<View>(R.id.rank_top_back_id).setOnClickListener { v ->
            if (ClickGuard.isFastClick()) return@setOnClickListener

            // The VIP variant reports block position 3, while the other branch reports the adapter
            // position of the card.
            if (APP.isOnlyShowVip() && vipOnly) {
                StatisticsTracker.track(
                    ClickVipFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            item.mRankID,
                            3,
                            StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + item.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", position, "more", "button")
                    )
                )
            } else {
                StatisticsTracker.track(
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            item.mRankID,
                            position,
                            StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + item.mRankName
                        ),
                        fromPageParam,
                        ContentParam("more", position, "more", "button")
                    )
                )
            }

            StoreItemRouter.route(pageId, "title_bar", item)
        }

        val recyclerView = getView<RecyclerView>(R.id.book_rv)
        // A null list returns after the old tabs were removed, so no tabs are shown and the book
        // list keeps whatever books it last held.
        val it = item.datas ?: return
        if (it.isNotEmpty()) {
            // Integer division, so any remainder is dropped; with a 1080 px display, a 270 px
            // sidePadding and 3 rankings, each tab is 270 px wide.
            val width = (DeviceInfor.DisplayWidth() - sidePadding) / it.size
            val ids = mutableListOf<Int>()
            it.forEachIndexed { idx, data ->
                BookStoreItemLeaderboardTopItemBinding.inflate(LayoutInflater.from(ctx), container, false)
                    .also { binding ->
                        binding.root.layoutParams.width = width
                        // Each tab needs its own id so the Flow can reference it.
                        val id = View.generateViewId()
                        binding.root.id = id
                        ids.add(id)
                        binding.tvName.text = data.rankingTypeName
                        // selectedIndex falls back to 0, so the first tab is selected when no
                        // model is flagged.
                        if (idx == selectedIndex(item)) {
                            selectedView = binding.root
                            binding.root.isSelected = true
                        }
                        binding.root.setOnClickListener { v ->
                            if (selectedView == v) return@setOnClickListener

                            selectedView?.isSelected = false
                            v.isSelected = true
                            selectedView = v

                            // Clearing every flag before setting this one leaves exactly one
                            // ranking flagged, which the next bind reads back through
                            // selectedIndex.
                            clearSelection(item)

                            data.isSelected = true
                            refreshAdapter(recyclerView, it[idx], item, position)

                        }
                        container.addView(binding.root)
                    }
            }
            // Set after all tabs are added, replacing the ids from any earlier bind.
            helper.referencedIds = ids.toIntArray()

            if (it.size > 0) {
                // Loads the books of the flagged ranking, or of the first ranking, when the card
                // is bound.
                refreshAdapter(recyclerView, it[selectedIndex(item)], item, position)
            }
        }
    }

    /**
     * Resets the selection flag on every ranking model; it does nothing when datas is null.
     */
    private fun clearSelection(item: BookStoreListModel<BookStoreItemRank>) {
        item.datas?.forEach {
            it.isSelected = false
        }
    }

    /**
     * Marks the view as selected and remembers it only when position is 0.
     */
    private fun selectIfFirst(view: MaterialTextView?, position: Int) {
        if (position == 0) {
            selectedView = view
            view?.isSelected = true
        }
    }

    /**
     * Setting books triggers notifyDataSetChanged in InnerAdapter; if the adapter is not an
     * InnerAdapter, the whole block is skipped.
     */
    private fun refreshAdapter(
        recyclerView: RecyclerView,
        it: BookStoreItemRank,
        item: BookStoreListModel<BookStoreItemRank>,
        position: Int
    ) {

        (recyclerView.adapter as? InnerAdapter)?.apply {
            books = it.bookList
            // Scrolls back to the first column, so a newly chosen ranking starts at its top
            // entries.
            recyclerView.scrollToPosition(0)
            rank = it
            // The VIP path reports exposures with block position 3, and the other path reports
            // them with the card's position.
            if (APP.isOnlyShowVip() && vipOnly) {
                GetVipRankingPosition(recyclerView, pageEventParam, item, rank, 3)
                GetVipPosition(recyclerView, pageEventParam, item, rank, 3)
            } else {
                recyclerView.GetFreqPosition(pageEventParam, item, rank, position)
            }
        }
    }

    private fun selectedIndex(item: BookStoreListModel<BookStoreItemRank>): Int {
        // For flags [false, true, false] this returns 1; when no flag is set, indexOfFirst gives
        // -1, takeIf rejects it and the result is 0, which is also the result for null datas.
        return item.datas?.indexOfFirst { it.isSelected }?.takeIf { it >= 0 } ?: 0
    }

    /**
     * vipOnly is read at click time and on each refreshAdapter call, so it changes behaviour from
     * then on.
     */
    fun setVipOnlyFlag(onlyVipFlag: Boolean) {
        vipOnly = onlyVipFlag
    }

    companion object {
        /**
         * Inflates the leaderboard layout and sets up the book list with the decoration, a
         * horizontal layout manager and a new InnerAdapter carrying the statistics parameters.
         */
        fun create(
            context: Context,
            parent: ViewGroup,
            pageEventParam: PageEventParam?,
            fromPageParam: FromPageParam?
        ): BookStoreItemRankingHolder {
            return BookStoreItemRankingHolder(
                context,
                BookStoreItemLeaderboardBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).root
            ).apply {

                getView<RecyclerView>(2131364135).let { recyclerView ->
                    recyclerView.removeItemDecoration(decoration)
                    recyclerView.addItemDecoration(decoration)
                    // Horizontal, so each adapter item is one column of up to four books.
                    recyclerView.layoutManager = ExceptionLinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.adapter = InnerAdapter(pageEventParam, fromPageParam)
                }
            }
        }

    }

    /**
     * Each adapter item is one column of four book slots; as an inner class it reads the holder's
     * ctx, decoration and vipOnly.
     */
    inner class InnerAdapter(
        val pageEventParam: PageEventParam?,
        val fromPageParam: FromPageParam?
    ) : RecyclerView.Adapter<BaseRVHolder>() {
        /**
         * Ranking whose books are shown; it supplies the rule id, type name and data position for
         * click statistics and the ranking id for the book list.
         */
        var rank: BookStoreItemRank? = null
        var holder: BaseRVHolder? = null
        var books: List<BookStoreItemRankBook>? = null
            set(value) {
                // Each new list redraws every column.
                field = value
                notifyDataSetChanged()
            }
        val columns = 4

        override fun getItemCount(): Int {
            return books?.let {
                // Rounds up to whole columns: 10 books give 10 / 4 = 2 plus 1 for the remainder,
                // so 3 columns; 8 books give 2, and null gives 0.
                it.size / columns + (if (it.size % columns > 0) 1 else 0)
            } ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(ctx)
                .inflate(
                    R.layout.book_store_item_leaderboard_4_item, parent, false
                )
            return BaseRVHolder.create(ctx, view)
        }

        override fun onViewAttachedToWindow(holder: BaseRVHolder) {
            super.onViewAttachedToWindow(holder)

            getView<RecyclerView>(2131364135).let {
                // About half the list's measured width per column, so two columns fit side by
                // side; with a 900 px list and a left inset of 5, a column is 450 - 5 - 2 = 443
                // px.
                val itemWidth = (it.measuredWidth / 2) - decoration.left - 2
                holder.itemView.layoutParams?.apply { width = itemWidth }
                    ?: RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }.let {
                // Assigning the params back makes the width change take effect, including when the
                // params were newly created.
                holder.itemView.layoutParams = it
            }
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            this.holder = holder

            // Binding is skipped when the column index is not below the book count.
            books?.takeIf { it.size > position }?.let { _books ->
                bindBook(holder.getView(R.id.book_item_1), columns * position + 0)
                bindBook(holder.getView(R.id.book_item_2), columns * position + 1)
                bindBook(holder.getView(R.id.book_item_3), columns * position + 2)
                bindBook(holder.getView(R.id.book_item_4), columns * position + 3)
            }
        }

        private fun bindBook(root: ViewGroup, position: Int) {
            // Slots past the end are hidden; with 10 books, column 2 shows books 8 and 9 and hides
            // its last two slots.
            if ((books?.size ?: 0) <= position) {
                root.visibility = View.GONE
                return
            }

            val item = books?.get(position) ?: return
            root.visibility = View.VISIBLE
            item.picUrl?.let {
                ImageLoader.INSTANCE.display(
                    root.findViewById<ImageView>(R.id.iv_cover), it, ctx, DensityUtil.dp2px(40), DensityUtil.dp2px(53)
                )
            }
            root.findViewById<TextView>(R.id.tv_name).text =
                PATH.getBookNameNoQuotation(item.bookName)
            root.findViewById<TextView>(R.id.tv_tag).text = item.tag
            root.findViewById<TextView>(R.id.tv_num).run {
                // Shows the 1-based overall rank, not the slot number within the column.
                setRankText(this, position + 1)
            }

            root.setOnClickListener {
                if (Util.doubleClickFilter(0L)) return@setOnClickListener

                // Both branches add labels built from rank, or "none" when rank is null; the VIP
                // branch reports block position 3 and the other reports rank.mDataPosition, or 0
                // when it is null.
                if (APP.isOnlyShowVip() && vipOnly) {
                    ClickVipFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            rank?.rankingRuleId.toString(),
                            3,
                            StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + (rank?.rankingTypeName
                                ?: "none")
                        ),
                        fromPageParam,
                        ContentParam(item.bookName, position, item.bookId.toString(), "book")
                    ).also {
                        it.position = rank?.rankingTypeName ?: "none"
                        it.position_id = rank?.rankingRuleId?.toString() ?: "none"
                        it.position_type = "ranking"
                    }
                } else {
                    ClickFreqContent.getClickFreqContent(
                        pageEventParam,
                        BlockEventParam(
                            rank?.rankingRuleId.toString(),
                            rank?.mDataPosition ?: 0,
                            StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + (rank?.rankingTypeName
                                ?: "none")
                        ),
                        fromPageParam,
                        ContentParam(item.bookName, position, item.bookId.toString(), "book")
                    ).also {
                        it.position = rank?.rankingTypeName ?: "none"
                        it.position_id = rank?.rankingRuleId?.toString() ?: "none"
                        it.position_type = "ranking"
                    }
                }.apply {
                    // Applies to the value of the whole if expression, so whichever event was
                    // built is tracked.
                    StatisticsTracker.track(this)
                }

                // The callback opens a one-book list with this book's cover, using an empty URL
                // when picUrl is null, and passes the ranking id.
                BookDetailController.openBook(item.bookName, -1, item.mBookID) {
                    StoreItemRouter.openBookList(
                        ArrayList(
                            listOf(
                                BookCover(
                                    item.bookId.toString(),
                                    item.picUrl.orEmpty()
                                )
                            )
                        ),
                        item,
                        rank?.rankingId?.toString(),
                        "书城_书城推荐_${item.mRankName}",
                        "channel"
                    )
                }
            }
        }

        /**
         * Ranks 1 to 3 use the theme color, and every other rank is gray.
         */
        private fun setRankText(view: TextView, position: Int) {
            view.apply {
                text = "${position}"
                setTextColor(
                    APP.getColor(
                        when (position) {
                            1, 2, 3 -> R.color.app_theme_color
                            else -> R.color.font_gray_666
                        }
                    )
                )
            }
        }
    }
}
