/*
 * Loads pricing, fee templates, fee aggregations and promotional events for a book on the reading
 * screen. Each request runs in a coroutine tied to the ViewModel's lifetime. Results reach the UI
 * through shared MutableLiveData fields, which the load methods return so callers can observe
 * them, or through callbacks for the fee template and aggregation requests. The fee requests use
 * the cached book price's fee_unit and fetch the price first when none is cached, so calling
 * loadBookPrice earlier saves a request. Failures are swallowed, posted as null, or passed to the
 * callback as a failed or null result.
 */
package com.torbedor.read.kt.read.viewmode

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import api.ActivityApi
import api.ReadApi
import fee.AutoBuy
import repository.ReaderRepository
import hn.o0_2
import trace.TraceHelper
import event.ReadEvent
import vip.VipInfo
import kotlinx.coroutines.launch
import java.util.HashMap

class ReadViewModel : ViewModel() {

    /**
     * Holds the latest discount banner. Only loadMaxDiscount fills it, and maxDiscountText reads
     * it.
     */
    var maxDiscountBanner = MutableLiveData<MaxDiscountBanner>()
    var bookPrice = MutableLiveData<BookPrice>()
    /**
     * Serves the book price, max discount, fee result and chapter fee requests. readerRepository
     * serves user assets, fee templates, aggregations and the read time task.
     */
    var repository = ReadApi()
    /**
     * Shared by loadFeeResult and loadChapterFee, so observers see whichever request posted last,
     * and null after any failure.
     */
    var feeResult = MutableLiveData<FeeResultBean>()
    var userAssets = MutableLiveData<UserAssetChapterIds?>()
    var readerRepository = ReaderRepository()
    /**
     * Carries the single event chosen by loadReadEvent. The first constructor argument is a type
     * code from 1 to 5.
     */
    val readEvent: MutableLiveData<ReadEvent> = MutableLiveData<ReadEvent>()
    /**
     * Returns an empty string until a banner has loaded, or when the banner's discount text is
     * null.
     */
    fun maxDiscountText(): String {
        return maxDiscountBanner.value?.getMaxDiscountStr() ?: ""
    }

    /**
     * Returns the userAssets field at once. It is updated later only on a successful response;
     * errors and failed responses leave its previous value in place.
     */
    fun loadUserAssets(bookId: String): MutableLiveData<UserAssetChapterIds?> {
        viewModelScope.launch {
            try {
                val it = readerRepository.getUserAssets(bookId)
                if (it.isOk) {
                    userAssets.postValue(it.body)
                }
            } catch (e: Exception) {
            }

        }
        return userAssets
    }

    /**
     * Works like loadUserAssets: the banner changes only on success. loadBookPrice also calls this
     * after a successful price fetch.
     */
    fun loadMaxDiscount(bookId: String): MutableLiveData<MaxDiscountBanner> {
        viewModelScope.launch {
            try {
                val it = repository.getMaxDiscount(bookId)
                if (it.isOk) {
                    maxDiscountBanner.postValue(it.body)
                }
            } catch (e: Exception) {
            }

        }
        return maxDiscountBanner
    }

    fun loadBookPrice(bookId: String): MutableLiveData<BookPrice> {
        viewModelScope.launch {
            try {
                val it = repository.getBookPrice(bookId)
                if (it.isOk) {
                    bookPrice.postValue(it.body)
                    // The discount banner is requested only after a price arrives and only when
                    // APP.isOnlyShowVip() is false. The request runs in its own coroutine.
                    if (!APP.isOnlyShowVip()) {
                        loadMaxDiscount(bookId)
                    }
                }
            } catch (e: Exception) {
            }

        }
        return bookPrice
    }

    fun loadFeeTpl(bookId: String, chapterId: String,from:String, callback: ((Result<FeeResultBean?>?) -> Unit)?) {
        viewModelScope.launch(o0_2.book) {
            // fee_unit falls back to 20 when no price is cached or the cached price has no
            // fee_unit.
            var feeUnit = bookPrice.value?.fee_unit ?:20
            // Fetch the book price first when it is not cached yet
            if(bookPrice.value == null) {
                try {
                    val result = repository.getBookPrice(bookId)
                    if (result.isOk) {
                        // postValue applies the value later on the main thread, so a fee call
                        // started right after this one may still see no cached price and fetch it
                        // again.
                        bookPrice.postValue(result.body)
                        feeUnit  = result.body?.fee_unit ?:20
                    }
                } catch (e: Exception) {

                }
            }

            try {
                traceReadEvent(
                    "request_feetpl_start",
                    bookId,
                    chapterId,
                    from
                )
                // feeUnit is passed through unchanged, and the last argument is always an empty
                // string.
                val result = readerRepository.getFeeTpl(bookId, chapterId,feeUnit, "")
                val map = HashMap<String, String>()
                map["b"] = bookId
                map["c"] = chapterId
                if (result?.isOk == true && result.body != null) {
                    // The first matching flag wins: a body marked free reports -1 even if it also
                    // needs recharge. Otherwise a recharge body reports 3, and anything else
                    // reports 2.
                    val ft = when {
                        result?.body?.isFree == true -> "-1"
                        result?.body?.isNeedRecharge == true -> "3"
                        else -> "2"
                    }
                    map["ft"] = ft
                    // bookId must parse as an Int. A non-numeric id throws here and goes to the
                    // catch below, so the callback receives null instead of the result.
                    map["auto"] = AutoBuy.isAutoBuy(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", map, from)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId,
                        chapterId,
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                }
                // The callback gets the result whether it succeeded or failed, so callers must
                // check isOk themselves.
                callback?.invoke(result)
            } catch (e: Exception) {
                // Exceptions from the request, the tracing or the callback itself all land here.
                // The stack trace is sent as the message, and the callback is then called with
                // null.
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                callback?.invoke(null)
            }

        }

    }

    /**
     * Chooses getFeeResult or getFeeResultAlt based on APP.isOnlyShowVip(). A null chapterId is
     * sent as an empty string.
     */
    fun loadFeeResult(bookId: String, chapterId: String?): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                val result = if (!APP.isOnlyShowVip()) {
                    repository.getFeeResult(bookId, chapterId ?: "")
                } else {
                    repository.getFeeResultAlt(bookId, chapterId ?: "")
                }

                if (result?.isOk == true) {
                    feeResult.postValue(result.body)
                } else {
                    // Replaces any earlier result with null, so observers can tell a failed
                    // request from a successful one.
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                feeResult.postValue(null)
            }
        }

        return feeResult
    }


    /**
     * Follows the same flow as loadFeePageAggregation, but calls getNovelWorldFeeAggregation and
     * yields ReadFeePageAggregationInNovelWorld.
     */
    fun loadNovelWorldFeeAggregation(
        bookId: String,
        chapterId: Int,
        curChapter: Int,
        source: String? = null,
        invoke: ((Result<ReadFeePageAggregationInNovelWorld>?) -> kotlin.Unit)?,
    ) {
        viewModelScope.launch(o0_2.book) {
            var feeUnit = bookPrice.value?.fee_unit ?:20
            // Fetch the book price first when it is not cached yet
            if(bookPrice.value == null) {
                try {
                    val result = repository.getBookPrice(bookId)
                    if (result.isOk) {
                        bookPrice.postValue(result.body)
                        feeUnit  = result.body?.fee_unit ?:20
                    }
                } catch (e: Exception) {

                }
            }

            // Built before the try so that the success path and the catch block both add their
            // fields to the same book, chapter and position data.
            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = "" + chapterId
            map["curC"] = "" + curChapter
            try {
                TraceHelper.trace(
                    TraceHelper.EventType.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    source
                )
                // The two 1 arguments are fixed, and the last argument is 1 only when feeUnit is
                // exactly 10. For example, fee_unit 10 sends 1, while a missing price falls back
                // to 20 and sends 0.
                val result =
                    readerRepository.getNovelWorldFeeAggregation(
                        bookId,
                        "$chapterId",
                        1, 1,if (feeUnit == 10) 1 else 0
                    )
                if (result?.isOk == true && result.body != null) {
                    val ft = when {
                        // The fee template sits inside the aggregation body. If it is null, both
                        // checks fail and ft becomes 2.
                        result?.body?.getChapterFeeTpl?.isFree == true -> "-1"
                        result?.body?.getChapterFeeTpl?.isNeedRecharge == true -> "3"
                        else -> "2"
                    }
                    map["ft"] = ft
                    map["auto"] = AutoBuy.isAutoBuy(bookId.toInt()).toString()
                    TraceHelper.trace(
                        TraceHelper.EventType.READ.name,
                        "request_feetpl_aggregation_ok",
                        map,
                        source
                    )
                } else {
                    // Failure fields use the key bc here, while the catch block below uses co with
                    // -1.
                    map["bc"] = result.code.toString()
                    map["msg"] = result.msg
                    TraceHelper.traceFail(
                        TraceHelper.EventType.READ.name,
                        "request_feetpl_aggregation_fail",
                        map,
                        source
                    )
                }
                invoke?.invoke(result)
            } catch (e: Exception) {
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                TraceHelper.traceFail(
                    TraceHelper.EventType.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    source
                )
                invoke?.invoke(null)
            }

        }
    }

    /**
     * Loads the fee result for one page of a chapter into the same feeResult LiveData that
     * loadFeeResult uses. The API variant again depends on APP.isOnlyShowVip().
     */
    fun loadChapterFee(
        bookId: String,
        chapterId: String,
        pageIndex: Int,
        prePageInfo: String
    ): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                val result = if (!APP.isOnlyShowVip()) {
                    repository.getChapterFee(bookId, chapterId, pageIndex, prePageInfo)
                } else {
                    repository.getChapterFeeAlt(bookId, chapterId, pageIndex, prePageInfo)
                }
                if (result?.isOk == true) {
                    feeResult.postValue(result.body)
                } else {
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                feeResult.postValue(null)
            }
        }

        return feeResult
    }

    /**
     * Posts at most one ReadEvent, checked in priority order: type 5 when APP.isOnlyShowVip() is
     * true, then 1 for a read time task, 2 for a luck draw activity, 3 for a reward video
     * activity, and 4 with null when none apply. Any exception posts nothing.
     */
    fun loadReadEvent(delayed: Boolean) {
        viewModelScope.launch {
            try {
                if(APP.isOnlyShowVip()){
                    readEvent.postValue(ReadEvent(5,VipInfo.Helper.onlyShowVip()))
                    return@launch
                }
                val timeTask = readerRepository.getReadTimeTask()
                if (timeTask != null) {
                    if(delayed){
                        // With delayed set, the time task event is posted 8000 ms later through
                        // APP.runDelayed, while the coroutine still returns at once.
                        APP.runDelayed(8000L){
                            readEvent.postValue(ReadEvent(1,timeTask))
                        }
                    }else {
                        readEvent.postValue(ReadEvent(1, timeTask))
                    }
                    return@launch
                }
                // Reached only when there is no time task.
                val activityEntryError =  ActivityApi().getActivityEntry()
                if(activityEntryError.isOk){
                    // also is inline, so return@launch ends the whole coroutine once a luck draw
                    // activity is found and skips the reward video check.
                    activityEntryError.body?.luck_draw_activity?.also {
                        readEvent.postValue(ReadEvent(2, it))
                        return@launch
                    }
                }
                // Repeats the isOk check. Reached when the body or its luck draw activity is null.
                if(activityEntryError.isOk){
                    activityEntryError.body?.reward_video_activity?.also {
                        readEvent.postValue(ReadEvent(3, it))
                        return@launch
                    }
                }
                // Type 4 is also posted after a failed activity entry response.
                readEvent.postValue(ReadEvent(4, null))
            }catch (e:Exception){

            }

        }
    }

    /**
     * Requests the fee page aggregation for chapterId and hands the result, or null on an
     * exception, to invoke. curChapter only appears in the tracing map.
     */
    fun loadFeePageAggregation(
        bookId: String,
        chapterId: Int,
        curChapter: Int,
        source: String? = null,
        invoke: ((Result<ReadFeePageAggregation>?) -> kotlin.Unit)?,
    ) {
        viewModelScope.launch(o0_2.book) {
            var feeUnit = bookPrice.value?.fee_unit ?:20
            // Fetch the book price first when it is not cached yet
            if(bookPrice.value == null) {
                try {
                    val result = repository.getBookPrice(bookId)
                    if (result.isOk) {
                        bookPrice.postValue(result.body)
                        feeUnit  = result.body?.fee_unit ?:20
                    }
                } catch (e: Exception) {

                }
            }

            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = "" + chapterId
            map["curC"] = "" + curChapter
            try {
                TraceHelper.trace(
                    TraceHelper.EventType.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    source
                )
                val result =
                    readerRepository.getFeePageAggregation(
                        bookId,
                        "$chapterId",
                        1, 1,if (feeUnit ==10 )1 else 0
                    )
                if (result?.isOk == true && result.body != null) {
                    val ft = when {
                        result?.body?.getChapterFeeTpl?.isFree == true -> "-1"
                        result?.body?.getChapterFeeTpl?.isNeedRecharge == true -> "3"
                        else -> "2"
                    }
                    map["ft"] = ft
                    map["auto"] = AutoBuy.isAutoBuy(bookId.toInt()).toString()
                    TraceHelper.trace(
                        TraceHelper.EventType.READ.name,
                        "request_feetpl_aggregation_ok",
                        map,
                        source
                    )
                } else {
                    map["bc"] = result.code.toString()
                    map["msg"] = result.msg
                    TraceHelper.traceFail(
                        TraceHelper.EventType.READ.name,
                        "request_feetpl_aggregation_fail",
                        map,
                        source
                    )
                }
                invoke?.invoke(result)
            } catch (e: Exception) {
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                TraceHelper.traceFail(
                    TraceHelper.EventType.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    source
                )
                invoke?.invoke(null)
            }

        }
    }



    /**
     * Identical to loadFeeTpl, except that the template comes from getFeeTplAlt. The price fetch,
     * ft codes, tracing events and callback rules all match.
     */
    fun loadFeeTplAlt(bookId: String, chapterId: String,from:String, callback: ((Result<FeeResultBean?>?) -> Unit)?) {
        viewModelScope.launch(o0_2.book) {
            var feeUnit = bookPrice.value?.fee_unit ?:20
            // Fetch the book price first when it is not cached yet
            if(bookPrice.value == null) {
                try {
                    val result = repository.getBookPrice(bookId)
                    if (result.isOk) {
                        bookPrice.postValue(result.body)
                        feeUnit  = result.body?.fee_unit ?:20
                    }
                } catch (e: Exception) {

                }
            }

            try {
                traceReadEvent(
                    "request_feetpl_start",
                    bookId,
                    chapterId,
                    from
                )
                // Takes the same arguments as getFeeTpl: feeUnit from the cached or freshly
                // fetched price, and an empty last string.
                val result = readerRepository.getFeeTplAlt(bookId, chapterId,feeUnit, "")
                val map = HashMap<String, String>()
                map["b"] = bookId
                map["c"] = chapterId
                if (result?.isOk == true && result.body != null) {
                    val ft = when {
                        result?.body?.isFree == true -> "-1"
                        result?.body?.isNeedRecharge == true -> "3"
                        else -> "2"
                    }
                    map["ft"] = ft
                    map["auto"] = AutoBuy.isAutoBuy(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", map, from)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId,
                        chapterId,
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                }
                callback?.invoke(result)
            } catch (e: Exception) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                callback?.invoke(null)
            }

        }

    }
}
