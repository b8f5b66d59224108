/*
 * Shows a full-screen, dim-backed popup in the TXT reader that offers the inviter's cash prize,
 * tracked by a JSON record of a version and a date saved in SPHelperTemp under RECORD_KEY.
 * Construction loads and normalises that record, then binds the title, the outside-touch handler
 * and both buttons; showAtLocation stamps today's date and may send the show statistic. Claiming
 * opens the inviter's link and reports onConfirm, while the close button, an outside tap or any
 * other dismissal reports onDismiss once, through the confirmed flag.
 */
package app.invitation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCashInvitationRetainBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickCashInviteRetainDialogEvent
import com.torbedor.read.kt.statistic.model.ShowCashInviteRetainDialogEvent
import zi.ClickGuard
import org.json.JSONObject
import li.StatisticsTracker
import util.StringUtil

/**
 * 现金邀请：阅读器内挽留弹窗
 */
class CashInviteRetainDialog(mActivity: Activity_BookBrowser_TXT, inviter: Inviter?) :
    BasePopupWindow() {

    companion object {

        const val RECORD_KEY = "record_invitation_retain" // 当前的记录信息
        const val VERSION_KEY = "version" // 版本

        const val DATE_KEY = "date" // 日期

        const val VERSION_CURRENT = 1 // 记录保存时使用的当前版本

        /**
         * True only when a stored record exists, its version equals VERSION_CURRENT and its date
         * passes Util.isToday; an empty string, any other version or a missing date (read as 0)
         * gives false, and a malformed string makes JSONObject throw.
         */
        fun isShownToday(): Boolean {
            var shown = false
            val recordStr = SPHelperTemp.getInstance().getString(RECORD_KEY, "")
            if (!StringUtil.isNullString(recordStr)) {
                val root = JSONObject(recordStr)
                val version = root.optInt(VERSION_KEY)
                if (version == VERSION_CURRENT) {
                    val date = root.optInt(DATE_KEY, 0)
                    shown = Util.isToday(date)
                }
            }
            return shown
        }

    }

    var activity: Activity_BookBrowser_TXT = mActivity
    val binding: DialogCashInvitationRetainBinding = DialogCashInvitationRetainBinding.inflate(
        LayoutInflater.from(mActivity) ,null, false)
    private var inviter: Inviter? = inviter

    private var record: JSONObject? = null
    private var confirmed = false
    /**
     * Set true at the end of init, so a caller that wants no show statistic must call
     * enableReportShow(false) after construction and before showing.
     */
    var reportShow = false

    var listener: Listener? = null

    init {

        loadRecord()

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setClippingEnabled(false)

        val bg = ColorDrawable(Color.parseColor("#66000000"))
        setBackgroundDrawable(bg)

        bindContent(activity)
        reportShow = true
    }

    fun enableReportShow(reportShow: Boolean) {
        this.reportShow = reportShow
    }

    private fun loadRecord() {
        val sp = SPHelperTemp.getInstance()
        val recordStr = sp.getString(RECORD_KEY, "")
        record = if (StringUtil.isNullString(recordStr)) JSONObject() else JSONObject(recordStr)

        // An empty or older-version record, or one whose date is not today, gets date 0 and the
        // current version, so saveRecord treats it as not yet shown; a record at or above the
        // current version and dated today is kept as is.
        var re = false
        val version = record!!.optInt(VERSION_KEY)
        if (version >= VERSION_CURRENT) {
            val date = record!!.optInt(DATE_KEY, 0)
            if (!Util.isToday(date)) {
                re = true
            }
        } else {
            re = true
        }
        if (re) {
            record!!.put(DATE_KEY, 0)
            record!!.put(VERSION_KEY, VERSION_CURRENT)
        }
    }

    fun saveRecord() {
        // Writes only when the stored date is not today, so later showings on the same day persist
        // nothing new.
        if (!Util.isToday(record!!.optInt(DATE_KEY, 0))) {
            record!!.put(DATE_KEY, Util.getCurrDate())
            SPHelperTemp.getInstance().setString(RECORD_KEY, record?.toString() ?: "")
        }
    }

    /**
     * confirmed is reset on every show so the dismiss listener reports onDismiss unless this
     * showing was confirmed or its close button already reported it.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        confirmed = false
        // The date is stamped on every showing, whether or not reportShow is set.
        saveRecord()

        if (reportShow) {
            reportShowEvent()
        }
    }

    private fun reportShowEvent() {
        if (inviter != null && !activity.isFinishing) {
            val str = APP.getString(R.string.inviter_send_you_x_dollar)
                .format(inviter?.prizeAmount.toString())
            // The link's actId query value becomes the extra info, e.g. a query of actId=42 gives
            // "42"; a blank link or a query without actId gives "none".
            val extraInfoStr = if (StringUtil.isBlank(inviter?.linkUrl)) {
                "none"
            } else {
                Uri.parse(inviter?.linkUrl).getQueryParameter("actId") ?: "none"
            }
            StatisticsTracker.track(
                ShowCashInviteRetainDialogEvent(
                    activity.trackingId.toString(),
                    str,
                    extraInfoStr
                )
            )
        }
    }

    private fun bindContent(context: Context) {
        // Without an inviter nothing is bound: the title keeps its inflated text, and neither the
        // buttons nor the dismiss listener are installed.
        if (inviter == null) {
            return
        }

        binding.tvCashInvitationTitle.text =
            APP.getString(R.string.inviter_send_you_x_dollar).format(inviter?.prizeAmount.toString())

        // A press outside clDialogContent's edges, compared with coordinates taken in
        // dialogRootView, dismisses the popup and consumes the event; this path reaches the
        // dismiss listener, so onDismiss is reported.
        binding.dialogRootView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN
                && (event.y < binding.clDialogContent.top || event.y > binding.clDialogContent.bottom
                        || event.x < binding.clDialogContent.left || event.x > binding.clDialogContent.right)
            ) {
                this@CashInviteRetainDialog.dismiss()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        // 取消
        binding.ivDialogClose.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            // onDismiss is sent here; confirmed is set so the dismiss listener does not send it
            // again.
            listener?.onDismiss()
            confirmed = true
            dismiss()
        }

        // 确认：打开邀请链接
        binding.btnClaim.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            reportClick("sure")
            Online.openUrl(APP.getCurrActivity(), inviter!!.linkUrl, -1, "", false)
            // Set before dismiss so the dismiss listener skips onDismiss; onConfirm is sent only
            // after the popup is gone.
            confirmed = true
            dismiss()
            listener?.onConfirm()
        }

        // 未确认而关闭时通知监听
        setOnDismissListener {
            if (!confirmed) {
                listener?.onDismiss()
            }
        }
    }

    /**
     * Sends the click statistic with the given label (the claim button passes "sure") and the same
     * actId-or-"none" extra info as the show event; nothing is sent without an inviter or while
     * the activity is finishing.
     */
    fun reportClick(contentStr: String) {
        if (inviter != null && !activity.isFinishing) {
            val extraInfoStr = if (StringUtil.isBlank(inviter?.linkUrl)) {
                "none"
            } else {
                Uri.parse(inviter?.linkUrl).getQueryParameter("actId") ?: "none"
            }
            StatisticsTracker.track(
                ClickCashInviteRetainDialogEvent(
                    activity.trackingId.toString(),
                    contentStr,
                    extraInfoStr
                )
            )
        }
    }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }

}
