/*
 * Records a tap in the reader's more popup. It carries its own shared arrive key, which
 * setPageArriveKey can refresh.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickReadPageMorePopEventModel(bookName: String,pageType:String,bookId:String,contentStr:String) : EventModel() {
    var block_type:String?
    var block_id:String?
    var content:String?

    init {
        eventName = "click_readpage_more_pop_content"
        // page holds the book name here, not a fixed page label.
        page = bookName
        block = "more_pop"
        block_type = "more_pop"
        block_id = "more_pop"
        page_type = pageType
        page_key = bookId
        event_time = TimeSource.INSTANCE.now().toString()
        // At construction, the key comes from EnterReadPage, not from this class's companion.
        page_arrive_key = EnterReadPage.s_page_arrive_key
       content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentStr,"button"))
    }

    companion object{
        /**
         * One value is shared by all instances; it starts at class load time in milliseconds.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    /**
     * Reports false, so this click does not count as a page show.
     */
    override fun isPageShowEvent(): Boolean {
        return false
    }

    /**
     * Replaces the shared key and this instance's key with the current time, which overwrites the
     * EnterReadPage key copied in init.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }
}
