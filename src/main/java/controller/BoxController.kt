/*
 * Shows a reward box over the TXT reader. fetchBox asks the repository for the current activity
 * and posts the result to applyActivityBody. That binds the first item into a lazily inflated stub
 * through showBoxItem, bindBox, updateResetTips and styleBox. Tapping a full box runs claimItem,
 * which opens the reward dialog, and claimDoubleBonus can follow from that dialog. Both claims and
 * loadStage end in hideBoxNow, which refetches and rebinds. The fields boxId, savedBoxId,
 * activityId and currentStage carry state between these steps, and timers run on the activity's
 * handler, which may be null.
 */
package controller

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.BoxProgressLayoutBinding
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityItemBean
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.view.AnimBoxImageView
import dialog.BoxDialog
import display.DisplayHelper
import extensions.dpToPx
import extensions.launchSafely
import repository.OptActivityRepository
import app.reader.session.EventTracker
import widget.ReaderWidget

class BoxController(activity: Activity_BookBrowser_TXT, viewBinding: BrowserTxtBinding) :
    ReaderWidget(activity, viewBinding) {

    private val handler = readActivity.mHandler
    /**
     * Runs hideBoxNow, which refetches box data; updateResetTips posts it to fire one second after
     * the clear countdown ends.
     */
    private val hideRunnable = Runnable { hideBoxNow() }
    /**
     * Makes the reset tips visible once the remaining countdown reaches the threshold.
     */
    private val countdownRunnable = Runnable { showResetTips() }

    /** 状态变量 */
    private var hidden = false
    /**
     * Id of the box last bound; an expose event is tracked only when this changes, and it is sent
     * with claims.
     */
    private var boxId = 0
    private var boxBinding: BoxProgressLayoutBinding? = null

    /** 请求相关 */
    @Volatile
    private var requesting = false
    /**
     * Box id captured at claim time, so claimDoubleBonus still targets the claimed box after a
     * refetch has changed boxId.
     */
    private var savedBoxId = 0

    /**
     * realBoxId whose full-progress animation has already played, so a rebind shows the dot
     * without replaying it.
     */
    private var currentStage = 0

    /** 当前活动 ID，每次服务端请求成功后更新，用于领取接口 */
    private var activityId = 0

    /**
     * Kept so claimDoubleBonus can dismiss the dialog after a successful claim.
     */
    private var rewardDialog: BoxDialog? = null
    private val repository = OptActivityRepository()

    @Volatile
    private var lastRequestKey: String = "" // 初始值为空

    override fun widgetType(): Int = 4

    override fun onHide() {
        hide()
    }

    override fun onRelease() {
        // Cancels the pending refetch timer.
        handler?.removeCallbacks(hideRunnable)
    }

    override fun onLoad() {
        fetchBox()
    }

    override fun refreshTheme() {
        applyColorTheme()
    }

    /** 对外 API */
    fun isHidden() = hidden

    fun hide() {
        // The flag makes later bindBox calls keep the box GONE.
        hidden = true
        boxBinding?.let {
            it.root.visibility = View.GONE
            it.root.visibility = View.GONE
        }
    }

    companion object {
        private const val CLEAR_TIPS_THRESHOLD = 1800    // 清除提示阈值
    }

    fun updateHidden(value: Boolean) {
        // Only the flag changes; the view follows on the next bindBox.
        hidden = value
    }

    fun loadStage(stage: Int, sub: Int) {
        // For stage 3 and sub 2 the key is "3_2". A call is dropped while a report is in flight or
        // when that key already succeeded.
        val key = "${stage}_${sub}" // 构建当前请求签名
        if (requesting || lastRequestKey == key) return

        requesting = true
        // requesting is cleared both in the extra lambda handed to launchSafely and right after
        // the call returns.
        launchSafely(readActivity.lifecycleScope, {
            requesting = false
        }) {
            val res = repository.reportStage(stage, sub)
            requesting = false

            // The key is stored only on an ok response with a live activity, so a failed report
            // for the same key can be retried.
            if (!readActivity.isFinishing &&
                !readActivity.isDestroyed &&
                res.isOk()){
                lastRequestKey = key // 成功后更新
                hideBoxNow()
            }
        }
    }


    /** ---------------- 业务请求 ------------------------ 刷新宝箱 UI**/
    @JvmOverloads
    fun fetchBox(isStoryChange: Boolean = false) {
        val id = readActivity.book?.bookItem?.mBookID ?: 0
        // Without a valid book id nothing is fetched.
        if (id <= 0) return

        launchSafely(readActivity.lifecycleScope) {
            val res = repository.fetchActivity()
            if (res.isOk()) {
                val body = res.body ?: return@launchSafely
                APP.post { applyActivityBody(body) }
                // hideBoxNow passes true, so event_ids is tracked only on calls made with the
                // default, such as onLoad.
                if (!isStoryChange) {
                    EventTracker.trackIds("event_ids", listOf(body.id.toString()),
                    )
                }
            } else {
                // A failed fetch is tracked as an abnormal exposure carrying the response code.
                EventTracker.track("event_box_expose",
                    "is_normal_expose", false,
                    "error_code", res.code,
                )
            }
        }
    }

    /** 领取额外奖励，成功后关闭奖励弹窗并刷新宝箱 */
    fun claimDoubleBonus() {
        launchSafely(readActivity.lifecycleScope) {
            val res = repository.requestDoubleBonus(activityId.toString(), savedBoxId.toString())
            if (res.isOk()) {
                APP.post { rewardDialog?.dismiss() }
                hideBoxNow()
                APP.showToast(com.torbedor.read.R.string.get_2_bonus_success_tips)
            } else {
                APP.showToast(com.torbedor.read.R.string.claim_failed)
            }
        }
    }

    private fun claimItem(item: OptActivityItemBean) {
        // The box id is saved before the request for the later double-bonus call.
        savedBoxId = boxId
        launchSafely(readActivity.lifecycleScope) {
            val res = repository.claimReward(activityId.toString(), item.itemKey, boxId.toString(),)
            if (res.isOk() && res.body != null) {
                APP.post { showRewardDialog(res.body!!, boxId) }
                // Marks the claimed box as the current stage before the refetch rebinds.
                currentStage = boxId
                hideBoxNow()
            } else {
                APP.showToast(com.torbedor.read.R.string.claim_failed)
            }
        }
    }

    /** ---------------- UI 绑定与动画 ------------------ */

    private fun applyActivityBody(body: OptActivityBody) {
        if (readActivity.isFinishing || readActivity.isDestroyed) return
        activityId = body.id
        // Only the first item is shown; a null or empty list hides an inflated box.
        if (body.itemList.isNullOrEmpty()) {
            boxBinding?.root?.visibility = View.GONE
        } else {
            showBoxItem(body.itemList[0])
        }
    }

    private fun showBoxItem(item: OptActivityItemBean) {
        // On first use the stub is inflated, and binding happens in the inflate listener, which
        // also applies the theme. The stub is inflated only while it still has a parent, because a
        // ViewStub leaves the hierarchy once inflated.
        val txtBox = boxBinding ?: run {
            val boxStub = viewBinding.boxStub
            boxStub.setOnInflateListener { _, v ->
                boxBinding = BoxProgressLayoutBinding.bind(v)
                bindBox(boxBinding!!, item)
                applyColorTheme()
            }
            if (boxBinding == null) boxStub.parent?.let { boxStub.inflate() }
            return
        }
        bindBox(txtBox, item)
    }

    private fun bindBox(txtBox: BoxProgressLayoutBinding, item: OptActivityItemBean) {
        //宝箱隐藏或展开标志
        txtBox.root.visibility = if (!isHidden()) View.VISIBLE else View.GONE
        val box = item.box ?: return
        // Going from Lv.2 to Lv.3 tracks one expose event; rebinding the same box tracks none.
        if (boxId != box.id){
            EventTracker.track("event_box_expose",
                "is_normal_expose", true,
                "error_code", 0,
                "box_stage", "Lv.${box.id}"
            )
        }
        boxId = box.id

        // Float division: userAmount 30 of amount 60 gives 0.5, and 60 of 60 gives 1, which makes
        // the box claimable. An amount of 0 yields Infinity or NaN rather than throwing.
        val progress = box.userAmount.toFloat() / box.amount
        txtBox.progressView.setProgress(progress)
        updateResetTips(txtBox.tvResetTips, item)
        styleBox(txtBox.ivBox, txtBox.vDot, item, progress, item.realBoxId)
        txtBox.tvLevel.text = "Lv.${boxId}"
    }

    /** 设置宝箱的上边距、提示点与点击事件 */
    private fun styleBox(box: AnimBoxImageView, tips: View, item: OptActivityItemBean, progress: Float, realBoxId: Int) {
        val lp = box.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is 30dp on displays needing extra top space, otherwise 15dp.
        lp.topMargin = dpToPx(if (DisplayHelper.needsExtraTopSpace()) 30 else 15)
        box.layoutParams = lp

        // Below full progress the dot is hidden. At full progress for a realBoxId not yet
        // animated, the animation runs and its end shows the dot and records the stage. Otherwise
        // the dot shows at once. If startAnimator returns null, the dot stays hidden.
        if (progress < 1f) {
            tips.visibility = View.GONE
        } else if (currentStage != realBoxId) {
            tips.visibility = View.GONE
            box.startAnimator()?.addListener(
                object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    tips.visibility = View.VISIBLE
                    currentStage = realBoxId
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        } else {
            tips.visibility = View.VISIBLE
        }

        // progress and item are captured at bind time. Fast repeat taps are ignored, TTS is
        // stopped, and the tap then opens the popup or claims.
        box.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val txt = readActivity
            txt?.stopTTS()
            if (progress < 1f) showPopup(item.popup) else claimItem(item)
        }
    }

    /** ---------------- 弹窗与 Popup ------------------- */
    private fun showRewardDialog(dataBody: OptActivityRewardBody, i: Int) {
        // Kept in rewardDialog so a later double-bonus success can close it.
        rewardDialog = BoxDialog(readActivity, this, i).also { dialog ->
            dialog.showReward(dataBody)
        }
    }
    /** ---------------- 弹窗与 Popup ------------------- */

    private fun showPopup(bean: OptActivityPopupBean?) {
        // A null popup opens nothing.
        if (bean == null) return
        BoxDialog(readActivity, this, boxId).showPopup(bean)
    }

    /** ---------------- 清除提示 ------------------- */
    private fun showResetTips() {
        boxBinding?.tvResetTips?.visibility = View.VISIBLE
    }

    /** ---------------- 工具方法 ------------------------ */
    /** 设置全局配色 */
    fun applyColorTheme() {
        val txtBox = boxBinding ?: return
        val renderConfig = readActivity.configChanger.renderConfig
        val value = resolveColor(renderConfig)

        // The stroke color comes from the resolved background color, and the fill and progress
        // colors come from the text color. Each is re-alpha'd by Util from a hex string and parsed
        // back with a leading "#".
        val hex = Integer.toHexString(value)
        val textColor = renderConfig.textColor
        val configColor = Integer.toHexString(textColor)
        val color = Util.colorChangeAlpha(hex, "77")
        val colorBackground = Util.colorChangeAlpha(configColor, "1A")
        val colorDown = Util.colorChangeAlpha(configColor, "4D")
        val colorStroke = Color.parseColor("#$color")
        val colorBg = Color.parseColor("#$colorBackground")
        val colorProgress = Color.parseColor("#$colorDown")
        // vDot 描边
        val bg = txtBox.vDot.background as GradientDrawable
        bg.setStroke(APP.getResources().getDimensionPixelOffset(com.torbedor.read.R.dimen.dp_1_5), value)
        txtBox.tvLevel.setTextColor(textColor)
        val backgroundShapeDrawable = txtBox.tvLevel.background as GradientDrawable
        backgroundShapeDrawable.setColor(ColorStateList.valueOf(value))
        // 宝箱进度颜色
        txtBox.progressView.setColorBg(colorBg)
        txtBox.progressView.setColorProgress(colorProgress)
        txtBox.tvResetTips.setTextColor(colorProgress)
        txtBox.ivBox.setColorFilter(colorStroke)
    }

    /** 计算配色 */
    private fun resolveColor(cc: RenderConfig): Int {
        // The plain background color is used unless a background image is active. In that case a
        // cached nonzero image color wins; otherwise computation is started and bgColor is still
        // returned this time.
        var value = cc.bgColor
        if (cc.useBgImage) {
            if (readActivity.colorHelper.bgImageColor() != 0)
                value = readActivity.colorHelper.bgImageColor()
            else
                readActivity.colorHelper.computeBgImageColor(cc)
        }
        return value
    }

    /** 设置清除时间提示 */
    private fun updateResetTips(view: AppCompatTextView, item: OptActivityItemBean) {
        view.visibility = View.GONE
        // With a countdown of 3600 the tips appear after 1800 seconds and a refetch follows after
        // 3601. With 1200 the tips show at once and the refetch comes after 1201. Zero or less
        // leaves the tips hidden and posts no timers.
        if (item.clearCountdown > 0) {
            // 剩余时间<=1800秒时直接显示提示
            if (item.clearCountdown <= CLEAR_TIPS_THRESHOLD) {
                view.visibility = View.VISIBLE
            } else {
                handler?.let {
                    // Earlier posts are removed first, so rebinding never stacks timers.
                    it.removeCallbacks(countdownRunnable)
                    it.postDelayed(countdownRunnable,
                        1000L * (item.clearCountdown - CLEAR_TIPS_THRESHOLD))
                }
            }
            handler?.let {
                it.removeCallbacks(hideRunnable)
                it.postDelayed(hideRunnable, (1000L * (item.clearCountdown + 1)))
            }
        }
    }

    /** 重新拉取宝箱数据 */
    private fun hideBoxNow() {
        // Passes true so the refetch does not track event_ids again.
        fetchBox(true)
    }


}
