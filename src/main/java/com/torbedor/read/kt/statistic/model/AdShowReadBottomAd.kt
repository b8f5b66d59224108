/*
 * Reader bottom-ad event keyed by book id. The ad type maps to the position through adTypeToBlock.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 阅读器广告展示信息
 */
class AdShowReadBottomAd(
    bookId:String,
    adType:String = "none"
):EventModel() {

    val block_id = "read_bottom_ad"
    val block_type = "read_bottom_ad"
    /**
     * Overwritten in init through adTypeToBlockType. The default adType still yields "none".
     */
    var position_type = "none"

    init {
        setEventName("ad_show_read_bottom_ad")
        setPage_type("read")
        setPage_key(bookId)
        setEvent_time(TimeUtil.now().toString())
        setBlock("read_bottom_ad")
        setPosition(adTypeToBlock(adType))
        position_type = adTypeToBlockType(adType)
    }

}
