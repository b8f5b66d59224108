package api

import com.torbedor.iReader.nativeBookStore.model.Result

/**
 * Reports of the user's notification switches: a push type's switch (/common/push_switch/report)
 * and the sign-in reminder (WelfareRepository's signed /activity/sign/report). A missing result is
 * thrown as an error, as in WelfareRepository.
 */
class ReportRepository : BaseRepository() {

    /**
     * 推送开关上报：1 开启，0 关闭
     */
    suspend fun reportPush(switch: Int, pushType: String): Result<Any> {
        return getApi().reportPushSwitch(switch, pushType)!!
    }

    /**
     * 签到提醒开关上报：1 开启，0 关闭
     */
    suspend fun reportSign(switch: Int): Result<Any> {
        return WelfareRepository().setSignNotificationSwitch(switch)
    }
}
