/*
 * Builds a full-screen popup that tells the reader how many sections remain before a paid section
 * and offers a button to go on. Construction inflates the layout, wires the taps, fills the title,
 * the styled count line and the button text from the Task, and marks the retention dialog as shown
 * for the task id. Showing the popup then logs a show event that carries the displayed count text.
 * Each of the three tap paths notifies the optional Listener and dismisses, but only the close
 * icon and the button log a click event.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogPaymentRetentionBinding
import com.torbedor.read.kt.model.Task
import com.torbedor.read.kt.statistic.model.RewardedActionClickEventModel
import com.torbedor.read.kt.statistic.model.RewardedActionEventModels
import li.StatisticsTracker

internal class PaymentRetentionPopup(
    context: Activity,
    private val currentSection: Int,
    private val paymentSection: Int,
    private val task: Task
) : BasePopupWindow() {

    var activity: Activity = context

    val binding = DialogPaymentRetentionBinding.inflate(context.layoutInflater, null, false)

    /**
     * Optional: every handler calls it through ?., so with no listener set the popup still
     * dismisses.
     */
    var listener: Listener? = null

    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    /**
     * Set to true as the last step of init, so the show event in showAtLocation always follows a
     * fully bound popup.
     */
    var trackShow = false

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // This step needs binding, which is assigned above init because property initialisers and
        // init blocks run in declaration order.
        bindContent(activity)
        bindData()
        trackShow = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The event carries the current text of accountText, which is the styled count line from
        // bindData, then the task id, then the activity id.
        if (trackShow) {
            StatisticsTracker.track(
                RewardedActionEventModels(
                    binding.accountText.text.toString(),
                    task.id.toString(),
                    task.activityId.toString()
                )
            )
        }
    }

    private fun bindData() = binding.apply {
        this@PaymentRetentionPopup.task.apply {
            // 阅读提示
            var paymentRetentionTips: String = ""
            // 拆分提示
            readMotivationWindowText?.let { text ->
                val split = text.split("\n")
                // Only the first two lines are used: the first becomes the title and the second
                // becomes the tip appended to the count line. With a null text the title keeps its
                // layout value and the tip stays empty.
                if (split.isNotEmpty()) {
                    titleText.text = split[0]
                    if (split.size > 1) {
                        paymentRetentionTips = split[1]
                    }
                }
            }

            // Sections left before the paid one, not counting the paid section itself and clamped
            // at zero. For example, paymentSection 10 and currentSection 7 give 2, while
            // currentSection 12 gives -3, which becomes 0.
            var currentNum = (paymentSection - currentSection - 1).let { if (it < 0) 0 else it } // 减掉前面的，剩下的。。。
            // Zero, one, and two or more each use their own string resource, and each is formatted
            // with the count.
            val paymentRetentionText = when (currentNum) {
                0 -> APP.getString(R.string.payment_retention_finish_text, currentNum.toString())
                1 -> APP.getString(R.string.payment_retention_one_text, currentNum.toString())
                else -> APP.getString(R.string.payment_retention_more_text, currentNum.toString()) // 大于等于2
            }

            // At zero there is no number to highlight, so only the tip gets the red colour and the
            // 18dp size. The span starts at the separating space, so an empty tip styles just that
            // space.
            if (currentNum == 0) {
                val normalText = "$paymentRetentionText $paymentRetentionTips"
                val style = SpannableStringBuilder(normalText)
                style.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5050")),
                    paymentRetentionText.length,
                    normalText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),
                    paymentRetentionText.length,
                    normalText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                accountText.text = style
            } else {
                // 分割
                val split = paymentRetentionText.split(currentNum.toString())
                if (split.size > 1) {
                    val first = split[0]
                    // A space is added after the number, so the rebuilt text reads first part,
                    // number, space, rest, space, tip.
                    val middle = currentNum.toString() + " "
                    val end = split[1]
                    val normalText = "$first$middle$end $paymentRetentionTips"
                    val style = SpannableStringBuilder(normalText)
                    // Red covers the number plus its added space. For example, a first part of
                    // length 4 and a count of 2 give the range 4 to 6.
                    style.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF5050")),
                        first.length,
                        first.length + middle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This red span and the 18dp size span below both start right after the rest
                    // of the message, so they cover the separating space and the tip.
                    style.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF5050")),
                        first.length + middle.length + end.length,
                        normalText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    style.setSpan(
                        AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),
                        first.length + middle.length + end.length,
                        normalText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    accountText.text = style
                }
            }

            // 按钮文案
            nextButton.text = readMotivationButtonText

            // Runs during construction, so the task is marked as shown even if the popup is never
            // displayed.
            PaymentPrizeManager.markRetentionDialogShown(id)
        }
    }


    private fun bindContent(context: Context) = binding.apply {
        // A tap on the root closes without a click event. contentLayout consumes its own taps, so
        // they trigger no handler.
        root.setOnClickListener { onCloseClick(this@PaymentRetentionPopup, it) }
        contentLayout.setOnClickListener { noop(it) }
        closeImage.setOnClickListener { onCloseTracked(this@PaymentRetentionPopup, it) }
        nextButton.setOnClickListener { onConfirmClick(this@PaymentRetentionPopup, it) }
    }

    companion object {
        @JvmStatic
        private fun onCloseClick(popup: PaymentRetentionPopup, view: View) {
            popup.let {
                it.listener?.onClose()
                it.dismiss()
            }
        }

        @JvmStatic
        private fun onCloseTracked(popup: PaymentRetentionPopup, view: View) {
            popup.let {
                // The click models take the confirm flag, then activityId, then id, which is the
                // reverse of the id order used by the show event.
                StatisticsTracker.track(
                    RewardedActionClickEventModel(
                        false,
                        it.task.activityId.toString(),
                        it.task.id.toString()
                    )
                )
                it.listener?.onClose()
                it.dismiss()
            }
        }

        @JvmStatic
        private fun onConfirmClick(popup: PaymentRetentionPopup, view: View) {
            popup.let {
                StatisticsTracker.track(
                    RewardedActionClickEventModel(
                        true,
                        it.task.activityId.toString(),
                        it.task.id.toString()
                    )
                )
                it.listener?.onConfirm()
                it.dismiss()
            }
        }

        @JvmStatic
        private fun noop(view: View) {
            // 拦截外部点击。
        }

    }

}
