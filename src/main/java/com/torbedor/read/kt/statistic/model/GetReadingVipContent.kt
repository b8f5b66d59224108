/*
 * Builds the get_reading_vip_content event for the reader's in-chapter VIP entry. The fixed block,
 * position and window fields are properties, and the constructor fills page, block, time and
 * arrive key through EventModel setters.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/*
get_reading_vip_content
* 阅读页-章节内单项订阅vip入口-请求订阅方案
* */
class GetReadingVipContent(bookId: String, showText: String?, arrive_key: String) : EventModel() {
    val block_id = "readingEnterVip"
    val block_type = "readingEnterVip"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content = ContentParam.toJsonStr(
        ContentParam(
            "none",
            0,
            "none",
            "none",
        )
    )
    init {
        setEventName("get_reading_vip_content")

        setPage("阅读器")
        setPage_type("reading")
        setPage_key(bookId)
        setPage_number("1")
        // A null showText is stored as the same "none" placeholder the fixed fields use.
        setBlock(showText ?: "none")

        // 时间
        setEvent_time(TimeHelper.now().toString())
        // The arrive key comes from the caller, while the sibling reader events read
        // EnterReadPage.s_page_arrive_key.
        setPage_arrive_key(arrive_key)
    }
}
