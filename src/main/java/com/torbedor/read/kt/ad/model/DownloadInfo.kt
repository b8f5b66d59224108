/*
 * Immutable record of one file download: order, starting chapter, file details, URL and fee unit.
 */
package com.torbedor.read.kt.ad.model

data class DownloadInfo(
    val orderId: String,
    val chapterBegin: Int,
    val Type: String,
    val FileId: String,
    val FileName: String,
    val FileSize: Int,
    val DownloadUrl: String,
    val FeeUnit: String
)
