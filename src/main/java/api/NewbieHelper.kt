/*
 * Fetches the new-user recharge activity in the background and mirrors it into the "activity_info"
 * MMKV store, which the companion getters read back with the defaults false, 0 and empty string. A
 * successful response with a non-empty item list stores the status flag, the first gift's reward
 * value, the URL and the body's name. Other responses clear those four keys instead. The reset
 * path always posts EventNewUserRechargeActivity, and the save path posts it after writing, so
 * listeners can re-read the getters. scheduleStart starts this after a delay.
 */
package api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.EventBusHelper
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeItem

class NewbieHelper : BaseRepository() {

    /**
     * 获取活动信息：有活动时保存活动数据到MMKV，否则清空已保存的活动数据
     */
    fun fetchActivityInfo() {
        LOG.E("newUser", "getActivityInfo")
        // The coroutine is not bound to any lifecycle, and the method returns at once, so the
        // getters keep returning the old values until this block finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = getApi().getActivityInfo() as Result<NewUserRechargeActivityBody?>
                if (result.isOk() && result.body != null) {
                    val body = result.body
                    val itemList = body?.itemList
                    if (!itemList.isNullOrEmpty()) {
                        // Only the first item in the list is stored; any later items are ignored.
                        saveActivity(itemList[0])
                        //保存活动名称
                        val kv = MMKV.mmkvWithID("activity_info") ?: return@launch
                        val name = body?.name ?: ""
                        kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", name)
                        // Returning here keeps the reset below from wiping the values just saved.
                        return@launch
                    }
                }
                // Reached when the result is not OK, the body is null, or the item list is null or
                // empty.
                resetActivityInfo()
            } catch (e: Exception) {
                //忽略报错
            }
        }
    }

    /**
     * Writes false, 0 and empty strings under all four keys. The event is posted even when the
     * store could not be opened.
     */
    private fun resetActivityInfo() {
        val kv = MMKV.mmkvWithID("activity_info")
        if (kv != null) {
            kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false)
            kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0)
            kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "")
            kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "")
        }
        EventBusHelper.post(EventNewUserRechargeActivity())
    }

    /**
     * `saved` is null only when the activity is null or MMKV returns no instance, and only then is
     * the data reset.
     */
    private fun saveActivity(activity: NewUserRechargeItem?) {
        // 没有活动或拿不到 MMKV 时清空活动数据；保存过程中的异常被忽略
        val saved = if (activity != null) {
            MMKV.mmkvWithID("activity_info")?.let { kv ->
                runCatching {
                    kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", true)
                    // The amount comes from the first gift's rewardValue.
                    kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", activity.giftList[0].rewardValue)
                    kv.encode("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", activity.url)
                    EventBusHelper.post(EventNewUserRechargeActivity())
                }
            }
        } else null
        if (saved == null) {
            runCatching {
                resetActivityInfo()
            }
        }
    }

    companion object {

        /****获得的 是否有活动 标识，true，有活动；false 无活动 */
        val activityStatus: Boolean
            get() = MMKV.mmkvWithID("activity_info")?.decodeBool("KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS", false) ?: false

        /****获得的 活动赠送的数据 */
        val activityAmount: Int
            get() = MMKV.mmkvWithID("activity_info")?.decodeInt("KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT", 0) ?: 0

        /****获得的 活动跳转的 URL */
        val activityUrl: String
            get() = MMKV.mmkvWithID("activity_info")?.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_URL", "") ?: ""

        val activityName: String
            get() = MMKV.mmkvWithID("activity_info")?.decodeString("KEY_NEW_USER_RECHARGE_ACTIVITY_NAME", "") ?: ""

        /**
         * 延迟 1 秒获取活动信息，如果已保存的状态为有活动，显示充值徽章
         */
        fun scheduleStart() {
            APP.postDelayed(1000) {
                val helper = NewbieHelper()
                helper.fetchActivityInfo()
                // The fetch above runs asynchronously, so this check may see the status stored by
                // an earlier run rather than the one just requested.
                if (NewbieHelper.activityStatus) {
                    EventBusHelper.post(EventNewUserRechargeActivity())
                }
            }
        }
    }
}
