/*
 * Shows a full-screen re-sign reminder offering a way to go re-sign. The constructor inflates the
 * layout and wires the handlers, and the show event is sent as part of that wiring. Exposure is
 * therefore counted when the popup is built, even if it is never shown. A tap on the close icon or
 * the backdrop tracks "close" and calls onClose. The button tracks "sure", opens the recharge
 * screen and calls onConfirm, and each path then dismisses.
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
import com.torbedor.read.databinding.SigninNotLayoutBinding
import com.torbedor.read.kt.statistic.model.NotReSignClickEventModel
import com.torbedor.read.kt.statistic.model.NotReSignShowEventModel
import app.bookstore.RechargeNavigator
import li.StatisticsTracker

/**
 * 未补签提醒弹窗
 */
class ReSignReminderPopup(
    context: Activity,
) : BasePopupWindow() {

    var activity: Activity = context

    /**
     * Set true as the last step of init, once binding and handlers exist.
     */
    var ready = false

    val binding: SigninNotLayoutBinding

    var listener: Listener? = null


    init {
        binding = SigninNotLayoutBinding.inflate(context.layoutInflater, null, false)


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

    /**
     * Only delegates to the base class; unlike CouponArrivalPopup, no exposure is tracked here.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

    }

    private fun setupListeners(context: Context) {
        // 关闭按钮点击事件
        binding.imageClose.setOnClickListener {
            StatisticsTracker.track(
                NotReSignClickEventModel("close")
            )
            listener?.onClose()
            dismiss()

        }
        // 拦截点击,不响应dismiss事件
        binding.layout.setOnClickListener {
        }

        binding.rootView.setOnClickListener {
            StatisticsTracker.track(
                NotReSignClickEventModel("close")
            )
            listener?.onClose()
            dismiss()
        }


        // 去补签
        binding.btnNotCheckin.setOnClickListener {

            StatisticsTracker.track(
                NotReSignClickEventModel("sure")
            )
            // Uses the application context rather than activity and passes "resign" as the source,
            // before onConfirm and dismiss run.
            RechargeNavigator.open(APP.getAppContext(), "resign")

            listener?.onConfirm()
            dismiss()

        }

        // Runs during construction, so one show event is sent per instance no matter whether, or
        // how often, the popup is displayed.
        StatisticsTracker.track(
            NotReSignShowEventModel()
        )
    }


    interface Listener {
        fun onConfirm()
        fun onClose()
    }
}
