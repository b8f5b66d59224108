/*
 * Styles the offer card for unsubscribed users in one of three color themes, limits that card to
 * once a day through a stored date string, and plays a slide-up toast inside a host container.
 * bindCard reads eight parallel three-entry color lists with the same index. isShownToday and
 * recordShowDate share one preferences key, and delayUntilTomorrow gives the wait until the next
 * local midnight. showToast, hide and the animator listeners share the isShowing flag, which is
 * set while a show or hide animation runs, so only one starts at a time. debugMode switches stored
 * dates to minute precision, makes isShownToday return false and cuts the delay to 65 seconds.
 */
package subscribe

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeToastViewBinding
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.model.VipProductCashier

import statistic.TechEventLog

import util.DensityUtil
import widget.TextViewDrawables

import app.bookstore.DateHelper

import java.util.Calendar
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 未订阅右侧头部领取提示卡
 */
object SubscribeCardHelper {

    /**
     * 是否是测试模式，测试模式下可以立即弹出，调试使用
     */
    @JvmField
    var debugMode: Boolean = false

    /**
     * Equals the size of each color list below; any bindCard index must lie in 0 to ITEM_COUNT −
     * 1, or the list lookups throw IndexOutOfBoundsException.
     */
    const val ITEM_COUNT: Int = 3

    /**
     * Holds the last day the card was shown; recordShowDate writes it and isShownToday compares
     * against it.
     */
    const val SHOW_DATE_KEY: String = "subscribe_right_receive_show_date"

    /**
     * 卡片背景
     */
    val bgColors = listOf(R.color.color_ffe1ea, R.color.color_dceaff, R.color.color_d7d7ff)

    /**
     * 左上角按钮色
     */
    val iconColors = listOf(R.color.color_fbced5, R.color.color_c6daff, R.color.color_ccc8ff)

    /**
     * 皇冠颜色
     */
    val crownColors = listOf(R.color.color_b25166, R.color.color_005c9d, R.color.color_4827c3)

    /**
     * 标题文字背景
     */
    val tipBgColors = listOf(R.color.color_f7c4d1, R.color.color_b5dafe, R.color.color_c2baff)
    /**
     * 标题文字颜色
     */
    val titleTextColors = listOf(R.color.color_b25166, R.color.color_005c9d, R.color.color_4827c3)

    /**
     * 星星颜色
     */
    val starColors = listOf(R.color.color_d94e6c, R.color.color_189bf8, R.color.color_6f48ff)

    /**
     * 文字颜色
     */
    val textColors = listOf(R.color.color_7fd94e6c, R.color.color_77b7ea, R.color.color_a38fff)

    /**
     * 按钮颜色
     */
    val buttonColors = listOf(R.color.color_d94e6c, R.color.color_189bf8, R.color.color_6f48ff)

    /**
     * 距离明天的毫秒数，附加随机秒数
     */
    fun delayUntilTomorrow(): Long {
        // Only hours, minutes and seconds are subtracted, so the milliseconds of the current
        // second are ignored. At 23:00:00 the result is 86,400,000 − 82,800,000 = 3,600,000 ms.
        val calendar = Calendar.getInstance()
        val hour = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY).toLong())
        val minute = TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE).toLong())
        val second = TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND).toLong())
        val today = TimeUnit.DAYS.toMillis(1L) - hour - minute - second
        // nextInt() can be negative, so the jitter runs from −19 to +19 seconds; at 23:00:00 the
        // returned delay falls between 3,581,000 and 3,619,000 ms.
        val random = TimeUnit.SECONDS.toMillis(Random(System.currentTimeMillis()).nextInt() % 20L)
        return if (debugMode) TimeUnit.SECONDS.toMillis(65) else today + random
    }

    /**
     * 今天是否显示过
     */
    fun isShownToday(): Boolean {
        val spk = SHOW_DATE_KEY
        var showDate = SPHelperTemp.getInstance().getString(spk, "")
        var currDate = DateHelper.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        if (debugMode) {
            currDate = DateHelper.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        //和现在日期对比
        if (debugMode) return false
        // This is plain string equality, so it matches only a date recordShowDate wrote in the
        // same yyyyMMdd pattern today. The event is logged, with both strings, only on a match.
        val value = currDate == showDate
        if (value) {
            val params = HashMap<String, String>()
            params["cd"] = currDate
            params["sd"] = showDate
            TechEventLog.info("vip", "vip_right_has_show", params)
        }
        return value
    }

    /**
     * 记录是否显示过的日期
     */
    fun recordShowDate() {
        // The pattern must stay identical to the one in isShownToday, or the equality check there
        // never matches.
        var currDate = DateHelper.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        if (debugMode) {
            currDate = DateHelper.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        // Once this runs, isShownToday returns true until the formatted date changes.
        SPHelperTemp.getInstance().setString(SHOW_DATE_KEY, currDate)

        val params = HashMap<String, String>()
        params["d"] = currDate
        TechEventLog.info("vip", "vip_right_showed", params)
    }

    /**
     * 按序号绑定卡片颜色
     */
    fun bindCard(binding: UnsubscribeCardViewBinding?, index: Int = 0, selected: Boolean) {
        if (binding == null) return
        val context = APP.getAppContext()
        // Only the selected card gets its theme background; an unselected card is white while its
        // other parts still take the index colors.
        val bg = APP.colorOf(if (selected) bgColors[index] else R.color.white)
        //主卡片图背景
        binding.root.backgroundTintList = ColorStateList.valueOf(bg)
        //左上角按钮
        binding.flagImage.imageTintList = ColorStateList.valueOf(APP.colorOf(iconColors[index]))
        //皇冠+标题
        val crownIcon = AppCompatResources.getDrawable(context, R.drawable.ic_crown)?.mutate()?.also {
            // The drawable is mutated first, so this tint stays on this instance and does not
            // change other drawables loaded from ic_crown.
            it.setTint(APP.colorOf(crownColors[index]))
        }
        TextViewDrawables.setStart(binding.topVoucherTip, crownIcon)
        //皇冠+标题区域背景
        val novelTitleBgColor = ColorStateList.valueOf(APP.colorOf(tipBgColors[index]))
        binding.backTexture.imageTintList = novelTitleBgColor
        //标题背景
        binding.topVoucherTip.backgroundTintList = novelTitleBgColor
        //标题字体颜色
        binding.topVoucherTip.setTextColor(APP.colorOf(titleTextColors[index]))
        // toString() drops earlier spans, so rebinding with another index rebuilds the size span
        // from plain text rather than stacking spans; a blank title is left as is.
        if (!binding.topVoucherTip.text.isNullOrBlank()) {
            val title = VipProductCashier.getNumberInStrSizeSpan(binding.topVoucherTip.text.toString(), 18)
            binding.topVoucherTip.text = title
        }
        //星星图标
        val starIcon = AppCompatResources.getDrawable(context, R.drawable.ic_subscribe_card_star)?.also {
            // Like the crown, the star is mutated before tinting so the shared resource keeps its
            // own color.
            it.mutate().setTint(APP.colorOf(starColors[index]))
        }
        TextViewDrawables.setStart(binding.tipText1, starIcon?.mutate())
        TextViewDrawables.setStart(binding.tipText2, starIcon?.mutate())
        TextViewDrawables.setStart(binding.tipText3, starIcon?.mutate())
        //内容文字颜色
        val c = APP.colorOf(textColors[index])
        binding.tipText1.setTextColor(c)
        binding.tipText2.setTextColor(c)
        binding.tipText3.setTextColor(c)
        // Numbers in each tip line take the star color of the same index; blank lines are skipped.
        // Because the text is rebuilt from toString(), repeated binds do not pile up spans.
        if (!binding.tipText1.text.isNullOrBlank()) {
            val txt = VipProductCashier.getNumberInStrColorSpan(binding.tipText1.text.toString(), APP.colorOf(starColors[index]))
            binding.tipText1.text = txt
        }
        if (!binding.tipText2.text.isNullOrBlank()) {
            val txt = VipProductCashier.getNumberInStrColorSpan(binding.tipText2.text.toString(), APP.colorOf(starColors[index]))
            binding.tipText2.text = txt
        }
        if (!binding.tipText3.text.isNullOrBlank()) {
            val txt = VipProductCashier.getNumberInStrColorSpan(binding.tipText3.text.toString(), APP.colorOf(starColors[index]))
            binding.tipText3.text = txt
        }
        //开通按钮颜色
        binding.subscribeButton.backgroundTintList = ColorStateList.valueOf(APP.colorOf(buttonColors[index]))
        // Button text is white whatever the index or selection.
        binding.subscribeButton.setTextColor(APP.colorOf(R.color.white))
    }

    /**
     * 显示浮层提示
     */
    fun showToast(rootView: ViewGroup, receiveTips: String?) {
        // With null or blank tips nothing is inflated or shown, and the flag is left untouched.
        if (receiveTips.isNullOrBlank()) return
        // compareAndSet lets a caller start only when no animation holds the flag; a call during a
        // show or hide animation is dropped, and its text is never shown.
        if (isShowing.compareAndSet(false, true)) {
            // The layout is inflated only into an empty container; later calls reuse the child. A
            // non-empty container must therefore already contain toast_test_id, or the !! below
            // throws.
            if (rootView.childCount <= 0) {
                SubscribeToastViewBinding.inflate(LayoutInflater.from(rootView.context), rootView, true)
            }
            rootView.findViewById<TextView>(R.id.toast_test_id)!!.text = receiveTips
            rootView.visibility = View.VISIBLE
            val animationSet = AnimatorSet()
            // The toast slides up 30 dp into place while fading in over 300 ms; ShowListener on
            // the fade starts the ten-second dismiss timer.
            val translateY = ObjectAnimator.ofFloat(rootView, "translationY", DensityUtil.dp2px(30).toFloat(), 0F)
            val alpha = ObjectAnimator.ofFloat(rootView, "alpha", 0F, 1F)
            alpha.addListener(ShowListener(rootView))
            animationSet.play(translateY).with(alpha)
            animationSet.duration = 300L
            animationSet.start()
            //点击隐藏
            rootView.setOnClickListener {
                // A tap during the entrance cancels it and hides the view at once with no fade.
                // After the entrance, ShowListener has cleared the flag, so a tap plays the
                // fade-out through hide.
                if (isShowing.get()) {//正在显示中，直接隐藏
                    isShowing.set(false)
                    animationSet.cancel()
                    rootView.visibility = View.GONE
                } else {
                    isShowing.set(false)
                    hide(it)
                }
            }
        }
    }

    /**
     * 提示是否正在显示中
     */
    val isShowing = AtomicBoolean(false)

    private fun hide(rootView: View) {
        // This claims the flag and skips if another animation holds it, for example when the timed
        // dismiss fires while a tap-triggered fade or a new show is running.
        if (isShowing.compareAndSet(false, true)) {
            val animationSet = AnimatorSet()
            // This reverses the entrance: the toast slides down 30 dp and fades out over 300 ms,
            // then HideListener hides it and clears the flag.
            val translateY = ObjectAnimator.ofFloat(rootView, "translationY", 0F, DensityUtil.dp2px(30).toFloat())
            val alpha = ObjectAnimator.ofFloat(rootView, "alpha", 1F, 0F)
            alpha.addListener(HideListener(rootView))
            animationSet.play(translateY).with(alpha)
            animationSet.duration = 300L
            animationSet.start()
        }
    }

    /**
     * ShowListener posts this ten seconds after the entrance ends; it calls hide on the same
     * container, which does nothing if an animation holds the flag.
     */
    private class DismissRunnable(private val view: ViewGroup) : Runnable {
        override fun run() {
            hide(view)
        }
    }

    private class ShowListener(private val view: ViewGroup) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        /**
         * Clearing the flag marks the toast as settled and visible, which is the state that lets a
         * tap or the timer start hide.
         */
        override fun onAnimationEnd(animator: Animator) {
            isShowing.set(false)
            //动画结束后延迟10秒执行消隐
            view.postDelayed(DismissRunnable(view), TimeUnit.SECONDS.toMillis(10))
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private class HideListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        /**
         * The view is set GONE only after the fade, so it stops taking taps and layout space, and
         * the cleared flag lets the next showToast start.
         */
        override fun onAnimationEnd(animator: Animator) {
            isShowing.set(false)
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

}
