package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * Builds the get_reading_vip_panel_content event when the reader's VIP panel is shown. isArrearage
 * switches both block_id and block_type from readingVipPanel to arrearagePanel, and a null title
 * becomes "none". Content holds only placeholder values, and the arrive key is read from
 * EnterReadPage.s_page_arrive_key at construction.
 */
class GetReadingVipPanelContent(bookId: String, title: String?,isArrearage: Boolean) : EventModel() {
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id = if (isArrearage) {
        "arrearagePanel"
    } else {
        "readingVipPanel"
    }

    val block_type = if (isArrearage) {
        "arrearagePanel"
    } else {
        "readingVipPanel"
    }

    val content = ContentParam.toJsonStr(
        ContentParam(
            "none",
            0,
            "none",
            "none",
        )
    )

    init {
        setEventName("get_reading_vip_panel_content")
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(bookId)
        setPage_number("1")
        setBlock(title ?: "none")
        setEvent_time(TimeHelper.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
