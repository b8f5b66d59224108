/*
 * Popup event for the reader's recharge gear block shown in a dialog. The caller picks the page
 * type, and the title, count, id and type go into content as ContentParam JSON.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowBookBrowserDialogRechargeGearLimitEventModel(pageType: String,title:String,content_number:Int,id:String,type:String) : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_readpage_bulk_content"
        page = "阅读器"
        block = "gear"
        page_type = pageType
        page_key="none"
        block_id = "gear"
        block_type = "gear"
        page_number = "1"
        event_time = TimeSource.now().toString()
        // The arrive key is read from ShowRecommendBookEventModel, not from this class's own
        // companion key.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(title, content_number, id, type))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }


}
