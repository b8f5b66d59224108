/*
 * Builds the analytics record for a click inside the reading-page reward popup; the caller passes
 * the arrival key directly, and the clicked label serves as both content text and content id.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils

import clock.EventClock

class ClickRewardedVideoEventModel(avaiable: String, bookid: Int, p_arrive_key: String): EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        // The label is copied into a local var because a constructor parameter can't be
        // reassigned.
        var available = avaiable
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        page = "弹窗"
        event_time = EventClock.now().toString()
        page_arrive_key = p_arrive_key
        // An empty label falls back to "sure", so "" is sent as "sure" in both the text and id
        // slots of the content JSON.
        if (TextUtils.isEmpty(available)) {
            available = "sure"
        }
        content = ContentParam.toJsonStr(ContentParam(available, 0, available, "button"))
    }
}
