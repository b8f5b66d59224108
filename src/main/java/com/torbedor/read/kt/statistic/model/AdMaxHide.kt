/*
 * Builds the "ad_max_hide" analytics event for a MAX ad, stamped with the current time. Block
 * fields come from the ad unit and type, and position fields from the nullable placement.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd
import time.TimeSource

// 广告被close事件
class AdMaxHide(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) : AbsAdMaxBase() {
    init {
        eventName = "ad_max_hide"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Network name and placement are joined with "__", latency is truncated to Int, and
        // revenue travels as text in network_request_id.
        if (maxAd != null) {
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    content = /* network*/ "${maxAd.networkName}__${maxAd.networkPlacement}",
                    network_response_time = maxAd.requestLatencyMillis.toInt(),
                    /* revenue*/ network_request_id = maxAd.revenue.toString(),
                    /*precision*/ change_type = maxAd.revenuePrecision
                )
            )
        }
    }
}
