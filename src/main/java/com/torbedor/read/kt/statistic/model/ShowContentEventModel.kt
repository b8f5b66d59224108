/*
 * Start screen ad content event. It passes null to the EventModel constructor, sets no event time
 * itself, and uses the id as both the content title and the content id.
 */
package com.torbedor.read.kt.statistic.model

class ShowContentEventModel(id: String,contentType:String) : EventModel(null) {

    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null
    init {
        eventName = "get_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        page_type = "startscreen"
        page_key="startscreen"
        block_id = "ad"
        block_type = "ad"
        page_arrive_key = StartAppAdEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
    }


}
