/*
 * Describes a click on VIP page content, with block and position fields defaulting to "none" or
 * empty. Callers either use the constructor and fill fields afterwards, or call
 * getClickFreqContent, which lays the page, block and source-page parameters over those defaults
 * and serializes the content. The class is open, so subclasses start from the same defaults.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

open class ClickVipFreqContent : EventModel() {

    var block_id: String = ""
    var block_number: String = ""
    var block_type: String = ""

    var content: String? = ""
    var position_type: String? = null
    var position_id: String? = null

    init {
        eventName = "click_vip_content"
        page_type = "vip"
        page = "VIP"
        pointId = "965"
        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
    }

    companion object {

        /**
         * These constant values equal the keys that ContentParam.toJsonStr writes.
         */
        const val CONTENT_NAME = "content"
        const val CONTENT_NUMBER = "content_number"
        const val CONTENT_ID = "content_id"
        const val CONTENT_TYPE = "content_type"

        /**
         * Lives in the companion, so one value is shared by every instance; each
         * getClickFreqContent call sets it to true.
         */
        var onClick = false

        fun getClickFreqContent(
                pageEvent: PageEventParam?,
                blockEvent: BlockEventParam?,
                fromPage: FromPageParam?,
                content: ContentParam?
        ): ClickVipFreqContent {
            onClick = true
            val model = ClickVipFreqContent()
            // A null parameter leaves its group at the init defaults, for example page "VIP" and
            // page_type "vip"; null strings inside a parameter become empty strings.
            pageEvent?.let {
                model.page_type = it.page_type
                model.page_key = it.page_key?:""
                model.page = it.page?:""
                // positions are reported 1-based
                model.page_number = (it.page_number + 1).toString()
            }
            blockEvent?.let {
                model.block_id = it.block_id?:""
                model.block_number = (it.block_number + 1).toString()
                model.block_type = it.block_type?:""
                model.block = it.block?:""
            }
            fromPage?.let {
                model.from_page = it.fromPage?:""
                model.from_page_key = it.fromPageKey?:""
                model.from_page_type = it.fromPageType?:""
            }

            // A null content gives an empty string rather than JSON.
            model.content = ContentParam.toJsonStr(content)
            model.page_arrive_key = EnterVipEventModel.s_page_arrive_key
            return model
        }
    }

}
