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

    /**
     * 会员兑换码校验：设备 id、兑换码、计费点；兑换的是 Google 订阅（recharge_type 36）
     */
    suspend fun getStatus(clientId: String, promoCode: String, productId: String): Result<Any> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "client_id" to clientId,
            "promo_code" to promoCode,
            "product_id" to productId,
            "recharge_type" to "36"
        ))
        return getApi().checkPromoCode(header.sign, header.client, header.timestamp, clientId, promoCode, productId, "36")!!
    }
}
