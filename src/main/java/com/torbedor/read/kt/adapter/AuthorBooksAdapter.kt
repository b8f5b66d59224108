/*
 * Shows the author's other books as a load-more list that can also hold a recommendation block.
 * getItemType maps AuthorBookItem to TYPE_BOOK and RecommendItemOnAuthorBook to TYPE_RECOMMEND,
 * and any other bean falls back to TYPE_BOOK. onCreateItemViewHolder builds the matching view, and
 * onBindItemViewHolder fills it in and reports exposure. A click on a book row goes to
 * onBookClick, which collects covers from every listed book before opening the clicked one. A
 * scroll listener keeps isScrolling current, and reportChannelClick reads it to drop events while
 * the list moves.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2
import com.torbedor.read.kt.view.RecommendBookWithTitleAndGotoStore
import app.bookdetail2.BookDetailController
import app.reader.session.EventTracker
import expose.ExposeReporter
import app.bookstore.ImageUtil
import json.JsonStringArray
import org.json.JSONObject
import util.StringUtil

/**
 * 作者其他书
 */
class AuthorBooksAdapter(
    activity: Activity,
    recycleView: RecyclerView?
) : BaseRVLoadMoreAdapter<LoadMoreBean>(activity) {

    /**
     * True while the attached RecyclerView is in any scroll state other than idle. It stays false
     * if no RecyclerView was passed to the constructor.
     */
    private var isScrolling = false

    companion object {
        const val TYPE_BOOK = 1
        const val TYPE_RECOMMEND = 2

        /**
         * Builds the cover list from the adapter's items at click time, in list order. Only
         * AuthorBookItem entries with book_id above 0 are kept, and a null pic_url becomes "". For
         * example, items [book 12, book 0, recommend block] give a single cover "12". The book is
         * opened inside the callback handed to reportBookClick, not directly here.
         */
        private fun onBookClick(adapter: AuthorBooksAdapter, clicked: AuthorBookItem) {
            val covers = ArrayList<BookCover>()
            adapter.items.forEach {
                if (it is AuthorBookItem) {
                    if (it.book_id > 0) {
                        val bookCover = BookCover(it.book_id.toString(), it.pic_url ?: "")
                        covers.add(bookCover)
                    }
                }
            }

            BookDetailController.reportBookClick(
                clicked.book_name,
                -1,
                clicked.book_id.toString()
            ) {
                BookStoreFragmentManager.getInstance()
                    .openBook(clicked.book_id.toString(), covers, FromPage("read_lastpage", "", "").apply {
                        fromName = clicked.book_name ?: ""
                    })
            }

            EventTracker.setPageName("作者其他书")
            EventTracker.trackEvent("writer_author_click", "book_id", clicked.book_id.toString(), "book_name", clicked.book_name)
        }
    }

    init {
        // The no-more tip starts enabled. onCreateItemViewHolder turns it off once a
        // recommendation view is built.
        isShowNoMoreTips = true
        recycleView?.let {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any non-idle state counts as scrolling, so dragging and settling both
                    // suppress reportChannelClick.
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    override fun getNoMoreTip(): String {
        return super.getNoMoreTip()
    }

    /**
     * An unknown bean type falls back to the book layout rather than failing. For example,
     * [AuthorBookItem, RecommendItemOnAuthorBook] gives types [1, 2].
     */
    override fun getItemType(position: Int): Int {
        val itemBean = items[position]
        return if (itemBean is AuthorBookItem) {
            TYPE_BOOK
        } else {
            if (itemBean is RecommendItemOnAuthorBook) {
                TYPE_RECOMMEND
            } else {
                TYPE_BOOK
            }
        }
    }

    /**
     * Supplies a blank AuthorBookItem when the base load-more adapter asks for one.
     */
    override fun createLoadMoreBean(): AuthorBookItem {
        return AuthorBookItem()
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): BaseRVHolder {
        var baseRVHolder: BaseRVHolder
        var view: View
        when (i) {
            TYPE_BOOK -> {
                view = activity.layoutInflater.inflate(R.layout.item_author_books, group, false)
            }
            TYPE_RECOMMEND -> {
                // Building the first recommendation view hides the no-more tip. Nothing in this
                // class turns it back on.
                isShowNoMoreTips = false
                view = RecommendBookWithTitleAndGotoStore(activity)
            }
            else -> {
                view = activity.layoutInflater.inflate(R.layout.item_author_books, group, false)
            }
        }
        baseRVHolder = BaseRVHolder.create(activity, view)
        return baseRVHolder
    }

    override fun onBindItemViewHolder(holder: BaseRVHolder?, i: Int) {
        // Positions past the end of items are skipped, so nothing is bound there.
        if (items.size > i) {
            val item: LoadMoreBean = items[i] as LoadMoreBean
            run {
                if (holder != null && item != null) {
                    if (item is AuthorBookItem) {
                        var author: TextView
                        var date: TextView
                        val imgBook: ImageView = holder.getView(R.id.iv_cover) as ImageView
                        holder.setText(R.id.tv_name, (item as AuthorBookItem).book_name)
                        // The category text wins whenever StringUtil.isNullString rejects it as
                        // empty. Otherwise the author name is shown.
                        holder.setText(
                            R.id.tv_author,
                            if (StringUtil.isNullString(item.categorys)) item.author_name else item.categorys
                        )
                        holder.setText(R.id.tv_introduction, item.desc)

                        author = holder.getView(R.id.tv_hot) as TextView
                        date = holder.getView(R.id.tv_dot) as TextView

                        // A read count that is null, blank or exactly "0" hides both the hot label
                        // and its dot. For example, "1200" shows both, with hot_num_read formatted
                        // around "1200".
                        if (item.read_uv.isNullOrBlank() || item.read_uv == "0") {
                            author.setVisibility(View.GONE)
                            date.setVisibility(View.GONE)
                        } else {
                            author.setVisibility(View.VISIBLE)
                            date.setVisibility(View.VISIBLE)
                            author.setText(
                                APP.getString(
                                    R.string.hot_num_read,
                                    (item as AuthorBookItem).read_uv
                                )
                            )

                        }


                        ImageUtil.loadImage(imgBook, item.pic_url)
                        // The listener captures this adapter, so onBookClick builds its cover list
                        // from the items present at click time, not at bind time.
                        val listener: View.OnClickListener = View.OnClickListener {
                            onBookClick(this, item)
                        }

                        holder.itemView.setOnClickListener(listener)
                        // Each bind reports two exposures on the same view. The first carries only
                        // the event key, and the second carries the page, book id and book name,
                        // with a null name sent as "".
                        ExposeReporter.expose(holder.itemView, "book_expose")
                        ExposeReporter.expose(
                            holder.itemView,
                            "first_page",
                            "作者其他书页面",
                            "book_id",
                            (item as AuthorBookItem).book_id.toString(),
                            "book_name",
                            item.book_name ?: ""
                        )

                    } else if (item is RecommendItemOnAuthorBook) {
                        (holder.itemView as RecommendBookWithTitleAndGotoStore).setData(item)

                        // A recommendation block with null data reports nothing. Otherwise its
                        // book ids are sent as strings under "writer_recommend_list", for example
                        // ids 5 and 9 become ["5","9"]. Any exception thrown here is caught and
                        // ignored, so binding goes on.
                        try {
                            val listData: List<RecommendItemV2>? = item.data
                            if (listData != null) {
                                ExposeReporter.expose(holder.itemView, "writer_recommend_expose")

                                val jsonObject = JSONObject()

                                val book_id_arr = JsonStringArray()
                                for (bookItem in listData) {
                                    book_id_arr.add(bookItem.book_id.toString())
                                }

                                jsonObject.put("writer_recommend_list", book_id_arr)
                                ExposeReporter.expose(holder.itemView, jsonObject)
                            }

                        } catch (e: java.lang.Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without sending while the list is scrolling. Otherwise it sends seven string fields:
     * a null celltype becomes "", and the numbers are converted with toString.
     */
    private fun reportChannelClick(type: String, celltype: String?, cellstyle: String, showHot: Int, location: Int = 0, id: String = "", name: String = "") {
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
