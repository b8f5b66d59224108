/*
 * Builds the click_welfare_content event for the mid banner on the welfare_v2 page, with fixed
 * block fields and the banner's url, id and type as content.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickWelfareBannerEventModel(url: String?, bannerId: String, type: String?) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block_id = "mid_banner"
        block = "Mid Banner"
        block_type = "ad"
        page = "福利页"
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // A null url or type is written as an empty string.
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, type))

    }

}
