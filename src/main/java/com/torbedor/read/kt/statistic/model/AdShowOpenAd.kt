/*
 * The "ad_show_open_ad" event has page type "open", and block, block_id and block_type are all
 * "open_ad".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 打开App的广告信息
 */
class AdShowOpenAd : EventModel() {

    val block_id = "open_ad"
    val block_type = "open_ad"

    init {
        setEventName("ad_show_open_ad")
        setPage_type("open")
        setEvent_time(TimeUtil.now().toString())
        setBlock("open_ad")
    }

}
