/*
 * Builds the analytics record for a click on the middle banner of the sign page. The banner url
 * and id may be null, the content type comes from the caller, and the arrival key is borrowed from
 * WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSignBannerEventModel(url: String?, bannerId: String?, type: String): EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_sign_content"
        page_type = "sign"
        page_key = "none"
        page_number = "1"
        block_id = "mid_banner"
        block = "Mid Banner"
        block_type = "ad"
        page = "签到页"
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, type))
    }
}
