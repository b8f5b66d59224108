/*
 * Records a free rewarded-ad click from the reader's bottom card, told apart from the other
 * ad_click_free_rewarded_ad events only by its read_bottom block values.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

///key	ad_click_free_rewarded_ad
/// 中文：书籍页点击免广告卡片按钮
class adClickFreeRewardedAdReadBottom : EventModel(){
    val block_id: String = "read_bottom"
    val block_type: String = "read_bottom"
    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        event_time = ServerClock.now().toString()
        block = "read_bottom"
    }
}
