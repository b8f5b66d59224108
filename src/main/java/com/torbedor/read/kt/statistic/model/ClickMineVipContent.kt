package com.torbedor.read.kt.statistic.model

/**
 * 点击我的页会员商品；index 为商品在列表中的位置。
 * The caller sets event_time and page_arrive_key.
 */
class ClickMineVipContent(productId: String?, index: Int) : EventModel() {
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
        eventName = "click_mine_vip_content"
        page = "我的"
        page_type = "mine"
        page_key = "none"
        page_number = "5"
        block = "mineVipItem"
        content = ContentParam.toJsonStr(ContentParam("none", index, productId ?: "none", "vipItem"))
    }
}
