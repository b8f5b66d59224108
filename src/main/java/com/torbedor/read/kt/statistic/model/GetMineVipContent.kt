package com.torbedor.read.kt.statistic.model

/**
 * 我的页会员商品曝光；subscribed 为 true 时是已订阅的商品，否则是可购买的商品。
 * The caller sets event_time and page_arrive_key.
 */
class GetMineVipContent(productId: String?, subscribed: Boolean, index: Int) : EventModel() {
    val block_id = "mineVipItem"
    val block_type = "mineVipItem"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    init {
        eventName = "get_mine_vip_content"
        page = "我的"
        page_type = "mine"
        page_key = "none"
        page_number = "5"
        block = if (subscribed) "subscribed" else "unsubscribed"
        content = ContentParam.toJsonStr(ContentParam("none", index, productId ?: "none", "vipItem"))
    }
}
