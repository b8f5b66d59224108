/*
 * Shows a horizontally scrolling list of new-user recommended books from the newUserSectionV2 list
 * of a NewUserSectionV2Bean. Each card shows a book name passed through
 * PATH.getBookNameNoQuotation, a recommendation passed through StringUtils.normalize and a cover.
 * Cards are tagged first, middle or last the same way as the other store rows. Unlike those rows,
 * this adapter sends no show or click reports to parentAdapter. A click that passes the
 * double-click filter sets the pre-page info, tracks the click and opens the book detail with an
 * empty fallback.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailController
import helper.ImageLoader
import li.StatisticsTracker
import util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSection
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

class StoreItemNewUserV2Adapter(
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
     * Replacing the bean rebinds the whole list.
     */
    var sectionBean: NewUserSectionV2Bean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // A null bean or a null section list shows no cards.
        return sectionBean?.newUserSectionV2?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_new_user_recommend_book, parent, false)
        // Every card is tagged as position type 2 when it is created.
        itemView.setTag(R.id.store_home_page_position_type, 2)
        // Both width and height wrap the content, so card size follows the item layout.
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val baseRVHolder = BaseRVHolder.create(APP.getCurrentContext(), itemView, lp)
        return baseRVHolder

    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val bookItems = sectionBean?.newUserSectionV2
        bookItems?.let {
            if (it.isEmpty()) return
            // The size is used to detect the last index. A single section is tagged 1, because the
            // first-item check wins.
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

    private fun bindItem(holder: BaseRVHolder, position: Int, section: NewUserSection) {
        // The displayed name goes through PATH.getBookNameNoQuotation. The raw bookName is still
        // used for tracking and for opening the book.
        holder.setText(R.id.tv_item_bookName, PATH.getBookNameNoQuotation(section.bookName))
        holder.setText(R.id.tv_item_des, StringUtils.normalize(section.recommendation))
        ImageLoader.INSTANCE.display(holder.getView(R.id.iv_book_cover_rotate) as ImageView, section.picUrl,
            activity, R.drawable.store_item_book_default_cover)
        // Captures this bind's section and position for the click.
        holder.itemView.setOnClickListener {
            onItemClick(section, this, position, it)
        }
    }

    companion object {
        /**
         * The adapter argument supplies the statistic parameters and the bean when the click
         * happens; the view argument is not read.
         */
        fun onItemClick(section: NewUserSection, adapter: StoreItemNewUserV2Adapter, i: Int, view: View) {
            //实现单击
            if (Util.doubleClickFilter(0L)) {
                return
            }
            // For an mRankID of 7 the info becomes "pp:channel_pt:onebook_pi:7"; it is set before
            // tracking and opening.
            section.setPrePageInfo("pp:channel_pt:onebook_pi:" + section.mRankID)
            // bookId is converted to a string to fit ContentParam, and the same string form is
            // passed to openBook.
            StatisticsTracker.track(ClickFreqContent.getClickFreqContent(adapter.pageParam, adapter.blockParam, adapter.fromPageParam, ContentParam(section.bookName, i, section.bookId.toString(), "book")))
            val bookMulItem = adapter.sectionBean
            // The detail page opens only while sectionBean is non-null; tracking has already
            // happened either way.
            bookMulItem?.let {
                // The trailing lambda is empty, so if BookDetailController falls back to it,
                // nothing further happens.
                BookDetailController.openBook(section.bookName, section.bookType, section.bookId.toString()) {
                }
            }
        }
    }
}
