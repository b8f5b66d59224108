/*
 * Fetches the shared activity info on construction and turns its invitation entry into a banner
 * inside parentView, built by InviteBannerFactory for fromPage. Each response either keeps the
 * existing banner and updates its data, or, when the activity changed and the old banner is
 * attached, removes it and builds a new one; failures and empty bodies hide the banner. The public
 * show, hide and close calls forward to whatever banner exists and do nothing before one is built.
 */
package app.invitation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import api.ActivityRepository
import app.banner.invite.Banner
import app.banner.invite.InviteBannerFactory
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvitationController(context: Context, parent: ViewGroup, fromPage: Int) {

    companion object {
        const val STATE_NONE = 0
        const val STATE_FIRST = 1
        const val STATE_SECOND = 2
    }

    var context: Context = context
    var parentView: ViewGroup = parent
    /**
     * The setter forwards to the current banner, and a newly built banner also receives it, so the
     * listener may be set before or after the response arrives.
     */
    var listener: Banner.Listener? = null
        set(listener) {
            field = listener
            banner?.setListener(listener)
        }
    var fromPage: Int = fromPage
    var prizeAmount: Int = 0

    private var banner: Banner<InvitationEntry>? = null

    private var currentEntry: InvitationEntry? = null // 当前的任务

    init {
        initState()
        requestInvitation()
    }

    fun getBannerEntry(): InvitationEntry? = banner?.data

    fun isBannerShowing(): Boolean = banner?.isShowing ?: false

    fun showBanner() {
        banner?.show()
    }

    fun hideBanner() {
        banner?.hide()
    }

    fun close() {
        banner?.close()
    }

    /**
     * BH is erased, so as? only checks for Banner; the requested subtype is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <BH : Banner<InvitationEntry>> getTypedBanner(): BH? = banner as? BH

    fun getPrizeAmountText(): String = "$prizeAmount"

    private fun updateBannerEntry(entry: InvitationEntry) {
        banner?.setData(entry)
    }

    private fun initState() {

    }

    fun requestInvitation() {
        ActivityRepository()
            .getActivityCommonInfo().enqueue(object : Callback<Result<ActivityCommonInfo>> {
                override fun onFailure(call: Call<Result<ActivityCommonInfo>>, t: Throwable) {
                    hideBanner()
                }

                override fun onResponse(
                    call: Call<Result<ActivityCommonInfo>>,
                    response: Response<Result<ActivityCommonInfo>>
                ) {
                    // Responses for a non-Activity context, or arriving once the Activity is
                    // finishing, are ignored without touching the banner.
                    if (context !is Activity || (context as Activity).isFinishing) {
                        return
                    }

                    if (response.body() == null || response.body()?.body == null) {
                        hideBanner()
                        return
                    }
                    val commonInfo = response.body()!!.body!!
                    val entry = commonInfo.invitationEntry
                    // isSameAct is false when there is no entry; currentEntry is replaced even by
                    // null, so the next entry is compared against nothing.
                    val isSameAct = entry?.isSameAct(currentEntry) ?: false
                    currentEntry = entry
                    if (entry != null) {
                        // A changed activity removes the attached old banner and clears it so the
                        // factory below builds a fresh one; a detached old banner is kept and only
                        // gets the new data.
                        if (!isSameAct
                            && banner?.view != null && banner!!.view.isAttachedToWindow && parentView != null
                        ) {
                            parentView.removeView(banner!!.view)
                            banner = null
                        }
                        if (banner == null) {
                            banner = InviteBannerFactory.INSTANCE.create(
                                context,
                                parentView,
                                fromPage,
                                commonInfo.invitationEntry
                            )
                            banner?.inflate()
                            banner?.setListener(listener)
                        }
                        // The entry's inviter is required here; a prize of 5 makes
                        // getPrizeAmountText return "5".
                        prizeAmount = entry.inviter!!.prizeAmount
                        updateBannerEntry(entry)
                    }
                }
            })
    }
}
