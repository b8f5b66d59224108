/*
 * Builds the "ad_max_show_failure" event from the ad unit, type, placement and MAX error, with
 * block and position fields mapped as in the other MAX events.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxError
import time.TimeSource

// 广告显示失败
class AdMaxShowFailure(
    adUnit: String,
    adType: String,
    adPlacement: String?,
    error: MaxError?,
) :
    AbsAdMaxBase() {
    init {
        eventName = "ad_max_show_failure"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Mirrors the load-failure payload: mediated network code and message joined by "__",
        // latency as Int, then the error message and the code as text. A null error leaves content
        // empty.
        if (error != null) {
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    content = /* network*/ "${error.mediatedNetworkErrorCode}__${error.mediatedNetworkErrorMessage}",
                    network_response_time = error.requestLatencyMillis.toInt(),
                    network_request_id = error.message,
                    change_type = error.code.toString()
                )
            )
        }
    }
}
