/*
 * Shows a full-screen coupon-arrival popup for one PrizeInfoBean. The constructor inflates the
 * layout, wires the click handlers, fills the text from the prize and starts the countdown, so the
 * timer runs from construction rather than from show. The exposure event is sent when the popup is
 * shown. Clicks are tracked and reported through Listener. Every path out of the popup (close
 * icon, backdrop tap, confirm, timeout or any other dismiss) reaches cancelTimer, so no tick
 * writes to the view after dismissal.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCouponArrivalBinding
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.statistic.model.CouponArrivalClickEventModel
import com.torbedor.read.kt.statistic.model.CouponArrivalEventModels
import li.StatisticsTracker

/**
 * 优惠券到账弹窗
 */
class CouponArrivalPopup(
    context: Activity,
    var finishActivity: Boolean,
    val prize: PrizeInfoBean
) : BasePopupWindow() {

    var activity: Activity = context
    /**
     * Starts false and is set true only as the last step of init, so showAtLocation sends the
     * exposure event only for a fully built popup; callers can clear it to show the popup again
     * without a second exposure.
     */
    var exposeOnShow = false
    // Whether the reader was showing an ad when it (re)used this popup; the reader sets it.
    var isAdDisplayed = false


    val binding: DialogCouponArrivalBinding
    var listener: Listener? = null
    /**
     * Holds the running countdown; cancelTimer sets it back to null, so a second cancel does
     * nothing.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        binding = DialogCouponArrivalBinding.inflate(context.layoutInflater, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView = binding.root

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // 设置事件监听器
        setupListeners(context)

        bindContent()
        exposeOnShow = true
    }

    /**
     * Installing a touch interceptor stops the countdown, so the popup no longer closes itself on
     * timeout.
     */
    override fun setTouchInterceptor(l: View.OnTouchListener) {
        cancelTimer()
        super.setTouchInterceptor(l)

    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        if (exposeOnShow) {
            // The exposure carries the second line of prizeArrivalText, read back from
            // tvCouponContent, then taskId and then activityId; the click events below pass
            // activityId before taskId.
            StatisticsTracker.track(
                CouponArrivalEventModels(
                    binding.tvCouponContent.text.toString(),
                    prize.taskId.toString(),
                    prize.activityId.toString()
                )
            )
        }

    }

    override fun dismiss() {
        // A back press or an outside touch dismisses too; the countdown must not outlive the popup.
        cancelTimer()
        super.dismiss()
    }

    fun cancelTimer() {
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
    }

    private fun bindContent() {
        // Each prize text is split on newlines and mapped line by line to views, and a missing
        // line leaves that view's layout text. For example "50\nCoupon" sets tvCouponNum to "50"
        // and tvCouponText to "Coupon" while tvCountDown keeps its default; a null text leaves all
        // three untouched.
        prize.prizeArrivalText?.let { text ->
            val parts = text.split("\n")
            if (parts.isNotEmpty()) {
                binding.tvCouponTitle.text = parts[0]
                if (parts.size > 1) binding.tvCouponContent.text = parts[1]
            }
        }
        prize.prizeArrivalRedPacketText?.let { text ->
            val parts = text.split("\n")
            if (parts.isNotEmpty()) {
                binding.tvCouponNum.text = parts[0]
                if (parts.size > 1) binding.tvCouponText.text = parts[1]
                if (parts.size > 2) binding.tvCountDown.text = parts[2]
            }
        }
        binding.btnNewUse.text = prize.prizeArrivalButtonText
        binding.tvCouponBg.background =
            AppCompatResources.getDrawable(activity, R.drawable.ic_red_envelope_cover_bg)
        // countDownNum is in seconds, so 30 gives 30000 ms with a tick each second. With 0 or
        // less, CountDownTimer.start calls onFinish at once, still inside the constructor before a
        // listener can be set, so only dismiss runs.
        startCountDown(prize.countDownNum * 1000L)
    }

    private fun startCountDown(millisInFuture: Long) {
        countDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            // On timeout the listener gets onClose(true) only when finishActivity is set; in every
            // case the popup then dismisses, and the dismiss override clears the timer.
            override fun onFinish() {
                if (finishActivity) {
                    listener?.onClose(true)
                }
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick shows the remaining time as formatted by Util.getCountdownTimeText, in
                // tvTimeRemind rather than the tvCountDown label filled from the prize.
                binding.tvTimeRemind.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            }
        }
        countDownTimer?.start()
    }


    private fun setupListeners(context: Context) {
        // 关闭按钮点击事件
        binding.imageClose.setOnClickListener {
            cancelTimer()
            listener?.onClose(false)
            dismiss()

        }
        binding.layout.setOnClickListener {
            // 拦截点击,不响应dismiss事件
        }

        // A backdrop tap is tracked as a non-button click (false) and then closes like the close
        // icon, which itself sends no click event.
        binding.rootView.setOnClickListener {
            StatisticsTracker.track(
                CouponArrivalClickEventModel(
                    false,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            cancelTimer()

            listener?.onClose(false)
            dismiss()
        }


        // The confirm button tracks the click as true and calls onConfirm instead of onClose
        // before dismissing.
        binding.btnNewUse.setOnClickListener {
            cancelTimer()
            StatisticsTracker.track(
                CouponArrivalClickEventModel(
                    true,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            listener?.onConfirm()
            dismiss()

        }
    }

    interface Listener {
        fun onConfirm()
        /**
         * timer is true only when the countdown ran out with finishActivity set, and false for
         * closes made by the user.
         */
        fun onClose(timer: Boolean)
    }
}
