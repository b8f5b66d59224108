package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SubscriptionInfoBody
import store.request.RequestSigner

/**
 * 会员订阅：会员中心的权益套餐。A missing result is thrown as an error, so the callers' failure
 * branches handle it.
 */
class SubscriptionRepository : BaseRepository() {

    /**
     * 会员中心套餐，按 charge_type 取
     */
    suspend fun getMemberPackage(chargeType: Int): Result<SubscriptionInfoBody> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("charge_type" to chargeType.toString()))
        return getApi().getVipPage(header.sign, header.client, header.timestamp, chargeType)!!
    }
}
