/*
 * Shows a membership renewal panel as a reading page. It keeps the book id, chapter and triggering
 * order that the ReadPage interface reads and writes, and it inflates its layout into itself.
 * refresh tints the lock and masks from the reader's current theme, then rewrites the expiry tip
 * and reports exposure. Page changes also report exposure, but only while the reader's helper says
 * this panel's order is the current one.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInvalidInReadViewBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import fee.FeeState as ReadOrder
import feestate.ReadPage
import li.StatisticsTracker

/**
 * 阅读页的会员续费视图
 */
class FeeVipInValidViewInRead @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,  //阅读页的activity,包含了书的信息
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    private var bookId: String? = null,    //书的id
    private var chapterId: Int = 0,    //触发书内付的章节
    private var readOrder: ReadOrder? = null  //触发此Page的章节购买信息
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadPage {

    override fun getBookId(): String? = bookId

    override fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    override fun getChapterId(): Int = chapterId

    override fun setChapterId(chapterId: Int) {
        this.chapterId = chapterId
    }

    override fun getReadOrder(): ReadOrder? = readOrder

    override fun setReadOrder(readOrder: ReadOrder?) {
        this.readOrder = readOrder
    }

    /**
     * Inflated into this layout at construction, so its views exist before any setter or refresh
     * call.
     */
    var binding: RechargeVipInvalidInReadViewBinding =
        RechargeVipInvalidInReadViewBinding.inflate(LayoutInflater.from(context), this)


    /**
     * 有效期提示副标题
     */
    private fun updateExpiredTip() {
        // With no order the pay type falls back to 2, and the tip is always requested with true
        // and white text.
        binding.vipTitle.text = VipInfo.getExpiredTip(
            readOrder?.payType ?: 2,
            true,
            APP.getResColor(R.color.white)
        )
    }

    private fun reportPanelExposure() {
        // A missing order checks id 0. A null helper or a false result skips the report, so a
        // panel whose order is not current sends nothing.
        if (activityTxt?.novelHelper?.isCurrentOrder(readOrder?.id ?: 0) != true) return
        activityTxt?.let {
            // The event carries the activity's tracking id, the panel's current content text and a
            // fixed true flag.
            StatisticsTracker
                .track(
                    GetReadingVipPanelContent(
                        it.trackingId.toString(),
                        binding.vipInvalidContent.text.toString(),
                        true
                    )
                )
        }
    }


    /**
     * 状态变化时上报面板曝光
     */
    override fun onPageChanged(curPage: Int, total: Int) {
        // Every page change reports exposure again, whatever the page is.
        reportPanelExposure()
    }

    /**
     * 按阅读主题设置背景与图标颜色，然后刷新有效期提示并上报曝光
     */
    override fun refresh() {
        activityTxt?.let {
            val config = it.configChanger.renderConfig
            val themeColor = it.colorHelper.getBgColor(config)
            // The theme background is turned into a hex string so colorHelper can pair it with the
            // alpha codes used below.
            val hexStr = "#" + Integer.toHexString(themeColor)
            val alphaStr = Integer.toHexString(config.fontColor)
            val a00Color = it.colorHelper.parseColor(alphaStr, "A6") // 文字颜色，A6 透明度
            // Any exception in this block stops the remaining tinting without notice, such as when
            // mask1's background is not a GradientDrawable. The tip update and the exposure report
            // below still run.
            try {
                // The lock is tinted with the font colour at A6 alpha, not with the background
                // colour.
                binding.ivLock.setColorFilter(a00Color)
                val aFFColor =
                    it.colorHelper.parseColor(hexStr, "FF")
                // This inner a00Color shadows the outer one and holds the background at alpha 00.
                // The mask1 gradient runs from the opaque background to this transparent one.
                val a00Color = it.colorHelper.parseColor(hexStr, "00")
                binding.vMask0.setBackgroundColor(aFFColor)
                val drawable =
                    binding.vMask1.background as GradientDrawable
                drawable.colors = intArrayOf(aFFColor, a00Color)
            } catch (e: Exception) {
            }
        }
        updateExpiredTip()
        reportPanelExposure()
    }


    override fun getView(): View = this

    override fun clear() {
    }

    override fun getPageType(): Int {
        // A fixed page type for this panel, read through ReadPage.
        return 2
    }
}
