/*
 * Helps HomeActivity with startup work: it records version changes, fetches the dot config and
 * user properties, reads Firebase dynamic links for invite data, and runs the Lottie icons of the
 * bottom menu. attach must be called before the activity-bound methods do anything, because each
 * of them checks isActivityAlive and returns early while no live activity is attached. detach
 * drops the reference. An invite flows from handleIntent through onDynamicLink and setInviteInfo
 * into reportInviteShare. The last user reported is kept in AttributionStore so the same user is
 * not reported again. Menu icons load asynchronously and are then reset and played through
 * playMenuAnimations.
 */
package th

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.tasks.OnSuccessListener
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.UserBodyV2
import app.reader.session.AttributionStore
import app.reader.session.EventTracker
import common.CommonConfigManager
import api.ConfigRepository
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.torbedor.iReader.online.UrlRouter
import util.AppUtil
import util.StringUtil

/**
 * HomeActivity的辅助类
 * 帮助HomeActivity执行一些初始化和后台数据获取
 */
class HomeActivityController {
    /**
     * Set by attach and cleared by detach. Network callbacks call isActivityAlive before touching
     * it.
     */
    private var homeActivity: HomeActivity? = null
    /**
     * Filled from the intent's data first, so onDynamicLink still has a URI when Firebase resolves
     * no link data.
     */
    private var dynamicLinkUri: Uri? = null
    private val apiService = ConfigRepository()
    
    // 邀请相关字段
    private var invitedBy = ""
    /**
     * Both stay empty until a deep link carries both query parameters, and reportInviteShare does
     * nothing while either one is blank.
     */
    private var activityId = ""

    /**
     * 保存当前版本信息，版本号变化时上报版本名
     */
    fun saveVersionInfo() {
        SPHelper.getInstance().setString("iReader_version", Device.version)
        val versionCode = AppUtil.getVersionCode(APP.getAppContext())
        // The stored code defaults to 0, so on a first install it differs from the real code and
        // version_name is set. The new code is saved afterwards, so the property is set again only
        // after an update.
        if (SPHelper.getInstance().getInt("last_version_code", 0) != versionCode) {
            EventTracker.setSuperProperties("version_name", AppUtil.getVersionName(APP.getAppContext()))
        }
        SPHelper.getInstance().setInt("last_version_code", versionCode)
    }

    /**
     * 获取点配置信息
     */
    fun fetchDotConfig() {
        apiService.dotConfig.enqueue(object : Callback<Result<DotConfigBean>> {
            override fun onFailure(call: Call<Result<DotConfigBean>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Result<DotConfigBean>>, response: Response<Result<DotConfigBean>>) {
                // If the activity has gone, the response is dropped and CommonConfigManager keeps
                // its previous dotConfig.
                if (!isActivityAlive()) return
                
                response.body()?.let { result ->
                    if (result.isOk()) {
                        CommonConfigManager.dotConfig = result.body as DotConfigBean
                        homeActivity?.updateDotConfig(result.body as DotConfigBean)
                    }
                }
            }
        })
    }

    /**
     * 发送用户属性
     * 检查用户是否登录，如果已登录则获取用户信息并设置相关属性
     */
    fun postUserProperties() {
        // Only the enqueue runs on the UI thread; the response arrives later through the Retrofit
        // callback.
        APP.runOnUiThread {
            reportUserProperties()
        }
    }

    /**
     * 检查Activity是否仍然存活
     * @return true如果Activity未被销毁则返回true
     */
    fun isActivityAlive(): Boolean {
        return homeActivity != null && !homeActivity!!.isFinishing && 
               !homeActivity!!.isDestroyed
    }

    /**
     * 从网络获取并上报用户属性
     */
    private fun reportUserProperties() {
        // Only users whose session id passes isNotNullString are queried; for everyone else
        // nothing is sent.
        if (StringUtil.isNotNullString(Account.getInstance().sessionId)) {
            apiService.userBody.enqueue(object : Callback<Result<UserBodyV2>> {
                override fun onResponse(call: Call<Result<UserBodyV2>>, response: Response<Result<UserBodyV2>>) {
                    val result = response.body()
                    
                    if (result?.isOk == true) {
                        result.body?.let { data ->
                            // 设置Firebase用户属性
                            val bindType = if ("unlogin" == data.login_type) "none" else data.login_type

                            BEvent.firebaseUserProperty("user_charge", data.recharge_count.toString())
                            BEvent.firebaseUserProperty("user_vouchers",
                                if (data.isConsumeVoucherOnly) "true" else "false")
                            
                            // 设置EventTracker用户属性
                            EventTracker.logEvent("login_type", data.login_type,
                                "is_login", data.is_login, "is_read", data.is_read,
                                "is_voucher", data.is_voucher, "is_recharge", data.is_recharge,
                                "is_purchase", data.is_purchase, "bind_type", bindType)

                            // A missing creation time is sent as an empty string instead of null.
                            EventTracker.setSuperProperties("create_time", data.create_time ?: "")
                        }
                    }
                }

                override fun onFailure(call: Call<Result<UserBodyV2>>, t: Throwable) {
                }

            })
        }
    }

    /**
     * 获取关联的HomeActivity
     */
    fun getActivity(): HomeActivity? {
        return homeActivity
    }

    /**
     * 关联HomeActivity
     * @param activity 关联的HomeActivity
     */
    fun attach(activity: HomeActivity?) {
        homeActivity = activity
    }

    /**
     * 清理资源
     */
    fun detach() {
        homeActivity = null
    }

    /**
     * 刷新菜单项动画
     * @param defItem 默认选中的菜单项
     * @param menu 底部导航菜单
     */
    fun refreshMenuAnimations(defItem: MenuItem?, menu: Menu?) {
        // Every Lottie icon is first stopped and rewound to the start, and then only the default
        // item's icon plays. A null menu does nothing, even when an item is given.
        menu?.let { navMenu ->
            playMenuAnimations(navMenu)
            defItem?.icon?.let { icon ->
                if (icon is LottieDrawable) {
                    icon.playAnimation()
                }
            }
        }
    }


    /**
     * 处理传入的Intent
     * 检查是否包含Firebase动态链接
     * @param intent 要处理的Intent
     */
    fun handleIntent(intent: Intent?) {
        // Needs a live attached activity, because the Firebase listeners below are registered with
        // it as their activity scope.
        if (homeActivity == null || !isActivityAlive()) return

        intent?.let { nonNullIntent ->
            dynamicLinkUri = nonNullIntent.data
            
            // Listeners registered with an activity are removed by Play Services when that
            // activity stops, so a late result after that is not delivered.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(nonNullIntent)
                .addOnSuccessListener(homeActivity!!, OnSuccessListener { pendingDynamicLinkData ->
                    onDynamicLink(pendingDynamicLinkData)
                }).addOnFailureListener(homeActivity!!, ::onDynamicLinkFailure)
        }
    }
    
    /**
     * 处理动态链接回调
     * @param pendingDynamicLinkData 动态链接数据
     */
    fun onDynamicLink(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Null link data keeps the URI taken from the intent in handleIntent.
        if (pendingDynamicLinkData != null) {
            dynamicLinkUri = pendingDynamicLinkData.link
        }
        
        LOG.d("firebaseDynamicLink: $dynamicLinkUri")
        
        val deepLink = dynamicLinkUri
        if (deepLink != null) {
            try {
                val invitedBy = deepLink.getQueryParameter("invitedby")
                val activityId = deepLink.getQueryParameter("activityid")
                
                LOG.d("invitedby: $invitedBy, activityid: $activityId")
                
                Util.isDevFlavour()
                
                // Example: a link with invitedby=u1 and activityid=a9 stores the invite and
                // reports it. A link that lacks either of them but has a url parameter is opened
                // through UrlRouter with the source "googledeeplink".
                if (StringUtil.isNotNullString(invitedBy) && 
                    StringUtil.isNotNullString(activityId)) {
                    setInviteInfo(invitedBy!!, activityId!!)
                } else {
                    // 检查URL参数
                    deepLink.getQueryParameter("url")?.let { url ->
                         UrlRouter.open(url, "googledeeplink")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 处理动态链接失败回调
     * @param e 异常信息
     */
    fun onDynamicLinkFailure(e: Exception) {
        LOG.e("getDynamicLink:onFailure")
    }

    /**
     * 设置邀请信息
     * @param invitedBy 邀请人
     * @param activityId 活动ID
     */
    private fun setInviteInfo(invitedBy: String, activityId: String) {
        // Overwrites any earlier invite, so the most recent link wins.
        this.invitedBy = invitedBy
        this.activityId = activityId
        reportInviteShare() // 自动上报邀请信息
    }

    /**
     * 上报分享邀请
     * @param userName 用户名，默认为当前登录用户
     */
    @JvmOverloads
    fun reportInviteShare(userName: String? = Account.getInstance().userName) {
        if (!isActivityAlive()) return
        
        if (userName != null && !userName.isBlank()) {
            // 检查是否需要上报（避免重复上报）
            if (userName != invitedBy &&
                userName != AttributionStore.get("LAST_SHARE_INVITE_REPORTED_USER", "") &&
                !invitedBy.isBlank() &&
                !activityId.isBlank() &&
                Account.getInstance().hasAccount()) {
                
                LOG.d("reportFirebaseDynamicShare: ${System.currentTimeMillis()}")
                
                // 执行上报
                apiService.shareActivity(invitedBy, activityId)
                    .enqueue(ShareReportCallback(userName))
            }
        }
    }

    /**
     * 上报回调实现
     */
    private class ShareReportCallback(private val reportedUser: String?) : Callback<Result<Any>> {
        /**
         * On success, the user is saved as the last one reported, so later calls for the same user
         * skip the request. A failed or non-ok response saves nothing, so a later call may send
         * the report again.
         */
        override fun onResponse(call: Call<Result<Any>>, response: Response<Result<Any>>) {
            if (response.body()?.isOk == true) {
                // 保存已上报用户信息
                AttributionStore.put("LAST_SHARE_INVITE_REPORTED_USER", reportedUser)
                
                if (Util.isDevFlavour()) {
                    APP.showToast("分享邀请上报成功！")
                }
            }
        }

        override fun onFailure(call: Call<Result<Any>>, t: Throwable) {
           
        }
    }

    /**
     * 加载菜单图标
     * @param menu 菜单对象
     * @param menuItemId 菜单项ID
     * @param spec Lottie动画资源ID
     */
    private fun loadMenuIcon(menu: Menu, menuItemId: Int, spec: Int) {
        // The animation loads asynchronously, and its icon is installed only when the listener
        // fires, so icons can appear in any order.
        LottieCompositionFactory.fromRawRes(APP.getAppContext(), spec)
            .addListener { composition -> setMenuIcon(menu, menuItemId, composition) }
    }

    /**
     * 设置菜单图标
     * @param menu 菜单对象
     * @param menuItemId 菜单项ID
     * @param composition Lottie动画组合
     */
    private fun setMenuIcon(menu: Menu, menuItemId: Int, composition: LottieComposition) {
        // Each item gets its own LottieDrawable. An item id that is not in the menu is ignored.
        val icon = LottieDrawable()
        icon.setComposition(composition)
        
        menu.findItem(menuItemId)?.let { menuItem ->
            menuItem.setIcon(icon)
            
            // The selected tab's icon can arrive after the tab was chosen, so the animations are
            // reset and the selected one is played once its icon is in place.
            if (menuItemId == HomeActivity.currentTabId) {
                refreshMenuAnimations(menuItem, menu)
            }
        }
    }

    /**
     * 更新菜单项图标
     * @param figure 选中的菜单项
     * @param menu 菜单对象
     */
    fun updateMenuItemIcon(figure: MenuItem, menu: Menu) {
        // All icons are rewound first, so only the newly selected item's icon plays, at normal
        // speed.
        playMenuAnimations(menu)
        figure.icon?.let { icon ->
            if (icon is LottieDrawable) {
                val drawableBusinessArea = icon
                drawableBusinessArea.setSpeed(1f)
                drawableBusinessArea.playAnimation()
            }
        }
    }
    
    /**
     * 初始化所有菜单项图标
     * @param menu 菜单对象
     */
    fun setupMenuIcons(menu: Menu) {
        // Only the five known tab ids get Lottie icons; any other item keeps whatever icon it
        // already has.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            when (menuItem.itemId) {
                R.id.home_mine -> loadMenuIcon(menu, menuItem.itemId, R.raw.home_tab_mine)
                R.id.home_welfare -> loadMenuIcon(menu, menuItem.itemId, R.raw.home_tab_welfare)
                R.id.home_rank -> loadMenuIcon(menu, menuItem.itemId, R.raw.home_tab_ranking)
                R.id.home_shelf -> loadMenuIcon(menu, menuItem.itemId, R.raw.home_tab_library)
                R.id.home_store -> loadMenuIcon(menu, menuItem.itemId, R.raw.home_tab_store)
            }
        }
    }
    
    /**
     * 播放所有菜单项的动画
     * @param menu 菜单对象
     */
    private fun playMenuAnimations(menu: Menu) {
        // Stops each Lottie icon and sets its progress back to 0; icons of other drawable types
        // are left alone.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val icon = menuItem.icon
            if (icon is LottieDrawable) {
                val drawableBusinessArea = icon
                drawableBusinessArea.cancelAnimation()
                drawableBusinessArea.setProgress(0f)
            }
        }
    }
}
