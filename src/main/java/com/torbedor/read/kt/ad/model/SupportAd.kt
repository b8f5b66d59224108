/*
 * Ad type entry; getNextAdType uses only switched-on entries, ordered by ascending priority.
 */
package com.torbedor.read.kt.ad.model

data class SupportAd(
    val adType: String,
    val priority: Int,
    val adSwitch: Boolean
)
