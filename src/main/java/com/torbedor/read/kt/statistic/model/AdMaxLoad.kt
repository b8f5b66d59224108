/*
 * Event "ad_max_load" that fills block fields from the unit and type and position fields from the
 * placement. The placement defaults to null and is passed to the helpers unchanged.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class AdMaxLoad(adUnit: String, adType: String, adPlacement: String? = null) : AbsAdMaxBase() {
    init {
        eventName = "ad_max_load"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
    }
}
