/*
 * Popup event for the recharge gear block on the reading page. page_type is fixed to "reading",
 * and the caller's values are packed into ContentParam JSON as content.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowBookBrowserRechargeGearLimitEventModel(title:String,content_number:Int,id:String,type:String) : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_readpage_content"
        page = "阅读器"
        block = "gear"
        page_type = "reading"
        page_number="1"
        page_key="none"
        block_id = "gear"
        block_type = "gear"
        event_time = TimeSource.now().toString()
        // Ties the event to the reading page visit through EnterReadPage's shared key, not through
        // this class's companion key.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(title, content_number, id, type))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
