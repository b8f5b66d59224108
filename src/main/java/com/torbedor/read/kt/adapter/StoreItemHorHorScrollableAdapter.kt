/*
 * Binds a horizontally scrolling row of book cards taken from one StoreBookMulItemBean, each card
 * showing a cover and a title. A card also shows a popularity label when the bean's
 * mPopularCountShow is 1. Assigning bookMulItem redraws the whole row. Every bind reports the card
 * as shown to parentAdapter. A click that passes the double-click filter tracks the event, using
 * whatever pageParam, blockParam and fromPageParam hold at that moment, then opens the book detail
 * and reports the click.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailController
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter
import li.StatisticsTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

class StoreItemHorHorScrollableAdapter(val channelId: String,val parentAdapter: StoreAdapterExtension): RecyclerView.Adapter<BaseRVHolder>() {

    var pageParam: PageEventParam?=null
    var blockParam: BlockEventParam?=null
    var fromPageParam: FromPageParam?=null

    /**
     * The setter calls notifyDataSetChanged, so every visible card rebinds on each assignment,
     * even when the same bean is set again.
     */
    var bookMulItem: StoreBookMulItemBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // A null bean or a null items list gives an empty row.
        return bookMulItem?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(APP.getCurrentContext())
        val itemView = inflater.inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false)
        val baseRVHolder=BaseRVHolder.create(APP.getCurrentContext(), itemView)
        return baseRVHolder
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val bookItems=bookMulItem?.items
        bookItems?.let {
            if (it.isEmpty()) return
            // Only the first card gets position type 6; binding sets no position-type tag for any
            // other index.
            if(i==0) holder.itemView.setTag(R.id.store_home_page_position_type,6)
            val bookItem=it[i]
            //加载封面图片
            ImageUtil.loadImage(holder.getView<ImageView>(R.id.iv_book),bookItem.image)
            holder.setText(R.id.tv_book_name,bookItem.text)
           // Both branches set visibility, so a recycled holder never keeps the label state of the
           // card it showed before.
           if(bookMulItem?.mPopularCountShow==1){
               holder.getView<TextView>(R.id.tv_hot).run {
                   visibility=View.VISIBLE
                   text=bookItem.ext.popularCount
               }
            }else{
               holder.getView<TextView>(R.id.tv_hot).run {
                   visibility=View.GONE
               }
            }
            // Show reports are sent on every bind, so scrolling a card back into view reports it
            // again; the position is 1-based, so the third card reports 3.
            parentAdapter.reportCellShow(bookItem.mRankType,bookItem.rankStyle,bookItem.mPopularCountShow,i+1,bookItem.value,bookItem.text)
            holder.itemView.setOnClickListener {

                // A true result from the filter drops the click.
                if(Util.doubleClickFilter(0L)){
                    return@setOnClickListener
                }
                // The bean is read again when the click happens, so a null bean at that point
                // skips tracking, opening and reporting; bookItem and i stay as captured at bind
                // time.
                bookMulItem?.let { mulItem ->
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageParam, blockParam, fromPageParam, ContentParam(bookItem.text, i, bookItem.mBookID, "book")));
                    // The detail page gets the item's mBookID; the lambda opens the book list through
                    // the router.
                    BookDetailController.openBook(bookItem.text ,bookItem.ext.bookType ,bookItem.mBookID) {
                        StoreItemRouter.openBookList(mulItem.mBookCovers,
                                bookItem)
                    }
                    // Carries the same arguments as the show report, including the 1-based
                    // position.
                    parentAdapter.reportCellClick(bookItem.mRankType,bookItem.rankStyle,bookItem.mPopularCountShow,i+1,bookItem.value,bookItem.text)
                }
            }
        }


    }
}
