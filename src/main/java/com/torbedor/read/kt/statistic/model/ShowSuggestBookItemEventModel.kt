/*
 * Builds the exposure event for one suggested book. Every field is fixed except three: event_time
 * is the construction time, page_arrive_key is copied from EnterSuggestBookPageEventModel, and
 * content packs the three constructor arguments with the type "book".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {

    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_suggestbook_content"
        block = "book"
        block_id = "book"
        block_type = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = TimeUtil.currentTime().toString()
        // This is read once here, so the event keeps whatever arrive key was current when it was
        // constructed.
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "book"))
    }
}
