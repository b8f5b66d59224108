package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.WelfarePageBody
import store.request.RequestSigner

/**
 * 福利页：福利列表、积分福利广告上报、签到提醒开关。A missing result is thrown as an error, so the
 * callers' failure branches handle it.
 */
class WelfareRepository : BaseRepository() {

    /**
     * 上报积分福利广告，返回剩余次数
     */
    suspend fun fetchAdReport(adId: Int): Result<AdReportBody> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("ad_id" to adId.toString()))
        return getApi().reportWelfareAd(header.sign, header.client, header.timestamp, adId)!!
    }

    /**
     * 福利页列表
     */
    suspend fun fetchWelfareList(): Result<WelfarePageBody> {
        val header = RequestSigner.buildRequestHeader(false, null)
        return getApi().getWelfarePage(header.sign, header.client, header.timestamp)!!
    }

    /**
     * 签到提醒开关：1 开启，0 关闭
     */
    suspend fun setSignNotificationSwitch(switch: Int): Result<Any> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("switch" to switch.toString()))
        return getApi().reportSign(header.sign, header.client, header.timestamp, switch)!!
    }
}
