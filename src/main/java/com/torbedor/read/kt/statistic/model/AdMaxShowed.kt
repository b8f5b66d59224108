package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import util.Date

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
        setEvent_time(Date.now().toString())
        setBlock(adTypeToBlock(adType))
        setBlock_id(adUnit)
        setBlock_type(adTypeToBlockType(adType))

        setPosition(placementToPosition(adPlacement))
        setPosition_id(placementToPositionId(adPlacement))
        setPosition_type(placementToPositionType(adPlacement))

        // When maxAd is null no content is set, so the event keeps whatever default content the
        // base holds.
        if (maxAd != null) {
            // The first field joins network name and placement with "__"; the request latency is
            // narrowed from Long to Int with toInt().
            setContent(ContentParam.toJsonStr(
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
