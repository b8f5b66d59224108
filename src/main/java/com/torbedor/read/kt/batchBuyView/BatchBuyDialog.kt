/*
 * Shows a bottom-anchored dialog for buying a run of chapters of one book at once. It hands the
 * book id, file name, start chapter and page type to the embedded batchBuyView, which loads prices
 * and reports purchase actions back through callbacks. The companion show() validates input, packs
 * the arguments into a Bundle and sets activity, page type and buy type directly on the new
 * instance. onCreate reads the arguments back and registers with EventBus, onCreateView wires up
 * the view and starts loading, and onDismiss clears the view and unregisters. A successful pay
 * result event makes the view start reading, and each purchase callback reports statistics and
 * updates the shelf state.
 */
package com.torbedor.read.kt.batchBuyView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderDialogViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkChargeV2Content
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadpageBulkChargeV2Block
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import li.StatisticsTracker
import org.greenrobot.eventbus.Subscribe
import event.EventBusHelper

class BatchBuyDialog : DialogFragment() {

    lateinit var binding: BatchOrderDialogViewBinding
    lateinit var activityBase: FragmentActivity
    var bookId: String? = null
    var fileName: String = ""
    /**
     * Any stored value of 0 or below reads as 1; for example, a missing argument that getInt
     * returns as 0 becomes chapter 1.
     */
    var startChapterId: Int = 0
        get() = if (field <= 0) 1 else field // 小于等于0时按1处理

    /**
     * Passed to the click statistics, where any value below 1 is sent as 0.
     */
    var buyType = 0

    var pageType = "reading"

    /**
     * Holds views looked up by id in getCachedView; it is emptied in onDestroyView so views from a
     * destroyed layout are not handed out.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_CHAPTER_ID = "chapter_id"
        const val KEY_BOOK_FILE = "book_file"

        // pageType 默认 reading
        fun show(
            activity: FragmentActivity,
            bookId: String,
            startChapterId: Int,
            buyType: Int = 0,
            fileName: String,
            pageType: String = "reading"
        ) {
            // A blank id, a blank file name or a finishing activity stops here, before any dialog
            // is created or read_purchase_panel is traced.
            if (bookId.isBlank() || fileName.isBlank() || activity.isFinishing) {
                return
            }
            BatchBuyDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_BOOK_ID, bookId)
                    putString(KEY_BOOK_FILE, fileName)
                    putInt(KEY_CHAPTER_ID, startChapterId)
                }
                // Unlike the Bundle values, these three are set only on this instance, so a
                // fragment recreated by the system gets their defaults; onCreateView has a
                // fallback for activityBase.
                this.activityBase = activity
                this.pageType = pageType
                this.buyType = buyType
                // The panel event is traced after show, using the startChapterId passed in rather
                // than the clamped field.
                show(activity.supportFragmentManager, "BatchBuyDialog")
                traceReadEvent(
                    "read_purchase_panel",
                    bookId, startChapterId.toString()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Paired with the unregister in onDismiss, so onEventPayResult is delivered only between
        // the two calls.
        EventBusHelper.register(this)
        // 读取argument
        arguments?.let {
            bookId = it.getString(KEY_BOOK_ID) ?: "0"
            startChapterId = it.getInt(KEY_CHAPTER_ID)
            fileName = it.getString(KEY_BOOK_FILE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing the decor padding lets the full-width, content-height window sit flush against
        // the bottom edge.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f // 背景透明度
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style) // 动画 in/out
        }
        binding = BatchOrderDialogViewBinding.inflate(inflater, container, false)
        binding.closeId.setOnClickListener {
            dismiss()
        }
        binding.batchBuyView.run {
            // If show() did not set activityBase, it comes from the host activity or, failing
            // that, from APP.getCurrActivity() cast to FragmentActivity.
            if (!this@BatchBuyDialog::activityBase.isInitialized) {
                this@BatchBuyDialog.activityBase =
                    this@BatchBuyDialog.activity ?: (APP.getCurrActivity() as FragmentActivity)  //兜底
            }
            // Inside run these bare names are batchBuyView's own properties, so the dialog's
            // values are copied into the view before it loads.
            activityBase = this@BatchBuyDialog.activityBase
            startChapterId = this@BatchBuyDialog.startChapterId
            bookId = this@BatchBuyDialog.bookId ?: "0"
            fileName = this@BatchBuyDialog.fileName
            pageType = this@BatchBuyDialog.pageType
            // After a purchase action, statistics are sent unless skipReport is set, then the
            // shelf is updated. The dialog closes only for free content or when no recharge is
            // needed, so a recharge flow keeps it open.
            btnActionClick = { bean, item, skipReport ->
                if (!skipReport) {
                    handleFeeResult(bean, item)
                }
                updateShelfStatus()
                if (bean.isFree() || !bean.isNeedRecharge()) {
                    dismiss()
                }
            }
            dataError = { code ->
                // 加载出错
                when (code) {
                    100011 -> {
                        APP.showToast(R.string.copyright_limit)
                    }

                    100012 -> {
                        APP.showToast(R.string.the_rest_chapters_are_not_enough)
                    }

                    else -> {
                    }
                }
                fadeOutAndDismiss()
            }
            // The callbacks and flags are set before observeData and reload, so the first load
            // already uses them.
            setPriceInfoBack(false)
            allowOneChapterShow = false
            observeData()
            reload()
            // The name returned by FILE.getName is passed on to have its extension removed before
            // it is reported.
            val fileNameNew = FILE.getName(this@BatchBuyDialog.fileName)
            traceBulkChargeBlock(
                fileNameNew,
                this@BatchBuyDialog.bookId ?: "0"
            )
        }
        return binding.root
    }

    private fun traceBulkChargeBlock(
        fileNameOld: String,
        bookId: String
    ) {
        val ext = FILE.getExt(fileNameOld)
        var fileNameWithoutSuffix = fileNameOld
        if (!fileNameWithoutSuffix.isNullOrBlank()) {
            // This cuts the extension and the dot before it at the extension's last occurrence.
            // For example, "a.txt" with ext "txt" gives index 2, so the result is substring(0, 1),
            // "a". A name with no extension, or with it only at the start, is kept whole.
            val index = fileNameWithoutSuffix.lastIndexOf(ext)
            if (!ext.isNullOrEmpty() && index > 0) {
                fileNameWithoutSuffix = fileNameWithoutSuffix.substring(0, index - 1) // 文件名包含了后缀，这里将其去掉
            }
        }

        val eventModel = GetReadpageBulkChargeV2Block(
            fileNameWithoutSuffix,
            bookId
        )
        eventModel.page_type = this.pageType
        // The arrive key comes from the book detail page when the page type is newbookdetail, and
        // from the read page otherwise.
        eventModel.page_arrive_key = if (("newbookdetail" == eventModel.page_type)) {
            EnterBookDetailPage.s_page_arrive_key
        } else {
            EnterReadPage.s_page_arrive_key
        }
        StatisticsTracker.report(eventModel)
    }

    /**
     * 隐藏并关闭弹窗
     */
    fun fadeOutAndDismiss() {
        // Fades the root from opaque to transparent over 800 ms; only the end callback acts,
        // dismissing the dialog.
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f).apply {
            duration = 800
        }
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // 关闭弹窗
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        alpha.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss path, including the close button, a finished purchase and
        // fadeOutAndDismiss.
        binding.batchBuyView.clear()
        EventBusHelper.unregister(this)
    }

    private fun updateShelfStatus() {
        // Inside the reader activity, the book is marked as added to the shelf there. Elsewhere, a
        // stored record whose mAddToShelf is 1 is set to 0 and saved; a missing record or any
        // other value is left unchanged.
        if (activityBase is Activity_BookBrowser_TXT) {
            (activityBase as Activity_BookBrowser_TXT).run {
                setAddToShelf(true)
            }
        } else {
            val bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId))
            if (bookItem != null && bookItem.mAddToShelf == 1) {
                bookItem.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(bookItem)
            }
        }
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        // Only a successful payment starts reading; a failed one leaves the dialog as it is.
        if (event.isSuccess) {
            binding.batchBuyView.startReading(true)
        }
    }

    // 阅读页充值弹框，付费
    private fun handleFeeResult(
        bean: FeeResultBean?, item: BatchBuyItem?
    ) {
        if (bean != null) {
            // cp is the smaller of the voucher balance and the real price, and cb is the price
            // left after cp. For example, a price of 50 with 30 vouchers gives cp 30 and cb 20,
            // and with 80 vouchers gives cp 50 and cb 0. A null balance counts as 0.
            val cp = if ((bean.fee_info?.vouchers_balance ?: 0) > bean.getRealPrice()) {
                bean.getRealPrice()
            } else {
                bean.fee_info?.vouchers_balance ?: 0
            }
            val cb = if ((bean.fee_info?.vouchers_balance ?: 0) > bean.getRealPrice()) {
                0
            } else {
                bean.getRealPrice() - (bean.fee_info?.vouchers_balance ?: 0)
            }
            // Nullable fields go through Kotlin's toString(), so a missing value is sent as the
            // text "null".
            val value = ClickReadpageBulkChargeV2Content.getEvent(
                bean.fee_info?.book_id.toString(),
                bean.fee_info?.start_chapter_id.toString(),
                bean.fee_info?.start_chapter_name, // 起始章节名称
                bean.getRealPrice().toString(),
                bean.getCouponName(),  // 券名称
                bean.fee_info?.coin_balance.toString(),
                // 书币账户余额
                bean.fee_info?.vouchers_balance.toString(), // 券账户余额
                (cb).toString(),
                (cp).toString(),  // 本次抵扣券数
                item?.chapterCount.toString(), // 购买章节数量
                if (buyType > 0) buyType else 0,
                bean.isNeedRecharge(),    // 是否唤起充值弹窗
                binding.batchBuyView.isToggleSelected    // 充值失败原因
            )
            value.page_type = this.pageType
            StatisticsTracker.report(value)
        }
    }

    fun getCachedView(viewId: Int): View? {
        // A found view is cached. If there is no fragment view or the id is not found, return null
        // leaves getOrPut without storing anything, so later calls look again.
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        viewCache.clear()
    }

}
