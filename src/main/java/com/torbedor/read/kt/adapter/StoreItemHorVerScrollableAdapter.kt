/*
 * Binds a horizontally scrolling row of single-book cards, each 300dp wide, from one
 * StoreBookMulItemBean. Each card shows a title, an author, a description, a corner tag, a
 * popularity count and a cover. onBindViewHolder tags each card as first, last or middle, then
 * bindItem fills the views, reports the show to parentAdapter and attaches a click handler. That
 * handler is the companion's onItemClick, which reads the adapter's statistic parameters and bean
 * when the click happens. It sets the entity's pre-page info, tracks the click, opens the detail
 * page with a book-list fallback and reports the click.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailController
import app.bookstore.BookPathResolver
import app.bookstore.TagDrawer
import app.bookstore.StoreItemRouter
import helper.ImageLoader
import li.StatisticsTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

class StoreItemHorVerScrollableAdapter(
    val activity: Activity,
    val channelId: String,
    val parentAdapter: StoreAdapterExtension

) : RecyclerView.Adapter<BaseRVHolder>() {
    var pageParam: PageEventParam? = null
    var blockParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var storyTitle: String = "书城"
    var novelTitle: String = ""

    /**
     * Every assignment triggers a full notifyDataSetChanged, so all cards rebind.
     */
    var bookMulItem: StoreBookMulItemBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return bookMulItem?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.store_item_view_single_book_horizontal, parent, false)
        // Each card gets position type 2 once, when it is created, instead of on every bind.
        itemView.setTag(R.id.store_home_page_position_type, 2)
        // The fixed width of 300dp is converted to pixels for the current display; the height
        // wraps the content.
        val lp = RecyclerView.LayoutParams(Util.dipToPixel(APP.getCurrentContext(), 300), RecyclerView.LayoutParams.WRAP_CONTENT)
        val baseRVHolder = BaseRVHolder.create(APP.getCurrentContext(), itemView, lp)
        return baseRVHolder
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val bookItems = bookMulItem?.items
        bookItems?.let {
            if (it.isEmpty()) return
            // The size is needed to find the last index. In a one-item list that item is tagged 1,
            // because the i == 0 check comes first. With two items, index 1 is tagged 2.
            val l = it.size
            // 标记首项、末项和中间项
            if (i == 0) {
                holder.itemView.setTag(R.id.store_home_page_position, 1)
            } else if (i == l - 1) {
                holder.itemView.setTag(R.id.store_home_page_position, 2)
            } else {
                holder.itemView.setTag(R.id.store_home_page_position, 0)
            }
            bindItem(holder, i, bookItems.get(i))
        }

    }

    private fun bindItem(holder: BaseRVHolder, position: Int, bookItem: BookEntity) {
        // This tag is built from value and fullName.
        holder.itemView.setTag(BookPathResolver.resolvePath(bookItem.value, bookItem.ext.fullName))

        holder.setText(R.id.tv_item_bookName, bookItem.text)
        holder.setText(R.id.tv_item_author, bookItem.ext.author)
        holder.setText(R.id.tv_item_des, bookItem.ext.description)
        TagDrawer.bind(holder.getView<TextView>(R.id.tv_item_corner), bookItem.ext.cornerType)
        holder.setText(R.id.tv_item_hot_count, bookItem.ext.popularCount)
        // The listener captures this bind's bookItem and position, so a click reports the data the
        // holder held when it was last bound.
        holder.itemView.setOnClickListener {
            onItemClick(bookItem, this,position,it)
        }
        // Fires on every bind with a 1-based position, so the first card reports 1.
        parentAdapter.reportCellShow(bookItem.mRankType, bookItem.rankStyle,  bookItem.mPopularCountShow, position + 1, bookItem.value,bookItem.text)
        //展示书籍封面图片
        ImageLoader.INSTANCE.display(holder.getView(R.id.iv_item_cover) as ImageView, bookItem.image,
            activity, R.drawable.store_item_book_default_cover)
        // Assigning this key replaces the tag set at the start of bindItem, so after binding the
        // view carries the key built from bookType and fullName.
        val roomBookKey = BookPathResolver.resolvePath(bookItem.ext.bookType, bookItem.ext.fullName)
        holder.itemView.tag = roomBookKey
    }

    companion object {
        /**
         * As a companion function it cannot read adapter state directly, so the adapter is passed
         * in to supply the statistic parameters, the bean and parentAdapter.
         */
        fun onItemClick(path: BookEntity, adapter: StoreItemHorVerScrollableAdapter, i: Int, view: View) {
            //实现单击
            if (Util.doubleClickFilter(0L)) {
                return
            }
            // The info is set before tracking and opening; for an mRankID of 12 it becomes
            // "pp:channel_pt:onebook_pi:12".
            path.setPrePageInfo("pp:channel_pt:onebook_pi:" + path.mRankID)
            StatisticsTracker.track(ClickFreqContent.getClickFreqContent(adapter.pageParam, adapter.blockParam, adapter.fromPageParam, ContentParam(path.text, i, path.mBookID, "book")))
            val bookMulItem = adapter.bookMulItem
            // Only the opening of the detail page depends on a non-null bean.
            bookMulItem?.let {
                BookDetailController.openBook(path.text, path.ext.bookType, path.mBookID) {
                    StoreItemRouter.openBookList(bookMulItem.mBookCovers, path)
                }
            }
            // This report runs even when the bean is null and no detail page was opened.
            adapter.parentAdapter.reportCellClick(path.mRankType, path.rankStyle,  path.mPopularCountShow, i + 1, path.value, path.text)
        }
    }
}
