/*
 * Shows a full-screen retention popup for one ReceivePrize, with a title and content split from
 * retainText, a button label and a countdown of the prize's remaining seconds. All setup happens
 * during construction, so the CountDownTimer starts in init before the popup is shown. Showing
 * records an ExpireRetentionEventModels impression, and the close icon and button record an
 * ExpireRetentionClickEventModel with false or true. Each closing tap cancels the timer, notifies
 * the optional Listener and dismisses, and owners can stop the timer early with cancelTimer.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRetentionBinding
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.statistic.model.ExpireRetentionClickEventModel
import com.torbedor.read.kt.statistic.model.ExpireRetentionEventModels
import li.StatisticsTracker

class ExpireRetentionPopup(
    context: Activity,
    prizeInfo: ReceivePrize,
) : BasePopupWindow() {
    var activity: Activity = context
    private val prize: ReceivePrize = prizeInfo
    val binding =
        DialogExpireRetentionBinding.inflate(context.layoutInflater, null, false)

    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    private var listener: Listener? = null

    private var lottieView: LottieAnimationView? = null

    /**
     * Holds the running timer so that cancelTimer can stop it. It is null before startCountdown
     * runs and again after cancelTimer.
     */
    private var countDownTimer: CountDownTimer? = null

    var shown = false

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        lottieView =
            contentView.findViewById<LottieAnimationView>(R.id.recharege_lottie_anim)

        bindListeners(activity)
        bindContent()
        shown = true
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // shown is set in init, so this check passes on every show. The impression logs the
        // tvCouponContent text, so bindContent must run before showing.
        if (shown) {
            StatisticsTracker.track(
                ExpireRetentionEventModels(
                    binding.tvCouponContent.text.toString(),
                    prize.taskId.toString(),
                    prize.activityId.toString(),
                )
            )
        }
    }

    /**
     * Clearing the field after cancelling makes repeated calls do nothing. Every closing tap calls
     * this before dismiss, so onTick stops updating tvTimeContent.
     */
    fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private fun bindContent() {
        val prizeInfo = prize
        val retainText = prizeInfo.retainText
        retainText?.let {
            // The first line of retainText goes to tvCouponTitle and the second to tvCouponContent. Any later
            // lines are dropped, and a null retainText leaves both views unchanged.
            val lines = it.split("\n")
            if (lines.isNotEmpty()) {
                binding.tvCouponTitle.text = lines[0]
                if (lines.size > 1) {
                    binding.tvCouponContent.text = lines[1]
                }
            }
        }
        binding.btnNewUse.text = prizeInfo.retainButtonText

        // Remaining seconds for this task become milliseconds. For example, 90 seconds gives 90000
        // ms, so the first tick shows close to 90000 and later ticks come about once a second.
        val countdown = PaymentPrizeManager.getRemainingSeconds(prize.taskId)
        startCountdown(countdown * 1000L)
    }

    private fun bindListeners(activity: Context) {
        binding.imageClose.setOnClickListener {
            StatisticsTracker.track(
                ExpireRetentionClickEventModel(
                    false,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            cancelTimer()
            listener?.onClose()
            dismiss()
        }
        // An empty listener makes layout consume its own taps, so they neither close the popup nor
        // record a click.
        binding.layout.setOnClickListener { }
        binding.btnNewUse.setOnClickListener {
            StatisticsTracker.track(
                ExpireRetentionClickEventModel(
                    true,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            cancelTimer()
            listener?.onConfirm()
            dismiss()
        }
        // Closes the popup like the close icon but records no click event.
        binding.rootView.setOnClickListener {
            cancelTimer()
            listener?.onClose()
            dismiss()
        }
    }

    private fun startCountdown(millis: Long) {
        // The countdown needs millis > 0 to tick. When time runs out while the popup is showing,
        // onFinish closes the popup through onClose just like a manual close.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick replaces the text with the remaining time as formatted by
                // Util.getCountdownTimeText.
                binding.tvTimeContent.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            }

            override fun onFinish() {
                // The timer starts in init, so it keeps running if the popup was never shown or
                // was dismissed without cancelTimer. This check keeps onClose from firing in those
                // cases.
                if (!isShowing) return
                listener?.onClose()
                dismiss()
            }
        }
        countDownTimer?.start()
    }
}
