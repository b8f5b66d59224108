/*
 * Event "get_ad_loading_time" for a load duration; the scene is "startscreen" for open ads and
 * "rewardvideo" otherwise.
 */
package com.torbedor.read.kt.statistic.model

class AdLoadAdEventModel(
    adId: String,
    loadTime: Long,
    isOpenAd: Boolean,
    eventTime: String,
) : EventModel(null) {
    var ad_scene = ""
    var load_time = 0L
    var content: String? = null

    init {
        load_time = loadTime
        eventName = "get_ad_loading_time"
        event_time = eventTime
        ad_scene = if (isOpenAd) "startscreen" else "rewardvideo"
        // The ad id fills two ContentParam slots, with 0 and "googlead" in the others.
        content = ContentParam.toJsonStr(
            ContentParam(
                adId,
                0,
                adId,
                "googlead"
            )
        )
    }
}
