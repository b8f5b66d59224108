/*
 * Manages the book detail views inside the TXT reader activity, the between-page ad slot that
 * decides when they show, and automatic shelf adding. A BookDetailVM fetches the detail body. Its
 * LiveData observer caches the body and pushes it into the slot view, and each loaded view gets a
 * callback that restarts the fetch. Views are built lazily and rebuilt when the screen direction
 * changes, so callers should fetch them through obtainDetail or obtainMainPageDetail rather than
 * keep them. The companion sends a book open either to the detail flow or to a fallback the caller
 * supplies.
 */
package app.bookdetail2

import statistic.TechEventLog
import androidx.lifecycle.ViewModelProvider
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventBookDetailLoad
import com.torbedor.read.kt.model.OpenBookModel
import com.torbedor.read.kt.read.detail.BookDetailVM
import com.torbedor.read.kt.read.detail.BookDetailViewInRead
import com.torbedor.read.kt.read.detail.BookDetailViewInReadLandscape
import com.torbedor.read.kt.read.detail.BookDetailViewInReadPortrait
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import event.EventBusHelper
import bookstore.OnlineBookOpener
import app.reader.ui.ToastHelper
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class BookDetailController(val activity: Activity_BookBrowser_TXT) {

    private var flag = false

    /**
     * View for the between-page slot. It is replaced whenever its orientation no longer matches
     * the screen direction.
     */
    private var detailView: BookDetailViewInRead? = null
    /**
     * Second view with the same rebuild rule as detailView, but refreshViews only reloads it while
     * it is attached to a parent.
     */
    private var mainPageDetail: BookDetailViewInRead? = null
    var viewModel: BookDetailVM
    var bookDetailBody: BookDetailBodyInRead? = null

    /**
     * Set by markDetached. Once it is true, canShowPageAd returns false even when a matching ad is
     * on the page.
     */
    var detached = AtomicBoolean(false)

    var pageAdItem: JNIAdItem? = null


    /**
     * The observer is registered before the cache check, so a fetch started below is delivered
     * through it.
     */
    init {
        viewModel = ViewModelProvider(activity).get(BookDetailVM::class.java)
        viewModel.itemLiveData.observe(activity) { body ->
            detailView?.loadBookDetail(body) {
                loadBookDetailBody()
            }
            // A null body still reaches the view above, but only a non-null body replaces the
            // cache and posts the load event.
            if (body != null) {
                bookDetailBody = body
                EventBusHelper.post(EventBookDetailLoad(true))
            }
        }
        // Uses a body the activity already holds, and fetches only when it has none.
        val cached = activity.bookDetail
        bookDetailBody = cached
        if (cached == null) {
            loadBookDetailBody()
        }
    }

    /**
     * Prefers trackingId and falls back to the bundle ID when trackingId is 0. For example,
     * trackingId 0 with bundle ID "123" requests "123". If both are "0", nothing is requested. The
     * result arrives through the itemLiveData observer, not as a return value.
     */
    private fun loadBookDetailBody() {
        var bookId = activity.trackingId.toString()
        if (bookId == "0") {
            bookId = activity.getBookIDFromBundle()
        }
        if (bookId != "0") {
            viewModel.loadBookDetail(bookId)
        }
    }

    fun canShowPageAd(): Boolean {
        return hasBetweenPageAd() && !detached.get()
    }

    fun refreshViews() {
        detailView?.let {
            // Portrait views also get the relayout flag, recomputed margins and a layout request.
            // Landscape views only reload the body.
            if (it is BookDetailViewInReadPortrait) {
                it.needRelayout = true
                it.loadBookDetail(bookDetailBody) { loadBookDetailBody() }
                it.updateMargins()
                it.requestLayout()
            } else if (it is BookDetailViewInReadLandscape) {
                it.loadBookDetail(bookDetailBody) { loadBookDetailBody() }
            }
        }
        mainPageDetail?.let {
            if (it.parent != null) {
                it.loadBookDetail(bookDetailBody) { loadBookDetailBody() }
            }
        }
    }

    fun markDetached() {
        detached.set(true)
    }

    fun getCover(): String {
        val cover = bookDetailBody?.book_detail?.cover
        return cover ?: ""
    }

    /**
     * Returns the slot view, building it when it is missing or when its orientation differs from
     * the screen direction. For example, a portrait view with mScreenDirection 1 is replaced by a
     * landscape one. A view without a body gets the cached one, or a fetch starts when nothing is
     * cached.
     */
    fun obtainDetail(): BookDetailViewInRead? {
        val direction = ConfigMgr.getInstance().getReadConfig().mScreenDirection
        // direction 1 uses the landscape view
        val isPortrait = direction != 1

        val view = detailView
        if (view == null) {
            detailView = createDetailView(isPortrait)
        } else if (isPortrait != view.isPortrait()) {
            detailView = createDetailView(isPortrait)
        }

        if (detailView?.bookDetailBody == null) {
            val body = bookDetailBody
            if (body != null) {
                detailView?.loadBookDetail(body) {
                    loadBookDetailBody()
                }
            } else {
                loadBookDetailBody()
            }
        }

        return detailView
    }

    /**
     * Uses the same rebuild rule as obtainDetail, but a body is pushed only when one is cached,
     * and no fetch starts here.
     */
    fun obtainMainPageDetail(): BookDetailViewInRead? {
        val direction = ConfigMgr.getInstance().getReadConfig().mScreenDirection
        // direction 1 uses the landscape view
        val isPortrait = direction != 1

        val detail = mainPageDetail
        if (detail == null) {
            mainPageDetail = createDetailView(isPortrait)
            LOG.E("bookdetail", " getBookDetailViewForMainPage ${mainPageDetail == null} ")
        } else if (isPortrait != detail.isPortrait()) {
            mainPageDetail = createDetailView(isPortrait)
        }

        if (mainPageDetail?.bookDetailBody == null && bookDetailBody != null) {
            mainPageDetail?.loadBookDetail(bookDetailBody) {
                loadBookDetailBody()
            }
        }

        return mainPageDetail
    }

    /**
     * Each call builds a new item and overwrites pageAdItem. The ID and type set here are the pair
     * hasBetweenPageAd looks for in the page's ad list.
     */
    fun createPageAd(): JNIAdItem? {
        pageAdItem = JNIAdItem()
        pageAdItem?.apply {
            adId = PAGE_BETWEEN_AD_ID
            adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
        }
        return pageAdItem
    }

    fun createDetailView(isPortrait: Boolean): BookDetailViewInRead? {
        return if (isPortrait) BookDetailViewInReadPortrait(activity) else BookDetailViewInReadLandscape(activity)
    }

    /**
     * True only when the layout core exists, the detail may be shown, and the current page's ad
     * list holds a non-null item with both the between-page type and PAGE_BETWEEN_AD_ID. Items of
     * that type with another ID are skipped.
     */
    fun hasBetweenPageAd(): Boolean {
        if (activity.layoutCore == null) {
            return false
        }
        if (!shouldShowDetail()) {
            return false
        }
        val ads = activity.layoutCore?.getCurtPageAdList()
        if (ads == null) {
            return false
        }
        for (ad in ads) {
            if (ad == null) continue
            if (ad.adType != JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value) {
                continue
            }
            if (ad.adId == PAGE_BETWEEN_AD_ID) {
                return true
            }
        }
        return false
    }

    /**
     * False when the experiment is off, or when no book ID can be found because trackingId is 0
     * and the bundle ID is "0".
     */
    fun shouldShowDetail(): Boolean {
        return BookDetailConfig.AbTest.isEnabled() && !(activity.trackingId == 0L && "0" == activity.getBookIDFromBundle())
    }

    /**
     * Refetches only when the slot view already exists. With no view, it does nothing.
     */
    fun refreshDetail() {
        val view = detailView
        if (view != null) {
            loadBookDetailBody()
            return
        }
    }

    /**
     * 尝试加架子
     */
    fun tryAddToShelf(bookItem: BookItem?, pageCount: Int, chapterIndex: Int) {
        // Only books whose mAddToShelf is 1 qualify. Setting it to 0 below stops the same book
        // from being added again.
        val autoBook = bookItem ?: return
        if (autoBook.mAddToShelf != 1) {
            return
        }
        // A positive chapter threshold takes priority and is compared with the 1-based chapter, so
        // a threshold of 3 fires at chapterIndex 2. With a chapter threshold of 0, the page count
        // is used instead: a page threshold of 5 fires at pageCount 4, and a page threshold of 0
        // fires for any pageCount of -1 or more.
        if ((BookDetailConfig.AbTest.chapterThreshold() > 0 && chapterIndex + 1 >= BookDetailConfig.AbTest.chapterThreshold())
            || (BookDetailConfig.AbTest.chapterThreshold() == 0 && pageCount + 1 >= BookDetailConfig.AbTest.pageThreshold())
        ) {

            // Clears the flag and persists it, then redraws both detail views with the current
            // body before the toast.
            autoBook.mAddToShelf = 0
            DBAdapter.getInstance().updateBookAddShelf(autoBook)
            refreshViews()
            ToastHelper.show(APP.getString(R.string.toast_book_added))
        }
    }

    /**
     * Chooses between the detail flow and the caller's fallback when a book is opened.
     */
    companion object BookDetailOpener {
        const val INVALID_FILE_PATH = "invalid_file_path"
        const val PAGE_BETWEEN_AD_ID = 0x04000000

        /**
         * A null bookId becomes "0", which the model overload sends to the fallback. bookType is
         * fixed at -1.
         */
        fun openBook(fullName: String?, bookId: String?, goToOriginalFun: () -> Unit) {
            openBook(OpenBookModel(bookId ?: "0").apply {
                this.bookType = -1
                this.fullName = fullName
            }, goToOriginalFun)
        }

        fun openBook(fullName: String?, bookType: Int, bookId: String?, goToOriginalFun: () -> Unit) {
            val openBookModel = OpenBookModel(bookId ?: "0").apply {
                this.bookType = bookType
                this.fullName = fullName
            }
            openBook(openBookModel, goToOriginalFun)
        }

        fun openBook(openBookModel: OpenBookModel, goToOriginalFun: () -> Unit) {
            // Falls back when the ID is blank or "0", when the book type is 2, or when the
            // experiment is off. The logged map records which condition held, with both ID checks
            // merged into one flag.
            if (openBookModel.bookId.isNullOrBlank() || openBookModel.bookId == "0" || openBookModel.bookType == 2 || !BookDetailConfig.AbTest.isEnabled()) {
                TechEventLog.info(
                    "app", "GA4F_parseNativeUrl_branch2_goToOriginalFun", HashMap<String, String>().apply {
                        put("bookIdIsNullOrBlank", (openBookModel.bookId.isNullOrBlank() || openBookModel.bookId == "0").toString())
                        put("bookType", openBookModel.bookType.toString())
                        put("showBookDetail", BookDetailConfig.AbTest.isEnabled().toString())
                    }
                )

                goToOriginalFun()
                return
            }
            LOG.E("detail", "goToNewBookDetail")
            LOG.I("openBook", "goToNewBookDetail")
            openBookModel.isOpenBook = true
            TechEventLog.info("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal", null)
            // A local open is tried first. Only when it returns false is the detail loaded online,
            // and isOpenBook is then true because checkLocalBook is false there.
            val checkLocalBook = OnlineBookOpener.getInstance().openBookFromLocal(openBookModel)
            if (!checkLocalBook) {
                openBookModel.isOpenBook = !checkLocalBook
                TechEventLog.info("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail", null)
                OnlineBookOpener.getInstance().loadBookDetail(openBookModel, checkLocalBook)
            }
        }

        /**
         * True when both thresholds read 0, which includes the case where the experiment is off.
         */
        fun isThresholdDisabled() = BookDetailConfig.AbTest.chapterThreshold() == 0 && BookDetailConfig.AbTest.pageThreshold() == 0
    }
}
