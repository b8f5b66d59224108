/*
 * Records a click on an accidental-touch ad in the reader as "click_ad_miscontact_content", keyed
 * "reading", with the placement as position.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 误触广告点击埋点
 */
class AdMisTouchClick(
    placement: String,
    val position_type: String?,
    val block_number: Int?,
    val block_type: Int?
):EventModel() {

    init {
        setEventName("click_ad_miscontact_content")
        setEvent_time(TimeUtil.now().toString())
        setPage("阅读器")
        setPosition(placement)
        setPage_key("reading")
    }

}
