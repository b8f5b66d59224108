/*
 * Builds the "ad_max_reward_user" event with the current time and the shared block and position
 * mapping.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd
import time.TimeSource

// 给予奖励
class AdMaxRewardUser(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) : AbsAdMaxBase() {
    init {
        eventName = "ad_max_reward_user"
        page_type = "max"
        event_time = TimeSource.now().toString()
        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // ContentParam fields are reused for MAX data: "network__placement" in content, latency as
        // Int, revenue text in network_request_id and precision in change_type. This is skipped
        // when maxAd is null.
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
