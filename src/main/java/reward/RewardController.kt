/*
 * Drives the reader's rewarded-video entrance button (readH5Layout) and the dialog it opens.
 * Entrance data arrives through onInfoUpdate, and updateRewardInfo stores it, updates the icon and
 * label, logs a show event and tints the view. A tap either opens the welfare screen, when the
 * daily watch count is used up, or logs a click and opens the reward dialog through
 * showRewardDialog. The dialog is created lazily, kept in rewardDialog, and released by destroy.
 * RewardVideoLimiter is shared process-wide and decides the hourly cooldown and availability used
 * in both paths.
 */
package reward

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.statistic.model.ClickRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import entrance.BaseEntranceController
import entrancedata.EntranceInfo
import popup.ReadRewardedVideoDialog
import rewardvideo.RewardVideoLimiter
import tracking.EventTracker
import utils.ClickUtil
import colorutil.ColorUtil

class RewardController(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) : BaseEntranceController(activity, binding) {

    /**
     * Created on demand by showRewardDialog and cleared by destroy after release and dismiss;
     * setRewardDialog lets callers replace it.
     */
    private var rewardDialog: ReadRewardedVideoDialog? = null
    /**
     * Latest entrance payload; the click handler ignores taps while this is null, and
     * setRewardInfo can change it without refreshing the view.
     */
    private var rewardInfo: RewardVideoInfo? = null

    init {
        // The limiter is global, so this check starts it only on the first controller that finds
        // it uninitialised.
        if (!RewardVideoLimiter.isInitialized()) {
            RewardVideoLimiter.init()
            RewardVideoLimiter.start()
        }
        viewBinding().readH5Layout
            .setOnClickListener {
                // Debounce keeps a quick double tap from opening the welfare screen or dialog
                // twice.
                if (ClickUtil.isFastClick()) return@setOnClickListener
                val info = rewardInfo ?: return@setOnClickListener
                // Speech is stopped before the page is covered by the dialog or left for the
                // welfare screen.
                readActivity()?.stopTTS()
                // 广告用完 跳转 福利
                if (info.leftAdWatchCountDay == 0) {
                    EventTracker.track(WelfareHomeEventModel())
                    readActivity().startActivity(Intent().apply {
                        setClass(readActivity(), ActivityWelfare::class.java)
                    })
                    Util.overridePendingTransition(readActivity(), R.anim.push_left_in, R.anim.push_left_out)
                    // Tracked with status "done", the same value updateRewardInfo sends for the
                    // exhausted state, and with the label as currently shown.
                    EventTracker.track(
                        ClickRewardedEnterEventModel(
                            readActivity().bookId(),
                            viewBinding().rewardText.text.toString(),
                            "done",
                            readActivity().pageInfo().isDetailPage()
                        )
                    )
                    return@setOnClickListener
                }

                // Availability is read from the limiter at tap time, so it can differ from the
                // value sent when the entrance was shown.
                EventTracker.track(
                    ClickRewardedEnterEventModel(
                        readActivity().bookId(),
                        viewBinding().rewardText.text.toString(),
                        if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "avaiable",
                        readActivity().pageInfo().isDetailPage()
                    )
                )

                if (rewardDialog != null) {
                    rewardDialog = ReadRewardedVideoDialog(readActivity(), info, readActivity().bookId())
                }
                showRewardDialog()
            }
    }

    /**
     * Stores the payload, persists its hourly count, shows the entrance and then picks one of
     * three looks: daily count 0 gives the earned label at alpha 0.9/0.8, a reached hourly limit
     * dims to 0.3 until the cooldown ends, otherwise full opacity.
     */
    private fun updateRewardInfo(info: RewardVideoInfo?) {
        rewardInfo = info
        // A null payload stores 0 for the hourly count.
        SPHelperTemp.getInstance().setInt("key_show_rewarded_video_hour_count", info?.adCountHour ?: 0)
        viewBinding().run {
            readH5Layout.visibility = View.VISIBLE
            readActivity().bookId()
            rewardIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    readActivity(),
                    R.drawable.icon_sign_today
                )
            )

            rewardText.text = String.format(
                APP.getString(R.string.read_number_vouchers),
                info?.rewardTotalCountDisplay
            )
            // Base text colour from the render config; updateTextColor at the end replaces it with
            // an alpha-adjusted tint.
            rewardText.setTextColor(readActivity().configChanger.getRenderConfig().textColor())
        }
        var leftCount: String
        if (info != null && info.leftAdWatchCountDay == 0) {
            viewBinding().rewardText.alpha = 0.9f
            viewBinding().rewardIcon.alpha = 0.8f
            viewBinding().rewardText.text = APP.getString(R.string.read_rewarded_voide_earn_number)
            leftCount = "done"
        } else {
            // A null payload checks the limit with a count of 0.
            if (RewardVideoLimiter.isHourLimitReached(info?.adCountHour ?: 0)) {
                viewBinding().rewardText.alpha = 0.3f
                viewBinding().rewardIcon.alpha = 0.3f
                // The callback only restores opacity; it does not re-check the limit or the daily
                // count.
                APP.runDelayed(RewardVideoLimiter.remainingCooldown()) {
                    viewBinding().rewardText.alpha = 1f
                    viewBinding().rewardIcon.alpha = 1f
                }
            }
            leftCount = if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "available"
        }

        // Logged after the label is final, so the event carries the text the user actually sees.
        EventTracker.track(
            ShowRewardedEnterEventModel(
                readActivity().bookId(),
                viewBinding().rewardText.text.toString(),
                leftCount,
                readActivity().pageInfo().isDetailPage()
            )
        )
        // Runs last, so the icon alpha it sets replaces the one chosen above, while the text
        // view's own alpha is kept.
        updateTextColor(info?.leftAdWatchCountDay ?: 0)
    }

    /**
     * Only stores the value; no label, tint, tracking or preference update happens, unlike
     * updateRewardInfo.
     */
    fun setRewardInfo(info: RewardVideoInfo?) {
        rewardInfo = info
    }

    fun getRewardInfo(): RewardVideoInfo?{
        return rewardInfo
    }

    /**
     * With no reward info the dialog is still built but not shown; otherwise it is configured,
     * prepared and shown centred over the reader root.
     */
    fun showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = ReadRewardedVideoDialog(
                readActivity(), rewardInfo, readActivity().bookId())
        }
        rewardInfo?.let {
            getRewardDialog()?.let { dialog ->
                dialog.setPageKey(if(readActivity().pageInfo().isDetailPage()) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key)
                dialog.setShowInReader(true)
                dialog.setRewardCount(it.rewardCount)
                dialog.prepare()
                dialog.showAtLocation(
                    viewBinding().root, Gravity.CENTER,
                    0, 0
                )
                dialog.setSource("read")
                // Dismissal clears the popup-showing flag in the reader view model.
                dialog.setOnDismissListener {
                    readActivity().readViewModel.setPopupShowing(false)
                }
            }

        }


    }

    /**
     * Compared with the payload's entrance type in onInfoUpdate to accept only reward data.
     */
    override fun entranceType(): Int {
        return 3
    }

    /**
     * A dialog already on screen gets the detail-page key and is re-laid out; a hidden one is left
     * as is.
     */
    override fun onPageChanged() {
        rewardDialog?.let {
            if (it.isShowing) {
                it.setPageKey(EnterBookDetailPage.s_page_arrive_key)
                it.update()
            }
        }
    }

    fun getRewardDialog(): ReadRewardedVideoDialog?{
        return rewardDialog
    }

    /**
     * Always reports the entrance as handled.
     */
    override fun handleShow(): Boolean {
        showRewardDialog()
        return true
    }

    /**
     * Re-tints from the stored daily count; a missing payload counts as 0.
     */
    override fun refreshTheme() {
        updateTextColor(rewardInfo?.leftAdWatchCountDay ?: 0)
    }

    /**
     * Only hides the entrance; while it is gone updateTextColor returns early.
     */
    override fun hide() {
        viewBinding().readH5Layout
            .visibility = View.GONE
    }

    fun setRewardDialog(dialog: ReadRewardedVideoDialog?) {
        rewardDialog = dialog
    }

    override fun onInfoUpdate(data: EntranceInfo) {
        super.onInfoUpdate(data)
        // A null payload or another entrance type leaves the stored reward info unchanged.
        if (data.payload() != null && data.entranceType() == entranceType()) {
            updateRewardInfo(data.payload() as RewardVideoInfo)
        }
    }

    /**
     * count is the number of daily watches left; the text tint reuses the render text colour with
     * a new alpha prefix, and Integer.toHexString drops leading zeros of the ARGB value.
     */
    fun updateTextColor(count: Int) {
        viewBinding().run {
            if (readH5Layout.visibility != View.VISIBLE) return
            val nightMode = isNightMode()
            val hasWatchEnough = count != 0
            val colorhex = Integer.toHexString(
                readActivity().configChanger.getRenderConfig().textColor()
            )
            // Example: night mode with 2 watches left gives alpha "FF" and icon 0.5; with 0 left
            // it would give "CC" and 0.2 before the checks below.
            if (nightMode) {
                if (hasWatchEnough) {
                    rewardText.setTextColor(
                        ColorUtil.parseColorWithAlpha(
                            colorhex, "FF"
                        )
                    )
                    rewardIcon.alpha = 0.5f
                } else {
                    rewardText.setTextColor(
                        ColorUtil.parseColorWithAlpha(
                            colorhex, "CC"
                        )
                    )
                    rewardIcon.alpha = 0.2f
                }
            } else {
                if (hasWatchEnough) {
                    rewardText.setTextColor(
                        ColorUtil.parseColorWithAlpha(
                            colorhex, "80"
                        )
                    )
                    rewardIcon.alpha = 1f
                } else {
                    rewardText.setTextColor(
                        ColorUtil.parseColorWithAlpha(
                            colorhex, "66"
                        )
                    )
                    rewardIcon.alpha = 0.4f
                }
            }
            // An unavailable limiter overrides the mode-based choice with the dim "66" tint and
            // 0.4 icon.
            if(RewardVideoLimiter.isUnavailable()){
                rewardText.setTextColor(
                    ColorUtil.parseColorWithAlpha(
                        colorhex, "66"
                    )
                )
                rewardIcon.alpha = 0.4f
            }
            // With no watches left this runs last and sets "80" and a full icon in every mode,
            // whatever was chosen above.
            if(!hasWatchEnough){
                rewardText.setTextColor(
                    ColorUtil.parseColorWithAlpha(
                        colorhex, "80"
                    )
                )
                rewardIcon.alpha = 1f
            }
        }
    }

    /**
     * Releases before dismissing, then clears the field so the next showRewardDialog builds a
     * fresh dialog.
     */
    override fun destroy() {
        rewardDialog?.let {
            it.release()
            it.dismiss()
        }
        rewardDialog = null
    }
}
