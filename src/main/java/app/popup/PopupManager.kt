/*
 * Keeps server-driven popup settings as JSON in an MMKV store and shows full-screen popups over
 * the activity it was built with. observePopup turns each fetched popup item into a config stored
 * under a per-template key. The show methods later read a config, display the popup, report it as
 * shown and clear the key, so each stored config is used once. showPopupForTab loads popup info
 * for a tab; handlePopupInfo then either posts an event or parks a CommonPopup with a target
 * position that tryDismissCommonPopup and canShowForTab check on tab switches.
 */
package app.popup

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventCashInviteeWindowShow
import com.torbedor.read.kt.model.EventPopupRequestFinish
import com.torbedor.read.kt.model.EventShowCommonPopup
import com.torbedor.read.kt.model.EventShowRecommendBook
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.model.EventVipSubscriceFailed
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.model.PopupWelfareConfig
import com.torbedor.read.kt.read.recommond.RecommondPopup
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import event.EventBusHelper
import json.JsonHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * The popup classes receive this instance. The view model is only set when the activity is a
 * ViewModelStoreOwner; otherwise every view-model call below is skipped through safe calls.
 */
class PopupManager(var activity: Activity) : PopupWindow() {
    /**
     * Keys stay in this store until they are overwritten with null or removed, so configs persist
     * between calls and screens.
     */
    private val mmkv: MMKV? = MMKV.mmkvWithID("popup")
    private var commonPopup: CommonPopup? = null

    @Volatile
    private var popupPosition: AtomicInteger = AtomicInteger(-1)
    var popupSystemViewModel: PopupSystemViewModel? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * The window fills the parent in both directions with no background drawable, so the popup
     * views drawn into it decide the whole look.
     */
    init {
        val owner = activity
        if (owner is ViewModelStoreOwner) {
            popupSystemViewModel =
                ViewModelProvider(owner)[PopupSystemViewModel::class.java]
        }
        if (Build.VERSION.SDK_INT >= 22) {
            setAttachedInDecor(false)
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.dialog_style
    }

    /**
     * Any exception from PopupWindow.dismiss is swallowed, so callers may dismiss without checking
     * the window state.
     */
    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }

    /**
     * Writes a null value, which getRecommendBookConfig and getConfig then read back as "no
     * config".
     */
    fun removeRecommendBookConfig() {
        putString(RECOMMEND_BOOK_CONFIG_KEY, null)
    }

    fun getRecommendBookConfig(): PopupRecommondBookListConfig? {
        // The "" default makes a missing key and a cleared key both return null instead of being
        // parsed.
        val json = mmkv?.decodeString(RECOMMEND_BOOK_CONFIG_KEY, "")
        if (json.isNullOrEmpty()) {
            return null
        }
        val config = JsonHelper().fromJson(json, PopupRecommondBookListConfig::class.java)
        return config
    }

    fun removeRechargeConfig() {
        putString(RECHARGE_CONFIG_KEY, null)
    }

    fun removeReadConfig() {
        putString(READ_CONFIG_KEY, null)
    }

    fun getRechargeConfig(): PopupWelfareConfig? {
        return getConfig(RECHARGE_CONFIG_KEY, PopupWelfareConfig::class.java)
    }

    fun getReadConfig(): PopupWelfareConfig? {
        return getConfig(READ_CONFIG_KEY, PopupWelfareConfig::class.java)
    }

    /**
     * Observers on popupList are removed first, so repeated calls do not stack callbacks. A null
     * list stores default read and recharge configs built from string resources with popId -1. An
     * empty list clears only those two keys.
     */
    fun observePopup(pageId:String?) {
        if (activity is LifecycleOwner) {
            popupSystemViewModel?.apply {
                popupList.removeObservers(activity as LifecycleOwner)
                fetchPopupList(pageId).observe(activity as LifecycleOwner) { list ->
                    if (list == null) {
                        putString(RECHARGE_CONFIG_KEY, JsonHelper().toJson(
                            PopupWelfareConfig(
                                APP.getString(R.string.popup_title_recharge),
                                APP.getString(R.string.popup_desc_recharge),
                                APP.getString(R.string.popup_tips_common),
                                -1,
                                TEMPLATE_RECHARGE_WELFARE
                            )
                        ))
                        putString(READ_CONFIG_KEY, JsonHelper().toJson(
                            PopupWelfareConfig(
                                APP.getString(R.string.popup_title_read),
                                APP.getString(R.string.popup_desc_read),
                                APP.getString(R.string.popup_tips_common),
                                -1,
                                TEMPLATE_READ_WELFARE
                            )
                        ))
                        return@observe
                    }
                    if (list.isEmpty()) {
                        putString(RECHARGE_CONFIG_KEY, null)
                        putString(READ_CONFIG_KEY, null)
                        return@observe
                    }
                    // Only the read, recharge and recommend-book keys are cleared before the loop.
                    // Exit-stay configs from an earlier fetch stay until a show method uses them.
                    // Later items with the same template overwrite earlier ones, and templates not
                    // listed below are ignored.
                    putString(READ_CONFIG_KEY, null)
                    putString(RECHARGE_CONFIG_KEY, null)
                    putString(RECOMMEND_BOOK_CONFIG_KEY, null)
                    for (item in list) {
                        when (item.pop_template) {
                            //阅读激励
                            TEMPLATE_READ_WELFARE -> {
                                putString(
                                    READ_CONFIG_KEY, JsonHelper().toJson(
                                        PopupWelfareConfig(
                                            item.title, item.sub_title,
                                            item.tip, item.id, item.pop_template
                                        )
                                    )
                                )
                            }
                            //充值激励
                            TEMPLATE_RECHARGE_WELFARE -> {
                                putString(
                                    RECHARGE_CONFIG_KEY, JsonHelper().toJson(
                                        PopupWelfareConfig(
                                            item.title, item.sub_title,
                                            item.tip, item.id, item.pop_template
                                        )
                                    )
                                )
                            }
                            //设置A,B配置
                            TEMPLATE_RECOMMEND_BOOK_A, TEMPLATE_RECOMMEND_BOOK_B -> {
                                putString(
                                    RECOMMEND_BOOK_CONFIG_KEY, JsonHelper().toJson(
                                        PopupRecommondBookListConfig(
                                            item.gift_info, item.pop_template!!.toInt(),
                                            item.id, item.title
                                        )
                                    )
                                )
                            }
                            //退出阅读（基于推荐书）
                            TEMPLATE_EXIT_STAY_STYLE2 -> {
                                putString(
                                    READ_EXIT_STAY_STYLE2_CONFIG_KEY, JsonHelper().toJson(
                                        PopupListConfig(
                                            item.gift_info, item.pop_template!!.toInt(),
                                            item.id, item.title
                                        )
                                    )
                                )
                                // The recommendations loaded here are what showReadExitStayStyle2
                                // later needs in recommendLiveData. For example, a list holding
                                // templates 6 and 14 with pageId "p" stores the read and style-2
                                // configs, then calls loadRecommend("p", 1).
                                if (!pageId.isNullOrBlank()) {
                                    popupSystemViewModel?.loadRecommend(pageId, 1)
                                }
                            }
                            // 退出阅读（单独配置）
                            TEMPLATE_EXIT_STAY -> {
                                putString(
                                    READ_EXIT_STAY_CONFIG_KEY, JsonHelper().toJson(
                                        PopupListConfig(
                                            item.gift_info, item.pop_template!!.toInt(),
                                            item.id, item.title
                                        )
                                    )
                                )
                            }
                            // This template stores nothing in MMKV; it only sets two static fields
                            // on QuestionnaireDialog.
                            TEMPLATE_THROW -> {
                                QuestionnaireDialog.submitted = true
                                QuestionnaireDialog.popId = item.id
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Returns false without touching the dismiss listener when no exit-stay config is stored. When
     * it shows, it also clears the recommend-book config, not just the exit-stay key.
     */
    fun showReadExitStay(listener: OnDismissListener?): Boolean {
        val config: PopupListConfig =
            getConfig(PopupManager.READ_EXIT_STAY_CONFIG_KEY, PopupListConfig::class.java)
                ?: return false
        setOnDismissListener(listener)
        NativeListPopup(this, config).show()
        popupSystemViewModel?.reportPopupShown(config.popId)
        putString(PopupManager.READ_EXIT_STAY_CONFIG_KEY, null)
        removeRecommendBookConfig()
        return true
    }

    /**
     * The style-2 config is always removed, whether the popup shows, is skipped or throws. This
     * makes it a one-chance popup per stored config. The popup shows only when at least
     * ExitStayRecommendPopup.minBookCount recommended books are already loaded.
     */
    fun showReadExitStayStyle2(
        bookId: String,
        p_arrive_page: String,
        listener: OnDismissListener?
    ): Boolean {
        val config: PopupListConfig =
            getConfig(PopupManager.READ_EXIT_STAY_STYLE2_CONFIG_KEY, PopupListConfig::class.java)
                ?: return false
        var result = false
        try {
            // Nothing is fetched here. If recommendLiveData has no value yet, or too few books,
            // result stays false and the config is still cleared below.
            popupSystemViewModel?.recommendLiveData?.value?.let {
                if ((it.data?.size ?: 0) >= ExitStayRecommendPopup.minBookCount) {
                    result = true
                    setOnDismissListener(listener)
                    ExitStayRecommendPopup(this, bookId, config, p_arrive_page).show()
                    popupSystemViewModel?.reportPopupShown(config.popId)
                    putString(PopupManager.READ_EXIT_STAY_STYLE2_CONFIG_KEY, null)
                }
            }
        } catch (e: Exception) {
            putString(PopupManager.READ_EXIT_STAY_STYLE2_CONFIG_KEY, null)
            return false
        }
        putString(PopupManager.READ_EXIT_STAY_STYLE2_CONFIG_KEY, null)
        return result
    }

    fun showRecommendBook(
        config: PopupRecommondBookListConfig, bookid: String
    ) {
        // A null or empty gift_info shows nothing and leaves the stored config in place.
        if (config.gift_info.isNullOrEmpty()) {
            return
        }
        RecommondPopup(this, config).show()
        // Unlike the other show methods, the report also passes the book id.
        popupSystemViewModel?.reportPopupShown(config.popId, bookid)
        removeRecommendBookConfig()
    }

    /**
     * Shows whatever config the caller passes, without checking it. Callers normally get it from
     * getRechargeConfig.
     */
    fun showRechargeWelfare(config: PopupWelfareConfig) {
        WelfarePopup(this, config).show()
        popupSystemViewModel?.reportPopupShown(config.popId)
        removeRecommendBookConfig()
    }


    /**
     * The checks run in a fixed order and the first match wins: vipStatus equal to 2, a cash
     * invitation when APP.hasInvitePopup is false, null info, a launch book list on tab
     * TYPE_LAUNCH_BOOK_LIST, then missing popInfo. Every path ends by setting canShowPopup to
     * false and posting EventPopupRequestFinish.
     */
    private fun handlePopupInfo(
        tab: Int,
        viewModel: PopupSystemViewModel,
        v: PopupInfoBeanV2?,
        listener: OnDismissListener?
    ) {
        if (v?.vip_status?.vipStatus == 2) {
            EventBusHelper.post(EventVipSubscriceFailed())
            canShowPopup = false
            EventBusHelper.post(EventPopupRequestFinish())
            return
        }
        // This runs before the null check on v, which is why it reaches v only through safe calls.
        if (!APP.hasInvitePopup && v?.invitationEntry != null && v!!.invitationEntry!!.isCashType() && v.invitationEntry!!.canShow()) {
            EventBusHelper.post(EventCashInviteeWindowShow(v.invitationEntry))
            canShowPopup = false
            EventBusHelper.post(EventPopupRequestFinish())
            return
        }
        if (v == null) {
            canShowPopup = false
            EventBusHelper.post(EventPopupRequestFinish())
            return
        }
        if (v.launch_book_list != null && tab == TYPE_LAUNCH_BOOK_LIST){
            EventBusHelper.post(EventShowRecommendBook(v.launch_book_list))
            canShowPopup = false
            EventBusHelper.post(EventPopupRequestFinish())
            return
        }

        if (v.popInfo == null) {
            EventBusHelper.post(EventStartRewardGuideCountDown())
            canShowPopup = false
            EventBusHelper.post(EventPopupRequestFinish())
            return
        }

        val popupImpl: PopupBean = v.popInfo!!
        // Template 1 is shown at once, but only on HomeActivity with a tab other than mine.
        // Otherwise it is dropped without being parked.
        if (popupImpl.pop_template == 1) {
            if (APP.getCurrActivity() is HomeActivity
                && HomeActivity.currentTabId != R.id.home_mine
            ) {
                EventBusHelper.post(EventCancelRewardGuideCountDown())
                NewUserPopup(
                    this,
                    viewModel,
                    getSPageArriveKey(HomeActivity.currentTabId)
                ).withDismissListener(listener).show()
            }
        } else if ((popupImpl.pop_template ?: 0) >= 10) {
            // 模板号10及以上在此不弹出
        } else {
            // Other templates below 10 are parked rather than shown. The popup waits in
            // commonPopup until tryDismissCommonPopup sees a matching tab. The event asks other
            // parts of the app to react unless an account cancellation is pending.
            val popup = CommonPopup(this, popupImpl, viewModel)
            popup.withDismissListener(listener)
            commonPopup = popup
            popupPosition.set(popupImpl.position)
            if (!CancelAccountViewModel.isCancelPending()) {
                EventBusHelper.post(EventShowCommonPopup(popupImpl.position))
            }
        }
        canShowPopup = false
        EventBusHelper.post(EventPopupRequestFinish())

    }

    /**
     * Removes the raw key directly, unlike putString with null, which writes a null value.
     */
    fun removeConfig(config: String) {
        mmkv?.remove(config)
    }

    /**
     * Does nothing when the MMKV instance is null, so every write in this class is best-effort.
     */
    private fun putString(s: String, s1: String?) {
        mmkv?.encode(s, s1)
    }

    /**
     * Returns null for a missing or empty value. Otherwise it parses the JSON into the given class
     * with JsonHelper.
     */
    private fun <T> getConfig(s: String, c: Class<T>?): T? {
        val json = mmkv?.decodeString(s, "")
        if (json.isNullOrEmpty()) {
            return null
        }
        return JsonHelper().fromJson(json, c)
    }

    fun getPopupPosition(): Int {
        return popupPosition.get()
    }

    /**
     * True while the stored common popup waits for the given position.
     */
    fun hasPopup(position: Int): Boolean {
        return popupPosition.get() == position
    }

    /**
     * Despite its name, this shows the parked CommonPopup and does not dismiss it. It fires when a
     * popup is parked and the target is shelf or mine, the target's tab number equals the
     * position, or the position is 0. For example, position 3 with R.id.home_welfare maps to 3 and
     * shows it, while R.id.home_store maps to 2 and waits.
     */
    fun tryDismissCommonPopup(
        toMine: Int,
    ) {
        if (getPopupPosition() >= 0 && (toMine == R.id.home_shelf
                    || toMine == R.id.home_mine
                    || popupTypeToTab(toMine) == getPopupPosition() || getPopupPosition() == 0)
        ) {
            commonPopup?.apply {
                setPageArriveKey(getSPageArriveKey(toMine))
                show()
            }
            // The parked popup and position are cleared even if commonPopup was already null. This
            // makes a parked popup show at most once.
            commonPopup = null
            popupPosition.set(-1)
            EventBusHelper.post(EventCancelRewardGuideCountDown())
        }
    }

    /**
     * True from showPopupForTab until handlePopupInfo handles the response. It lets canShowForTab
     * answer yes while a request is still in flight.
     */
    private var canShowPopup = true

    /**
     * Expects a menu item id, which popupTypeToTab converts. For example, position 2 with
     * R.id.home_store gives true. Once the position is reset to -1 and no request is pending,
     * every tab gives false, because popupTypeToTab never returns -1.
     */
    fun canShowForTab(tab: Int): Boolean {
        if (canShowPopup) {
            return true
        }
        val tabPopup = popupTypeToTab(tab)
        if (popupPosition.get() == tabPopup || popupPosition.get() == 0) {
            return true
        }
        return false
    }

    /**
     * Without a view model it returns before resetting canShowPopup. Old itemLiveData observers
     * are removed so that only the newest request calls handlePopupInfo.
     */
    fun showPopupForTab(tab: Int, listener: OnDismissListener?) {
        val viewModel = popupSystemViewModel ?: return
        canShowPopup = true
        if (activity is LifecycleOwner) {
            viewModel.itemLiveData.removeObservers(activity as LifecycleOwner)
            viewModel.loadPopupInfo(tab).observe(activity as LifecycleOwner) {
                handlePopupInfo(tab, viewModel, it, listener)
            }
        }
    }

    fun show(toFollow: ViewGroup? = null) {
        val curr = APP.getCurrActivity()
        // It skips showing only when its own activity is in front and is finishing or already
        // showing this window.
        if (activity == curr && (activity.isFinishing || isShowing)) {
            return
        }
        // Disabling clipping lets the full-screen window extend past the screen edges.
        isClippingEnabled = false
        var popup = toFollow
        // The anchor is the given view group if there is one. Otherwise it is the content view of
        // this activity when that activity is current or none is known, else the content view of
        // whichever activity is current.
        if (popup == null) {
            if (curr == null || activity == curr) {
                popup =
                    activity.window.decorView.findViewById(android.R.id.content) as ViewGroup?
            } else {
                popup = curr.window.decorView.findViewById(android.R.id.content) as ViewGroup?
            }
        }
        popup?.let {
            try {
                // The window is centred with no offset. Any failure to attach is swallowed, and a
                // missing anchor shows nothing.
                showAtLocation(it, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
    }

    companion object {

        /**
         * pop_template values from the server are matched against these numbers. The string keys
         * name the MMKV entries that each template's config is stored under.
         */
        const val TEMPLATE_RECHARGE_WELFARE = 7
        const val TEMPLATE_READ_WELFARE = 6
        const val TEMPLATE_RECOMMEND_BOOK_A = 11
        const val TEMPLATE_RECOMMEND_BOOK_B = 10
        const val TEMPLATE_EXIT_STAY_STYLE2 = 14
        const val TEMPLATE_EXIT_STAY = 13
        const val TEMPLATE_THROW = 12
        const val TEMPLATE_DEFAULT_15 = 15
        const val TYPE_LAUNCH_BOOK_LIST = 1
        const val RECOMMEND_BOOK_CONFIG_KEY = "KEY_RECOMMOND_BOOK_CONFIG"
        const val RECHARGE_CONFIG_KEY = "KEY_RECHARGE_CONFIG"
        const val READ_CONFIG_KEY = "KEY_READ_CONFIG"
        const val READ_EXIT_STAY_STYLE2_CONFIG_KEY = "KEY_READ_EXIT_STAYSTYLE_2_CONFIG"
        const val READ_EXIT_STAY_CONFIG_KEY = "KEY_READ_EXIT_STAY_CONFIG"
        const val READ_RECHARGE_CANCEL_CONFIG_KEY = "KEY_READ_RECHARGE_CANCEL_CONFIG"
    }

    /**
     * Maps tab numbers 1 to 4 to menu item ids. It is the inverse of popupTypeToTab for those four
     * ids; any other number gives 0.
     */
    fun tabToPopupType(toMine: Int): Int {
        return when (toMine) {
            1 -> R.id.home_shelf
            2 -> R.id.home_store
            3 -> R.id.home_welfare
            4 -> R.id.home_mine
            else -> 0
        }
    }

    /**
     * Menu ids other than shelf, store, welfare and mine give 0. That 0 is then compared with
     * popupPosition, where a parked position of 0 matches every tab.
     */
    fun popupTypeToTab(toMine: Int): Int {
        return when (toMine) {
            R.id.home_shelf -> 1
            R.id.home_store -> 2
            R.id.home_welfare -> 3
            R.id.home_mine -> 4
            else -> 0
        }
    }

    /**
     * Picks the statistics page-arrive key for a home tab id, falling back to "none". The key is
     * passed to NewUserPopup and CommonPopup so they know which page the user reached.
     */
    fun getSPageArriveKey(toMine: Int): String = when (toMine) {
        R.id.home_shelf -> EnterBookShelfEventModel.s_page_arrive_key
        R.id.home_mine -> EnterMineEventModel.s_page_arrive_key
        R.id.home_rank -> EnterRankingModel.s_page_arrive_key
        R.id.home_welfare -> WelfareHomeEventModel.s_page_arrive_key
        R.id.home_vip -> EnterVipEventModel.s_page_arrive_key
        R.id.home_store -> EnterBookMallEventModel.s_page_arrive_key
        else -> "none"
    }
}
