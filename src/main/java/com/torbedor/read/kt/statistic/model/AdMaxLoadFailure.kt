/*
 * Builds the "ad_max_load_failure" event from the ad unit, type, optional placement and the MAX
 * error, timestamped at construction.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxError
import time.TimeSource

// 加载失败回调
class AdMaxLoadFailure(adUnit: String, adType: String, adPlacement: String? = null, error: MaxError?) :
    AbsAdMaxBase() {
    init {
        eventName = "ad_max_load_failure"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // A null error leaves content empty. Otherwise the mediated network's code and message are
        // joined with "__", the MAX message sits in network_request_id, and the numeric code, as
        // text, goes in change_type.
        if (error != null) {
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    content = /* network*/ "${error.mediatedNetworkErrorCode}__${error.mediatedNetworkErrorMessage}",
                    network_response_time = error.requestLatencyMillis.toInt(),
                    network_request_id = error.message.toString(),
                    change_type = error.code.toString()
                )
            )
        }
    }
}
