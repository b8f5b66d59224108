/*
 * Builds the event for a tap on the bookshelf bottom banner. block, block_id and block_type are
 * fixed to the banner, and content is built from the banner's category and id.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击书架首页底部banner事件埋点
 */
class ClickBottomBannerEventModel(category_name: String, category_number: Int, id: Int) : EventModel() {

    var block_id:String? = null
    var block_type:String? = null
    var content:String? = null

    init {
        eventName = "click_bookshelf_v2_bottom_banner_content"
        page = "书架"
        block = "bottom"
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        // Unlike the tab clicks, category_number fills the second argument instead of 0. The
        // numeric id becomes the content id as text, so id 42 gives "42".
        val contentParam = ContentParam(category_name, category_number, id.toString(), "button")//id :bannerId
        content = ContentParam.toJsonStr(contentParam)
        event_time =TimeProvider.currentTime().toString()
        page_arrive_key =EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
