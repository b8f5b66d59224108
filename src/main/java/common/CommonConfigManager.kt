/*
 * Fetches a remote common configuration for a signed-in user and spreads its fields into in-memory
 * flags, preference stores, region and language settings, and the native core's clock.
 * loadCommonConfig throttles and gates the request, and ConfigCallback applies a successful body
 * before posting it on the event bus. applyLangArea and saveCurrentTime handle the language-area
 * and time parts. The failure paths and the net-type -1 path give the phone's own clock to the
 * native core instead of a server timestamp.
 */
package common

import app.account.SalesSolutionConfig
import api.ConfigRepository
import app.bookdetail2.BookDetailConfig
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.LangArea
import event.EventBusHelper
import app.widget2.RegionConfig
import app.region.LanguageUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.reader.session.AttributionStore
import app.reader.session.EventTracker
import util.StringUtils

object CommonConfigManager {
    const val RED_DOT_KEY = "red_dot"
    const val ENABLE_3D_TURN_PAGE_KEY = "enable_3d_turn_page"
    const val IS_RECHARGE_PAGE_KEY = "is_recharge_page"
    const val IS_FB_PAGE_KEY = "is_fb_page"
    /**
     * Replaced on every applied response by the server's red dot section, which may be null.
     */
    var dotConfig: DotConfigBean? = null
    var showPromoCode: Boolean = false
    var signAdCountDown: Int = 60

    val isShowWelfareTab: Boolean
        get() = AttributionStore.getBoolean("IS_SHOW_WELFARE_TAB", false)

    val isRechargePageEnabled: Boolean
        get() = true

    var commonConfigLoaded = false

    @Volatile
    private var lastLoadTime: Long = 0

    fun loadCommonConfig() {
        if (System.currentTimeMillis() - lastLoadTime < 10 * 1000) {
            // 10秒内不重复请求
            LOG.d("hit repeat call loadCommonConfig ----->")
            return
        }
        // When the net type is -1, the core gets the phone time and lastLoadTime is left
        // untouched, so a later call can try again at once.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            saveCurrentTime(null)
            return
        }
        if (!Account.getInstance().hasAccount()) {
            // 未登陆不需要获取配置
            return
        }

        // The request runs asynchronously, and its outcome is handled in ConfigCallback.
        ConfigRepository().getCommonConfig("", "", 1).enqueue(ConfigCallback())
        lastLoadTime = System.currentTimeMillis()
    }

    private class ConfigCallback : Callback<Result<CommonConfigBean>> {
        override fun onFailure(call: Call<Result<CommonConfigBean>>, t: Throwable) {
            saveCurrentTime(null)
        }

        override fun onResponse(call: Call<Result<CommonConfigBean>>, response: Response<Result<CommonConfigBean>>) {
            val result = response.body()
            // An ok result with a null body changes nothing, not even the time, while a missing or
            // failed result falls back to the phone time.
            if (result != null && result.isOk) {
                val body = result.body
                if (body != null) {
                    val drmTime = body.drm_timestamp
                    saveCurrentTime(drmTime?.timeStamp)
                    RegionConfig.save(body.country_code)
                    applyLangArea(body.lang_area)
                    dotConfig = body.red_dot
                    showPromoCode = body.show_promo_code == 1
                    APP.fbAdsEnabled = body.is_fb_page == 1
                    signAdCountDown = body.sign_ad_count_down ?: 60

                    body.is_welfare_page?.let {
                        AttributionStore.putBoolean("IS_SHOW_WELFARE_TAB", it == 1)
                    }

                    SPHelper.getInstance().setInt("state_lanuch_state_from_sever", body.start_page ?: 0)
                    BookDetailConfig.AbTest.saveThresholds(body.book_shelf_page_begin, body.book_shelf_chapter_begin)
                    // Stored inverted, so the server's disable flag becomes the enable flag under
                    // ENABLE_3D_TURN_PAGE_KEY.
                    SPHelperTemp.getInstance().setBoolean(ENABLE_3D_TURN_PAGE_KEY, !body.disable3DTurnPage)
                    // Posted last, so subscribers run after all the values above are stored.
                    EventBusHelper.post(body)
                }
            } else {
                saveCurrentTime(null)
            }
        }
    }

    private fun applyLangArea(langArea: LangArea?) {
        langArea ?: return
        if (StringUtils.isNotNullString(langArea.area)) {
            SalesSolutionConfig.setSalesTag(langArea.area)
        }
        // A fid of -1 or a blank language skips the solution update, while the region is still
        // tracked and saved below.
        if (langArea.fid != -1 && !StringUtils.isBlankString(langArea.language)) {
            SalesSolutionConfig.getInstance().setSolutionAndLanguage(
                langArea.fid.toString(),
                langArea.language
            )
        }

        // A null area is tracked as "unknown" but is still passed to saveRegion as null.
        EventTracker.track("region", langArea.area ?: "unknown")
        LanguageUtil.saveRegion(langArea.area)
    }

    private fun saveCurrentTime(memTime: String?) {
        // Null or empty strings fall back to the device clock in whole seconds, for example
        // 12,345,678 ms gives 12,345.
        if (StringUtils.isNullString(memTime)) {
            // 内存时间为空时使用手机当前时间
            core.setPhoneCurtTime(System.currentTimeMillis() / 1000)
        } else {
            core.setMemTime(memTime)
        }
    }
}
