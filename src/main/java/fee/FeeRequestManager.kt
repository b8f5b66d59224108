/*
 * Handles paid chapters for one open book in the TXT reader. Chapter indices wait in a FIFO queue,
 * and showFeeRequest asks the fee service about a chapter. It uses the watch-ad API in a coroutine
 * when APP.isNewFeeApi() is true, and otherwise a Retrofit call picked by the reader's chapter
 * order mode. The answer is stored in that chapter's ChapterFeeState and leads to a free download,
 * an automatic purchase, or a chapter refresh that shows the fee page with a preview fetched by
 * requestFeePreview. Whole-book downloads go through DownloadManager, sometimes after a confirm
 * dialog, and chapter downloads go through DownloadTaskManager. clearQueued pops a finished
 * chapter and requests the next queued index.
 */
package fee

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import bus.AppEventBus
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import app.reader.dialog.InsetDialog
import app.reader.download.DownloadManager
import download.DownloadTaskManager
import feeapi.FeeApi
import kotlinx.coroutines.launch
import logging.FileLogger
import netapi.ChapterFeeApi
import netapi.DownloadApi
import order.ChapterOrderManager
import org.json.JSONObject
import retrofit2.Call
import app.reader.session.EventTracker
import li.StatisticsTracker
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * One instance serves one book: bookId and fileName name the book, and readerActivity supplies the
 * current chapter, the order mode, chapter refreshes and the coroutine scope for suspend calls.
 */
class FeeRequestManager(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeHelper,
    private val bookId: Int,
    private val fileName: String
) {
    /**
     * Created on first use by getFeeApi and getDownloadApi, so nothing is built until a request
     * needs it.
     */
    private lateinit var feeApi: FeeApi
    private lateinit var downloadApi: DownloadApi

    // 整本下载请求进行中
    @Volatile
    private var isRequesting: Boolean = false
    /**
     * Chapter indices whose preview request is in flight; requestFeePreview adds an index on start
     * and removes it on every finish, so the same preview is never fetched twice at once.
     */
    private val loadingPreviews = CopyOnWriteArrayList<Int>()
    /**
     * Built on the first showFeeDialog call and reused by later calls.
     */
    private var packDialog: InsetDialog? = null
    /**
     * Index of the chapter whose fee request is in flight, or -1 when none; showFeeRequest reads
     * it to hold back other chapters.
     */
    private val requestingChapter: AtomicInteger = AtomicInteger(-1)
    /**
     * FIFO of chapter indices that still need fee handling; enqueueFee keeps it free of
     * duplicates, and an entry leaves only through clearQueued or clearFeeQueue.
     */
    private val feeQueue = ArrayDeque<Int>()
    /**
     * Held only for outside callers through getFeeState and setFeeState.
     */
    private var currentFee: ChapterFeeState? = null

    private fun getFeeApi(): FeeApi {
        if (!::feeApi.isInitialized) {
            feeApi = FeeApi()
        }
        return feeApi
    }
    private fun getDownloadApi(): DownloadApi {
        if (!::downloadApi.isInitialized) {
            downloadApi = DownloadApi()
        }
        return downloadApi
    }
    /**
     * Shifts a chapter index down by one and clamps at zero before it is used for chapter paths
     * and refreshes; for example 5 gives 4, and 0 gives 0.
     */
    private fun previousIndex(index: Int): Int {
        return maxOf(0, index - 1)
    }


    private fun isQueued(index: Int): Boolean = feeQueue.contains(index)


    /**
     * peek returns null on an empty queue, so this is false when nothing is queued.
     */
    private fun isHeadOfQueue(index: Int): Boolean = feeQueue.peek() == index

    /**
     * A chapter requested again while still queued keeps its original place instead of being added
     * twice.
     */
    private fun enqueueFee(index: Int) {
        if (!isQueued(index)) {
            feeQueue.add(index)
        }
    }

    /**
     * peek does not remove the head, so the index stays queued until its handling calls
     * clearQueued.
     */
    private fun showNextFeeQueued() {
        if (feeQueue.isNotEmpty()) {
            val next: Int = feeQueue.peek() ?: 0
            showFeeRequest(next)
        }
    }

    // 在主线程刷新该章节
    private fun refreshChapter(index: Int) {
        // The refresh is posted through APP.runOnUi, so it reaches the activity on the UI thread
        // from network callbacks and coroutines alike.
        APP.runOnUi {
            val previous = previousIndex(index)
            readerActivity.refreshChapters(intArrayOf(maxOf(0, previous)))
        }
    }

    /**
     * The readiness check looks at the reader's current chapter, not at index. Progress is hidden
     * whenever that chapter is ready for preview. The read-loading flag, the pending runnable and
     * the tracking event are handled only when index is also the current chapter and loading is
     * still marked.
     */
    private fun hideLoadingFor(index: Int, feettpl: String?) {
        val state = FeeHelper.getFeeState(bookId, readerActivity.getCurrentChapterIndex())
        if (state.isReadyForPreview()) {
            APP.hideProgressDialog()
            if (index == readerActivity.getCurrentChapterIndex() && APP.isReadLoading) {
                APP.setReadLoading(false)
                // Removing the pending runnable keeps the activity's delayed loading action from
                // running after the page is already shown.
                if (APP.getCurrHandler() != null && readerActivity.pendingRunnable != null) {
                    APP.getCurrHandler()
                        .removeCallbacks(readerActivity.pendingRunnable)
                }
                val currentBook: BookItem? = readerActivity.book?.bookItem
                EventTracker.track(ReadPageHideLoadingEvent(
                        bookId.toString(), index.toString(), currentBook?.mName
                    ))
            }
        }
    }

    fun getBookId() = bookId
    fun getFileName() = fileName
    fun getFeeState(): ChapterFeeState? = currentFee
    fun setFeeState(state: ChapterFeeState?) {
        currentFee = state
    }

    // 10：整本下载，20：按章下载
    private fun downloadByOrder(index: Int) {
        // Any order value other than 10 or 20 does nothing, so no download starts.
        when (readerActivity.getChapterOrders()) {
            10 -> requestFeeForChapter(index)
            20 -> requestChapterDownload(index)
        }
    }

    /**
     * Requests the whole-book download for bookId. index is used only to pop the queue afterwards.
     * isRequesting allows a single request in flight, and both callbacks reset it.
     */
    fun requestFeeForChapter(index: Int, feettpl: String? = "") {
        if (isRequesting) {
            return
        }
        isRequesting = true
        APP.hideProgressDialog()

        // feettpl is passed to the server as given, with an empty string by default.
        getDownloadApi().requestBookDownload(bookId.toString(), feettpl)
            .enqueue(object : retrofit2.Callback<Result<DownloadBookBean>> {
                override fun onFailure(
                    call: retrofit2.Call<Result<DownloadBookBean>>, t: Throwable
                ) {
                    APP.hideProgressDialog()
                    isRequesting = false
                }

                override fun onResponse(
                    call: retrofit2.Call<Result<DownloadBookBean>>,
                    response: retrofit2.Response<Result<DownloadBookBean>>
                ) {
                    // The result is handled first, then the chapter is popped, which may start the
                    // next queued request, and only then is the in-flight flag cleared.
                    handleDownloadResult(response.body(), index)
                    clearQueued(index)
                    isRequesting = false
                }
            })
    }

    /**
     * An index that is not at the head is still removed wherever it sits, with an error log. The
     * new head, if any, is then requested through showNextFeeQueued.
     */
    fun clearQueued(index: Int) {
        if (feeQueue.peek() != index) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $index")
        }
        feeQueue.remove(index)
        showNextFeeQueued()
    }

    /**
     * A blank template falls back to the one saved in feeHelper, and the saved value is cleared,
     * so a saved template is used by one request only.
     */
    fun requestChapterDownload(index: Int, feeTpl: String? = "") {
        var tpl = feeTpl
        if (tpl.isNullOrBlank()) {
            tpl = feeHelper.getSavedFeeTpl()
            feeHelper.setSavedFeeTpl("")
        }
        getDownloadApi().requestChapterDownload(bookId.toString(), index.toString(), tpl)
            .enqueue(object : retrofit2.Callback<Result<DownloadBookBean>> {
                override fun onFailure(
                    call: retrofit2.Call<Result<DownloadBookBean>>, t: Throwable
                ) {
                    // A failed chapter download only hides progress; the queue and fee state are
                    // left as they are.
                    APP.hideProgressDialog()
                }

                override fun onResponse(
                    call: retrofit2.Call<Result<DownloadBookBean>>,
                    response: retrofit2.Response<Result<DownloadBookBean>>
                ) {
                    handleChapterDownload(response.body(), index)
                }
            })
    }

    /**
     * A usable result goes to downloadBook. Any other result, or an exception while handling it,
     * is reported as a serialChap statistic whose m entry holds the result or the exception
     * message, and progress is hidden.
     */
    fun handleChapterDownload(result: Result<DownloadBookBean>?, index: Int) {
        try {
            if (result != null && result.isOk && result.body != null) {
                downloadBook(result.body!!, index)
            } else {
                val map = HashMap<String, String>()
                map.put("m", "err: $result")
                StatisticsTracker.track("serialChap", "handleChapterDownload", map)
                APP.hideProgressDialog()
            }
        } catch (e: Exception) {
            val map = HashMap<String, String>()
            map.put("m", "exception: " + e.message)
            StatisticsTracker.track("serialChap", "handleChapterDownload", map)
            APP.hideProgressDialog()
        }
    }

    /**
     * Stores the marker text fee_preview_load_error as the chapter's preview and refreshes the
     * chapter so the page shows the failed state.
     */
    fun handlePreviewError(index: Int) {
        val state = FeeHelper.getFeeState(bookId, index)
        state.setPreviewText("fee_preview_load_error")
        refreshChapter(index)
    }

    private fun downloadBook(bean: DownloadBookBean, index: Int) {
        val downloadUrl: String = bean.url
        startDownloadUrl(downloadUrl, index)
    }

    /**
     * The task is keyed by the path of previousIndex(index); for example, index 3 uses the chapter
     * path of 2. A task for that path that is still queued is left alone. One that is running is
     * released in ChapterOrderManager and cancelled, so startTask begins it again with the new
     * URL.
     */
    fun startDownloadUrl(downloadUrl: String, index: Int) {
        val path = PATH.getChapterPath(bookId, previousIndex(index))
        if (DownloadTaskManager.getInstance().isDownloading(path)) {
            if (DownloadTaskManager.getInstance().isQueued(path)) {
                return
            }
            ChapterOrderManager.getInstance().release(path)
            DownloadTaskManager.getInstance().cancelTask(path)
        }
        DownloadTaskManager.getInstance().startTask(bookId, previousIndex(index), null, null, downloadUrl)
    }

    /**
     * Returns at once while the dialog is visible. The dialog can't be closed by an outside touch
     * or by Back, so the user must press a button; confirming runs onFeeDialogConfirmed.
     */
    private fun showFeeDialog(index: Int, bean: JSONObject) {
        if (packDialog != null && packDialog!!.isShowing()) {
            return
        }
        if (packDialog == null) {
            val dialog = InsetDialog(readerActivity)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitleText(APP.getString(R.string.down_chap2Pack))
            dialog.setMessageText(APP.getString(R.string.tanks_tip))
            dialog.setButtonColor(APP.getColor(R.color.app_theme_color))
            dialog.setCancelOnBack(false)
            dialog.setOnConfirm {
                this.onFeeDialogConfirmed(bean, this, index)
            }
            packDialog = dialog
        }
        packDialog?.show()
    }


    /**
     * 请求章节费用信息，队列中的章节逐个处理
     */
    fun showFeeRequest(index: Int, isAutoBuySilent: Boolean = false, silentPurchase: Int = 0) {
        // The index is queued before any check, so a chapter held back now is still requested
        // later from clearQueued. Example: the queue is [4, 7] with 4 in flight, so
        // showFeeRequest(7) returns here; when 4 finishes, clearQueued(4) makes 7 the head and
        // requests it.
        enqueueFee(index)
        if (!isHeadOfQueue(index) && requestingChapter.get() != -1) {
            return
        }

        // Stops a second request for a chapter already in flight, which can happen when that
        // chapter is the head.
        if (requestingChapter.get() == index) {
            return
        }
        // The preview is fetched alongside the fee request, so the fee page can show text as soon
        // as the fee info arrives.
        val previewState = FeeHelper.getFeeState(bookId, index)
        if (previewState.needsPreview()) {
            requestFeePreview(index)
        }

        // The watch-ad path marks requestingChapter itself and handles its own result, so the
        // Retrofit path below is skipped.
        if (APP.isNewFeeApi()) {
            requestAdFee(index, isAutoBuySilent, silentPurchase)
            return
        }

        // buildFeeCall returns null for order modes other than 10 and 20; then no request is sent
        // and the index stays queued.
        val call = buildFeeCall(index, silentPurchase)
        if (null != call) {
            // Marked before enqueue, so calls made meanwhile see this chapter as in flight.
            requestingChapter.set(index)
            traceReadEvent(
                "request_feetpl_start", bookId.toString(), index.toString()
            )
            call.enqueue(object : retrofit2.Callback<Result<FeeResultBean>> {
                override fun onResponse(
                    call: retrofit2.Call<Result<FeeResultBean>>,
                    response: retrofit2.Response<Result<FeeResultBean>>
                ) {
                    handleFeeResult(index, response.body(), isAutoBuySilent, silentPurchase)
                    // Reset only after handleFeeResult. A showFeeRequest that clearQueued starts
                    // from inside handleFeeResult therefore still sees this index as in flight,
                    // and it goes ahead only because the next index is then the head.
                    requestingChapter.set(-1)
                }

                override fun onFailure(call: retrofit2.Call<Result<FeeResultBean>>, t: Throwable) {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId.toString(),
                        index.toString(),
                        "0", "0", Log.getStackTraceString(t)
                    )
                    APP.hideProgressDialog()
                    // On a network failure the chapter shows the preview error state instead of a
                    // fee page.
                    handlePreviewError(index)
                    requestingChapter.set(-1)
                }
            })
        }
    }

    /**
     * Clearing the stored fee info makes the fee page depend on this new request.
     * requestFeePreview skips indices already loading, so the second preview check inside
     * showFeeRequest does not send a duplicate.
     */
    fun requestChapterFee(index: Int, autoBuySilent: Boolean = false) {
        val state = FeeHelper.getFeeState(bookId, index)
        state.setFeeInfo(null)
        if (state.needsPreview()) {
            requestFeePreview(index)
        }
        showFeeRequest(index, autoBuySilent)
    }

    /**
     * Runs in the activity's lifecycleScope, so the request ends with the activity. Every outcome,
     * including an exception thrown from handleWatchAdResult, resets requestingChapter to -1.
     */
    private fun requestAdFee(index: Int, autoBuySilent: Boolean = false, syncType: Int) {
        requestingChapter.set(index)
        readerActivity.lifecycleScope.launch {
            runCatching {
                traceReadEvent(
                    "request_feetpl_start", getBookId().toString(), index.toString()
                )
                // syncType is the silentPurchase value from showFeeRequest; handleWatchAdResult
                // shows the ad-privilege toast when it is 1.
                val result = getFeeApi().requestWatchAdFee(index.toString(), getBookId().toString())
                if (result != null && result.isOk) {
                    handleWatchAdResult(index, result, autoBuySilent, syncType)
                    requestingChapter.set(-1)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        getBookId().toString(), index.toString(), "0", "0",
                        "${result?.msg} ${result!!.code}"
                    )
                    APP.hideProgressDialog()
                    handlePreviewError(index)
                    requestingChapter.set(-1)
                }
            }.onFailure { throwable ->
                traceReadFailEvent(
                    "request_feetpl_fail",
                    getBookId().toString(), index.toString(), "0", "0", Log.getStackTraceString(throwable)
                )
                LOG.error(throwable.message)
                APP.hideProgressDialog()
                handlePreviewError(index)
                requestingChapter.set(-1)
            }
        }
    }

    /**
     * previewChapter is called with the book id, the chapter index and 1, and the body is read as
     * a map keyed by the chapter index as a string. A missing or blank entry counts as a preview
     * error.
     */
    fun requestFeePreview(index: Int) {
        if (loadingPreviews.contains(index)) {
            return
        }
        loadingPreviews.add(index)
        readerActivity.lifecycleScope.launch {
            runCatching {
                traceReadEvent(
                    "request_preview_start",
                    getBookId().toString(), index.toString()
                )
                val result = getFeeApi().previewChapter(getBookId().toString(), index, 1)
                if (result.isOk) {
                    val state = FeeHelper.getFeeState(getBookId(), index)
                    val previewText = (result.body as HashMap<*, *>?)?.get(index.toString()) as String?
                    if (previewText.isNullOrBlank()) {
                        traceReadFailEvent(
                            "request_preview_fail",
                            getBookId().toString(), index.toString(), "200", "0", "previewText is null"
                        )
                        handlePreviewError(index)
                    } else {
                        traceReadEvent(
                            "request_preview_ok",
                            getBookId().toString(), index.toString()
                        )
                        // The trimmed text goes through previewFormatter and then getFeeText, and
                        // the outcome is stored as the display text.
                        val formatted = feeHelper.previewFormatter(previewText.trim(), index)
                        var displayText = feeHelper.getFeeText(formatted, false)
                        // A blank formatted result is stored as a single space, so a successful
                        // preview is never saved as empty.
                        if (displayText.isBlank()) {
                            displayText = " "
                        }
                        // The text is kept both in FeeHelper's preview store and in the chapter's
                        // state object.
                        FeeHelper.setPreview(getBookId(), index, displayText)
                        state.setPreviewText(displayText)
                        // The chapter is redrawn only when fee info is already present; otherwise
                        // the fee result handler does the refresh once the fee info arrives.
                        if (state.hasFeeInfo()) {
                            refreshChapter(index)
                        }
                    }
                    // Loading is judged against the reader's current chapter, because a prefetched
                    // neighbour finishing must not end the current page's loading on its own.
                    hideLoadingFor(readerActivity.getCurrentChapterIndex(), "ok")
                } else {
                    handlePreviewError(index)
                    traceReadFailEvent(
                        "request_preview_fail",
                        getBookId().toString(), index.toString(), "200", result.code.toString(), result.msg
                    )
                    hideLoadingFor(readerActivity.getCurrentChapterIndex(), "No")
                }
                // Removed on this path and in onFailure, so a later call can fetch this preview
                // again after success or failure.
                loadingPreviews.remove(index)
            }.onFailure { throwable ->
                traceReadFailEvent(
                    "request_preview_fail",
                    getBookId().toString(), index.toString(), "0", "0", Log.getStackTraceString(throwable)
                )
                handlePreviewError(index)
                loadingPreviews.remove(index)
                hideLoadingFor(readerActivity.getCurrentChapterIndex(), "onFailure")
            }
        }
    }

    fun unlockChapter(index: Int, unlockAdType: String = "") {
    }

    /**
     * Reads the JSON built in handleDownloadBean. getString throws when a key is missing, which
     * lands in the catch and aborts the whole step. The old file, its cover directory and its
     * database record are deleted before the fee download starts, so the new download replaces
     * them.
     */
    private fun onFeeDialogConfirmed(
        bean: JSONObject,
        owner: FeeRequestManager,
        index: Int
    ) {
        try {
            val strPsth: String = bean.getString("filePathName")
            val ptherId: Int = bean.getInt("bookId")
            val strURL: String = bean.getString("feeURL")
            val strDownLoadURL: String = bean.getString("downloadURL")
            val version: Int = bean.optInt("Version")
            val getDrmAuth: Boolean = bean.optBoolean("getDrmAuth", true)
            FILE.delete(strPsth)
            FILE.delete(PATH.getInternalCoverDir(strPsth))
            DBAdapter.getInstance().deleteBook(strPsth)
            val map = java.util.HashMap<String, Any>()
            map.put("getDRMAuth", getDrmAuth)
            map.put("bookVersion", version)

            // If the reader is still open, it shows the cache download tip and drops this file's
            // chapter tasks from index on, so they don't run alongside the whole-book download.
            if (owner.readerActivity != null && !owner.readerActivity.isFinishing) {
                owner.readerActivity.showCacheDownloadTip()
                DownloadTaskManager.removeChapterTasks(owner.fileName, index, false)

            }

            // The file size is passed as 0, and the DRM flag and version travel in the map.
            val downloadId = DownloadManager.getInstance().startFee(
                ptherId, strPsth, 0, strURL, strDownLoadURL, map
            )

            // The opening toast appears only when the new download is neither pending nor failed.
            if (!DownloadManager.getInstance().isPending(downloadId) && !DownloadManager.getInstance()
                    .isFailed(downloadId)
            ) {
                DownloadManager.toast(
                    APP.getAppContext().getResources().getString(R.string.opening_tip),
                    strPsth
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Results that are not OK, or that have no body, only hide the progress dialog; exceptions are
     * logged under fullDownload.
     */
    private fun handleDownloadResult(
        result: Result<DownloadBookBean>?,
        index: Int
    ) {
        APP.hideProgressDialog()

        try {
            if (result != null && result.isOk && result.body != null) {
                handleDownloadBean(result.body!!, index)
            }
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
        }
    }

    /**
     * When the book file already exists, the user is asked to confirm a replacement through
     * showFeeDialog, unless the activity already shows a dialog, and true is returned. Otherwise
     * the download starts at once and false is returned.
     */
    private fun handleDownloadBean(bean: DownloadBookBean, index: Int): Boolean {
        APP.hideProgressDialog()

        if (FILE.isExist(fileName)) {
            if (readerActivity.isShowDialog) {
                return true
            }
            // These keys match those read in onFeeDialogConfirmed; feeURL is left empty for this
            // flow.
            val obj = org.json.JSONObject()
            obj.put("bookId", bookId)
            obj.put("filePathName", fileName)
            obj.put("feeURL", "")
            obj.put("downloadURL", bean.url)
            obj.put("Version", bean.drm_version)
            obj.put("getDrmAuth", bean.is_need_drm)
            showFeeDialog(index, obj)
            return true
        }
        // A download already running for this file only triggers a toast and a log entry; startFee
        // below is still called.
        if (!TextUtils.isEmpty(fileName) && DownloadManager.getInstance().isDownloading(fileName)) {
            APP.showToast(R.string.downloadeding)
            FileLogger.log("toast2Log", "$fileName ${APP.getString(R.string.downloadeding)}")
        }
        val map = HashMap<String, Any>()
        map["getDRMAuth"] = bean.is_need_drm
        map["bookVersion"] = bean.drm_version
        val downloadId = DownloadManager.getInstance().startFee(
            bookId, fileName, bean.file_size, "", bean.url, map
        )
        if (!DownloadManager.getInstance().isPending(downloadId) && !DownloadManager.getInstance()
                .isFailed(downloadId)
        ) {
            val title = APP.getString(R.string.opening_tip)
            DownloadManager.toast(title, fileName)
        }
        return false
    }

    /**
     * The tracking field ft is 2 when an ad must be watched and -1 otherwise.
     */
    private fun handleWatchAdResult(
        index: Int, result: Result<WatchAdDownloadInfo>?,
        autoBuySilent: Boolean, syncType: Int
    ) {
        val state = FeeHelper.getFeeState(bookId, index)
        if (result != null && result.isOk) {
            val map = HashMap<String, String>()
            map["b"] = bookId.toString()
            map["c"] = index.toString()
            val ft = if (result.body != null && result.body!!.watchAd) "2" else "-1"
            map["ft"] = ft
            map["auto"] = ChapterOrderManager.isAutoBuy(bookId).toString()
            traceReadEvent("request_feetpl_ok", map)
        } else {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(), index.toString(),
                "200", result?.code?.toString() ?: "0",
                result?.msg ?: "result is null"
            )
        }
        if (result?.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            clearFeeQueue()
            return
        }
        // Result code 100012 posts EventLastPageAction and drops the queue without closing the
        // reader.
        if (result?.code == 100012) {
            APP.hideProgressDialog()
            AppEventBus.post(EventLastPageAction())
            clearFeeQueue()
            return
        }

        val info: WatchAdDownloadInfo? = result?.body
        state.setWatchAdInfo(info)
        // An OK result with no ad needed marks the chapter free. If download info is present, it
        // starts a download with DRM off and version 0; otherwise progress is hidden and the whole
        // queue is cleared.
        if (result != null && result.isOk && !(info != null && info.watchAd)) {
            state.setFree(!(info != null && info.watchAd))
            if (info?.downloadInfo != null) {
                val bean = DownloadBookBean()
                bean.url = info.downloadInfo.downloadUrl
                bean.file_size = info.downloadInfo.fileSize
                bean.is_need_drm = false
                bean.drm_version = 0
                startDownload(state, index, bean)
            } else {
                APP.hideProgressDialog()
                clearFeeQueue()
            }
        } else if (info?.downloadInfo != null) {
            state.setFeeInfo(FeeHelper.getFeeInfo(bookId, index))
            refreshChapter(index)
            clearQueued(index)
            APP.hideProgressDialog()
            if (state.needsPreview()) {
                requestFeePreview(index)
            }
            if (syncType == 1) {
                APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
            }
        } else {
            APP.hideProgressDialog()
            handlePreviewError(index)
        }
    }

    /**
     * The tracking field ft is -1 for free, 3 when a recharge is needed, and 2 otherwise. Codes
     * 100011 and 100012 end handling the same way as in handleWatchAdResult.
     */
    private fun handleFeeResult(
        index: Int, result: Result<FeeResultBean>?,
        autoBuySilent: Boolean, syncType: Int
    ) {
        val state = FeeHelper.getFeeState(bookId, index)
        if (result != null && result.isOk) {
            val map = HashMap<String, String>()
            map["b"] = bookId.toString()
            map["c"] = index.toString()
            val ft = if (result.body != null && result.body!!.isFree()) "-1" else if (result.body != null && result.body!!.isNeedRecharge()) "3" else "2"
            map["ft"] = ft
            map["auto"] = ChapterOrderManager.isAutoBuy(bookId).toString()
            traceReadEvent("request_feetpl_ok", map)
        } else {
            traceReadFailEvent(
                "request_feetpl_fail",
                bookId.toString(), index.toString(),
                "200", result?.code?.toString() ?: "0",
                result?.msg ?: "result is null"
                        )
        }
        if (result?.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            clearFeeQueue()
            return
        }
        if (result?.code == 100012) {
            APP.hideProgressDialog()
            AppEventBus.post(EventLastPageAction())
            clearFeeQueue()
            return
        }

        val bean: FeeResultBean? = result?.body
        // A free chapter stores the result and downloads it from download_info; when that is null,
        // startDownload falls back to a fresh download request.
        if (result != null && result.isOk && bean != null && bean.isFree()) {
            state.setFeeResult(bean)
            startDownload(state, index, bean.download_info)
        } else if (bean?.fee_info!=null) {
            state.setFeeInfo(FeeHelper.getFeeInfo(bookId, index))
            state.setFeeResult(bean)
            // Because && binds tighter than ||, the purchase happens when the balance suffices and
            // either autoBuySilent is set, or this is the chapter on screen and auto-buy is on.
            // Example: the reader is on 8 with auto-buy on, so chapter 8 is bought while a
            // prefetched chapter 9 only gets its fee page.
            if (state.canAfford() && (autoBuySilent || readerActivity.getCurrentChapterIndex() == index && ChapterOrderManager
                    .isAutoBuy(bookId))
            ) {
                buyChapter(index)
                clearQueued(index)
            } else {
                refreshChapter(index)
                clearQueued(index)
                if (state.needsPreview()) {
                requestFeePreview(index) }
                if (syncType == 1) {
                    APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
                }
            }
        }else{
            // A result with no fee info and no free download shows the preview error state; the
            // index stays queued.
            APP.hideProgressDialog()
            handlePreviewError(index)
        }
    }

    /**
     * The auto-buy setting is saved from feeHelper before the download is requested, so it applies
     * to later chapters too.
     */
    fun buyChapter(index: Int) {
        ChapterOrderManager.setAutoBuy(bookId, feeHelper.autoBuyFlag())
        downloadByOrder(index)
    }

    /**
     * With no bean, the request is made again through downloadByOrder and the queue is not popped
     * here; in mode 10 requestFeeForChapter pops it when its response arrives. Otherwise the bean
     * is used directly and the chapter is popped.
     */
    fun startDownload(state: ChapterFeeState?, index: Int, bean: DownloadBookBean?) {
        if (bean == null) {
            downloadByOrder(index)
            return
        }
        when (readerActivity.getChapterOrders()) {
            10 -> handleDownloadBean(bean, index)
            20 -> downloadBook(bean, index)
        }
        clearQueued(index)
    }

    /**
     * A new ChapterFeeApi is built for each call. In mode 10 the whole-book fee ignores index and
     * ts, and in mode 20 ts carries the silentPurchase value.
     */
    private fun buildFeeCall(index: Int, ts: Int): Call<Result<FeeResultBean>>? {
        val downloadBookApi = ChapterFeeApi()
        val orders = readerActivity.getChapterOrders()
        return when (orders) {
            10 -> downloadBookApi.requestBookFee(bookId.toString(), "")
            20 -> downloadBookApi.requestChapterFee(
                bookId.toString(),
                index.toString(),
                ts,
                ""
            )

            else -> null
        }
    }
    /**
     * Drops every pending index without starting a new request; requestingChapter is left as it
     * is.
     */
    fun clearFeeQueue() {
        feeQueue.clear()
    }
}
