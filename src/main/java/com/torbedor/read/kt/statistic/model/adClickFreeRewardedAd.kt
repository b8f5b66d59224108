/*
 * Records a free rewarded-ad click in the read_unlock block of the reader page, with no page key
 * or content set.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

///key	ad_click_free_rewarded_ad
class adClickFreeRewardedAd : EventModel(){
    val block_id: String = "read_unlock"
    val block_type: String = "read_unlock"
    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        event_time = ServerClock.now().toString()
        block = "read_unlock"
    }
}
