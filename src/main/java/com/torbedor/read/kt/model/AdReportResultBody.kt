/*
 * ad_type falls back to video_ad when a Kotlin caller omits it.
 */
package com.torbedor.read.kt.model

data class AdReportResultBody(
    val remain_count:Int,
    val ad_type:String? = "video_ad",
)
