/*
 * Builds the "ad_max_show_time" event. The init block maps the ad type and placement into block
 * and position fields through the AdModels helpers. It then packs the elapsed time, the network
 * info and an outcome flag into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *MAXSDK：广告渲染结束时间
 */

class AdMaxShowTime(
    adUnit:String,
    adType:String,
    adPlacement:String?,
    millTime:Long,
    isSuccess:Boolean,
    networkInfo:String
):AbsAdMaxBase() {

    init {
        setEventName("ad_max_show_time")
        setPage_type("max")
        setEvent_time(TimeUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // The outcome becomes the literal "success" or "failure". The second ContentParam argument
        // is always 0 here.
        content = (ContentParam.toJsonStr(
            ContentParam(
                millTime.toString(),
                0,
                networkInfo,
                if (isSuccess) "success" else "failure"
            )
        ))
    }

}
