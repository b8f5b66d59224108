/*
 * Binds each entry of a horizontally scrolling ranked book list to a row with a rank badge, title,
 * author, popularity count and cover. The data comes from the inherited bookBean, and the rank
 * shown is the adapter position plus one. Each bind attaches book_expose parameters to the row and
 * reports an exposure through the parent adapter extension. A tap that passes the double-click
 * filter records click statistics, opens the book detail flow, reports the click to the parent and
 * sends a book_click event. Callers set firstPage and secondPage, which are sent in both the click
 * and the exposure events.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import app.reader.session.EventTracker
import statistic.ExposureTracker
import li.StatisticsTracker
import app.bookstore.load
import app.bookstore.openStoreBook
import app.bookdetail2.BookDetailController

class StoreItemTopNAdapter(
    channelId: String,
    parentAdapter: StoreAdapterExtension
) : StoreItemHorHorScrollableAdapter(channelId, parentAdapter) {

    private val adapterExtension = parentAdapter
    /**
     * These page labels are read on every bind and every tap, so set them before rows are bound.
     */
    var firstPage = "书城"
    var secondPage = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(APP.getCurrentContext())
            .inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false)
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val bookEntityList = bookBean?.items
        // With no items the row is left unbound and no exposure is reported; otherwise the
        // position indexes items directly.
        if (bookEntityList.isNullOrEmpty()) {
            return
        }
        val bookEntity = bookEntityList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_rank).run {
            setBackgroundResource(getRankBackground(position))
            text = "${position + 1}"
        }
        holder.setText(R.id.tv_name, bookEntity.text)
        holder.setText(R.id.tv_author, bookEntity.ext?.author)
        holder.itemView.findViewById<TextView>(R.id.tv_hot).run {
            text = bookEntity.ext?.popularCount
            // The count is hidden only when the list-level flag equals 0; a null bookBean or any
            // other value shows it.
            visibility =
                if (bookBean?.mPopularCountShow == 0) View.GONE else View.VISIBLE
        }
        val cover = holder.getView(R.id.iv_cover) as ImageView
        cover.load(bookEntity.image)
        holder.itemView.setOnClickListener {
            // Taps rejected by the filter return here, so none of the tracking or navigation below
            // runs for them.
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            StatisticsTracker.track(
                // 记录点击事件
                ClickFreqContent.getClickFreqContent(
                    channelId, pageType, pageId,
                    ContentParam(
                        bookEntity.text,
                        position,
                        bookEntity.bookID,
                        "book"
                    )
                )
            )
            // 书籍点击跳转
            bookBean?.let {
                // The detail controller gets a lambda that opens the book with the list's
                // mBookCovers; this runs only if bookBean is still non-null when the row is
                // tapped.
                BookDetailController.open(
                    bookEntity.text, bookEntity.ext.bookType,
                    bookEntity.bookID,
                    {
                        openStoreBook(it.mBookCovers, bookEntity)
                    })
            }
            // The rank is reported one-based, the same as the badge text.
            adapterExtension.reportClick(
                bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow,
                position + 1, bookEntity.value, bookEntity.text
            )

            EventTracker.track(
                "book_click",
                "first_page",
                firstPage,
                "second_page",
                secondPage,
                "module_name",
                bookEntity.mRankName ?: "",
                "module_id",
                bookEntity.mRankID ?: "",
                "book_id",
                bookEntity.mBookID,
                "book_name",
                bookEntity.text ?: ""
            )
        }
        // Exposure is reported on every bind, so a row that is rebound after scrolling reports
        // again.
        adapterExtension.reportExpose(
            bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow,
            position + 1, bookEntity.value, bookEntity.text
        )

        // The event and its params are stored on the row view for ExposureTracker; a null rank
        // name, rank id or book name is sent as an empty string.
        ExposureTracker.setEvent(holder.itemView, "book_expose")
        ExposureTracker.setParams(
            holder.itemView,
            "first_page",
            firstPage,
            "second_page",
            secondPage,
            "module_name",
            bookEntity.mRankName ?: "",
            "module_id",
            bookEntity.mRankID ?: "",
            "book_id",
            bookEntity.mBookID,
            "book_name",
            bookEntity.text ?: ""
        )
    }

    /**
     * Positions 0, 1 and 2 get the top-three badge. For example, position 1 shows "2" on
     * bg_rank_top3 and position 3 shows "4" on bg_rank_other.
     */
    private fun getRankBackground(position: Int): Int {
        return if ((position == 0) || (position == 1) || (position == 2)) {
            R.drawable.bg_rank_top3
        } else {
            R.drawable.bg_rank_other
        }
    }
}
