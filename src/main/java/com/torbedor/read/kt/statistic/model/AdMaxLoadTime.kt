/*
 * Event "ad_max_load_time" recording how long a load took, keyed by unit, type and placement like
 * the other MAX events.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class AdMaxLoadTime(
    adUnit: String,
    adType: String,
    adPlacement: String?,
    millTime: Long,
    isSuccess: Boolean,
    networkInfo: String,
) : AbsAdMaxBase() {
    init {
        eventName = "ad_max_load_time"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Content is always set here: a 1250 ms success yields content "1250", response time 0,
        // networkInfo as the request id and change_type "success".
        this.content = ContentParam.toJsonStr(
            ContentParam(
                content = /*time*/ millTime.toString(),
                network_response_time = 0,
                /*networkInfo*/
                network_request_id = networkInfo,
                change_type = if (isSuccess) "success" else "failure"
            )
        )
    }
}
