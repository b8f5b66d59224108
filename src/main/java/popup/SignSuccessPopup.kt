/*
 * Shows the success popup after a sign-in, in one of two layouts chosen by isReSign. One layout
 * shows a voucher reward with its validity, and the other shows a continuous-sign label built from
 * the remaining days and the multiplier in SignReq. bindContent wires the taps, fills the text and
 * logs the show event during construction, so the event is logged when the popup is built rather
 * than when it is shown. Every tap handler logs a click under the sign or re-sign model, notifies
 * the listener and dismisses, while taps on the inner layout are consumed.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.SigninOkLayoutBinding
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ReSignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.ReSignSuccShowEventModel
import com.torbedor.read.kt.statistic.model.SignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.SignSuccShowEventModel
import li.StatisticsTracker
import textstyle.boldTitle

internal class SignSuccessPopup(
    context: Activity,
    private val signReq: SignReq,
    isReSign: Boolean
) : BasePopupWindow() {

    interface Listener {
        fun onClose()
        fun onSure()
    }

    var activity: Activity = context
    /**
     * Becomes true at the end of init.
     */
    var ready: Boolean = false

    val binding = SigninOkLayoutBinding.inflate(context.layoutInflater, null, false)

    var listener: Listener? = null

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // isReSign is not stored as a field; it reaches the click handlers only through the
        // lambdas captured in bindContent.
        bindContent(context, isReSign)
        prepare()
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun prepare() {
    }

    private fun bindContent(context: Context, isReSign: Boolean) = binding.apply {
        rootView.setOnClickListener { onCloseClickAlt(isReSign, this@SignSuccessPopup, it) }
        layout.setOnClickListener { noop(it) }
        imageClose.setOnClickListener { onCloseClick(isReSign, this@SignSuccessPopup, it) }
        btnNewWatchAdVideo.setOnClickListener { onSureClick(isReSign, this@SignSuccessPopup, it) }
        tvTop.text = APP.getString(R.string.sign_gift_title)
        boldTitle(tvTop)
        var content = ""
        if (isReSign) {
            tvContinuousSignLabel.visibility = View.GONE
            llSignRewardsTip.visibility = View.VISIBLE
            // For example, a prizeAmount of 50 shows as "+50 " followed by the voucher string.
            tvMid.text = "+" + signReq.prizeAmount + " " + APP.getString(R.string.fee_vouchers)
            // A validity of 1 uses the singular string and a validity above 1 uses the formatted
            // plural. Zero or negative leaves content empty, so tvBottom shows nothing.
            content = when {
                signReq.expireTime == 1 -> APP.getString(R.string.welfare_dialog_vaild_one)
                signReq.expireTime > 1 -> String.format(
                    APP.getString(R.string.welfare_dialog_vaild_more),
                    signReq.expireTime
                )
                else -> content
            }
            tvBottom.text = content
        } else {
            tvContinuousSignLabel.visibility = View.VISIBLE
            llSignRewardsTip.visibility = View.GONE
            // For example, surplusDays 3 with multiple 2 formats the plural string with 3 and 2,
            // while days 1 and 0 pass only the multiple.
            content = when {
                signReq.surplusDays > 1 -> String.format(
                    APP.getString(R.string.welfare_sign_complete_label_other),
                    signReq.surplusDays,
                    signReq.multiple
                )
                signReq.surplusDays == 1 -> String.format(
                    APP.getString(R.string.welfare_sign_complete_label_one),
                    signReq.multiple
                )
                signReq.surplusDays == 0 -> String.format(
                    APP.getString(R.string.welfare_sign_complete_label_zero),
                    signReq.multiple
                )
                else -> {
                    // A negative day count hides the label and sets its text to the empty string.
                    tvContinuousSignLabel.visibility = View.GONE
                    content
                }
            }
            tvContinuousSignLabel.text = content
        }
        // Logged during construction, once for each popup built.
        if (!isReSign) {
            StatisticsTracker.track(SignSuccShowEventModel())
        } else {
            StatisticsTracker.track(ReSignSuccShowEventModel())
        }
    }

    companion object {

        @JvmStatic
        private fun onCloseClick(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            // Close and sure clicks log under the model family matching the show event, chosen by
            // the captured isReSign.
            if (!isReSign) {
                StatisticsTracker.track(SignSuccClickEventModel("close"))
            } else {
                StatisticsTracker.track(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()
        }

        @JvmStatic
        private fun onCloseClickAlt(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            // Same events and steps as onCloseClick.
            if (!isReSign) {
                StatisticsTracker.track(SignSuccClickEventModel("close"))
            } else {
                StatisticsTracker.track(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()
        }

        @JvmStatic
        private fun onSureClick(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            if (!isReSign) {
                StatisticsTracker.track(SignSuccClickEventModel("sure"))
            } else {
                StatisticsTracker.track(ReSignSuccClickEventModel("sure"))
            }
            // The listener runs before dismiss, while the popup is still showing.
            popup.listener?.onSure()
            popup.dismiss()
        }

        @JvmStatic
        private fun noop(view: View) {
            // 拦截外部点击。
        }

    }

}
