/*
 * Records the retain-recharge dialog being shown on the recharge page. The tag, content id and
 * content type passed in fill ContentParam in that order, and the block fields are fixed to the
 * top tip.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 挽留充值 弹窗展示上报事件
 */
class RetainRechargeShowEventModel
/**
 * tag 为挽留弹窗标记
 */
(tag: String, content_id: String, content_type: String) : EventModel() {
    var content: String? = null

    //top_tip
    var block_id: String? = null

    //tip
    var block_type: String? = null

    init {
        eventName = "get_recharge_content"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "top_tip"
        block_type =
            "tip"
        event_time = TimeHelper.currentTime().toString()
        // Takes the arrive key from EnterReadPage rather than from a recharge page value, so it
        // reflects the reader visit current at construction.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                tag,
                0,
                content_id,
                content_type
            )
        )
    }

    // Returns true for every instance, regardless of the tag or content passed in.
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
