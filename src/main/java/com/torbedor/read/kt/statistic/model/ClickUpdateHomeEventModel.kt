/*
 * Builds the click_check_update_content event for the check-update button on the mine_setting
 * page; every value is fixed except the event time and the arrive key read from
 * EnterMineEventModel at construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickUpdateHomeEventModel : EventModel() {

    var block_id: String? = null
    var block_type: String? = null

    var content: String? = null

    init {
        eventName = "click_check_update_content"
        page_number = "1"
        page_type ="mine_setting"
        page = "我的"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        from_page_key = "none"
        content = ContentParam.toJsonStr(
            ContentParam(
                "check_update",
                0,
                "check_update",
                "button"
            )
        )
    }
}
