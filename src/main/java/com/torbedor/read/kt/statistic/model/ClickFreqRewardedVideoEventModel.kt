/*
 * Records a click on the freq page's rewarded-video entrance, placing the block at "top" with id
 * and type "none". The caller supplies page_arrive_key directly, and the channel id becomes
 * page_key. The content JSON wraps the given text and id as a "btn".
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import timeutil.TimeUtil

// 点击分频激励视频次数（入口）点击
class ClickFreqRewardedVideoEventModel(
    contentStr: String,
    contentId: String,
    channerId: String,
    p_arrive_key: String
) : EventModel() {
    var block_id: String?
    var block_type: String?
    var content: String?

    init {
        eventName = "click_freq_activity_entrance_content"
        page_type = "freq"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = p_arrive_key
        // An empty channel id is reported as "none", so page_key is never empty.
        val channerIdNew = if (TextUtils.isEmpty(channerId)) "none" else channerId
        page_key = channerIdNew
        block_id = "none"
        block_type = "none"
        block = "top"
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "btn"))
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
