package com.torbedor.read.kt.model

/**
 * 无限时的广告
 */
data class UnlimitedAd(
    val firstGroupCount: Int = 6,
    val id: String = "",
    val order: String = "video_ad,insert_ad",
    val pollCount: String = "1",
    val pollInterval: String = "0"
)
