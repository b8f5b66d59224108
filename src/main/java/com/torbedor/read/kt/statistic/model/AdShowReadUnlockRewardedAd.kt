/*
 * The "ad_show_read_unlock_rewarded_ad" event has page type "read", the book id as page key, and a
 * fixed block name and ids.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *阅读器激励视频广告展示信息
 */
class AdShowReadUnlockRewardedAd(bookId:String):EventModel() {

    val block_id = "read_unlock_rewarded_ad"
    val block_type = "read_unlock_rewarded_ad"

    init {
        setEventName("ad_show_read_unlock_rewarded_ad")
        setPage_type("read")
        setPage_key(bookId)
        setEvent_time(TimeUtil.now().toString())
        setBlock("read_unlock_rewarded_ad")
    }
}
