/*
 * Shows a popup of recommended books for one book id, filled from the recommendation LiveData of
 * the popup manager's view model. The init block binds the views, then either shows an already
 * cached body at once or asks the view model to load page 1, and observes the LiveData so each
 * later body refreshes the list and the page cursor. Tapping a book opens it, dismisses the popup
 * and records a click. The refresh button requests the page held in currentPage only when more
 * than one page exists, and the close button reports its own click.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import app.bookstore.ImageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupExitStayRecommondBookBinding
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.model.Page2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RecommendByBooKItem
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import bookstore.OnlineBookOpener
import li.StatisticsTracker
import widget.TextViewDrawables

class ExitStayRecommendPopup(
    popup: PopupManager,
    val bookId: String,
    val bean: PopupListConfig,
    arrive_page: String,
) : PopupBase(popup) {
    companion object {
        /**
         * Both the number of rows shown and the minimum list size a body needs; updateData rejects
         * shorter lists.
         */
        val minBookCount = 3
    }

    val binding = PopupExitStayRecommondBookBinding.inflate(popup.activity.layoutInflater)
    val adapter = RecommendBookAdapter()
    /**
     * The 1-based page that the next refresh requests; updatePage advances it each time a body
     * arrives.
     */
    var currentPage = 0
    /**
     * Stays 0 until a body with totalPage > 0 arrives, so refresh shows the no-more-books toast
     * until then.
     */
    var totalPages = 0

    init {
        setWindowType(bean.popType.toString())
        currentPage = 1
        setConfigId(bean.popId)
        setPageArriveKey(arrive_page)
        bindViews()
        val model = popup.popupSystemViewModel
        val livedata = model?.recommendLiveData
        // Without the view model or its LiveData nothing is loaded or observed, and the list stays
        // empty.
        livedata?.let {
            val value = livedata.value
            // A cached body is rendered at once and advances the page cursor; otherwise page 1 is
            // requested, and any exception from that request is swallowed.
            if (value != null) {
                adapter.updateData(value)
                updatePage(value.page)
            } else {
                try {
                    popup.popupSystemViewModel?.loadRecommend(bookId, currentPage)
                } catch (e: Throwable) {
                }
            }
            val context = popup.activity
            // Observation needs a ComponentActivity as lifecycle owner; with any other activity,
            // results loaded later never reach this popup.
            if (context is ComponentActivity) {
                val owner = context as LifecycleOwner
                // A new observer receives the current value straight away, so the first callback
                // carrying the same cached instance is skipped, and the list is not rebuilt nor
                // the page advanced twice; pending is then cleared so every later body is
                // rendered.
                var pending = value
                livedata.observe(owner) { body ->
                    if (body != null && body === pending) {
                        pending = null
                        return@observe
                    }
                    pending = null
                    body?.let {
                        updatePage(it.page)
                        adapter.updateData(it)
                    }
                }
            }
        }
        setContentView(binding.root)
    }

    /**
     * Repeats the type and config id set in init and adds the window name and position label read
     * back by the click reports.
     */
    override fun initViews() {
        setWindowType(bean.popType.toString())
        setConfigId(bean.popId)
        setWindowName(bean.title)
        setPosition("阅读器")
    }

    private fun bindViews() {
        // Falls back to a built-in string resource when the config title is null or blank.
        binding.titleTxt.text = if (bean.title.isNullOrBlank()) {
            APP.getString(R.string.the_follow_up_content_is_more_interesting)
        } else {
            bean.title
        }
        binding.recommondBookList.adapter = adapter
        binding.recommondBookList.setOnItemClickListener { parent, view, position, id ->
            val item = adapter.getItem(position) as RecommendByBooKItem
            val openBook = OpenBookModel("${item.book_id}").apply {
                chapId = 0
                bookType = item.book_type
                isOpenBook = true
                fullName = item.display_book_name
                prePageInfo = ""
                deepLinkUrl = ""
                fromPage = "弹窗"
                fromPageType = "popup_window"
                // Yields an empty string when there is no config id, otherwise its text form.
                fromPageKey = if (getConfigId() == null) "" else "${getConfigId()}"
                isSkipDetail = true
            }
            // Opens the book first, then dismisses the popup, then records the click.
            OnlineBookOpener.getInstance().openBook(openBook)
            getPopup().dismiss()
            reportClick("${item.book_id}")
            StatisticsTracker.track(
                ClickWindowEventModel().apply {
                    window_name = getWindowName() ?: ""
                    window_type = getWindowType() ?: ""
                    window_config_id = "${getConfigId()}"
                    page_key = "${getConfigId()}"
                    // The arrive key falls back to "none" when unset.
                    page_arrive_key = getPageArriveKey() ?: "none"
                    content = ContentParam.toJsonStr(
                        ContentParam(
                            item.display_book_name,
                            position,
                            item.book_id.toString(),
                            "book"
                        )
                    )
                }
            )
        }
        // Tints the start drawable only when the button has one.
        TextViewDrawables.getStart(binding.recommondRefresh)?.apply {
            setTint(APP.getColor(R.color.md_text_color))
        }
        binding.recommondRefresh.setOnClickListener {
            totalPages.let {
                // Covers both no data yet (0) and a single page; example with totalPage 3: after
                // the first body currentPage is 2, refresh requests 2, its body moves the cursor
                // to 3, the next refresh requests 3 and its body wraps it to 1.
                if (it <= 1) {
                    APP.showToast(R.string.tips_no_more_books)
                } else {
                    getPopup().popupSystemViewModel?.loadRecommend(bookId, currentPage)
                    reportClick("切书按钮")
                    StatisticsTracker.track(
                        ClickWindowEventModel().apply {
                            window_name = getWindowName() ?: ""
                            window_type = getWindowType() ?: ""
                            window_config_id = "${getConfigId()}"
                            page_key = "${getConfigId()}"
                            page_arrive_key = getPageArriveKey() ?: "none"
                            content = ContentParam.toJsonStr(
                                ContentParam(
                                    "change",
                                    0,
                                    "none",
                                    "button"
                                )
                            )
                        }
                    )
                }
            }
        }
        binding.recommondClose.setOnClickListener {
            // Closes first, then records the click.
            onClose()
            StatisticsTracker.track(
                ClickWindowEventModel().apply {
                    window_name = getWindowName() ?: ""
                    window_type = getWindowType() ?: ""
                    window_config_id = "${getConfigId()}"
                    page_key = "${getConfigId()}"
                    page_arrive_key = getPageArriveKey() ?: "none"
                    content = ContentParam.toJsonStr(
                        ContentParam(
                            "close",
                            0,
                            "none",
                            "button"
                        )
                    )
                }
            )
        }
    }

    // Moves on to the page requested by the next refresh, wrapping back to page 1
    private fun updatePage(page: Page2) {
        if (page.totalPage > 0) {
            totalPages = page.totalPage
            currentPage = currentPage % totalPages + 1
            // Pages are 1-based; with totalPage 3, page 3 moves on to 3 % 3 + 1 = 1.
            if (currentPage == 0)
                currentPage++
        }
    }

    class RecommendBookAdapter : BaseAdapter() {
        var items = ArrayList<RecommendByBooKItem>()
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): RecommendByBooKItem? {
            // Throws for a position outside the list rather than returning null.
            return items.get(position)
        }

        override fun getItemId(position: Int): Long {
            // The id is the book id, which is used as a Long.
            return items[position].book_id.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Inflates a new row on every call, ignoring convertView, with the application context
            // and no parent.
            val view = View.inflate(
                APP.getAppContext(),
                R.layout.popup_recommond_list_book_item,
                null
            )
            val item = getItem(position)
            item?.let {
                view.visibility = android.view.View.VISIBLE
                ImageUtil.loadImage(
                    view.findViewById<ImageView>(R.id.cover_image),
                    item.pic_url
                )
                view.findViewById<TextView>(R.id.tv_name).text =
                    item.display_book_name.removePrefix("《")?.removeSuffix("》")
                view.findViewById<TextView>(R.id.tv_tag_category).text =
                    item.tag?.replace(",", "·") ?: ""
            } ?: run {
                // Hides the row when getItem yields null.
                view.visibility = android.view.View.INVISIBLE
            }
            return view
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
        }

        // Shows the first books of the list, or a hint when there are too few
        fun updateData(data: RecommendByBooKBody?) {
            // A null body or null list leaves the current rows untouched.
            data?.data?.let {
                // With 5 books only the first 3 are kept; with 2 books a toast is shown and the
                // previous rows remain.
                if (it.size >= ExitStayRecommendPopup.minBookCount) {
                    items.clear()
                    (0 until ExitStayRecommendPopup.minBookCount).forEach { id ->
                        items.add(it[id].copy())
                    }
                    notifyDataSetChanged()
                } else {
                    APP.showToast(R.string.no_books_go_to_the_discover)
                }
            } ?: runCatching { }
        }
    }

}
