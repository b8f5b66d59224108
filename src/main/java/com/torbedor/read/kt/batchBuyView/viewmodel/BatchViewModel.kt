/*
 * Drives the batch-purchase flow for a book: it loads the discounted batch list, fetches fee
 * details for a chosen range, then asks for download info and starts a packaged download. Each
 * public method launches a coroutine in viewModelScope, returns its LiveData at once and later
 * posts either the repository body or null, so observers must treat null as failure. Every request
 * logs a start event and then an ok or fail event carrying the repository code, message or stack
 * trace. downloadBatch passes usable download info to handleBatchDownload, and its failure paths
 * close the progress dialog and post EventOpenBookInfoError through EventBusHelper.
 */
package com.torbedor.read.kt.batchBuyView.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.viewmodel.BaseViewModel
import app.reader.download.PackDownloadManager
import event.EventBusHelper
import kotlinx.coroutines.launch
import repository.BatchRepository
import com.torbedor.iReader.app.URL

/**
 * Batch list results go to the shared itemLiveData, while fee results use the separate
 * feeResultLiveData, so the list flow and the fee flow never overwrite each other.
 */
class BatchViewModel : BaseViewModel<BatchBuyItemList, BatchRepository>() {

    var feeResultLiveData: MutableLiveData<Result<FeeResultBean>> = MutableLiveData()

    /**
     * Requests the list through repository.getBatchList and posts it to itemLiveData, the same
     * LiveData loadBatchItems writes to, so an observer sees whichever request finishes last.
     */
    fun loadBatchList(bookId: String, batchRequestJson: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, batchRequestJson)

                val result = repository.getBatchList(bookId, batchRequestJson)
                val data = result?.body
                // A null result also counts as not ok, so bc is logged as the text null and the
                // observer receives null.
                if (result?.isOk() != true) {
                    traceReadFailEvent(
                        eventName = "request_batchlist_fail",
                        bookId = bookId,
                        chapterId = batchRequestJson,
                        code = "200",
                        bc = result?.code.toString(),
                        msg = result?.msg ?: ""
                    )
                    itemLiveData.postValue(null)
                    return@launch
                }

                // Elvis binds tighter than >, so this reads (size ?: 0) > 0; a null or empty
                // discountInfo is logged with msg list is null, but the body is still posted
                // below.
                if (data?.discountInfo?.size ?: 0 > 0) {
                    traceReadEvent("request_batchlist_ok", bookId, batchRequestJson)
                } else {
                    traceReadFailEvent(
                        eventName = "request_batchlist_ok",
                        bookId = bookId,
                        chapterId = batchRequestJson,
                        code = "200",
                        bc = "0",
                        msg = "list is null",
                    )
                }

                itemLiveData.postValue(data)
            } catch (e: Exception) {
                // Any exception from the repository lands here; the full stack trace is sent as
                // msg and observers get null.
                traceReadFailEvent(
                    eventName = "request_batchlist_fail",
                    bookId = bookId,
                    chapterId = batchRequestJson,
                    code = "0",
                    bc = "0",
                    msg = Log.getStackTraceString(e)
                )
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    /**
     * Same flow and logging as loadBatchList, but the list comes from repository.queryBatchList;
     * both use the same event names, so traces do not tell the two calls apart.
     */
    fun loadBatchItems(bookId: String, batchRequestJson: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, batchRequestJson)

                val result = repository.queryBatchList(bookId, batchRequestJson)
                val data = result?.body
                if (result?.isOk() != true) {
                    traceReadFailEvent(
                        eventName = "request_batchlist_fail",
                        bookId = bookId,
                        chapterId = batchRequestJson,
                        code = "200",
                        bc = result?.code.toString(),
                        msg = result?.msg ?: ""
                    )
                    itemLiveData.postValue(null)
                    return@launch
                }

                if (data?.discountInfo?.size ?: 0 > 0) {
                    traceReadEvent("request_batchlist_ok", bookId, batchRequestJson)
                } else {
                    traceReadFailEvent(
                        eventName = "request_batchlist_ok",
                        bookId = bookId,
                        chapterId = batchRequestJson,
                        code = "200",
                        bc = "0",
                        msg = "list is null"
                    )
                }

                itemLiveData.postValue(data)
            } catch (e: Exception) {
                traceReadFailEvent(
                    eventName = "request_batchlist_fail",
                    bookId = bookId,
                    chapterId = batchRequestJson,
                    code = "0",
                    bc = "0",
                    msg = Log.getStackTraceString(e)
                )
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }

    fun loadFeeInfo(
        bookId: String,
        chapterIds: String?,
        count: Int
    ): MutableLiveData<Result<FeeResultBean>> {
        viewModelScope.launch {
            try {
                // Trace parameters: b is the book id, c the chapter ids (the text null when
                // chapterIds is null) and cc the count. The same map is reused for the start and
                // ok events.
                val startCount = hashMapOf<String, String>().apply {
                    put("b", bookId)
                    put("c", chapterIds.toString())
                    put("cc", count.toString())
                }

                traceReadEvent(
                    "request_batchitem_feeinfo_start",
                    startCount,
                )

                val result = repository.getFeeInfo(bookId, chapterIds, count)
                // Tracing splits three ways: ok needs both isOk and a body; a missing body or
                // missing result logs the result's message, falling back to body is null; a non-ok
                // result that has a body logs its own message.
                if (result?.isOk() == true && result.body != null) {
                    traceReadEvent(
                        "request_batchitem_feeinfo_ok",
                        startCount,
                    )
                } else if (result?.body == null) {
                    traceReadFailEvent(
                        eventName = "request_batchitem_feeinfo_fail",
                        bookId = bookId,
                        chapterId = chapterIds,
                        code = "200",
                        bc = result?.code.toString(),
                        msg = result?.msg ?: "body is null"
                    )
                } else {
                    traceReadFailEvent(
                        eventName = "request_batchitem_feeinfo_fail",
                        bookId = bookId,
                        chapterId = chapterIds,
                        code = "200",
                        bc = result?.code.toString(),
                        msg = result?.msg
                    )
                }

                when {
                    result?.isOk() == true -> feeResultLiveData.postValue(result)

                    result?.code == 100011 -> {
                        APP.showToast(R.string.copyright_limit)
                        feeResultLiveData.postValue(null)
                    }

                    result?.code == 100012 -> feeResultLiveData.postValue(null)

                    else -> feeResultLiveData.postValue(null)
                }
            } catch (e: Exception) {
                traceReadFailEvent(
                    eventName = "request_batchitem_feeinfo_fail",
                    bookId = bookId,
                    chapterId = chapterIds,
                    code = "0",
                    bc = "0",
                    msg = Log.getStackTraceString(e)
                )
                feeResultLiveData.postValue(null)
            }
        }
        return feeResultLiveData
    }

    /**
     * 下载
     */
    fun downloadBatch(
        bookId: String,
        open_chapter_index: Int,
        maxBookRecordId: Int,
        data: FeeResultBean?,
        batchRequestJson: String?,
        fileName: String,
    ) {
        // A positive open_chapter_index is sent as the start chapter id, otherwise null is sent: 5
        // gives "5", 0 gives null.
        var startChapterId: String? = null
        if (open_chapter_index > 0) {
            startChapterId = open_chapter_index.toString()
        }

        // Built outside the coroutine and then mutated inside it: canDownload is added on success,
        // and co, bc and msg on failure, before the map is traced.
        val startCount = hashMapOf<String, String>().apply {
            put("b", bookId)
            put("c", open_chapter_index.toString())
            put("cc", maxBookRecordId.toString())
        }

        viewModelScope.launch {
            try {
                traceReadEvent("request_batch_download_info_start", startCount)

                val result = repository.queryDownloadInfo(
                    bookId = bookId,
                    chapterIds = startChapterId,
                    count = maxBookRecordId,
                    chapterJson = batchRequestJson
                )
                val downloadInfoData: DownloadBookBean? = result?.body

                if (result?.isOk() == true && downloadInfoData != null) {
                    startCount["canDownload"] = downloadInfoData.canDownload.toString()
                    traceReadEvent("request_batch_download_info_ok", startCount)

                    // The download only starts when canDownload is exactly 1. Any other value
                    // closes the progress dialog and posts an open-book error.
                    if (downloadInfoData.canDownload == 1) {
                        // fileName is passed into handleBatchDownload's batchRequestJson
                        // parameter, where it serves as the local file path.
                        handleBatchDownload(downloadInfoData, bookId, data, fileName)
                    } else {
                        APP.hideProgressDialog()
                        // parseChapterIndex turns the one-based index into a zero-based one, so 5
                        // becomes 4.
                        EventBusHelper.post(EventOpenBookInfoError(bookId, parseChapterIndex(open_chapter_index.toString())))
                    }
                } else {
                    startCount["co"] = "200"
                    startCount["bc"] = result?.code.toString()
                    startCount["msg"] = result?.msg ?: ""
                    traceReadFailEvent("request_batch_download_info_fail", startCount)
                    APP.hideProgressDialog()
                    EventBusHelper.post(EventOpenBookInfoError(bookId, parseChapterIndex(open_chapter_index.toString())))
                }
            } catch (e: Exception) {
                startCount["co"] = "0"
                startCount["bc"] = "0"
                startCount["msg"] = Log.getStackTraceString(e)
                traceReadFailEvent("request_batch_download_info_fail", startCount)
                APP.hideProgressDialog()
                EventBusHelper.post(EventOpenBookInfoError(bookId, parseChapterIndex(open_chapter_index.toString())))
            }
        }
    }

    override fun createRepository() = BatchRepository()

    /**
     * 处理下载
     */
    private fun handleBatchDownload(
        infoData: DownloadBookBean?,
        bookId: String,
        data: FeeResultBean?,
        batchRequestJson: String?
    ) {
        // Closing the dialog before any check means it is gone on every path through this method,
        // failures included.
        APP.hideProgressDialog()

        try {
            if (infoData != null) {
                // Only books that are not chapter-divided start a pack download; for
                // chapter-divided books nothing further happens and no event is posted.
                if (!infoData.is_chapter_divided) {
                    val bookUrl = infoData.url

                    if (!TextUtils.isEmpty(batchRequestJson)) {
                        // Existing files for this path are removed only when the check file exists
                        // and Device.getNetType() is not -1.
                        if (FILE.isExist(PATH.getOpenFailPathFor(batchRequestJson)) && Device.getNetType() != -1) {
                            FILE.delete(PATH.getBookCachePath(batchRequestJson))
                            FILE.delete(batchRequestJson)
                        }
                    }
                    val pathTxt = URL.appendURLParam(bookUrl)
                    // The purchase-completed toast appears only when the TXT browser is the
                    // current activity.
                    if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                        val msg = APP.getString(R.string.purchase_completed)
                        APP.showToast(msg)
                    }

                    var price = "0"
                    var startChapterId = 0
                    var endChapterId = 0
                    // apply returns fee_info itself, so run executes only when data or fee_info is
                    // null; the range then comes from download_info and price stays "0". If data
                    // is null, the !! throws and the catch below posts the open-book error.
                    data?.fee_info?.apply {
                        price = this@apply.price.toString()
                        startChapterId = this@apply.start_chapter_id
                        endChapterId = this@apply.end_chapter_id
                    } ?: run {
                        startChapterId = data!!.download_info.start_chapter_id
                        endChapterId = data.download_info.end_chapter_id
                    }

                    // The book id is parsed to an int; the chapter range follows the price, with
                    // an empty string in the fifth slot, the parameterised URL next and the local
                    // path last.
                    PackDownloadManager.getInstance().requestPack(
                        Util.parseInt(bookId),
                        price,
                        startChapterId,
                        endChapterId,
                        "",
                        pathTxt,
                        batchRequestJson
                    )
                }
            } else {
                // Reached when infoData is null; the start chapter from fee_info, or the text null
                // when it is missing, goes through parseChapterIndex.
                val chapterIndex = data?.fee_info?.start_chapter_id
                val chapterIndexParse = parseChapterIndex(chapterIndex.toString())
                EventBusHelper.post(EventOpenBookInfoError(bookId, chapterIndexParse))
            }
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace, before the same open-book
            // error is posted.
            LOG.E("handleBatchDownload", e.message)
            val chapterIndex = data?.fee_info?.start_chapter_id
            val chapterIndexParse = parseChapterIndex(chapterIndex.toString())
            EventBusHelper.post(EventOpenBookInfoError(bookId, chapterIndexParse))
        }
    }

    /**
     * Converts a one-based chapter number to zero-based: "5" gives 4 and "1" gives 0, while a
     * negative parse result is clamped to 0. "0" gives -1, because only values below 0 are
     * clamped.
     */
    private fun parseChapterIndex(chapterIdString: String): Int {
        var startChapterId = Util.parseInt(chapterIdString)
        startChapterId = if (startChapterId < 0) 0 else startChapterId - 1
        return startChapterId
    }

}
