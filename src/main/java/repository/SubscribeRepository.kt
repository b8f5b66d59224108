package repository

import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody

/**
 * 会员订阅：订阅信息、会员权益领取
 */
class SubscribeRepository : BaseRepository() {

    /**
     * 已领取的会员权益说明
     */
    suspend fun requestVipRight(): Result<SubscribeVipReceivedDes>? = getApi().getVipReceived()

    /**
     * 领取会员权益
     */
    suspend fun receiveVipRight(): Result<SubscribeVipReceive>? = getApi().receiveVipRight()

    /**
     * 会员订阅信息，按支付方式（2）与场景（1）请求，as RechargeManager does for its pay-type lists.
     */
    suspend fun fetchSubscriptionVip(): Result<SubscriptionVipBody>? = getApi().getVipSubscription(2, 1)
}
