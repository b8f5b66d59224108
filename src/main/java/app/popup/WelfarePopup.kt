/*
 * Builds a welfare popup from a PopupWelfareConfig, filling in its title, description and tips and
 * wiring three buttons. The close, exit and action buttons each dismiss the owning PopupManager.
 * Exit and action also record the tapped button's label in tip and finish the current activity via
 * FinishActivity, and action first opens the sign page. initViews sets the tracking fields again
 * and clears tip.
 */
package app.popup

import android.view.View
import android.widget.TextView
import com.torbedor.iReader.home.fragment.HomeSignFragment
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupWelfareConfig

class WelfarePopup(
    popup: PopupManager,
    val config: PopupWelfareConfig
) : PopupBase(popup) {

    init {
        val view = View.inflate(popup.activity, R.layout.pop_welfare, null)
        setContentView(view)
        windowType = config.popType?.toString()
        configId = config.popId

        val ivClose = contentView.findViewById<View>(com.torbedor.read.R.id.iv_close)!!
        ivClose.setOnClickListener {
            popup.dismiss()
        }

        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title_id)!!
        tvTitle.text = config.title
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content_id)!!
        tvContent.text = config.desc
        val tvTips = contentView.findViewById<TextView>(R.id.tv_tips)!!
        tvTips.text = config.tips
        val tvExit = contentView.findViewById<View>(R.id.mbtn_exit)!!
        tvExit.setOnClickListener {
            // Casts the view to TextView so the tapped button's label can be recorded as the tip.
            tip = (it as TextView).text?.toString() ?: ""
            popup.dismiss()
            FinishActivity()
        }

        val tvAction = contentView.findViewById<View>(R.id.mbtn_action)!!
        tvAction.setOnClickListener {
            tip = (it as TextView).text?.toString() ?: ""
            HomeSignFragment.openSignPage(popup.activity, "福利弹窗")
            FinishActivity()
            popup.dismiss()
        }
    }

    override fun initViews() {
        // Unlike init, popType is converted without a safe call, so a null popType becomes the
        // text "null" here.
        windowType = config.popType.toString()
        configId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }

}
