/*
 * Shows a full-screen notice that VIP auto-renewal failed, worded by the cached VIP pay type. The
 * constructor sends the show event and reads the pay type once. It picks a tip string that serves
 * only as the analytics label of the click events, and it sets the body text from
 * VipInfo.getExpiredTip. Tapping the root calls onRetry and dismisses. The close icon and the
 * button only track and dismiss, without telling the listener.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogVipRenewalFailedBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.ClickRenewFailureEventModel
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel
import li.StatisticsTracker
import vip.VipManager

/**
 * Vip自动续费失败弹窗
 */
class VipRenewalFailedPopup(
    context: Activity,
) : BasePopupWindow() {

    var activity: Activity = context

    /**
     * Set true at the end of init, after the handlers and body text are in place.
     */
    var ready = false

    val binding: DialogVipRenewalFailedBinding

    var listener: Listener? = null


    init {
        binding = DialogVipRenewalFailedBinding.inflate(context.layoutInflater, null, false)


        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView = binding.root

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // 设置事件监听器
        setupListeners(context)

        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

    }

    private fun setupListeners(context: Context) {
        StatisticsTracker.track(ShowRenewFailureEventModel())
        // Taps that reach the root rather than ivClose or tvBtn call onRetry before dismissing.
        binding.root.setOnClickListener {
            listener?.onRetry()
            dismiss()
        }
        // 支付方式未知时按 Google 处理
        var payType = VipManager.INSTANCE.getCachedVipInfo()?.vip_info?.payType ?: 2
        // Only 3 selects the PayPal tip, and every other value, the fallback included, selects the
        // Google one; the tip is not displayed, only sent with the click events.
        val tip = if (payType == 3) {
            APP.getString(R.string.paypal_auto_renewal_failed_tip)
        } else {
            APP.getString(R.string.google_auto_renewal_failed_tip)
        }

        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            StatisticsTracker.track(ClickRenewFailureEventModel(tip, "close"))
            dismiss()
        }
        binding.tvBtn.setOnClickListener {
            StatisticsTracker.track(ClickRenewFailureEventModel(tip, "sure"))
            dismiss()
        }
        // The same payType, true and the black font color go to getExpiredTip, and its result
        // becomes the body text directly.
        binding.vipInvalidContent.text = VipInfo.getExpiredTip(
            payType,
            true,
            APP.getColor(R.color.font_black)
        )
    }


    interface Listener {
        fun onCancel()
        fun onRetry()
    }
}
