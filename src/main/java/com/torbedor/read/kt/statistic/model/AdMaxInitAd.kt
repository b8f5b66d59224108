/*
 * Event "ad_max_init_ad" for one ad unit; only block fields are filled, so position fields stay
 * "none".
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class AdMaxInitAd(adUnit: String, adType: String) : AbsAdMaxBase() {
    init {
        eventName = "ad_max_init_ad"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
    }
}
