/*
 * Builds the click event for the welfare page's not-high-value user popup, deriving a content id
 * from the clicked option.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

//福利页非高价值用户弹窗
class ClickNotHightUserBallEventModel(contentStr:String) : EventModel() {
    var content:String? = ""
    var window_name:String? = null
    var window_type:String? = null
    var window_config_id:String? = null
    var contentId:String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name ="not_high_user_ball"
        window_config_id = "not_high_user_ball"
        window_type = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // For example, "sure" maps to not_high_user_ball, while "close" stays "close".
        contentId = if(contentStr != "sure") contentStr else "not_high_user_ball"
        // contentStr also fills the fourth slot, so the clicked option appears twice in the
        // payload.
        content = ContentParam.toJsonStr(ContentParam(contentStr,0, contentId,contentStr))
    }
}
