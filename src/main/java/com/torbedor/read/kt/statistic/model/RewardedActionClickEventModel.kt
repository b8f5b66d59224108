/*
 * Records a click in the incentive retain dialog. The config id goes to window_config_id and the
 * task id goes into content. The boolean picks the button label, and the page and window fields
 * are all fixed to the same key.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 激励挽留弹窗点击事件模型
 */
class RewardedActionClickEventModel(
    tag: Boolean,
    /**弹窗配置 id
     */
    actionId: String,
    /**任务 id
     */
    taskId: String
) : EventModel() {
    var window_config_id: String? = null

    var window_type: String? = null

    var window_name: String? = null

    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_encourage"
        window_config_id = actionId
        window_type = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                if (tag) "sure" else "close",
                0, taskId, "encourage"
            )
        )
    }

    /**
     * Returns true for every instance.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
