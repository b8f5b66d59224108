/*
 * Builds the "ad_max_showed" event when a MAX ad is shown. It uses the same block and position
 * mapping as the show-time event and takes the ad details from the AppLovin MaxAd.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import timeutil.TimeUtil

/**
 *MAXSDK：广告展示回调
 */
class AdMaxShowed(
    adUnit: String,
    adType:String,
    adPlacement:String?,
    maxAd: MaxAd?
):AbsAdMaxBase() {

    init {
        setEventName("ad_max_showed")
        setPage_type("max")
        setEvent_time(TimeUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // With a null MaxAd, content is not assigned here. Otherwise the network name and network
        // placement are joined with "__" (for example "X" and "p1" give "X__p1"), and the request
        // latency is converted to Int.
        if (maxAd != null) {
            content = (ContentParam.toJsonStr(
                ContentParam(
                    maxAd.networkName+"__"+maxAd.networkPlacement,
                    maxAd.requestLatencyMillis.toInt(),
                    maxAd.revenue.toString(),
                    maxAd.revenuePrecision
                )
            ))
        }

    }
}
