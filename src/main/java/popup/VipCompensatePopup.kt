/*
 * Shows a full-screen compensation popup with a voucher amount, a fixed validity line and a single
 * button that forwards to the listener. Building the popup logs a renewal-failure show event, so
 * the event fires on construction rather than when the popup is shown. Unlike the other popups in
 * this package, it is created non-focusable.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipCompensateBinding
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel
import li.StatisticsTracker

internal class VipCompensatePopup(
    context: Activity,
    var compensateInfo: CompensateInfo
) : BasePopupWindow() {

    var activity: Activity = context
    var ready: Boolean = false

    val binding = DialogVipCompensateBinding.inflate(context.layoutInflater, null, false)

    var listener: Listener? = null

    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindContent(activity)
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun bindContent(context: Context) {
        StatisticsTracker.track(ShowRenewFailureEventModel())
        binding.apply {
            // The amount is shown as a whole number through toInt.
            tvVouchers.text = compensateInfo.amount.toInt().toString()
            tvDateValid.text = "代金券有效期：90天"
            // Only this button gets a click handler in this class, and onConfirmClick calls
            // onConfirm without dismissing the popup.
            tvBtn.setOnClickListener { onConfirmClick(this@VipCompensatePopup, it) }
        }
    }

    companion object {
        @JvmStatic
        private fun onConfirmClick(popup: VipCompensatePopup, view: View) {
            popup.let {
                it.listener?.onConfirm()
            }
        }
    }

}
