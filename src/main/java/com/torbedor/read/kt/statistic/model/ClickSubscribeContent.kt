package com.torbedor.read.kt.statistic.model

/**
 * 点击订阅页会员商品；index 为商品在列表中的位置。
 * The caller sets event_time and page_arrive_key.
 */
class ClickSubscribeContent(productId: String?, index: Int) : EventModel() {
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
        eventName = "click_subscribe_content"
        page = "subscribe"
        page_type = "subscribe"
        page_key = "none"
        page_number = "1"
        block = "subscribeItem"
        content = ContentParam.toJsonStr(ContentParam("none", index, productId ?: "none", "vipItem"))
    }
}
