package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.statistic.model.FromPageParam
import app.bookstore.ImageUtil
import bookstore.OnlineBookOpener
import com.torbedor.iReader.online.UrlRouter

/**
 * facebook 广告
 */
class FbAdBooksAdapter(
    activity: Activity,
    recycleView: RecyclerView?
) : BaseRVLoadMoreAdapter<BookInfo>(activity) {

    /**
     * Every position returns this one view type, so onCreateItemViewHolder ignores its type
     * argument.
     */
    private val adViewType = 1

    private var isScrolling = false

    init {
        // Turns on the base adapter's end tip for this list.
        showEndTip = true
        recycleView?.let {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    override fun getItemType(position: Int): Int {
        return adViewType
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): BaseRVHolder {
        var baseRVHolder: BaseRVHolder
        var view: View = activity.layoutInflater.inflate(R.layout.store_item_fb_ads, group, false)
        baseRVHolder = BaseRVHolder.create(activity, view)
        return baseRVHolder
    }

    companion object {
        fun onAdClick(
            bookItem: BookInfo,
            thisAdapter: FbAdBooksAdapter,
            postition: Int,
            view: View?
        ) {
            if (!bookItem.jump_url.isNullOrEmpty() && bookItem.jump_url?.contains("native://trialread") != true) {
                UrlRouter.open(bookItem.jump_url, "fb_channel")
                // Both branches send the same click event, with a 1-based location, so position 0
                // is reported as 1.
                thisAdapter.reportChannelClick(
                    "cellclick",
                    "fb_ads",
                    "",
                    0,
                    postition + 1,
                    bookItem.book_id.toString(),
                    bookItem.book_name
                )
            } else {
                OnlineBookOpener.getInstance().openBookFromPage(
                    bookItem.book_id,
                    bookItem.book_full_name,
                    bookItem.book_type,
                    0,
                    FromPageParam("discover", "freq", "fb_ads")
                )
                thisAdapter.reportChannelClick(
                    "cellclick",
                    "fb_ads",
                    "",
                    0,
                    postition + 1,
                    bookItem.book_id.toString(),
                    bookItem.book_name
                )
            }
        }
    }

    override fun createLoadMoreBean(): BookInfo {
        return BookInfo()
    }

    override fun onBindItemViewHolder(holder: BaseRVHolder?, i: Int) {
        if (items.size > i) {
            // Positions past the end of items are skipped by the check above.
            val item: BookInfo = items[i] as BookInfo
            run {
                if (holder != null && item != null) {
                    holder.setText(R.id.tv_introduction, item.content)
                    holder.setText(R.id.tv_title, item.book_name)

                    val imgBook: ImageView = holder.getView(R.id.iv_cover) as ImageView
                    ImageUtil.loadImage(imgBook, item.image_url)


                    val listener: View.OnClickListener = View.OnClickListener {
                        // One listener serves both the whole row and the read button, so both take
                        // the same path.
                        onAdClick(item, this, i, it)
                    }
                    holder.itemView.setOnClickListener(listener)
                    holder.getView<View>(R.id.mbtn_read).setOnClickListener(listener)

                    // A "cellshow" event is sent on every bind, so a recycled row sends it again
                    // when it rebinds. Rows bound while the list is scrolling send nothing.
                    reportChannelClick(
                        "cellshow",
                        "fb_ads",
                        "",
                        0,
                        i + 1,
                        item.book_id.toString(),
                        item.book_name
                    )
                }
            }
        }
    }


    /**
     * Returns early while scrolling. Otherwise it maps seven string fields, with a null celltype
     * sent as "", and sends them as "channel_click".
     */
    private fun reportChannelClick(
        type: String,
        celltype: String?,
        cellstyle: String,
        showHot: Int,
        location: Int = 0,
        id: String = "",
        name: String = ""
    ) {
        if (isScrolling) return
        val reportBody = mutableMapOf(
            Pair("type", type),
            Pair("celltype", celltype ?: ""),
            Pair("cellstyle", cellstyle),
            Pair("location", location.toString()),
            Pair("id", id),
            Pair("name", name),
            Pair("showhot", showHot.toString())
        )
        BEvent.firebaseEvent("channel_click", reportBody)
    }
}
