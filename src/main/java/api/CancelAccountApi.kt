package api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import retrofit2.Call
import store.request.RequestSigner

/**
 * 注销账号：申请注销、撤销注销、查询用户注销状态
 */
class CancelAccountApi : BaseRepository() {

    /**
     * 用户信息（含注销状态与倒计时），签名用账号加密
     */
    @Suppress("UNCHECKED_CAST")
    fun getUserInfo(): Call<Result<UserInfo>> {
        val header = RequestSigner.buildRequestHeader(true, null)
        return getApi().getUserInfoCall(header.sign, header.client, header.timestamp) as Call<Result<UserInfo>>
    }

    /**
     * 申请注销账号，设备号随请求发送。A missing result is thrown as an error, so callers see it as a
     * failed request.
     */
    suspend fun getCancelInfo(): Result<UserCancel> = getApi().cancelAccount(DeviceInfor.getDeviceId())!!

    /**
     * 撤销注销账号
     */
    suspend fun reopenAccount(): Result<String> = getApi().stopCancelAccount()!!
}
