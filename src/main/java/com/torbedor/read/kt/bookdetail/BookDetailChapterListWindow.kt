/*
 * Shows a side window with a book's chapter list, loaded page by page, and opens the chapter the
 * user taps. The caller sets the public book fields and calls show(activity), which displays the
 * window through WindowControl under id 900000015. build fills in the title, status and cover,
 * then requests the first page. Each response adds its chapters to the inner adapter and stores
 * the server's page counters, and the adapter's load-more and retry callbacks request the next
 * page. A tapped chapter opens from a local file or through the online reader, depending on
 * bookType, feeUnit, price and whether the book file exists.
 */
package com.torbedor.read.kt.bookdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.JNI.runtime.LayoutCore
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.ui.window.AbsGestureWindow
import com.torbedor.iReader.ui.window.WindowControl
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.statistic.model.FromPageParam
import app.reader.session.EventTracker
import app.bookstore.ImageUtil
import reader.ReaderLauncher
import bookfile.LocalBookOpener
import chapter.ChapterListRequest
import style.ViewStyler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailChapterListWindow : AbsGestureWindow {
    /**
     * Set only in show(), and read when showChapters creates the adapter, so show must run before
     * the first page arrives.
     */
    lateinit var activity: Activity

    /**
     * Parsed with toInt() before each request, so the value must be numeric; "0" or a negative id
     * sends no request.
     */
    var bookId: String = "0"
    var bookName: String = ""
    /**
     * In openChapter, 0 selects the .ebk3 extension, 1 enables the epub shortcuts, and 2 never
     * opens a local file.
     */
    var bookType = 0
    var fullName: String = ""
    /**
     * A value of 10 makes openChapter use file type 3, which always goes to the online reader.
     */
    var feeUnit = 0
    var bookCoverUrl: String = ""
    var isComplete: Boolean = false

    /**
     * 0 means nothing is loaded yet; each request asks for currentPage + 1.
     */
    private var currentPage = 0
    private var pageCount = 0
    private var isRequesting = false

    var control: WindowControl? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun build(winId: Int) {
        super.build(winId)

        disableFocus()
        enableAnimation()

        val view = mInflater.inflate(R.layout.pop_detail_chapter_list, null) as ViewGroup
        // Takes 88.75% of the screen width at full height (-1), e.g. 1080 px wide gives 958 px.
        val width = (APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt()
        addRoot(view, LinearLayout.LayoutParams(width, -1))
        ViewStyler.applyStyle(view, ViewStyler.defaultStyle())

        // Tapping the top area closes the window.
        view.findViewById<View>(R.id.cl_top).setOnClickListener {
            control?.dissmiss(900000015)
        }

        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView?.let {
            it.text = bookName
        }
        val statusView = findViewById<TextView>(R.id.tv_status)
        statusView?.let {
            it.text = if (isComplete) APP.getString(R.string.book_status_finished) else ""
        }
        val coverView = findViewById<ImageView>(R.id.iv_cover)
        coverView?.let {
            ImageUtil.loadImage(it.findViewById<ImageView>(R.id.iv_cover), bookCoverUrl)
        }


        APP.dismissWindowLoading()
        loadChapterList()
    }

    fun dismissWindow() {
        control?.dissmiss(900000015)
    }

    fun isWindowShowing(): Boolean {
        return control?.isShowing(900000015) ?: false
    }

    fun show(activity: Activity) {
        this.activity = activity

        // The control is created once and reused on later shows, so this window always uses the
        // same id.
        if (control == null) {
            control = WindowControl(activity)
        }
        control?.show(900000015, this)

        BEvent.firebaseScreenEvent("book_catalog")
    }

    private fun loadChapterList() {
        // Stops only when pageCount is at least 1 and already below currentPage. At the start both
        // are 0, so the first page is fetched.
        if (pageCount in 1 until currentPage) {
            return
        }

        if (bookId.toInt() > 0) {
            isRequesting = true
            // Requests 20 chapters per page.
            ChapterListRequest().fetchChapters(bookId.toInt(), currentPage + 1, 20)
                .enqueue(object : Callback<Result<BookChapterListBean>> {
                    override fun onFailure(call: Call<Result<BookChapterListBean>>, t: Throwable) {
                        APP.hideProgressDialog()
                        t.printStackTrace()
                        isRequesting = false
                        // The adapter's loading state is finished on the UI thread, so a later
                        // onRetry can ask for the same page again.
                        APP.runOnUi {
                            (findViewById<RecyclerView>(R.id.rv_container)?.adapter as? InnerChapterListAdapter)?.finishLoading()
                        }
                    }

                    override fun onResponse(call: Call<Result<BookChapterListBean>>, response: Response<Result<BookChapterListBean>>) {
                        APP.hideProgressDialog()

                        // A missing body or empty data list changes nothing, so the page counters
                        // stay where they were.
                        val body = response.body()?.body
                        if (body != null && !body.data.isNullOrEmpty()) {
                            // showChapters touches views, so it is posted to the UI thread.
                            APP.runOnUi {
                                showChapters(body)
                            }
                        }
                        isRequesting = false
                    }
                })
        }
    }

    private fun showChapters(data: BookChapterListBean) {
        val rvContainer = findViewById<RecyclerView>(R.id.rv_container)
        rvContainer?.let {
            // The adapter is created with the first page that arrives. Its load-more and retry
            // callbacks both call loadChapterList, which asks for the page after currentPage.
            if (it.adapter == null) {
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                val mAdapter = InnerChapterListAdapter(activity)

                mAdapter.setListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
                    override fun onLoadMore() {
                        loadChapterList()
                    }

                    override fun onRetry() {
                        loadChapterList()
                    }

                    override fun onFooterClick(view: View?) {}
                })
                it.adapter = mAdapter
            }
            val adapter = it.adapter as InnerChapterListAdapter

            // The counters come from the server, so the next request continues from the page the
            // server just returned.
            currentPage = data.page.current_page
            pageCount = data.page.page_count
            adapter.addData(data.data)
            adapter.finishLoading()

            // On the last page the adapter is told there is nothing more to load.
            if (currentPage == pageCount) {
                adapter.setNoMoreData()
            }
        }
    }

    /**
     * Every point is reported as inside the window.
     */
    override fun contains(x: Float, y: Float): Boolean {
        return true
    }

    inner class InnerChapterListAdapter(activity: Activity) : BaseRVLoadMoreAdapter<ChapterBean>(activity) {
        override fun onCreateItemHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            return BaseRVHolder.create(this@BookDetailChapterListWindow.context, LayoutInflater.from(this@BookDetailChapterListWindow.context).inflate(com.torbedor.read.R.layout.book_detail_chapter_list_item, parent, false))
        }

        override fun onBindItemHolder(holder: BaseRVHolder, position: Int) {
            val item = mData?.get(position) as ChapterBean
            holder.setText(com.torbedor.read.R.id.tv_name, item.mName)

            val tvFree = holder.getView(com.torbedor.read.R.id.tv_free) as TextView
            // A price of zero or less shows the free label.
            if (item.mPrice <= 0.0) {
                tvFree.visibility = View.VISIBLE
            } else {
                tvFree.visibility = View.GONE
            }

            // The chapter is opened first, then the catalog click is logged with the book and
            // chapter ids and names.
            holder.itemView.setOnClickListener {
                openChapter(item)

                val params = HashMap<String, String>()
                params["type"] = "catalogclick"
                params["id"] = bookId
                params["name"] = bookName
                params["cid"] = item.mId.toString()
                params["cname"] = item.mName
                BEvent.firebaseEvent("book_detail_click", params)
            }
        }

        override fun getDataViewType(position: Int): Int {
            return 1
        }

        override fun createEmptyItem(): ChapterBean {
            val item = ChapterBean()
            item.mLoadStatus = 1
            return item
        }

        private fun openChapter(chapterBean: ChapterBean) {
            EventTracker.setReadSource("书籍详情页_目录")
            val mId = chapterBean.mId
            // A downloaded epub opens directly unless it is a trial copy and the chapter is paid
            if (bookType == 1) {
                // The epub shortcut applies only to books already in the books directory.
                val bookPath = PATH.getBooksDir() + fullName + ".epub"
                if (FILE.isExist(bookPath)) {
                    val property = LayoutCore.getFileBookProperty(bookPath)
                    // Opens by chapter id when the file has no property, is not a trial copy, or
                    // the chapter costs 0. A paid chapter of a trial copy falls through to the
                    // code below.
                    if (property == null || !property.isZYEpubTrail || chapterBean.mPrice == 0.0) {
                        ReaderLauncher.getInstance().openReader(
                            bookId, fullName, bookType, mId,
                            FromPageParam("书籍详情页", "bookdetail", bookId)
                        )
                        return
                    }
                } else if (chapterBean.mPrice == 0.0) {
                    ReaderLauncher.getInstance().openReader(
                        bookId, fullName, bookType, mId,
                        FromPageParam("书籍详情页", "bookdetail", bookId)
                    )
                    return
                }
            }

            // For bookType 0 the path ends in .ebk3; for every other type it ends in .epub.
            val bookPath =
                PATH.getBooksDir() + fullName + if (bookType == 0) ".ebk3" else ".epub"

            val fileType =
                if (feeUnit == 10) 3 else 1
            // Example: bookType 1, an existing trial epub, a paid chapter and feeUnit 5 give
            // fileType 1, so the file opens locally. A chapter id below 1 opens chapter 1.
            // Otherwise the online reader receives the path and fileType.
            if (fileType == 1 && bookType != 2 && FILE.isExist(bookPath)) {
                LocalBookOpener.openFile(bookPath, Math.max(1, mId), false)
            } else {
                ReaderLauncher.getInstance().openOnlineChapter(
                    APP.getCurrActivity(), feeUnit, bookId, bookPath,
                    fileType, mId.toString(), chapterBean.mName, bookType,
                    "chapter_list"
                )
            }
        }
    }
}
