/*
 * Builds the reader's top banner click event, keyed by book id and linked to EnterReadPage's
 * current arrive key.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickOrderBannerEventModel(bookid:String,url:String,bannid_id:String) : EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?

    init {
        eventName = "click_readpage_banner_content"
        page_type = "reading"
        page_key = bookid
        page_number = "1"
        block_id = "orderplungin"
        block_type = "orderplungin"
        block = "Top Banner"
        page = "阅读器"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The banner URL goes in the first slot and the banner id in the third, with 0 as the
        // number.
        content = ContentParam.toJsonStr(ContentParam(url,0,bannid_id,"banner"))
    }
}
