package com.torbedor.read.kt.statistic.model

/**
 * 订阅页会员商品曝光；subscribed 为 true 时是已订阅的商品，否则是可购买的商品。
 * The caller sets event_time and page_arrive_key.
 */
class GetSubscribeContent(productId: String?, subscribed: Boolean, index: Int) : EventModel() {
    val block_id = "subscribeItem"
    val block_type = "subscribeItem"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    init {
        eventName = "get_subscribe_content"
        page = "subscribe"
        page_type = "subscribe"
        page_key = "none"
        page_number = "1"
        block = if (subscribed) "subscribed" else "unsubscribed"
        content = ContentParam.toJsonStr(ContentParam("none", index, productId ?: "none", "vipItem"))
    }
}
