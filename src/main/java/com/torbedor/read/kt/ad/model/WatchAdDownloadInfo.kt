/*
 * Pairs a DownloadInfo with a mutable watchAd flag; changing it also changes equals and hashCode.
 */
package com.torbedor.read.kt.ad.model

data class WatchAdDownloadInfo(
    val downloadInfo: DownloadInfo,
    var watchAd: Boolean
)
