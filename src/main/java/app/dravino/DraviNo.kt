/*
 * Runs a purchase popup for paid reading content. It fetches a fee quote, shows the price,
 * balance, coupon and batch choices, and then either sends the user to recharge or buys and
 * downloads the content. show() picks the entry path: fee type 2 loads the batch options first,
 * other types go straight to loadFeeDetail, and a quote that is not free leads to showFeeDetail.
 * The quote on screen lives in mCurrFeeBean, while singleFeeBean, batchFeeBean and feeCache keep
 * earlier quotes so the single/batch toggle can switch without a new request; applyCoupon derives
 * realPrice from it, and needRecharge, the pay button and the statistics all read that value.
 * Purchases go through DownloadService and end in handleFullDownload, handleBatchDownload or
 * handleChapterDownload, which start the matching download and dismiss the popup. The EventBus
 * registration made when the detail view appears lets a payment result re-query the quote and
 * finish the purchase, and hide() removes it.
 */
package app.dravino

import aa.BookOpener
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ba.CartoonBatchDownloader
import ba.CartoonDownloadTask
import ba.CartoonDownloader
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeDownloadInfoChapterBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox
import com.torbedor.read.R
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import com.torbedor.read.kt.model.EventAdUnlockChapter
import com.torbedor.read.kt.model.EventExitReadPageOnCloseDraviNo
import com.torbedor.read.kt.model.EventInsertAd
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventShowFeeTpl
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.FeeBatchItemBean
import com.torbedor.read.kt.statistic.model.BaseReadModels
import com.torbedor.read.kt.statistic.model.ClickReadPageReBulkChargeBlock
import com.torbedor.read.kt.statistic.model.PopUpReadPageBulkChargeWindow
import app.reader.session.EventTracker
import gc.WindowTracker
import api.BatchFeeService
import lc.DownloadService
import lc.FeeService
import li.ReadStatistics
import li.StatisticsTracker
import app.reader.download.ChapterDownloadManager
import app.reader.download.DownloadManager
import app.reader.download.PackDownloadManager
import n9.LogReporter
import app.fee.ChapterFeeManager
import app.region.HtmlUtil
import app.region.LanguageUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import event.EventBusHelper
import app.bookstore.RechargeNavigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rg.DalvaRoHelper
import s9.BookPackManager
import util.StringUtils
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.math.roundToInt

class DraviNo(activity: Activity?) : BasePopup(activity) {

    /**
     * Set to true by each loadFeeDetail response and back to false when the server answers 100012
     * for a fee type other than 1. showFeeDetail hides the batch purchase section unless this is
     * true and the fee type is neither 3 nor 4.
     */
    var batchAvailable = false
    /**
     * Text view for the delayed-unlock entry. updateDalvaRo fills it and handleMessage refreshes
     * its countdown.
     */
    var deferUnlockText: TextView? = null
    var discountCornerText: TextView? = null
    /**
     * Size of the voucher list in the latest quote. applyCoupon shows it in the tip only when no
     * coupon is applied, and a value of zero or less switches the tip to the unavailable text.
     */
    var couponCount = 0
    /**
     * Key of the coupon applied by applyCoupon, or null when none is applied. The book, chapter,
     * batch and selected-chapter download requests all send it, and the bulk-charge statistics
     * replace a blank value with none.
     */
    var couponKey: String? = null
    var couponName: String? = null
    /**
     * Child index in batchContainer of the highlighted batch option. showBatchOptions resets it to
     * 0 on each rebuild, and the chip click handler uses it to clear the old highlight.
     */
    var selectedBatchIndex = 0
    /**
     * Quote currently on screen. It is replaced by responses, by the single/batch toggle and by
     * cache hits. updateBalance, updateCoupon, applyCoupon and updateAutoBuy return early while it
     * is null, and needRecharge then answers false.
     */
    var mCurrFeeBean: FeeResultBean? = null
    var couponTipText: TextView? = null
    /**
     * Last single-chapter quote. The back-to-single button reuses it so no new request is needed,
     * and refreshFeeInfo sets it to null after a batch refresh.
     */
    var singleFeeBean: FeeResultBean? = null
    var dalvaRoHelper: DalvaRoHelper? = null
    var fromPage: String? = null
    /**
     * Last batch quote. The batch entry reuses it instead of requesting again, and a
     * single-chapter refresh clears it.
     */
    var batchFeeBean: FeeResultBean? = null
    /**
     * Amount due after any applied coupon, written only by applyCoupon: the plain price without a
     * coupon, or the coupon-reduced figure with one. needRecharge, the need-pay text and the
     * bulk-charge statistics measure the balances against it.
     */
    var realPrice = 0
    var needPayText: TextView? = null
    var nowPriceText: TextView? = null
    /**
     * Set once the show animation has started. reportOrderEnd sends nothing until it is true, so a
     * popup that never animated in produces no order_end event.
     */
    var exposed = false
    var chapterBuyDescText: TextView? = null
    var originalPriceText: TextView? = null
    /**
     * True while the batch price is on screen. show() sets it for fee type 2, the toggle buttons
     * and batch chip clicks change it, and createFeeCall turns it into a batch request whatever
     * the fee type.
     */
    var batchMode = false
    var batchOptions: List<FeeBatchItemBean>? = null
    var couponLayout: View? = null
    var toBatchText: TextView? = null
    /**
     * Chapter count of the chosen batch option. It comes from the first option on load and from
     * the clicked option later, and it goes into batch fee and batch download requests.
     * showBatchOptions labels 0 as all remaining chapters.
     */
    var batchChapterCount = 0
    var batchContainer: FlexboxLayout? = null
    /**
     * Records whether show() was entered with fee type 2. Unlike batchMode it is not changed
     * afterwards, and while it is set showFeeDetail hides the back-to-single button.
     */
    var openedAsBatch = false
    var balanceText: TextView? = null
    var earnVoucherBatchText: TextView? = null
    var feeOkButton: Button? = null
    var earnVoucherButton: MaterialButton? = null
    /**
     * Set when the pay button opens recharge and cleared by every updatePayButton call. A
     * successful EventPayResult counts as paid only while it is set, which lets refreshFeeInfo
     * complete the purchase.
     */
    var payAttempted = false
    /**
     * Read by buttonTypes and by the voucher button events to choose between the ad-unlock and
     * voucher labels. updateVoucherButton resets it to false before updateAdUnlockState runs.
     */
    var adUnlockShown = false
    var autoBuyCheck: SmoothCheckBox? = null
    var batchBuyLayout: ViewGroup? = null
    var feeService = FeeService()
    /**
     * The pattern has no fraction digits, so formatDiscount prints whole numbers only.
     */
    val discountFormat = DecimalFormat("###")

    // Fee results of batch requests, keyed by request url
    val feeCache: MutableMap<String, FeeResultBean> = HashMap()

    /**
     * Inside the text reader it flags the current chapter as purchased. Elsewhere it looks the
     * book up by its numeric id and, if mAddToShelf is 1, writes 0 back through DBAdapter. The
     * download methods call it right after enqueueing their request, before any response arrives.
     */
    private fun markBookPurchased() {
        if (hostActivity() != null && hostActivity() is Activity_BookBrowser_TXT) {
            (hostActivity() as Activity_BookBrowser_TXT).setChapterPurchased(true)
        } else {
            val item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId()))
            if (item != null && item.mAddToShelf == 1) {
                item.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(item)
            }
        }
    }

    /**
     * Writes coins and then vouchers in the app locale, so balances of 120 and 30 give 120
     * followed by the coin unit, a plus sign, and 30 followed by the voucher unit. Nothing happens
     * before showFeeDetail has bound balanceText or when the quote has no fee_info.
     */
    private fun updateBalance() {
        val feeBean = mCurrFeeBean ?: return
        val feeInfo = feeBean.fee_info
        if (feeInfo != null && balanceText != null) {
            val text = String.format(
                LanguageUtil.appLocale, "%d %s + %d %s",
                feeInfo.coin_balance, APP.getString(R.string.icoins),
                feeInfo.vouchers_balance, APP.getString(R.string.fee_vouchers)
            )
            balanceText!!.text = text
        }
    }

    /**
     * Builds the detail view from scratch for the current quote. The old content view is removed,
     * and a missing fee_info shows the load error instead. The view fields are rebound before any
     * update method runs, because those methods skip their work while their views are null.
     * Nothing happens when the host activity is gone or finishing.
     */
    private fun showFeeDetail() {
        if (hostActivity() != null) {
            val activity = hostActivity()!!
            if (!activity.isFinishing && mCurrFeeBean != null) {
                removeContentView()
                if (mCurrFeeBean!!.fee_info == null) {
                    APP.showLoadError()
                    return
                }
                // Every view field below is reassigned from this fresh inflation, so the update
                // methods write only to the new view.
                setContentView(View.inflate(hostActivity(), R.layout.fee_window_detail_v2, null))
                val view = contentView() ?: return
                setAnimContainer(view.findViewById<FeeShowAnimView>(R.id.fee_container))
                balanceText = view.findViewById(R.id.balance_text)
                feeOkButton = view.findViewById(R.id.mbtn_fee_ok)
                autoBuyCheck = view.findViewById(R.id.fee_auto_buy_check)
                nowPriceText = view.findViewById(R.id.tv_now_price)
                originalPriceText = view.findViewById(R.id.tv_original_price)
                needPayText = view.findViewById(R.id.tv_need_pay)
                toBatchText = view.findViewById(R.id.tv_to_batch)
                batchContainer = view.findViewById(R.id.flex_container_batch)
                chapterBuyDescText = view.findViewById(R.id.tv_chapter_buy_desc)
                earnVoucherBatchText = view.findViewById(R.id.tv_get_voucher_batch)
                earnVoucherButton = view.findViewById(R.id.mbtn_get_voucher)
                couponLayout = view.findViewById(R.id.coupon_layout)
                couponTipText = view.findViewById(R.id.coupon_available_tip)
                batchBuyLayout = view.findViewById(R.id.fl_batch_buy)
                discountCornerText = view.findViewById(R.id.tv_discount_corner)
                deferUnlockText = view.findViewById(R.id.defer_unlock_txt_id)
                val container = view.findViewById<View>(R.id.container)
                val progress = view.findViewById<View>(R.id.loading_progress)
                val batchTips = view.findViewById<TextView>(R.id.tv_batch_tips)
                val feeCancel = view.findViewById<View>(R.id.fee_cancel)
                val btnBackToSingle = view.findViewById<View>(R.id.iv_back_to_single)
                // Batch choices are offered only when the last fee response allowed them and the
                // fee type is not 3 or 4. On the first display of a popup not opened as batch, the
                // options are fetched in the background without a progress dialog; otherwise the
                // options already known are rendered straight away.
                if (batchAvailable && feeType() != 4 && feeType() != 3) {
                    if (!openedAsBatch && batchOptions == null) {
                        loadBatchOptions(false)
                    } else {
                        selectCheapestBatch()
                    }
                } else {
                    batchBuyLayout?.visibility = View.GONE
                }
                // The batch layout is applied only when batch choices are allowed and batch mode
                // is on, so a fee type 2 popup whose response disabled batch falls back to the
                // single layout.
                switchBatchMode(btnBackToSingle, batchAvailable && batchMode)
                updateCoupon()
                // The way back to single-chapter buying exists only when the popup was not opened
                // as batch and a chapter id is known. Its handler reuses singleFeeBean when it is
                // set, and otherwise requests the single quote with the cache turned off.
                if (!openedAsBatch && !StringUtils.isEmpty(chapterId())) {
                    if (batchMode) {
                        btnBackToSingle.visibility = View.VISIBLE
                    }
                    btnBackToSingle.setOnClickListener {
                        batchMode = false
                        switchBatchMode(btnBackToSingle, false)
                        val single = singleFeeBean
                        if (single == null) {
                            loadFeeInfo(false)
                        } else {
                            mCurrFeeBean = single
                            updateCoupon()
                            updatePayButton()
                        }
                    }
                } else {
                    btnBackToSingle.visibility = View.GONE
                }
                // Entering batch mode reuses batchFeeBean when it is set. Otherwise loadFeeInfo
                // first looks in feeCache under the batch request URL and only then goes to the
                // network.
                toBatchText?.setOnClickListener {
                    if (batchAvailable) {
                        batchMode = true
                        switchBatchMode(btnBackToSingle, true)
                        val batch = batchFeeBean
                        if (batch == null) {
                            loadFeeInfo(batchMode)
                        } else {
                            mCurrFeeBean = batch
                            updateCoupon()
                        }
                    }
                }
                // The batch hint appears only for fee type 2.
                batchTips.visibility = if (feeType() == 2) View.VISIBLE else View.GONE
                feeCancel.setOnClickListener { onBackPressed() }
                container.visibility = View.VISIBLE
                progress.visibility = View.GONE
                updateBalance()
                updatePayButton()
                updateAutoBuy()
                // The buy handler captures the fee_info of the quote shown now. Later quote swaps
                // update the texts but not this captured fee_unit.
                setBuyClick(container, progress, mCurrFeeBean!!.fee_info)
                updateDalvaRo(mCurrFeeBean!!.delayInfo)
                setMaskView(view.findViewById(R.id.window_bg))
                if (maskView() != null) {
                    maskView()!!.setOnClickListener(null)
                    maskView()!!.startAnimation(showAnimation())
                }
                if (rootContainer() != null) {
                    rootContainer()!!.addView(contentView())
                }
                // The entry animation, the exposed flag, the EventShowFeeTpl post and the
                // order-show event all depend on this branch. Below API level 21, or without an
                // anim container, none of them happen.
                if (animContainer() != null && Util.isAndroidVersionAtLeast(21)) {
                    animContainer()!!.setPaddingRelative(0, 0, 0, DeviceInfor.getNavBarHeight())
                    animContainer()!!.startShowAnim()
                    exposed = true
                    EventBusHelper.post(EventShowFeeTpl())
                    reportOrderShow()
                }
                // Registered here and unregistered in hide(). Pay results and the other subscribed
                // events reach this popup only after a detail view has been shown.
                EventBusHelper.register(this)
                BEvent.firebaseScreenEvent("order")
                val bookName = bookName()
                if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                    BEvent.firebaseEvent("book_read_click", "showorder", bookId(), bookName)
                } else if (APP.getCurrActivity() is ActivityCartoon) {
                    BEvent.firebaseEvent("comic_read_click", "showorder", bookId(), bookName)
                }
                // The exposure event records the mode, the button labels from buttonTypes and the
                // auto-buy state. chapter_id goes through Util.parseInt, and chapter_name goes
                // through the fallbacks of chapterTitle.
                EventTracker.track(
                    "order_expose",
                    "book_id", bookId(),
                    "book_name", bookName,
                    "chapter_id", Util.parseInt(chapterId()),
                    "chapter_name", chapterTitle(),
                    "type", if (batchMode) "批量" else "单章",
                    "button_type", buttonTypes(),
                    "order_version", "version1",
                    "is_auto_purchase", autoBuyCheck?.isChecked ?: false
                )
                // Sends the bulk-charge popup statistic now and clears the pending flag, so onStop
                // does not send it a second time.
                reportBulkChargeWindowPopup()
            }
        }
    }

    /**
     * Reports only for fee type 2. The flag cleared at the end is the one onStart sets and onStop
     * checks.
     */
    private fun reportBulkChargeWindowPopup() {
        if (feeType() != 2) {
            return
        }
        val bookId = bookId()
        val bookName = bookName()
        val bookTag = ReadStatistics.getBookTag(bookId())
        val ext = FILE.getExt(fileName())
        val model: BaseReadModels = PopUpReadPageBulkChargeWindow(bookId, bookName, bookTag, ext)
        model.chapter = chapterName()
        model.cid = chapterId()
        val activity = hostActivity()
        if (activity != null) {
            ReadStatistics.applyIntent(model, activity.intent)
        }
        StatisticsTracker.report(model)
        setNeedExposeReport(false)
    }

    /**
     * Reports a click on the batch purchase or recharge button, with the amount split between
     * coins and vouchers, vouchers first. With realPrice 100, vouchers allowed and a voucher
     * balance of 30, coins pay 70 and vouchers 30. With a voucher balance of 120, coins pay 0 and
     * vouchers 100. When vouchers are not allowed, coins pay 100 and vouchers 0.
     */
    private fun reportBulkChargeClick() {
        if (feeType() != 2) {
            return
        }
        val bookId = bookId()
        val bookName = bookName()
        val bookTag = ReadStatistics.getBookTag(bookId())
        val ext = FILE.getExt(fileName())
        val block = ClickReadPageReBulkChargeBlock(bookId, bookName, bookTag, ext)
        block.chapter = chapterName()
        block.cid = chapterId()
        block.buy_chapter_count = batchChapterCount.toString()
        block.icoins_real_price = realPrice.toString()
        val feeInfo = mCurrFeeBean?.fee_info
        if (feeInfo != null) {
            block.icoins_price = feeInfo.original_price.toString()
            block.icoins_balance = feeInfo.coin_balance.toString()
            block.ivouchers_balance = feeInfo.vouchers_balance.toString()
            var voucherPay = "0"
            val coinPay: String
            // Coins are charged only when something is due and vouchers cannot cover it, either
            // because they are not allowed or because their balance is below realPrice.
            if (realPrice > 0 && (!feeInfo.is_vouchers_allowed || feeInfo.vouchers_balance < realPrice)) {
                if (feeInfo.is_vouchers_allowed) {
                    val vouchersBalance = feeInfo.vouchers_balance
                    coinPay = if (vouchersBalance > 0) {
                        (realPrice - vouchersBalance).toString()
                    } else {
                        realPrice.toString()
                    }
                } else {
                    coinPay = realPrice.toString()
                }
            } else {
                coinPay = "0"
            }
            block.icoins_pay_amount = coinPay
            // The voucher share is capped at realPrice and stays 0 when vouchers are not allowed.
            if (feeInfo.is_vouchers_allowed) {
                val vouchersBalance = feeInfo.vouchers_balance
                voucherPay = if (vouchersBalance <= realPrice) vouchersBalance.toString() else realPrice.toString()
            }
            block.ivouchers_pay_amount = voucherPay
        }
        block.coupon_key = if (couponKey.isNullOrBlank()) "none" else couponKey
        block.coupon_name = if (couponName.isNullOrBlank()) "none" else couponName
        // The button label shows whether the click was a recharge or a purchase, because
        // updatePayButton sets the text from needRecharge.
        block.button = feeOkButton?.text.toString()
        block.is_auto_buy = autoBuyCheck?.isChecked == true
        val activity = hostActivity()
        if (activity != null) {
            ReadStatistics.applyIntent(block, activity.intent)
        }
        StatisticsTracker.report(block)
        setNeedExposeReport(false)
    }

    /**
     * Outside the text reader and for book types other than 2, asks ChapterDownloadManager to open
     * the chapter. The last argument is true when chapterIndex is 0 or negative.
     */
    private fun openChapterIfNotReading() {
        if (APP.getCurrActivity() !is Activity_BookBrowser_TXT && bookType() != 2) {
            val chapterIndex = chapterIndex()
            ChapterDownloadManager.openChapter(fileName(), chapterIndex, chapterIndex <= 0)
        }
    }

    /**
     * Joins the button labels with spaces and trims the result. It starts with the recharge or
     * purchase label chosen by needRecharge, adds the welfare label while the batch voucher text
     * is visible, and then adds either the ad-unlock label or, when the quote has delayInfo, the
     * delayed-unlock label.
     */
    private fun buttonTypes(): String {
        val builder = StringBuilder(if (needRecharge()) "充值按钮" else "购买按钮")
        if (earnVoucherBatchText?.visibility == View.VISIBLE) {
            builder.append(" 赚福利按钮")
        }
        if (adUnlockShown) {
            builder.append(" 广告解锁章节按钮")
        } else if (mCurrFeeBean?.delayInfo != null) {
            builder.append("延迟解锁按钮")
        }
        return builder.trim().toString()
    }

    /**
     * Picks the smallest option by the natural ordering of FeeBatchItemBean, shows its discount on
     * the batch entry text and rebuilds the chips on the UI thread. The highlighted chip is still
     * the first one, since showBatchOptions selects index 0 on every rebuild.
     */
    private fun selectCheapestBatch() {
        val options = batchOptions
        if (options != null) {
            val item = Collections.min(options)
            APP.runOnUiThread {
                updateBatchDiscount(item)
                showBatchOptions(options)
            }
        }
    }

    /**
     * Uses the detail label outside the text reader and cartoon screens and the read label inside
     * them, together with fromPage and the book id.
     */
    private fun reportOrderShow() {
        BEvent.iEventClick(
            if (APP.getCurrActivity() !is Activity_BookBrowser_TXT && APP.getCurrActivity() !is ActivityCartoon) "detail" else "read",
            "order_show", fromPage, bookId()
        )
    }

    /**
     * Inside the text reader with the book file missing, the reader is closed and the chapter is
     * reopened 500 ms later through ChapterDownloadManager; elsewhere openChapterIfNotReading
     * applies. The book download request then carries couponKey. A failure dismisses the popup and
     * posts EventOpenBookInfoError, and a response goes to handleFullDownload.
     */
    private fun downloadBook() {
        if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
            if (!FILE.isExist(fileName())) {
                APP.getCurrActivity().finish()
                val chapterIndex = chapterIndex()
                APP.postDelayed(500L) {
                    ChapterDownloadManager.openChapter(fileName(), chapterIndex, chapterIndex <= 0)
                }
            }
        } else {
            openChapterIfNotReading()
        }
        DownloadService().downloadBook(bookId(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                dismiss()
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                handleFullDownload(response)
            }
        })
        markBookPurchased()
    }

    private fun checkSingleChapterFee() {
        feeService.getChapterFee(bookId(), chapterId(), 1, fromPage).enqueue(object : Callback<Result<FeeResultBean>> {
            override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                APP.hideProgressDialog()
            }

            override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                val result = response.body()
                if (result != null) {
                    val body = result.body
                    if (body != null) {
                        if (!body.is_download) {
                            val feeInfo = body.fee_info
                            if ((feeInfo?.price ?: 0) > 0) {
                                if (!batchMode) {
                                    mCurrFeeBean = body
                                    batchFeeBean = null
                                    singleFeeBean = mCurrFeeBean
                                    updateVoucherButton(earnVoucherButton)
                                }
                                return
                            }
                        }
                        downloadChapter(true)
                    }
                }
            }
        })
    }

    /**
     * Cartoon screens first send message 11200000 through APP. Recharge then opens with a source
     * label chosen by batchMode. The read-recharge click is logged only from the reader or cartoon
     * screens, while the order click event is sent in every case.
     */
    private fun openRecharge() {
        val currActivity = APP.getCurrActivity()
        val isCartoon = currActivity is ActivityCartoon
        if (isCartoon) {
            APP.sendEmptyMessage(11200000)
        }
        RechargeNavigator.open(currActivity, if (batchMode) "batchPurchasePopup" else "purchasePopup", bookId())
        if (currActivity is Activity_BookBrowser_TXT || isCartoon) {
            BEvent.iEventClick("read", "recharge", "", bookId())
        }
        sendOrderClickEvent("recharge")
    }

    /**
     * Compares realPrice, not the list price, with what the user can spend: coins plus vouchers
     * when vouchers are allowed, coins alone otherwise. With realPrice 100, 50 coins and 40
     * allowed vouchers, 100 > 90, so a recharge is needed. No quote or no fee_info counts as no
     * recharge.
     */
    private fun needRecharge(): Boolean {
        val feeBean = mCurrFeeBean ?: return false
        val feeInfo = feeBean.fee_info ?: return false
        return if (feeInfo.is_vouchers_allowed) {
            realPrice > feeInfo.coin_balance + feeInfo.vouchers_balance
        } else {
            realPrice > feeInfo.coin_balance
        }
    }

    /**
     * First fee request of a popup. A null call, which createFeeCall returns for a fee type
     * outside 1 to 4, shows the load error. The response leads to a toast, the last-page event, an
     * immediate download or the detail view.
     */
    private fun loadFeeDetail() {
        val call = createFeeCall()
        if (call == null) {
            APP.showLoadError()
            return
        }
        APP.showProgressDialog()
        call.enqueue(object : Callback<Result<FeeResultBean>> {
            override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                APP.hideProgressDialog()
            }

            override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                APP.hideProgressDialog()
                val result = response.body()
                if (result == null) {
                    APP.showLoadError()
                    return
                }
                if (result.code == 100011) {
                    APP.showToast(R.string.copyright_limit)
                    return
                }
                // With code 100012, fee type 1 hands over to EventLastPageAction. For other fee
                // types it only disables the batch choices, and processing continues with the
                // body.
                batchAvailable = true
                if (result.code == 100012) {
                    if (feeType() == 1) {
                        EventBusHelper.post(EventLastPageAction())
                        return
                    }
                    batchAvailable = false
                }
                mCurrFeeBean = result.body
                // Without a body, the user sees the load error when msg is blank. When a message
                // is present, only the 100012 case gets a toast and every other code is just
                // logged.
                if (mCurrFeeBean == null) {
                    if (result.msg.isNullOrBlank()) {
                        APP.showLoadError()
                    } else {
                        if (result.code == 100012) {
                            APP.showToast(APP.getString(R.string.the_rest_chapters_are_not_enough))
                        }
                        LOG.I("loadFeeDetailData: resultCode=" + result.code)
                    }
                    return
                }
                val feeInfo = mCurrFeeBean!!.fee_info
                if (feeInfo != null) {
                    // A quote covering more than one chapter is treated as a batch quote and
                    // stored in feeCache under its request URL, the same key loadFeeInfo looks up.
                    // Any error while building that key is ignored.
                    if (feeInfo.fee_chapter_count > 1) {
                        batchFeeBean = mCurrFeeBean
                        try {
                            val body = result.body
                            if (body != null) {
                                feeCache[call.request().url().toString()] = body
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        singleFeeBean = mCurrFeeBean
                    }
                }
                // Fee type 1 skips the popup when auto-buy is on for the book and no recharge is
                // flagged: the chapter is prepared and bought directly. Otherwise a free quote
                // goes straight to the download that matches the fee type, and only a paid quote
                // shows the detail view.
                if (feeType() == 1 && (feeInfo == null || !feeInfo.is_recharging_needed)
                    && ChapterFeeManager.isAutoBuy(Util.parseInt(bookId()))
                ) {
                    ChapterDownloadManager.getInstance().prepareChapter(Util.parseInt(bookId()), Util.parseInt(chapterId()))
                    downloadChapter(false)
                } else {
                    if (mCurrFeeBean?.isFree() == true) {
                        when (feeType()) {
                            1 -> downloadChapter(true)
                            2 -> downloadBatch(batchChapterCount, mCurrFeeBean)
                            3 -> downloadBook()
                            4 -> {
                                APP.hideProgressDialog()
                                batchDownloadCartoon(mCurrFeeBean!!.download_info.chapters)
                            }
                        }
                    } else {
                        APP.runOnUiThread { showFeeDetail() }
                    }
                }
            }
        })
    }

    /**
     * The stored preference is used only when the book row exists and mAutoOrder is not -1;
     * otherwise the box starts checked. The row stays INVISIBLE, keeping its space, when a
     * recharge is needed, for fee type 3, or for fee_unit 10. These are the same cases in which
     * setBuyClick does not save the auto-buy choice.
     */
    private fun updateAutoBuy() {
        val feeBean = mCurrFeeBean ?: return
        val feeInfo = feeBean.fee_info
        if (autoBuyCheck != null && feeInfo != null) {
            val item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId()))
            if (item != null && item.mAutoOrder != -1) {
                autoBuyCheck!!.isChecked = ChapterFeeManager.isAutoBuyEnabled(Util.parseInt(bookId()))
            } else {
                autoBuyCheck!!.isChecked = true
            }
            autoBuyCheck!!.setOnCheckedChangeListener { _, checked ->
                sendOrderClickEvent(if (checked) "openauto" else "closeauto")
            }
            if (autoBuyCheck!!.parent is View) {
                val parentView = autoBuyCheck!!.parent as View
                // The whole row acts as the toggle, flipping the box through setChecked with the
                // current value inverted.
                parentView.setOnClickListener {
                    autoBuyCheck!!.setChecked(!autoBuyCheck!!.isChecked, true)
                }
                if (!needRecharge() && feeType() != 3 && feeInfo.fee_unit != 10) {
                    parentView.visibility = View.VISIBLE
                } else {
                    parentView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Buys the chapters picked for fee type 4 and, on an OK result, queues the returned chapters
     * for cartoon batch download. Failures and non-null responses dismiss the popup.
     */
    private fun downloadSelectedChapters() {
        DownloadService().downloadChapters(bookId(), chapterId(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                dismiss()
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                APP.hideProgressDialog()
                try {
                    if (response.body() == null) {
                        return
                    }
                    val result = response.body()!!
                    if (result.isOk()) {
                        val body = result.body
                        batchDownloadCartoon(body.chapters)
                    }
                    dismiss()
                } catch (e: Exception) {
                    dismiss()
                }
            }
        })
    }

    /**
     * Applies the first voucher in the list by default. It then replaces the tip with the discount
     * of the smallest voucher by the ordering of CouponBean, and makes the coupon row open
     * CouponClickListener over the whole list. An empty or missing list leaves no coupon applied
     * and shows the unavailable tip without its drawable.
     */
    private fun updateCoupon() {
        val feeBean = mCurrFeeBean ?: return
        val voucherList = feeBean.voucher_list
        applyCoupon(if (voucherList != null && voucherList.size != 0) voucherList[0] else null)
        if (voucherList != null && voucherList.size != 0) {
            couponCount = voucherList.size
            val best = Collections.min(voucherList)
            couponTipText?.text = formatDiscount(best.discount)
            couponLayout?.setOnClickListener(CouponClickListener(this, voucherList))
        } else {
            couponTipText?.setText(R.string.fee_detail_coupon_unavailable)
            couponTipText?.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Turns the popup state into one fee request and stores it with setPendingCall. Batch mode
     * always asks for a batch quote, fee type 2 outside batch mode asks for a single-chapter
     * quote, and types 3 and 4 keep their own requests; any other type gives null.
     */
    private fun createFeeCall(): Call<Result<FeeResultBean>>? {
        var type = feeType()
        if (batchMode) {
            type = 2
        } else if (type == 2) {
            type = 1
        }
        var startChapter = 0
        val noChapter: String? = null
        var call: Call<Result<FeeResultBean>>? = null
        when (type) {
            1 -> call = feeService.getChapterFee(bookId(), chapterId(), 0, fromPage)
            2 -> {
                try {
                    // An empty chapter id, or one that does not parse above 0, sends no start
                    // chapter. So an id of 0 asks for a batch quote with a null start, while 57
                    // sends 57.
                    if (StringUtils.isNotEmpty(chapterId())) {
                        startChapter = Util.parseInt(chapterId())
                    }
                } catch (e: NumberFormatException) {
                }
                call = feeService.getBatchFee(bookId(), if (startChapter > 0) chapterId() else noChapter, batchChapterCount, fromPage)
            }
            3 -> call = feeService.getBookFee(bookId(), fromPage)
            4 -> call = feeService.getDownloadFee(bookId(), chapterId(), fromPage)
        }
        setPendingCall(call)
        return call
    }

    /**
     * Each refresh clears payAttempted, so a pay result counts as paid only if recharge was opened
     * after the last button refresh. The discount corner appears only in the recharge state and
     * only for a positive max_recharge_discount; for example 0.15 becomes 15 followed by the
     * discount suffix.
     */
    private fun updatePayButton() {
        payAttempted = false
        if (needRecharge()) {
            feeOkButton?.text = APP.getString(R.string.btn_fee_buy_coins)
            val corner = discountCornerText
            if (corner != null) {
                val discount = mCurrFeeBean?.max_recharge_discount ?: 0.0f
                if (discount > 0.0f) {
                    corner.visibility = View.VISIBLE
                    corner.text = "" + (discount * 100).roundToInt() + APP.getString(R.string.fee_discount)
                }
            }
        } else {
            feeOkButton?.text = APP.getString(R.string.btn_continue_read)
            discountCornerText?.visibility = View.GONE
        }
    }

    /**
     * Stops the countdown for this chapter, using chapterId - 1 as the zero-based index,
     * unregisters from EventBus and animates the view out. The window is removed when the
     * animation ends. The method returns false, and sends no close event, when there is no anim
     * container, or when one exists without a ViewGroup parent and the full view set is not
     * present.
     */
    override fun hide(): Boolean {
        setCloseListener(null)
        var closed = true
        try {
            // Non-numeric ids make parseInt throw, and the catch lets hide continue.
            dalvaRoHelper?.stopCountdown(Integer.parseInt(bookId()), Integer.parseInt(chapterId()) - 1)
        } catch (e: NumberFormatException) {
        }
        EventBusHelper.unregister(this)
        if (contentView() != null && contentView()!!.parent != null && animContainer() != null && maskView() != null) {
            animContainer()!!.startHideAnim(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // The exit-on-close request is used once: the event is posted with whether the
                    // host is BookStoreMainActivity, and the flag is reset.
                    if (isExitOnClose()) {
                        EventBusHelper.post(EventExitReadPageOnCloseDraviNo(hostActivity() is BookStoreMainActivity))
                        setExitOnClose(false)
                    }
                    removeWindow()
                    WindowTracker.onClosed()
                }
            })
            maskView()!!.startAnimation(hideAnimation())
        } else if (animContainer() != null) {
            if (animContainer()!!.parent is ViewGroup) {
                animContainer()!!.startHideAnim(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        APP.runOnUiThread {
                            if (animContainer() != null) {
                                (animContainer()!!.parent as ViewGroup).removeView(animContainer())
                                WindowTracker.onClosed()
                            }
                        }
                    }
                })
            } else {
                closed = false
            }
        } else {
            closed = false
        }
        if (closed) {
            sendOrderClickEvent("close")
        }
        return closed
    }

    /**
     * Each dismiss records an order_end with the automatic-close label, including dismisses after
     * download failures; reportOrderEnd drops it unless the popup was exposed.
     */
    override fun dismiss() {
        super.dismiss()
        reportOrderEnd("购买成功后自动关闭")
    }

    /**
     * onStart sets the pending flag and onStop sends the popup statistic if nothing reported it in
     * between, so a fee type 2 popup reports again after each return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        setNeedExposeReport(true)
    }

    override fun onStop() {
        super.onStop()
        if (needExposeReport()) {
            reportBulkChargeWindowPopup()
        }
    }

    @Subscribe
    fun onEventAdUnlockChapter(event: EventAdUnlockChapter) {
        handleAdUnlock()
    }

    /**
     * A pack payment success closes the popup.
     */
    @Subscribe
    fun onEventPackPaySuccess(event: EventPackPaySuccess?) {
        dismiss()
    }

    /**
     * Runs on a background thread. A successful payment counts as paid only when this popup opened
     * recharge and no button refresh has cleared payAttempted since.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        refreshFeeInfo(event.isSuccess && payAttempted)
    }

    /**
     * Falls back from the chapter name given to show() to the quote's chapter_name, then to
     * start_chapter_name, and finally to an empty string. The tracked events use it as the chapter
     * name.
     */
    fun chapterTitle(): String {
        var name: String? = chapterName()
        val feeInfo = mCurrFeeBean?.fee_info
        if (feeInfo != null) {
            if (name.isNullOrBlank()) {
                name = feeInfo.chapter_name
            }
            if (name.isNullOrBlank()) {
                name = feeInfo.start_chapter_name
            }
        }
        return name ?: ""
    }

    /**
     * Batch mode shows the batch-from-chapter text built from start_chapter_name, or from
     * chapter_name when that is empty, and shows nothing when both are empty. Fee type 4 shows the
     * plural selected-chapters count and type 3 the book name. Other types show the first
     * non-empty value among chapter_name, start_chapter_name and book_name.
     */
    private fun updateChapterDesc(batch: Boolean) {
        if (chapterBuyDescText != null) {
            val feeBean = mCurrFeeBean
            if (feeBean != null && feeBean.fee_info != null) {
                val feeInfo = mCurrFeeBean!!.fee_info
                var desc: String?
                if (batch) {
                    desc = feeInfo.start_chapter_name
                    if (StringUtils.isEmpty(desc)) {
                        desc = feeInfo.chapter_name
                    }
                    if (StringUtils.isNotEmpty(desc)) {
                        desc = APP.formatString(R.string.batch_buy_from_chapter, desc)
                    }
                } else if (feeType() == 4) {
                    val resources = APP.getResources()
                    val feeChapterCount = feeInfo.fee_chapter_count
                    desc = resources.getQuantityString(R.plurals.chapters_selected, feeChapterCount, feeChapterCount)
                } else if (feeType() == 3) {
                    desc = feeInfo.book_name
                } else {
                    desc = feeInfo.chapter_name
                    if (StringUtils.isEmpty(desc)) {
                        desc = feeInfo.start_chapter_name
                    }
                    if (StringUtils.isEmpty(desc)) {
                        desc = feeInfo.book_name
                    }
                }
                chapterBuyDescText!!.text = desc
            }
        }
    }

    /**
     * The event name switches between bulk and single order clicks with batchMode.
     */
    private fun sendOrderClickEvent(action: String) {
        BEvent.firebaseEvent(if (batchMode) "bulk_order_click" else "order_click", action, bookId(), bookName())
    }

    /**
     * Sent only after the show animation has set exposed; the end type label tells a dismiss apart
     * from a back press.
     */
    private fun reportOrderEnd(endType: String) {
        if (exposed) {
            EventTracker.track(
                "order_end",
                "book_id", bookId(),
                "book_name", bookName(),
                "chapter_id", Util.parseInt(chapterId()),
                "chapter_name", chapterTitle(),
                "type", if (batchMode) "批量" else "单章",
                "end_type", endType
            )
        }
    }

    /**
     * Requests the batch choices. With showDetail the progress dialog is shown, and on success
     * loadFeeDetail follows with batchChapterCount set to the first option. Without it, batch mode
     * also requests the batch quote through the cache, and the options are rendered. Codes 100011
     * and 100012 dismiss the popup with their toasts, while a failure only hides the progress
     * dialog.
     */
    private fun loadBatchOptions(showDetail: Boolean) {
        if (showDetail) {
            APP.showProgressDialog()
        }
        BatchFeeService().getBatchOptions(bookId(), chapterId()).enqueue(object : Callback<Result<FeeBatchBean>> {
            override fun onFailure(call: Call<Result<FeeBatchBean>>, t: Throwable) {
                APP.hideProgressDialog()
            }

            override fun onResponse(call: Call<Result<FeeBatchBean>>, response: Response<Result<FeeBatchBean>>) {
                val result = response.body()
                if (result != null) {
                    val code = result.code
                    // A non-zero code hides the progress dialog here. On code 0 it stays up for
                    // loadFeeDetail, which shows and hides it itself.
                    if (code != 0) {
                        APP.hideProgressDialog()
                    }
                    if (code == 100011) {
                        dismiss()
                        APP.runOnUiThread { APP.showToast(R.string.copyright_limit) }
                        return
                    }
                    if (code == 100012) {
                        dismiss()
                        APP.runOnUiThread { APP.showToast(R.string.buy_chapter_lack) }
                        return
                    }
                    if (result.isOk()) {
                        batchOptions = result.body?.options?.toMutableList()
                        if (!batchOptions.isNullOrEmpty()) {
                            batchChapterCount = batchOptions!![0].value
                            if (showDetail) {
                                loadFeeDetail()
                            } else {
                                if (batchMode) {
                                    loadFeeInfo(true)
                                }
                                selectCheapestBatch()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Gets the quote for the current mode. With useCache, a feeCache entry under the request URL
     * is shown without a network call; otherwise, or on a cache miss, the request runs with
     * FeeInfoCallback. createFeeCall runs even on a cache hit, so the pending call is replaced
     * either way.
     */
    private fun loadFeeInfo(useCache: Boolean) {
        val call = createFeeCall() ?: return
        if (useCache) {
            try {
                val bean = feeCache[call.request().url().toString()]
                if (bean != null) {
                    batchFeeBean = bean
                    mCurrFeeBean = bean
                    APP.runOnUiThread {
                        updateChapterDesc(true)
                        updateCoupon()
                        updatePayButton()
                        updateAutoBuy()
                    }
                    return
                }
            } catch (e: Exception) {
            }
        }
        APP.showProgressDialog()
        call.enqueue(FeeInfoCallback(useCache, this))
    }

    /**
     * Logs in the background: freedownload for free downloads, autobuy when the book has auto-buy
     * on, and nothing otherwise.
     */
    private fun reportCartoonDownload(free: Boolean) {
        APP.runInBackground {
            val action: String? = if (free) {
                "freedownload"
            } else if (ChapterFeeManager.isAutoBuy(bookIdInt())) {
                "autobuy"
            } else {
                null
            }
            if (action != null) {
                BEvent.firebaseEvent("comic_read_click", action, bookId(), fileName())
            }
        }
    }

    /**
     * Opens the chapter when the user is not already reading, requests the chapter with couponKey
     * and hands the response body to handleChapterDownload. markBookPurchased runs right after
     * enqueueing, not after success.
     */
    private fun downloadChapter(free: Boolean) {
        openChapterIfNotReading()
        DownloadService().downloadChapter(bookId(), chapterId(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                dismiss()
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                handleChapterDownload(response.body(), free)
            }
        })
        markBookPurchased()
    }

    /**
     * Re-queries the quote after a pay result. Only an OK response that arrives while a quote is
     * already shown is used. It empties the whole feeCache, so later toggles fetch fresh quotes,
     * and stores the new quote as the batch or single quote according to the current mode.
     */
    private fun refreshFeeInfo(paid: Boolean = false) {
        val call = createFeeCall()
        if (call != null) {
            call.enqueue(object : Callback<Result<FeeResultBean>> {
                override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
                    val result = response.body() ?: return
                    if (result.isOk() && mCurrFeeBean != null) {
                        feeCache.clear()
                        mCurrFeeBean = result.body
                        if (batchMode) {
                            batchFeeBean = mCurrFeeBean
                            singleFeeBean = null
                        } else {
                            batchFeeBean = null
                            singleFeeBean = mCurrFeeBean
                        }
                        val feeInfoBean = mCurrFeeBean?.fee_info
                        APP.runOnUiThread {
                            updateBalance()
                            updatePayButton()
                            updateAutoBuy()
                            updateCoupon()
                            if (!batchMode) {
                                updateVoucherButton(earnVoucherButton)
                            }
                            // If the user still cannot afford the content, the refreshed view is
                            // left in place for another recharge. Otherwise a price of 0 or a
                            // confirmed payment completes the purchase by fee type, and for types
                            // 1 and 2 a confirmed payment saves the auto-buy choice first.
                            if (needRecharge()) {
                                APP.hideProgressDialog()
                                return@runOnUiThread
                            }
                            if (feeInfoBean != null && (feeInfoBean.price <= 0 || paid)) {
                                if (feeType() == 3) {
                                    downloadBook()
                                } else if (feeType() == 1) {
                                    if (paid) {
                                        ChapterFeeManager.setAutoBuy(Util.parseInt(bookId()), autoBuyCheck?.isChecked == true)
                                    }
                                    downloadChapter(true)
                                } else if (feeType() == 2) {
                                    if (paid) {
                                        ChapterFeeManager.setAutoBuy(Util.parseInt(bookId()), autoBuyCheck?.isChecked == true)
                                    }
                                    downloadBatch(batchChapterCount, mCurrFeeBean)
                                } else if (feeType() == 4) {
                                    APP.hideProgressDialog()
                                    if (mCurrFeeBean?.download_info != null) {
                                        batchDownloadCartoon(mCurrFeeBean?.download_info?.chapters)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Fee type 2 enters batch mode and fetches the batch options first, and those options then
     * call loadFeeDetail. Every other type requests its quote directly.
     */
    override fun show(
        bookId: String?, feeType: Int, bookName: String?, chapterId: String?, chapterName: String?,
        chapterIndex: Int, referrer: String?, fromPage: String?
    ) {
        super.show(bookId, feeType, bookName, chapterId, chapterName, chapterIndex, referrer, fromPage)
        this.fromPage = fromPage
        setReferrer(referrer)
        var asBatch = false
        batchMode = feeType == 2
        if (feeType == 2) {
            asBatch = true
        }
        openedAsBatch = asBatch
        if (asBatch) {
            loadBatchOptions(true)
            return
        }
        loadFeeDetail()
    }

    /**
     * Rebuilds the option chips, aligned to the start for fewer than 3 options and centred
     * otherwise. Each chip shows all remaining chapters for value 0, or the count with a text or
     * cartoon unit, plus its discount unless that is 1.0. The first chip is highlighted and
     * selectedBatchIndex is reset to 0.
     */
    private fun showBatchOptions(list: List<FeeBatchItemBean>) {
        if (batchContainer != null && hostActivity() != null) {
            val activity = hostActivity()!!
            if (!activity.isFinishing && contentView() != null && animContainer() != null) {
                batchContainer!!.removeAllViews()
                val params = batchContainer!!.layoutParams as LinearLayout.LayoutParams
                if (list.size < 3) {
                    params.gravity = Gravity.START
                } else {
                    params.gravity = Gravity.CENTER
                }
                for (index in list.indices) {
                    val item = list[index]
                    // Destructuring takes the first and third components of the item, discount and
                    // value, and leaves the second unused.
                    val (discount, _, value) = item
                    val itemView = LayoutInflater.from(hostActivity()).inflate(R.layout.item_fee_batch, batchContainer, false)
                    val descText = itemView.findViewById<TextView>(R.id.tv_batch_desc)
                    val discountText = itemView.findViewById<TextView>(2131364808)
                    val unit = APP.getString(if (bookType() == 2) R.string.chapter_cartoon else R.string.chapter_txt)
                    if (value == 0) {
                        descText.setText(R.string.fee_next_all)
                    } else {
                        descText.text = String.format(APP.getString(R.string.fee_next), value, unit)
                    }
                    if (discount != 1.0f) {
                        discountText.visibility = View.VISIBLE
                        discountText.text = formatDiscount(discount)
                    } else {
                        discountText.visibility = View.GONE
                    }
                    if (index == 0) {
                        selectedBatchIndex = 0
                        descText.setBackgroundResource(R.drawable.bg_border_blue_2dp_corner_5dp)
                    }
                    // Clicking the chip already selected does nothing. Otherwise the old highlight
                    // is cleared only if that child still exists, batch mode turns on with the new
                    // count, and the quote comes from feeCache or the network. The event label
                    // names counts from 1 to 200, such as download_50_chapter, and uses
                    // download_all_chapter for 0 or larger counts.
                    itemView.setOnClickListener {
                        if (selectedBatchIndex == index) {
                            return@setOnClickListener
                        }
                        if (batchContainer!!.childCount > selectedBatchIndex) {
                            batchContainer!!.getChildAt(selectedBatchIndex).findViewById<View>(R.id.tv_batch_desc)
                                .setBackgroundResource(R.drawable.bg_selector_rect_f8_corner_5dp)
                        }
                        descText.setBackgroundResource(R.drawable.bg_border_blue_2dp_corner_5dp)
                        selectedBatchIndex = index
                        batchMode = true
                        batchChapterCount = value
                        loadFeeInfo(true)
                        BEvent.firebaseEvent(
                            "bulk_order_click",
                            if (value in 1..200) "download_" + value + "_chapter" else "download_all_chapter",
                            bookId(), bookName()
                        )
                    }
                    batchContainer!!.addView(itemView)
                }
            }
        }
    }

    /**
     * The first paid chapter is taken as free_chapter_count + 1. With 10 free chapters,
     * begin_chapter_id is 11, and is_purchase_id is true only when the chapter id parses to 11.
     * adStatus defaults to an empty string.
     */
    fun reportOrderClick(buttonType: String, adStatus: String = "") {
        val freeChapterCount = mCurrFeeBean?.fee_info?.free_chapter_count ?: 0
        val beginChapterId = freeChapterCount + 1
        EventTracker.track(
            "order_click",
            "book_id", bookId(),
            "book_name", bookName(),
            "chapter_id", Util.parseInt(chapterId()),
            "chapter_name", chapterTitle(),
            "is_purchase_id", beginChapterId == Util.parseInt(chapterId()),
            "begin_chapter_id", beginChapterId,
            "type", if (batchMode) "批量" else "单章",
            "button_type", buttonType,
            "ad_status", adStatus,
            "order_version", "version1",
            "is_auto_purchase", autoBuyCheck?.isChecked ?: false
        )
    }

    /**
     * Makes the given view visible with the earn-vouchers text, resets adUnlockShown before
     * updateAdUnlockState, and logs which offer label is shown. A click that passes the
     * double-click filter opens ActivitySign, dismisses the popup and logs the click.
     */
    private fun updateVoucherButton(view: TextView?) {
        var feeUnitMatched = true
        view?.equals(earnVoucherButton)
        if (view != null) {
            view.visibility = View.VISIBLE
            view.text = APP.getString(R.string.btn_fee_earn_vouchers)
            adUnlockShown = false
            val feeInfo = mCurrFeeBean?.fee_info
            if (feeInfo == null || feeInfo.fee_unit != 20) {
                feeUnitMatched = false
            }
            if (feeUnitMatched) {
                val buttonShow = mCurrFeeBean?.button_show
                buttonShow?.toInt()
            }
            updateAdUnlockState()
            BEvent.firebaseEvent("order_click", "offer_button_show", if (adUnlockShown) "watch_ad" else "get_voucher")
            view.setOnClickListener {
                if (Util.doubleClickFilter(0L)) {
                    return@setOnClickListener
                }
                ActivitySign.startSignActivity(APP.getCurrentContext())
                dismiss()
                reportOrderClick("赚福利按钮")
                BEvent.firebaseEvent("order_click", "offer_button_click", if (adUnlockShown) "watch_ad" else "get_voucher")
            }
        }
    }

    /**
     * Shows the option's discount on the batch entry only when it is below 1.0, for example 0.9;
     * 1.0 or above leaves the text empty.
     */
    private fun updateBatchDiscount(item: FeeBatchItemBean) {
        toBatchText?.text = if (item.discount < 1.0f) formatDiscount(item.discount) else ""
    }

    /**
     * Swaps the two layouts. Batch shows the back button, the option chips and the batch voucher
     * text, and hides the batch entry and the single voucher button; single does the reverse. Each
     * branch also resets the description background and text for its mode.
     */
    private fun switchBatchMode(backView: View, batch: Boolean) {
        if (batch) {
            updateVoucherButton(earnVoucherBatchText)
            backView.visibility = View.VISIBLE
            batchContainer?.visibility = View.VISIBLE
            earnVoucherBatchText?.visibility = View.VISIBLE
            batchBuyLayout?.visibility = View.GONE
            earnVoucherButton?.visibility = View.GONE
            chapterBuyDescText?.setBackgroundColor(APP.getResColor(R.color.public_white))
            updateChapterDesc(true)
            BEvent.firebaseScreenEvent("batch_buy")
        } else {
            updateVoucherButton(earnVoucherButton)
            backView.visibility = View.GONE
            batchContainer?.visibility = View.GONE
            earnVoucherBatchText?.visibility = View.GONE
            batchBuyLayout?.visibility = View.VISIBLE
            earnVoucherButton?.visibility = View.VISIBLE
            chapterBuyDescText?.setBackgroundColor(APP.getResColor(R.color.gray_f8))
            updateChapterDesc(false)
        }
    }

    /**
     * Computes realPrice and fills the price, original price, coupon tip and need-pay texts. It
     * runs only when all those views are bound and the quote has fee_info. An original_price of 0
     * falls back to the price, and the original is struck through, with the current price moved to
     * the end, only when it is higher than what is charged.
     */
    private fun applyCoupon(coupon: CouponBean?) {
        val feeBean = mCurrFeeBean ?: return
        val feeInfo = feeBean.fee_info
        if (feeInfo != null && couponTipText != null && couponLayout != null && nowPriceText != null
            && originalPriceText != null && needPayText != null
        ) {
            val originalPrice: Float = if (feeInfo.original_price == 0.0f) {
                feeInfo.price * 1.0f
            } else {
                feeInfo.original_price
            }
            val price = feeInfo.price
            // Without a coupon, the key and name are cleared and the full price is charged; the
            // tip shows the coupon count or the unavailable text.
            if (coupon == null) {
                val availableTip = String.format(APP.getString(R.string.fee_detail_coupon_available_num), couponCount)
                couponTipText!!.text = if (couponCount <= 0) APP.getString(R.string.fee_detail_coupon_unavailable) else availableTip
                couponTipText!!.setTextColor(Color.parseColor("#999999"))
                couponTipText!!.background = null
                if (price <= 0) {
                    nowPriceText!!.setText(R.string.free)
                } else {
                    val priceText = SpannableString(
                        String.format(LanguageUtil.appLocale, "%d %s", price, APP.getString(R.string.icoins))
                    )
                    nowPriceText!!.text = priceText
                    // The size span starts where the unit text begins, so only the unit after the
                    // number gets the 18sp size.
                    val unitStart = priceText.length - APP.getString(R.string.icoins).length
                    val textSize = Util.sp2px(APP.getCurrentContext(), 18.0f)
                    priceText.setSpan(AbsoluteSizeSpan(textSize), unitStart, priceText.length, 17)
                }
                if (originalPrice > price) {
                    originalPriceText!!.visibility = View.VISIBLE
                    originalPriceText!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    originalPriceText!!.text = String.format(
                        LanguageUtil.appLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins)
                    )
                    nowPriceText!!.gravity = Gravity.END
                } else {
                    originalPriceText!!.visibility = View.GONE
                    nowPriceText!!.gravity = Gravity.CENTER_HORIZONTAL
                }
                couponKey = null
                couponName = null
                realPrice = price
            } else {
                couponKey = coupon.key
                couponName = coupon.voucherName
                couponTipText!!.text = formatDiscount(coupon.discount)
                couponTipText!!.setBackgroundResource(R.drawable.batch_fee_window_dis_bg)
                couponTipText!!.setTextColor(Color.parseColor("#ffffff"))
                // toInt truncates. A price of 100 with a discount of 0.8 gives 80, and the next
                // step lowers it to 78. A price of 5 with 0.5 gives 2, then 0, which shows as
                // free.
                val discounted = (price * coupon.discount).toInt()
                // Discounted price is rounded down to a multiple of 6
                val finalPrice = discounted - discounted % 6
                if (originalPrice > finalPrice) {
                    originalPriceText!!.visibility = View.VISIBLE
                    originalPriceText!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    originalPriceText!!.text = String.format(
                        LanguageUtil.appLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins)
                    )
                    nowPriceText!!.gravity = Gravity.END
                } else {
                    originalPriceText!!.visibility = View.GONE
                    nowPriceText!!.gravity = Gravity.CENTER_HORIZONTAL
                }
                if (finalPrice <= 0) {
                    nowPriceText!!.setText(R.string.free)
                } else {
                    val priceText = SpannableString(
                        String.format(LanguageUtil.appLocale, "%d %s", finalPrice, APP.getString(R.string.icoins))
                    )
                    val unitStart = priceText.length - APP.getString(R.string.icoins).length
                    // The unit after the number is drawn at 60 percent of the text size.
                    priceText.setSpan(RelativeSizeSpan(0.6f), unitStart, priceText.length, 17)
                    nowPriceText!!.text = priceText
                    val originalText = SpannableString(
                        String.format(LanguageUtil.appLocale, "%.2f %s", originalPrice, APP.getString(R.string.icoins))
                    )
                    val originalUnitStart = priceText.length - APP.getString(R.string.icoins).length
                    val textSize = Util.sp2px(APP.getCurrentContext(), 18.0f)
                    originalText.setSpan(AbsoluteSizeSpan(textSize), originalUnitStart, originalText.length, 17)
                }
                realPrice = finalPrice
            }
            // The need-pay text shows 0 when nothing is due, coins alone when vouchers are not
            // allowed, and vouchers alone when they cover realPrice. Otherwise it shows the rest
            // in coins plus the whole voucher balance, so realPrice 78 with 30 vouchers shows 48
            // coins plus 30 vouchers.
            val payPrice = realPrice
            if (payPrice <= 0) {
                needPayText!!.text = String.format(LanguageUtil.appLocale, " 0 %s", APP.getString(R.string.icoins))
            } else if (!feeInfo.is_vouchers_allowed) {
                needPayText!!.text = String.format(
                    LanguageUtil.appLocale, " %d %s", realPrice, APP.getString(R.string.icoins)
                )
            } else {
                val vouchersBalance = feeInfo.vouchers_balance
                if (payPrice <= vouchersBalance) {
                    needPayText!!.text = String.format(
                        LanguageUtil.appLocale, " %d %s", realPrice, APP.getString(R.string.fee_vouchers)
                    )
                } else {
                    needPayText!!.text = String.format(
                        LanguageUtil.appLocale, " %d %s + %d %s",
                        realPrice - vouchersBalance, APP.getString(R.string.icoins),
                        vouchersBalance, APP.getString(R.string.fee_vouchers)
                    )
                }
            }
            // The auto-buy row depends on needRecharge, which now sees the new realPrice.
            updateAutoBuy()
        }
    }

    /**
     * The pay button either opens recharge, when realPrice exceeds what can be spent, or starts a
     * purchase. A purchase hides the content and shows the progress view. Fee type 3 or fee_unit
     * 10 then buys the whole book; types 1 and 2 save auto-buy and buy single or batch by
     * batchMode; type 4 saves auto-buy and buys the selected chapters. Only the batch paths report
     * the bulk-charge statistic.
     */
    private fun setBuyClick(container: View, progress: View, feeInfoBean: FeeInfoBean) {
        if (autoBuyCheck != null) {
            val button = feeOkButton
            if (button != null) {
                button.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) {
                        return@setOnClickListener
                    }
                    if (needRecharge()) {
                        // Marks that recharge was started here, so a later successful
                        // EventPayResult makes refreshFeeInfo finish the purchase.
                        payAttempted = true
                        openRecharge()
                        reportOrderClick("充值按钮")
                        if (batchMode) {
                            reportBulkChargeClick()
                        }
                    } else {
                        container.visibility = View.INVISIBLE
                        progress.visibility = View.VISIBLE
                        sendOrderClickEvent("purchase")
                        if (feeType() != 3 && feeInfoBean.fee_unit != 10) {
                            if (feeType() != 1 && feeType() != 2) {
                                if (feeType() == 4) {
                                    ChapterFeeManager.setAutoBuy(Util.parseInt(bookId()), autoBuyCheck!!.isChecked)
                                    downloadSelectedChapters()
                                    reportOrderClick("购买按钮")
                                }
                            } else {
                                ChapterFeeManager.setAutoBuy(Util.parseInt(bookId()), autoBuyCheck!!.isChecked)
                                if (batchMode) {
                                    val feeBean = mCurrFeeBean
                                    if (feeBean != null) {
                                        downloadBatch(batchChapterCount, feeBean)
                                    }
                                    reportOrderClick("批量购买")
                                    reportBulkChargeClick()
                                } else {
                                    downloadChapter(false)
                                    reportOrderClick("购买按钮")
                                }
                            }
                        } else {
                            downloadBook()
                            reportOrderClick("购买按钮")
                        }
                    }
                }
            }
        }
    }

    /**
     * Both messages act only when the book id and chapter match this popup. 90071 refreshes the
     * countdown text for a quote with delayInfo, and 90072 buys the chapter for fee type 1. Every
     * message is still passed on to the base class.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            90071 -> {
                val feeBean = mCurrFeeBean
                // The message's arg1 is the book id and arg2 the zero-based chapter index, so arg2
                // + 1 is compared with the chapter id. parseInt throws if the book id is not numeric.
                if (feeBean != null && Integer.parseInt(bookId()) == msg.arg1) {
                    val chapter = Util.parseInt(chapterId())
                    val arg2 = msg.arg2
                    if (chapter == arg2 + 1) {
                        val deferText = deferUnlockText
                        val delayInfo = feeBean.delayInfo
                        if (deferText != null && delayInfo != null) {
                            deferText.text = dalvaRoHelper?.getCountdownText(delayInfo, msg.arg1, arg2)
                        }
                    }
                }
            }
            // Same book and chapter check as above, limited to fee type 1; the chapter is then
            // bought with free set to false.
            90072 -> {
                if (Integer.parseInt(bookId()) == msg.arg1 && Util.parseInt(chapterId()) == msg.arg2 + 1
                    && feeType() == 1
                ) {
                    downloadChapter(false)
                }
            }
        }
        super.handleMessage(msg)
    }

    /**
     * Only fee type 1, with the defer text bound and delayInfo present, shows the delayed-unlock
     * entry, and it creates a new DalvaRoHelper each time. Status 0 shows the countdown. Status -1
     * shows either the already-waiting text when book_locked is set or the wait-time prompt, whose
     * click logs the click and starts the wait. Other statuses leave the text as it was.
     */
    private fun updateDalvaRo(info: DelayInfo?) {
        if (feeType() != 1) {
            return
        }
        val deferText = deferUnlockText
        if (deferText != null) {
            val chapterIndex = chapterIndex()
            if (info != null) {
                deferText.visibility = View.VISIBLE
                dalvaRoHelper = DalvaRoHelper()
                // An empty click listener is installed first; only status -1 replaces it with one
                // that acts.
                deferText.setOnClickListener { }
                val status = info.status
                if (status != -1) {
                    if (status == 0) {
                        deferText.text = dalvaRoHelper?.getCountdownText(info, bookIdInt(), chapterIndex)
                    }
                } else {
                    val text: CharSequence = if (info.book_locked) {
                        APP.getString(R.string.a_chapter_is_waiting_for_unlock_already)
                    } else {
                        HtmlUtil.fromHtml(
                            String.format(APP.getString(R.string.click_and_wait_for_to_unlock_chapter_red), info.wait_time)
                        )
                    }
                    deferText.text = text
                    deferText.setOnClickListener {
                        reportOrderClick("延迟解锁按钮")
                        dalvaRoHelper?.startDalvaRo(info, bookIdInt(), chapterIndex)
                    }
                }
            }
        }
    }

    /**
     * Handles the whole-book purchase response. For book type 2 it refreshes the cartoon
     * downloader or opens the book, then dismisses. For other types, an existing file leads to the
     * replace dialog, which dismisses on its own; otherwise a download task is added and started
     * unless it is already running or waiting. Failures post EventOpenBookInfoError, and every
     * other path ends in dismiss.
     */
    private fun handleFullDownload(response: Response<Result<DownloadBookBean>>) {
        APP.hideProgressDialog()
        try {
            if (response.body() != null && response.body()!!.isOk()) {
                val body = response.body()!!.body
                if (bookType() == 2) {
                    val chapter = Util.parseInt(chapterId())
                    if (APP.getCurrActivity() is ActivityCartoon) {
                        CartoonDownloader.getInstance().refresh()
                        APP.sendEmptyMessage(910028)
                    } else {
                        BookOpener.open(Util.parseInt(bookId()), chapter, 1)
                    }
                    dismiss()
                    return
                }
                if (FILE.isExist(fileName())) {
                    // The keys written here are the ones confirmReplaceWithPack reads back.
                    // bookCatalog is not included, so that dialog falls back to an empty genre
                    // name and zeros.
                    val json = JSONObject()
                    json.put("bookId", bookId())
                    json.put("filePathName", fileName())
                    json.put("feeURL", "")
                    json.put("downloadURL", body.url)
                    json.put("Version", body.drm_version)
                    json.put("getDrmAuth", body.is_need_drm)
                    confirmReplaceWithPack(json)
                    return
                }
                // A task already queued for this file only produces the toast and a log line.
                // addTask is still called, and startTask is skipped while that task is downloading
                // or waiting.
                if (!TextUtils.isEmpty(fileName()) && DownloadManager.getInstance().isTaskExist(fileName())) {
                    APP.showToast(R.string.downloadeding)
                    LogReporter.log("toast2Log", fileName() + " " + APP.getString(R.string.downloadeding))
                }
                val params = HashMap<String, Any>()
                params["getDRMAuth"] = body.is_need_drm
                params["bookVersion"] = body.drm_version
                val taskKey = DownloadManager.getInstance()
                    .addTask(Util.parseInt(bookId()), fileName(), body.file_size, "", body.url, params)
                if (!DownloadManager.getInstance().isDownloading(taskKey) && !DownloadManager.getInstance().isWaiting(taskKey)) {
                    DownloadManager.startTask(APP.getString(R.string.opening_tip), fileName())
                }
            } else {
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
            EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
        }
        dismiss()
    }

    /**
     * A chapter id that does not parse above 0 sends no start chapter. The request carries
     * couponKey, and the quote is passed on to handleBatchDownload, which takes the chapter range
     * and price from it.
     */
    private fun downloadBatch(count: Int, feeBean: FeeResultBean?) {
        openChapterIfNotReading()
        val service = DownloadService()
        val startChapter = if (Util.parseInt(chapterId()) > 0) chapterId() else null
        service.downloadBatch(bookId(), startChapter, count, couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                dismiss()
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }

            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                handleBatchDownload(response, feeBean)
            }
        })
        markBookPurchased()
    }

    /**
     * Divided results are queued per chapter for cartoon download. Otherwise the pack URL becomes
     * a pack task, followed by a pack download covering the quote's chapter range.
     */
    private fun handleBatchDownload(response: Response<Result<DownloadBookBean>>, feeBean: FeeResultBean?) {
        APP.hideProgressDialog()
        try {
            if (response.body() != null && response.body()!!.isOk()) {
                val body = response.body()!!.body
                if (body.is_chapter_divided) {
                    batchDownloadCartoon(body.chapters)
                } else {
                    val url = body.url
                    // When an open-failure marker exists for the file and a network is available,
                    // the cached and main files are deleted before the pack is fetched.
                    if (!TextUtils.isEmpty(fileName()) && FILE.isExist(PATH.getOpenFailPathFor(fileName()))
                        && Device.getNetType() != -1
                    ) {
                        FILE.delete(PATH.getBookCachePath(fileName()))
                        FILE.delete(fileName())
                    }
                    // addPackTask returns the path that PackDownloadManager then receives as the
                    // pack location.
                    val packPath = BookPackManager.getInstance().addPackTask(url, Util.parseInt(bookId()))
                    if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                        APP.showToast(APP.getString(R.string.pack_accept_success))
                    }
                    val feeInfo = feeBean!!.fee_info
                    val endChapterId: Int
                    val price: String
                    val startChapterId: Int
                    // The range and price come from fee_info when present, otherwise from
                    // download_info with a price of 0.
                    if (feeInfo != null) {
                        price = feeInfo.price.toString()
                        startChapterId = feeInfo.start_chapter_id
                        endChapterId = feeInfo.end_chapter_id
                    } else {
                        startChapterId = feeBean.download_info.start_chapter_id
                        endChapterId = feeBean.download_info.end_chapter_id
                        price = "0"
                    }
                    // Saves to targetPath when one is set, and to the book file name otherwise.
                    val savePath: String = if (StringUtils.isEmpty(targetPath())) {
                        fileName()
                    } else {
                        targetPath()!!
                    }
                    PackDownloadManager.getInstance()
                        .startDownload(Util.parseInt(bookId()), price, startChapterId, endChapterId, "", packPath, savePath)
                }
            } else {
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }
        } catch (e: Exception) {
            LOG.E("handleBatchDownload", e.message)
            EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
        }
        dismiss()
    }

    /**
     * For book type 0, the chapter id becomes a zero-based index, so id 12 becomes index 11, and
     * any running download for that chapter path is cancelled in both managers before the new
     * download starts. Book type 2 downloads through CartoonDownloader inside the cartoon screen,
     * or opens the book elsewhere. Other types only dismiss.
     */
    private fun handleChapterDownload(result: Result<DownloadBookBean>?, free: Boolean) {
        APP.hideProgressDialog()
        try {
            if (result != null && result.isOk()) {
                val body = result.body
                val url = body?.url
                val chapter = Util.parseInt(chapterId())
                if (bookType() == 0) {
                    val bookIdValue = Util.parseInt(bookId())
                    val chapterIdx = chapter - 1
                    val chapterPath = PATH.getChapterPath(bookIdValue, chapterIdx)
                    if (ChapterDownloadManager.getInstance().isDownloading(chapterPath)) {
                        ChapterFeeManager.getInstance().cancel(chapterPath)
                        ChapterDownloadManager.getInstance().cancel(chapterPath)
                    }
                    ChapterDownloadManager.getInstance().download(Util.parseInt(bookId()), chapterIdx, fileName(), null, url)
                } else if (bookType() == 2) {
                    if (APP.getCurrActivity() is ActivityCartoon) {
                        val cartoonPath = CartoonDownloader.getInstance().downloadChapter(url, bookId(), chapter, true)
                        // Only a paid purchase with a non-empty path opens the chapter right away;
                        // free downloads are only queued and logged.
                        if (!free && !TextUtils.isEmpty(cartoonPath)) {
                            CartoonDownloader.getInstance().open(cartoonPath)
                        }
                        reportCartoonDownload(free)
                    } else {
                        BookOpener.open(Util.parseInt(bookId()), chapter, 1)
                    }
                }
            } else {
                EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
            }
        } catch (e: Exception) {
            LOG.E("handleChapterDownload", e.message)
            EventBusHelper.post(EventOpenBookInfoError(bookId(), chapterIndex()))
        }
        dismiss()
    }

    /**
     * A null or empty list does nothing. Each chapter becomes a task with URL.appendURLParam
     * applied to its URL, all tasks are added under this book, and BookOpener then starts the
     * download; any exception is only logged.
     */
    private fun batchDownloadCartoon(chapters: List<FeeDownloadInfoChapterBean>?) {
        if (chapters == null) {
            return
        }
        try {
            val size = chapters.size
            if (size > 0) {
                val tasks = ArrayList<CartoonDownloadTask>()
                for (i in 0 until size) {
                    val id = chapters[i].id
                    val url = chapters[i].url
                    tasks.add(CartoonBatchDownloader.getInstance().createTask(bookId(), id, "", URL.appendURLParam(url)))
                }
                CartoonBatchDownloader.getInstance().addTasks(bookId(), tasks)
                BookOpener.startDownload(bookId(), "", 1, true)
            }
        } catch (e: Exception) {
            LOG.E("batchDownloadCartoon", e.message)
        }
    }

    /**
     * Asks whether to replace an existing book file with a fresh download, and dismisses the popup
     * first. The reader variant closes the reader before downloading again. The other variant also
     * deletes the book record and sends message 10110 through APP.
     */
    private fun confirmReplaceWithPack(json: JSONObject) {
        dismiss()
        if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack), listener@{ type, currObj, param, _ ->
                val data = param as JSONObject
                try {
                    val catalog = data.optJSONObject("bookCatalog")
                    var genreName = ""
                    var genreId = 0
                    val catalogType: Int
                    val orderId: Int
                    if (catalog != null) {
                        val jsonCatalogData = catalog.optJSONObject("data")
                        catalogType = catalog.optInt("type")
                        if (jsonCatalogData != null) {
                            genreName = jsonCatalogData.optString("genreName")
                            genreId = jsonCatalogData.optInt("genreId")
                            orderId = jsonCatalogData.optInt("orderId")
                        } else {
                            orderId = 0
                        }
                    } else {
                        catalogType = 0
                        orderId = 0
                    }
                    // The reader variant reads the path, book id and URLs with getString and
                    // getInt, which throw on a missing key and end in the catch; the variant below
                    // uses the opt readers with defaults.
                    val filePathName = data.getString("filePathName")
                    val packBookId = data.getInt("bookId")
                    val feeUrl = data.getString("feeURL")
                    val downloadUrl = data.getString("downloadURL")
                    val version = data.optInt("Version")
                    val drmAuth = data.optBoolean("getDrmAuth", true)
                    val confirmed = currObj as Boolean
                    // Dialog type 2 ends the listener without action; otherwise the download goes
                    // ahead only when the dialog answer is true.
                    if (type == 2) {
                        return@listener
                    }
                    if (confirmed) {
                        // The file and its cache are deleted before the new task, so the download
                        // starts from an empty state.
                        APP.getCurrActivity().finish()
                        FILE.delete(filePathName)
                        FILE.delete(PATH.getBookCachePath(filePathName))
                        val params = HashMap<String, Any>()
                        params["getDRMAuth"] = drmAuth
                        params["bookVersion"] = version
                        params["resourceName"] = genreName
                        params["resourceId"] = genreId
                        params["resourceType"] = catalogType
                        params["resourceVersion"] = orderId
                        val taskKey = DownloadManager.getInstance()
                            .addTask(packBookId, filePathName, 0, feeUrl, downloadUrl, params)
                        if (!DownloadManager.getInstance().isDownloading(taskKey) && !DownloadManager.getInstance().isWaiting(taskKey)) {
                            DownloadManager.startTask(
                                APP.getAppContext().resources.getString(R.string.opening_tip), filePathName
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, json)
            return
        }
        // Outside the reader the dialog text is different and the replaced book is also removed
        // from the database.
        APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), listener@{ type, currObj, param, _ ->
            val data = param as JSONObject
            try {
                val catalog = data.optJSONObject("bookCatalog")
                var genreName = ""
                var genreId = 0
                val catalogType: Int
                val orderId: Int
                if (catalog != null) {
                    val jsonCatalogData = catalog.optJSONObject("data")
                    catalogType = catalog.optInt("type")
                    if (jsonCatalogData != null) {
                        genreName = jsonCatalogData.optString("genreName")
                        genreId = jsonCatalogData.optInt("genreId")
                        orderId = jsonCatalogData.optInt("orderId")
                    } else {
                        orderId = 0
                    }
                } else {
                    catalogType = 0
                    orderId = 0
                }
                val filePathName = data.optString("filePathName")
                val packBookId = data.optInt("bookId")
                val feeUrl = data.optString("feeURL")
                val downloadUrl = data.optString("downloadURL")
                val version = data.optInt("Version")
                val drmAuth = data.optBoolean("getDrmAuth", true)
                val confirmed = currObj as Boolean
                if (type == 2) {
                    return@listener
                }
                if (confirmed) {
                    FILE.delete(filePathName)
                    FILE.delete(PATH.getBookCachePath(filePathName))
                    DBAdapter.getInstance().deleteBook(filePathName)
                    val params = HashMap<String, Any>()
                    params["getDRMAuth"] = drmAuth
                    params["bookVersion"] = version
                    params["resourceName"] = genreName
                    params["resourceId"] = genreId
                    params["resourceType"] = catalogType
                    params["resourceVersion"] = orderId
                    val taskKey = DownloadManager.getInstance()
                        .addTask(packBookId, filePathName, 0, feeUrl, downloadUrl, params)
                    if (!DownloadManager.getInstance().isDownloading(taskKey) && !DownloadManager.getInstance().isWaiting(taskKey)) {
                        DownloadManager.startTask(
                            APP.getAppContext().resources.getString(R.string.opening_tip), filePathName
                        )
                    }
                    val message = Message.obtain()
                    message.what = 10110
                    APP.sendMessage(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, json)
    }

    /**
     * Has two styles. With is_china_discount set it prints the multiplier times ten, so 0.8 prints
     * 8. Otherwise it prints the percentage off, so 0.8 prints 20, since (1 - 0.8) × 100 rounds to
     * 20.
     */
    private fun formatDiscount(discount: Float): String {
        val suffix = APP.getString(R.string.fee_discount)
        return if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            discountFormat.format(discount * 10.0) + suffix
        } else {
            discountFormat.format((1.0f - discount) * 100.0) + suffix
        }
    }

    private fun trackClick(category: String, action: String, label: String, value: String) {
    }

    private fun updateAdUnlockState() {
    }

    private fun handleAdUnlock() {
    }

    /**
     * Records the manual-close order_end before the base class handles the back press; the cancel
     * button also comes through here.
     */
    override fun onBackPressed(): Boolean {
        reportOrderEnd("手动关闭")
        return super.onBackPressed()
    }

    @Subscribe
    fun onAdEvent(event: EventInsertAd) {
    }

    @Subscribe
    fun onAdEvent(event: EventVideoAd) {
    }
}
