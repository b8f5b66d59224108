/*
 * Shows a full-screen VIP subscription success notice with no data from the caller and no
 * analytics. The constructor inflates the layout, wires the handlers and sets ready. A tap on the
 * root outside the child views calls onRetry, while the close icon and the button only dismiss.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipSubscribeSuccBinding

/**
 * Vip订阅成功弹窗
 */
class VipSubscribeSuccessPopup(
    context: Activity,
) : BasePopupWindow() {

    var activity: Activity = context

    /**
     * Set true at the end of init, after the handlers are wired.
     */
    var ready = false

    val binding: DialogVipSubscribeSuccBinding

    var listener: Listener? = null


    init {
        binding = DialogVipSubscribeSuccBinding.inflate(context.layoutInflater, null, false)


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
        // The listener hears only root taps, through onRetry; ivClose and tvBtn dismiss without
        // any listener call.
        binding.root.setOnClickListener {
            listener?.onRetry()
            dismiss()
        }
        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvBtn.setOnClickListener {
            dismiss()
        }
    }


    interface Listener {
        fun onCancel()
        fun onRetry()
    }
}
