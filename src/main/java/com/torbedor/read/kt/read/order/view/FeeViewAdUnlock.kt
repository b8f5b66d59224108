/*
 * Shows a reader-page overlay that lets the user unlock a chapter by watching a rewarded video ad.
 * Construction inflates the layout, sizes the content background and wires the unlock button: the
 * button records a click, checks the network, then shows the ad through a ChapterUnlockAd created
 * for this chapter. When the ad listener reports result 2 or 4 for the chapter now being read, the
 * fee HTML page is refreshed and the chapter reloaded. bindData paints the fade masks from the
 * reading background colour and binds the fee state, and clear releases the ad helper. A touch
 * that starts below the top of the content background stops page turning until the gesture ends.
 */
package com.torbedor.read.kt.read.order.view

import order.FeeHtmlHelper
import fee.FeeState as ReadOrder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutReaderAdUnlockBinding
import com.torbedor.read.kt.statistic.model.clickReadUnlockBlock
import com.torbedor.read.kt.statistic.model.getReadUnlockBlock

import util.DensityUtil

import feeview.FeeView

import kotlin.jvm.JvmOverloads

import li.StatisticsTracker

import uiutil.ClickUtil
import colorutil.ColorUtil

import unlockad.AdEntranceReporter
import wf.ChapterUnlockAd

import videoad.VideoAdListener

/**
 * @Description:广告解锁相关 View
 *
 */
@SuppressLint("ViewConstructor")
class FeeViewAdUnlock @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null

) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeView {
    /**
     * Set only by bindReadOrder; bindData and refreshFeeHtml read the constructor's readOrder
     * instead.
     */
    private var readerOrder: ReadOrder? = null
    val viewModel: FeeViewModel<RechargeListBean> = FeeViewModel()
    private var adUnlockHelper: ChapterUnlockAd? = null
    var feeHtmlHelper: FeeHtmlHelper? = activityTxt.novelHelper
    var binding: LayoutReaderAdUnlockBinding =
        LayoutReaderAdUnlockBinding.inflate(activityTxt.layoutInflater, this, true)
    /**
     * Recomputed on every read as the on-screen Y of the content background's top edge;
     * dispatchTouchEvent compares the touch's rawY with it.
     */
    private val containerViewY: Int
        get() {
            val location = IntArray(2)
            binding.viewContentBg.getLocationOnScreen(location)
            return location[1]
        }

    init {
        val layoutParams = binding.root.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Example: a 2000 px display with 60 dp equal to 180 px gives (2000 - 180) / 2 = 910 px.
        binding.viewContentBg.layoutParams.height =
            (DeviceInfor.DisplayHeight() - DensityUtil.dp2px(60)) / 2
        // Setting a listener makes root clickable; the later isClickable = false resets that.
        binding.root.setOnClickListener {
            //这里不处理 root 的点击事件
        }

        binding.llBtnAdUnlock.setOnClickListener {
            // A click within 1000 ms of the previous one is dropped before it is tracked.
            if (ClickUtil.isFastClick(1000L)) return@setOnClickListener
            val bookId = activityTxt.getIntBookId().toString()
            // The catalog index is chapterId minus one; the local chapterId below shadows the
            // property as a string.
            val chapterName = activityTxt.getChapterNameByCatalogIndex(chapterId - 1)
            val chapterId = chapterId.toString()
            StatisticsTracker.track(
                clickReadUnlockBlock(
                    bookId, chapterName, chapterId,
                    adUnlockHelper?.isAdReady() ?: false
                )
            )
            val netType = DeviceInfor.getNetType(APP.getAppContext())
            // A net type of -1 gives a toast and no ad, but the click has already been tracked.
            if (netType == -1) {
                APP.showToast(R.string.booklist_nonet_toast)
                return@setOnClickListener
            }
            adUnlockHelper?.showAd()
        }
        // Skipped while chapterId is 0 or less; bindData calls it again so the helper can still be
        // created later.
        initAdUnlockHelper()
        binding.root?.isClickable = false
        binding.viewMask0.isClickable = false
        binding.viewMask1.isClickable = false
        // Removes itself on the first layout pass, so the button is registered with
        // AdEntranceReporter only once, after it has been laid out.
        binding.llBtnAdUnlock.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout()  = binding.llBtnAdUnlock.viewTreeObserver.removeOnGlobalLayoutListener(this).also{
                AdEntranceReporter.register("章节解锁",binding.llBtnAdUnlock)
            }
        }
        )


    }

    private fun initAdUnlockHelper() {
        if (chapterId <= 0) return
        // At most one helper per view; a later change to chapterId does not replace it.
        if (adUnlockHelper == null) {
            adUnlockHelper = ChapterUnlockAd(chapterId)
            adUnlockHelper?.bindBookId(activityTxt.getIntBookId().toString())
            adUnlockHelper?.setAdListener(object : VideoAdListener() {
                override fun onResult(resultType: Int, unitID: String?, adId: String?) {
                    LOG.E(
                        "applovin",
                        " FeeAdUnlock resultType $resultType $unitID chapterId $chapterId  curChapterId ${activityTxt.currentChapterIndex}"
                    )
                    // Callbacks whose unitID differs from the current chapter index are ignored,
                    // so they never reload the page being read.
                    if (unitID != activityTxt.currentChapterIndex.toString()) {
                        return
                    }
                    // Both handled results refresh the HTML and reload the chapter, but only 2
                    // also calls notifyAdRewarded; any other result does nothing.
                    when (resultType) {

                        4 -> {
                            refreshFeeHtml()
                            activityTxt.reloadChapter(true)
                        }

                        2 -> {
                            APP.notifyAdRewarded()
                            refreshFeeHtml()
                            activityTxt.reloadChapter(true)
                        }
                    }
                }
            })
        }
    }

    /**
     * The default of false lets the parent intercept touches again.
     */
    private fun requestDisallowIntercept(disallow: Boolean = false) {
        val parent = getParent()
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }


    private fun updateMaskAndBackground() {

        activityTxt.configChanger.getRenderConfig()
        val themeType =
            Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mRead_Theme.mPath)
        // The night mask shows when the theme type is outside 1 to 4 or when manual night mode is
        // on.
        val isNotNightMode =
            !(themeType == 1 || themeType == 2 || themeType == 3 || themeType == 4)
        val isManualNightMode: Boolean = ConfigMgr.getInstance().getGeneralConfig().mEnableNight
        val isNight = isNotNightMode || isManualNightMode
        binding.vMaskNight.isVisible = isNight
        // The hex string of the ARGB colour gives the start colour with alpha FF and the end
        // colour with alpha 00, so the gradient fades out the page background.
        val bgColorStr =
            Integer.toHexString(ConfigMgr.getInstance().getReadBgColor())
        ColorUtil.parseColorWithAlpha(bgColorStr, "FF")
        val colorStart = viewModel.getAlphaColor(bgColorStr, "FF")
        val colorEnd = viewModel.getAlphaColor(bgColorStr, "00")
        LOG.E(
            "xxxxx",
            " bgColorStr: " + bgColorStr + " colorStart " + colorStart
        )
        binding.viewMask0.setBackgroundColor(colorStart)
        // The cast throws unless viewMask1's background is a GradientDrawable.
        val background = binding.viewMask1.getBackground()
        (background as GradientDrawable).colors = intArrayOf(colorStart, colorEnd)
    }


    override fun bindData() {
        updateMaskAndBackground()
        readOrder?.let {
            // A null bookId binds as 0; a non-numeric one makes toInt throw.
            bindReadOrder(readOrder = it, bookId?.toInt() ?: 0)
        }
        initAdUnlockHelper()
    }

    override fun clear() {
        adUnlockHelper?.release()
    }

    /**
     * The event always goes on to super; this method only toggles parent interception and page
     * touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (containerViewY < ev.rawY) {
                    requestDisallowIntercept(true)
                    activityTxt.enablePageTouch(false)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
                -> {
                requestDisallowIntercept(false)
                activityTxt.enablePageTouch(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun viewType(): Int {
        // A fixed type code for this fee view.
        return 6
    }

    override fun reportShow(bookId: Int, chapterId: Int) {
        // Same chapter-name lookup as the click event, at chapterId minus one.
        StatisticsTracker.track(
            getReadUnlockBlock(
                bookId.toString(),
                activityTxt.getChapterNameByCatalogIndex(chapterId - 1),
                chapterId.toString()
            )
        )
    }

    override fun getView(): View {
        return this
    }

    /**
     * 刷新feeHtml页面，链接取自readOrder中的下载信息
     */
    fun refreshFeeHtml() {
        // The watchAd flag is cleared even when there is no URL to load.
        readOrder?.watchAdInfo?.watchAd = false
        val url = readOrder?.watchAdInfo?.downloadInfo?.downloadUrl
        if (url.isNullOrBlank()) return
        feeHtmlHelper?.loadUrl(url, chapterId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 绑定数据
     */
    fun bindReadOrder(readOrder: ReadOrder, bookId: Int) {
        this.readerOrder = readOrder
        // Writes the stored flag as true on every bind.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        viewModel.bindBookId(bookId)
        viewModel.setFeeState(readOrder)
        // When bindData runs, the masks are repainted a second time here.
        updateMaskAndBackground()
    }


}
