/*
 * Runs fee loading for the chapters of one book on a reader screen, one chapter at a time:
 * chapters wait in loadingQueue, and pendingChapter holds the single chapter whose fee request is
 * in flight. Each fee result does one of three things. A free template downloads through its
 * bundled download info, a template needing no recharge for the chapter being read requests a
 * download URL first, and any other template is simply shown. The result branches other than code
 * 100011 move on through finishPendingAndLoadNext, either directly or when the download callback
 * from postFeeCallback fires. Downloads go either to DownloadManager under fileName (readType 10)
 * or to DownloadTaskHelper per chapter (readType 20), and replacing an existing fileName needs the
 * user to confirm a dialog.
 */
package ai

import android.text.TextUtils
import android.util.Log
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventLastPageAction
import api.FeeApi
import lc.DownloadApi
import li.EventApi
import app.reader.download.DownloadManager
import app.reader.download.DownloadTaskHelper
import n9.LogHelper
import app.fee.FeeStateHolder
import event.EventBusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import yg.FeeLoadingDialog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bound to one reader activity and one book: bookId keys the fee views and chapter tasks, and
 * fileName is the local file that downloadBook checks, deletes and queues again.
 */
class ChapterFeeLoader(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeHelper,
    val bookId: Int,
    val fileName: String
) {
    // 延迟初始化的依赖项，仅在首次使用时创建实例
    private val feeApi: FeeApi by lazy { FeeApi() }
    private val downloadApi: DownloadApi by lazy { DownloadApi() }

    /**
     * Null until the first showPackDialog call and never set back to null here, so one dialog
     * instance serves every later request of this loader.
     */
    private var loadingDialog: FeeLoadingDialog? = null
    // The callbacks of the request that showed the dialog, read by its ok and cancel listeners.
    private var packOkCb: (() -> Unit)? = null
    private var packCancelCb: (() -> Unit)? = null

    // 标记当前是否有网络请求在进行中，防止重复请求
    @Volatile
    private var isRequesting = false

    // 线程安全的章节加载队列，控制并发加载
    private val loadingQueue = CopyOnWriteArrayList<Int>()
    // 当前正在处理的章节索引，若无则为-1
    private val pendingChapter = AtomicInteger(-1)

    // 将章节序号转换为从0开始的索引
    companion object ChapterIndex {
        // Steps a chapter value back by one, clamped at 0: 5 gives 4, while 1 and 0 both give 0;
        // downloadFile and refreshChapterState use the result as the index they pass on.
        private fun previous(i: Int): Int {
            return maxOf(0, i - 1)
        }
    }

    // 重新加载指定章节的费用模板（普通模式）
    fun reloadFee(chapter: Int) {
        // The explicit type on null selects the refresh overload that takes a FeeInfoBean.
        FeeHelper.feeView(bookId, chapter).refresh(null as FeeInfoBean?)
        // If another chapter is already pending, this only queues the chapter; it is fetched later
        // from loadNextFromQueue.
        loadFee(chapter, "reloadChapterFee")
    }

    // 重新加载指定章节的费用模板（小说世界模式）
    fun reloadFeeInNovelWorld(chapter: Int) {
        FeeHelper.feeView(bookId, chapter).refresh(null as FeeInfoBean?)
        // Same as reloadFee, but the request goes through the view model's novel-world call.
        loadFeeInNovelWorld(chapter, "reloadChapterFee")
    }

    // 清空当前的加载队列
    fun clearQueue() {
        // Only the waiting list is emptied; pendingChapter is left as it is, so a request already
        // in flight still runs its result branch.
        loadingQueue.clear()
    }

    /**
     * Per-chapter download: asks DownloadApi for this chapter's URL, tracks start, ok and fail
     * events, and starts the chapter task through downloadFile. cb gets true only for a
     * successful, isOk response with canDownload equal to 1; any other response, a thrown
     * exception or a network failure gives false.
     */
    fun requestDownloadUrl(
        chapter: Int,
        requestKey: String? = "",
        fromParams: String? = null,
        cb: ((Boolean) -> Unit)? = null
    ) {
        val map = hashMapOf<String, String>()
        // A blank requestKey falls back to feeHelper.couponKey, which is cleared at once, so a
        // stored key is sent with one request only.
        var chapterId = requestKey
        if (chapterId.isNullOrBlank()) {
            val couponKey = feeHelper.couponKey
            feeHelper.couponKey = ""
            // 之前存储的优惠券key
            chapterId = couponKey
        }
        // One map serves every event of this request, so the later ok or fail event also carries b
        // and c.
        map["b"] = bookId.toString()
        map["c"] = chapter.toString()
        EventApi.track(EventApi.EventType.READ.name, "request_chapter_downloadUrl_start", map, fromParams)
        // 开始请求章节的下载链接信息
        downloadApi.fetchDownloadUrl(bookId.toString(), chapter.toString(), chapterId)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    try {
                        val result = response.body()
                        if (response.isSuccessful && result != null && result.isOk) {
                            // With a null body this records the string null, because toString on a
                            // null Kotlin value gives that text.
                            map["canDownload"] = result.body?.canDownload.toString()
                            EventApi.track(EventApi.EventType.READ.name, "request_chapter_downloadUrl_ok", map, fromParams)
                        } else {
                            // co is the HTTP status, bc the business code and msg the message of
                            // the body; a null body turns bc and msg into the string null.
                            map["co"] = response.code().toString()
                            map["bc"] = result?.code.toString()
                            map["msg"] = result?.msg.toString()
                            EventApi.track(EventApi.EventType.READ.name, "request_chapter_downloadUrl_fail", map, fromParams)
                        }
                        // An ok response whose canDownload is anything but 1 is tracked as ok
                        // above, yet still reports false to cb.
                        if (response.isSuccessful && result != null && result.isOk && result.body?.canDownload == 1) {
                            // url is forced non-null; a null url throws here, which the catch
                            // below turns into a false result and a fail event.
                            downloadFile(result.body?.url!!, bookId, chapter)
                            cb?.invoke(true)
                        } else {
                            cb?.invoke(false)
                        }
                    } catch (e: Exception) {
                        // Any exception from the block above is tracked with its full stack trace
                        // as msg.
                        cb?.invoke(false)
                        map["co"] = response.code().toString()
                        map["bc"] = response.body()?.code.toString()
                        map["msg"] = Log.getStackTraceString(e)
                        EventApi.track(EventApi.EventType.READ.name, "request_chapter_downloadUrl_fail", map, fromParams)
                    }
                }

                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    cb?.invoke(false)
                    // A transport failure has no HTTP status, so co -1 and bc 0 mark it in the
                    // fail event.
                    map["co"] = "-1"
                    map["bc"] = "0"
                    map["msg"] = Log.getStackTraceString(t)
                    EventApi.track(EventApi.EventType.READ.name, "request_chapter_downloadUrl_fail", map, fromParams)
                }
            })
    }

    fun fetchChapterUrl(
        chapter: Int,
        version: String? = "",
        cb: ((Boolean) -> Unit)? = null
    ) {
        // 如果已有请求在进行中，直接返回，防止重复请求
        if (isRequesting) return
        isRequesting = true
        // Unlike requestDownloadUrl, no chapter is sent; version, which is the coupon key when
        // this is reached from requestChapter, is the second argument.
        downloadApi.fetchDownloadUrl(bookId.toString(), version)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    // isRequesting is cleared only after handleChapterResult returns, so anything
                    // cb starts synchronously still sees the flag set.
                    handleChapterResult(response.body(), chapter, cb)
                    isRequesting = false
                }
                override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                    cb?.invoke(false)
                    isRequesting = false
                }
            })
    }

    /**
     * An ok result is handed to downloadBook, which calls cb from then on; a null or not-ok result
     * gives cb false.
     */
    private fun handleChapterResult(
        result: Result<DownloadBookBean>?, chapter: Int, cb: ((Boolean) -> Unit)?
    ) {
        if (result != null && result.isOk) {
            downloadBook(result.body, chapter, cb)
        } else {
            cb?.invoke(false)
        }
    }

    /**
     * Used by onDownloadInfo for readType 20; only the url field of the download info is used.
     */
    private fun downloadBookUrl(downloadInfo: DownloadBookBean, chapter: Int) {
        downloadFile(downloadInfo.url, bookId, chapter)
    }

    /**
     * Keys the task by the chapter path of previous(chapter), so chapter 3 of book 7 uses the path
     * for index 2. A pending task that is already downloaded is left alone. A pending task that
     * isn't downloaded has its fee state released and its pending mark cleared, and then a new
     * download starts.
     */
    fun downloadFile(downloadUrl: String, targetBookId: Int, chapter: Int) {
        val loaderKey = PATH.getChapterPath(targetBookId, previous(chapter))
        // 判断当前任务的状态
        if (DownloadTaskHelper.getInstance().isPending(loaderKey)) {
            if (DownloadTaskHelper.getInstance().isDownloaded(loaderKey)) {
                return
            } else {
                FeeStateHolder.getInstance().release(loaderKey)
                DownloadTaskHelper.getInstance().clearPending(loaderKey)
            }
        }
        DownloadTaskHelper.getInstance().startDownload(targetBookId, previous(chapter), null, null, downloadUrl)
    }

    // 下载书籍
    fun downloadBook(
        downloadBookBean: DownloadBookBean,
        chapter: Int,
        cb: ((Boolean) -> Unit)? = null
    ) {
        // Runs before either branch, so the activity hears the chapter is loaded even while the
        // dialog below waits for the user.
        readerActivity.onChapterFeeLoaded(chapter)
        // When fileName already exists, it is replaced only after the user confirms the pack
        // dialog; a cancel reports false.
        if (FILE.isExist(fileName)) {
            showPackDialog(
                {
                    // The confirm path removes the file, the path from PATH.getBookFilePath and
                    // the DBAdapter record, and then queues the download again with size 0.
                    FILE.delete(fileName)
                    FILE.delete(PATH.getBookFilePath(fileName))
                    DBAdapter.getInstance().deleteBook(fileName)
                    val extras = hashMapOf<String, Any?>(
                        "getDRMAuth" to downloadBookBean.is_need_drm,
                        "bookVersion" to downloadBookBean.drm_version
                    )
                    // Once the activity is finishing, the story refresh and task cancel are
                    // skipped, but the new download is still queued.
                    if (!readerActivity.isFinishing) {
                        readerActivity.refreshStory()
                        DownloadTaskHelper.cancelDownload(fileName, chapter, false)
                    }
                    val code = DownloadManager.getInstance().addToDownloadList(bookId, fileName, 0, "", downloadBookBean.url, extras)
                    // The opening_tip message appears only when the code is neither success nor
                    // running; cb gets true after it either way.
                    if (!DownloadManager.getInstance().isSuccess(code) && !DownloadManager.getInstance().isRunning(code)) {
                        DownloadManager.showMessage(
                            APP.getAppContext().resources.getString(R.string.opening_tip),
                            fileName
                        )
                    }
                    cb?.invoke(true)
                },
                {
                    cb?.invoke(false)
                }
            )
        } else {
            // If fileName is already downloading, a toast is shown and logged, and the add below
            // still runs.
            if (!TextUtils.isEmpty(fileName) && DownloadManager.getInstance().isDownloading(fileName)) {
                APP.showToast(R.string.downloadeding)
                LogHelper.log(
                    "toast2Log",
                    fileName + " " + APP.getString(R.string.downloadeding)
                )
            }
            val extras = hashMapOf<String, Any?>(
                "getDRMAuth" to downloadBookBean.is_need_drm,
                "bookVersion" to downloadBookBean.drm_version
            )
            // This path passes the reported file_size, unlike the replace path above, which passes
            // 0.
            val code = DownloadManager.getInstance().addToDownloadList(
                bookId, fileName, downloadBookBean.file_size, "", downloadBookBean.url, extras
            )
            if (!DownloadManager.getInstance().isSuccess(code) && !DownloadManager.getInstance().isRunning(code)) {
                DownloadManager.showMessage(APP.getString(R.string.opening_tip), fileName)
            }
            cb?.invoke(true)
        }
    }

    /**
     * While the dialog is showing, a new call returns before storing anything, so the request that
     * showed it keeps its callbacks.
     */
    private fun showPackDialog(okClickCb: () -> Unit, cancelCb: (() -> Unit)? = null) {
        // The dialog is created once and shown again by later calls. Each call that shows it
        // stores its callbacks, so the cancel and ok listeners run those of the current request.
        if (loadingDialog != null && loadingDialog!!.isShowing) return
        packOkCb = okClickCb
        packCancelCb = cancelCb
        if (loadingDialog == null) {
            loadingDialog = FeeLoadingDialog(readerActivity)
            // Outside taps can't dismiss the dialog, and its cancel button is hidden.
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setMessage(APP.getString(R.string.down_chap2Pack))
            loadingDialog!!.setButtonText(APP.getString(R.string.tanks_tip))
            loadingDialog!!.setButtonColor(APP.getColor(R.color.app_theme_color))
            loadingDialog!!.setCancelButtonVisible(false)
            loadingDialog!!.setOnCancelListener { packCancelCb?.invoke() }
            // The try/catch keeps an exception from the stored ok callback inside the click
            // handler; the cancel listener has no such guard.
            loadingDialog!!.setOkListener {
                try {
                    packOkCb?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        loadingDialog?.show()
    }

    // 按阅读类型处理章节下载信息：整本下载或单章下载
    fun onDownloadInfo(
        chapter: Int, downloadInfo: DownloadBookBean, cb: ((Boolean) -> Unit)? = null
    ) {
        // With readType 10, downloadBook receives the whole download info and calls cb itself.
        // With 20, a chapter task starts from its url and cb gets true at once. Any other readType
        // gives false with no download.
        when (readerActivity.readType()) {
            10 -> downloadBook(downloadInfo, chapter, cb)
            20 -> {
                downloadBookUrl(downloadInfo, chapter)
                cb?.invoke(true)
            }
            else -> cb?.invoke(false)
        }
    }

    fun requestChapter(
        chapter: Int, couponKey: String? = "", fromParams: String? = null, cb: ((Boolean) -> Unit)?
    ) {
        // Same readType split: 10 fetches one URL for the book, with couponKey as the version, and
        // ignores fromParams; any other type asks for this chapter's URL.
        if (readerActivity.readType() == 10) {
            fetchChapterUrl(chapter, couponKey, cb)
        } else {
            requestDownloadUrl(chapter, couponKey, fromParams, cb)
        }
    }

    // 下载请求结束后的回调：未成功时展示付费模板，然后继续处理队列
    private fun postFeeCallback(showFeeTpl: () -> Unit, chapter: Int): (Boolean) -> Unit {
        // The lambda is the cb for onDownloadInfo or requestChapter. true leaves the view
        // untouched, and false shows the fee template and marks the chapter loaded; either way the
        // queue advances. E.g. a free chapter whose readType is neither 10 nor 20 gets false, so
        // its template is shown.
        return { isDownloading: Boolean ->
            if (!isDownloading) {
                showFeeTpl()
                readerActivity.onChapterFeeLoaded(chapter)
            }
            finishPendingAndLoadNext()
        }
    }

    // 加载小说世界模式下的章节付费模板数据
    fun loadFeeInNovelWorld(chapter: Int, s: String? = null) {
        // The chapter is queued first so it waits even if another is in flight; compareAndSet then
        // lets only the caller that moves pendingChapter off -1 send the request.
        addToQueue(chapter)
        // 如果当前没有正在处理的章节，则开始处理队列
        if (pendingChapter.compareAndSet(
                -1, chapter
            )
        ) {
            // The view model gets both the requested chapter and the chapter being read; only the
            // one being read has its template put into the view later.
            readerActivity.readViewModel.loadFeeInNovelWorld(
                bookId.toString(),
                chapterIndex = chapter,
                curChapterIndex = readerActivity.currentChapterIndex,
                fromParams = s, { result ->
                    result?.run {
                        // The code checks come before isOk, so 100011 and 100012 take their own
                        // branch whatever isOk says.
                        when {
                            //费用模版请求失败，内部错误码有表示
                            code == 100011 -> {
                                readerActivity.onChapterFeeLoaded(chapter)
                                APP.showToast(R.string.copyright_limit)
                                readerActivity.finish()
                                clearQueue()
                            }
                            code == 100012 -> {
                                // Posts EventLastPageAction and moves on to the next queued
                                // chapter.
                                readerActivity.onChapterFeeLoaded(chapter)
                                EventBusHelper.post(EventLastPageAction())
                                finishPendingAndLoadNext()
                            }
                            //费用模板请求成功
                            isOk -> {
                                if (body != null) {
                                    LOG.I(
                                        "chapterFee",
                                        "loadChapterFeePageInfo $chapter  ${readerActivity.currentChapterIndex}"
                                    )
                                    // showFeeTpl is deferred. It runs at once in the last branch,
                                    // or from postFeeCallback only after a download reported
                                    // false. It checks currentChapterIndex at the moment it runs,
                                    // not when the result arrived.
                                    val showFeeTpl = {
                                        val feed = FeeHelper.feeView(bookId, chapter)
                                        if (chapter == readerActivity.currentChapterIndex) {
                                            //只有在当前加载的章节是用户当前正在阅读的章节时，才将费用模板数据设置到视图中
                                            feed.setFeeTpl(body!!.getChapterFeeTpl)
                                            // Missing preview text for this chapter falls back to
                                            // a single space, which trims to an empty string
                                            // before formatting.
                                            val format =
                                                feeHelper.formatChapter(
                                                    (body!!.preChapterContent[chapter.toString()]
                                                        ?: " ").trim(), chapter
                                                )
                                            feed.setContent(
                                                feeHelper.formatContent(
                                                    format, false
                                                ).let {
                                                    // A blank formatted text becomes one space, so
                                                    // setContent never receives a blank string here.
                                                    if (it.isBlank()) " " else it
                                                })
                                            //主动刷新章节view
                                            postRefresh(chapter)
                                        }
                                    }
                                    // Free templates use the download info bundled in the
                                    // template, with no URL request. Unlike loadFee, the URL
                                    // branch below doesn't check FeeStateHolder.isReady.
                                    if (body!!.getChapterFeeTpl.isFree()) {
                                        // 如果当前付费模板是免费的，则直接调用 onDownloadInfo 下载章节
                                        val postFeeCallback = postFeeCallback(showFeeTpl, chapter)
                                        onDownloadInfo(chapter, downloadInfo = body!!.getChapterFeeTpl.download_info, postFeeCallback)
                                    } else if (!body!!.getChapterFeeTpl.isNeedRecharge() && readerActivity.currentChapterIndex == chapter) {
                                        // 如果不需要充值，并且当前章节索引等于当前阅读的章节索引，则请求章节下载链接，结果由 postFeeCallback 处理
                                        requestChapter(chapter, body!!.getChapterFeeTpl.couponKey,
                                            "loadFeeTpl",
                                            postFeeCallback(showFeeTpl, chapter)
                                        )
                                    } else {
                                        //需要充值或不是当前阅读章节时，直接展示付费模板
                                        showFeeTpl()
                                        readerActivity.onChapterFeeLoaded(chapter)
                                        //继续加载队列内下一个章节
                                        finishPendingAndLoadNext()
                                    }
                                } else {
                                    // An ok result without a body is handled like a failed
                                    // request; runCatching keeps an exception here from leaving
                                    // the view model callback.
                                    runCatching {
                                        readerActivity.onChapterFeeLoaded(chapter)
                                        reportFeeError(chapter)
                                        finishPendingAndLoadNext()
                                    }
                                }
                            }
                            //费用模版请求失败
                            else -> {
                                // Other non-ok results show the error content through
                                // reportFeeError and advance the queue.
                                readerActivity.onChapterFeeLoaded(chapter)
                                reportFeeError(chapter)
                                finishPendingAndLoadNext()
                            }
                        }
                    } ?: runCatching {
                        //请求无数据返回，此时按网络异常处理
                        readerActivity.onChapterFeeLoaded(chapter)
                        reportFeeError(chapter)
                        finishPendingAndLoadNext()
                    }
                }
            )
        }
    }

    // 加载章节费用模板数据
    fun loadFee(chapter: Int, from: String?=null) {
        // 将章节添加到等待处理的队列中
        addToQueue(chapter)
        // 如果当前没有正在处理的章节，则开始处理队列
        if (pendingChapter.compareAndSet(-1, chapter)) {
            //调用网络请求费用相关信息接口
            //返回章节收费模版信息及章节内容
            readerActivity.readViewModel.loadFee(
                bookId.toString(),
                chapterIndex = chapter,
                curChapterIndex = readerActivity.currentChapterIndex,
                fromParams = from, { result ->
                    result?.run {
                        when {
                            //费用模版请求失败，内部错误码有表示
                            code == 100011 -> {
                                readerActivity.onChapterFeeLoaded(chapter)
                                APP.showToast(R.string.copyright_limit)
                                readerActivity.finish()
                                clearQueue()
                            }
                            code == 100012 -> {
                                readerActivity.onChapterFeeLoaded(chapter)
                                EventBusHelper.post(EventLastPageAction())
                                finishPendingAndLoadNext()
                            }
                            //费用模板请求成功
                            isOk -> {
                                if (body != null) {
                                    LOG.I(
                                        "chapterFee",
                                        "loadChapterFeePageInfo $chapter  ${readerActivity.currentChapterIndex}"
                                    )
                                    // Builds the same view update as loadFeeInNovelWorld, plus the
                                    // batch discount set below.
                                    val showFeeTpl = {
                                        //获取章节的view
                                        val feeView = FeeHelper.feeView(bookId, chapter)
                                        //当前请求的章节是主动阅读的章节
                                        if (chapter == readerActivity.currentChapterIndex) {
                                            //设置（费用信息及收费模版）
                                            feeView.setFeeTpl(body!!.getChapterFeeTpl)
                                            val format =
                                                feeHelper.formatChapter(
                                                    (body!!.preChapterContent[chapter.toString()]
                                                        ?: " ").trim(), chapter
                                                )
                                            feeView.setContent(
                                                feeHelper.formatContent(
                                                    format, false
                                                ).let {
                                                    if (it.isBlank()) " " else it
                                                })

                                            // Only this mode sets a batch discount, and only when
                                            // its discountInfo is non-empty.
                                            body?.getBatchDiscountPortrait?.let {
                                                if (it.discountInfo?.isNotEmpty() == true) {
                                                    feeView.setBatchDiscount(it)
                                                }
                                            }
                                            //主动刷新章节view
                                            postRefresh(chapter)
                                        }
                                    }
                                    // Same branch order as loadFeeInNovelWorld, except that the
                                    // URL request also needs FeeStateHolder.isReady(bookId);
                                    // without it the template is just shown.
                                    if (body!!.getChapterFeeTpl.isFree()) {
                                        // 如果当前付费模板是免费的，则直接调用 onDownloadInfo 下载章节
                                        val postFeeCallback = postFeeCallback(showFeeTpl, chapter)
                                        onDownloadInfo(chapter, downloadInfo = body!!.getChapterFeeTpl.download_info, postFeeCallback)
                                    } else if (!body!!.getChapterFeeTpl.isNeedRecharge() && readerActivity.currentChapterIndex == chapter && FeeStateHolder.isReady(bookId)) {
                                        // 如果不需要充值，并且当前章节索引等于当前阅读的章节索引，则请求章节下载链接，结果由 postFeeCallback 处理
                                        requestChapter(chapter, body!!.getChapterFeeTpl.couponKey,
                                            "loadFeeTpl",
                                            postFeeCallback(showFeeTpl, chapter)
                                        )
                                    } else {
                                        // Templates that need recharge, chapters not being read
                                        // and books whose fee state isn't ready all end here.
                                        showFeeTpl()
                                        readerActivity.onChapterFeeLoaded(chapter)
                                        //继续处理请求队列
                                        finishPendingAndLoadNext()
                                    }
                                } else {
                                    // An isOk result with a null body counts as an error; the
                                    // steps run inside runCatching.
                                    runCatching {
                                        readerActivity.onChapterFeeLoaded(chapter)
                                        reportFeeError(chapter)
                                        finishPendingAndLoadNext()
                                    }
                                }
                            }
                            //费用模版请求失败
                            else -> {
                                // Any non-ok code other than 100011 and 100012 lands here.
                                readerActivity.onChapterFeeLoaded(chapter)
                                reportFeeError(chapter)
                                finishPendingAndLoadNext()
                            }
                        }
                    } ?: runCatching {
                        //请求无数据返回，此时按网络异常处理
                        readerActivity.onChapterFeeLoaded(chapter)
                        reportFeeError(chapter)
                        finishPendingAndLoadNext()
                    }
                }
            )
        }
    }

    // 当前章节处理完毕：移出队列、重置状态并继续加载队列中的下一个章节
    private fun finishPendingAndLoadNext() {
        // pendingChapter must be read before resetPending sets it to -1, so the chapter that just
        // finished is the one removed.
        removeFromQueue(pendingChapter.get())
        resetPending()
        // Runs after the reset, so the compareAndSet in the next load call can claim the slot.
        loadNextFromQueue()
    }

    // 重置并准备处理下一个章节
    private fun resetPending() {
        pendingChapter.set(-1)
    }

    // 处理下一个章节（如果有的话）
    private fun loadNextFromQueue() {
        if (loadingQueue.isEmpty()) return
        // Additions go to the end, so index 0 is the oldest chapter still waiting.
        val chapterIndex = loadingQueue[0]
        // The mode is chosen by APP.isOnlyShowVip at this moment, not by the mode of the call that
        // queued the chapter.
        if (APP.isOnlyShowVip()) {
            loadFeeInNovelWorld(chapterIndex, "loadFeeTplFromQueue")
        } else {
            loadFee(chapterIndex, "loadFeeTplFromQueue")
        }
    }

    // 将章节添加到队列中，如果尚未被添加的话
    @Synchronized
    private fun addToQueue(chapter: Int) {
        // @Synchronized makes contains-then-add a single step, so a chapter is queued at most
        // once: with the queue [3], adding 3 only logs, and adding 5 gives [3, 5].
        if (!loadingQueue.contains(chapter)) {
            loadingQueue.add(chapter)
        } else {
            LOG.I("chapterFee", "addToFeeTplQueue has: $chapter  cur: ${readerActivity.currentChapterIndex}")
        }
    }

    /**
     * Puts the load-error placeholder text into the chapter's fee view and schedules a refresh;
     * the fee template itself isn't changed.
     */
    fun reportFeeError(chapter: Int) {
        FeeHelper.feeView(bookId, chapter).setContent(
            "fee_preview_load_error"
        )
        postRefresh(chapter)
    }

    // 在主线程刷新章节
    private fun postRefresh(chapter: Int) {
        // postToUi lets this be called from view-model and network callbacks; the refresh itself
        // runs later.
        APP.postToUi { refreshChapterState(chapter) }
    }

    private fun refreshChapterState(chapter: Int) {
        // Only one index is refreshed: chapter 4 refreshes index 3, and chapters 0 and 1 both
        // refresh index 0.
        readerActivity.notifyChaptersChanged(
            intArrayOf(
                previous(chapter).coerceAtLeast(0)
            )
        )
    }

    // 从队列中移除章节
    fun removeFromQueue(chapter: Int) {
        // The finished chapter is expected at the head of the queue; any other position is logged
        // as an error, but the chapter is still removed.
        if (chapter != loadingQueue[0]) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $chapter")
        }
        // With an Int argument, Kotlin resolves remove to removing the element equal to chapter,
        // not the item at that index.
        loadingQueue.remove(chapter)
    }
}
