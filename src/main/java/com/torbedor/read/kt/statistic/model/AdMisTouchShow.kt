/*
 * Records a shown accidental-touch ad in the reader as "get_ad_miscontact_content", keyed
 * "reading", with the placement as position.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 误触广告展示埋点
 */
class AdMisTouchShow(
    placement: String,
    val position_type: String?,
    val block_number: Int?,
    val block_type: Int?
):EventModel() {

    init {
        setEventName("get_ad_miscontact_content")
        setEvent_time(TimeUtil.now().toString())
        setPage("阅读器")
        setPosition(placement)
        setPage_key("reading")
    }

}
