/*
 * Describes the freq activity entrance as a page-show event rather than a popup. Init fills fixed
 * block values, picks page_key from the channel id and serializes the content label and id with
 * the type "btn".
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils

import zi.ActivityStack

class ShowFreqRewardedVideoEventModel(contentStr:String,contentId:String,channerId:String): EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_freq_activity_entrance_content"
        page_type = "freq"
        // An empty channel id gives "none"; any other value is used as is.
        page_key = if(TextUtils.isEmpty(channerId)) "none" else channerId
        block_id = "none"//固定none
        block_type = "none"//固定none
        block = "top"
        // Uses ActivityStack.getTimestamp(3), not currentTime(), so its format may differ from the
        // other events.
        event_time = ActivityStack.INSTANCE.getTimestamp(3).toString()

        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "btn"))
    }



    /**
     * Returns true, where the popup events nearby override isPopWindowEvent instead.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }


}
