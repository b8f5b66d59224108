/*
 * Builds the "ad_max_click" analytics event, stamped with the current time. Block fields come from
 * the ad unit and type, and position fields from the optional placement, through the inherited
 * mapping helpers.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd
import time.TimeSource

class AdMaxClick(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) :
    AbsAdMaxBase() {
    init {
        eventName = "ad_max_click"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Without a MaxAd, content stays empty; otherwise revenue and its precision go into the
        // network_request_id and change_type slots of ContentParam.
        if (maxAd != null) {
            this.content = ContentParam.toJsonStr(
                ContentParam(
                    content = /* network*/ "${maxAd.networkName}__${maxAd.networkPlacement}",
                    network_response_time = maxAd.requestLatencyMillis.toInt(),
                    network_request_id = /* revenue*/ maxAd.revenue.toString(),
                    change_type = /*precision*/ maxAd.revenuePrecision
                )
            )
        }
    }
}
