/*
 * Describes a Google ad tracking event holding four caller-supplied strings: method name,
 * parameter, step and result.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 谷歌广告统计
 */
class TrackGoogleAdEventModel constructor(methodName:String, param:String, step:String, result:String): EventModel(null) {

    val methodName: String
    val param: String
    val step: String
    val result: String


    /**
     * All four values are required and non-null; the event name and timestamp are set after them.
     */
    init {
        this@TrackGoogleAdEventModel.methodName = methodName
        this@TrackGoogleAdEventModel.param = param
        this@TrackGoogleAdEventModel.step = step
        this@TrackGoogleAdEventModel.result = result
        eventName = "track_google_ad"
        event_time = TimeProvider.now().toString()

    }

}
