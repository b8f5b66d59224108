/*
 * Immutable group of four integer settings, carried as AdShowConfigItem's optional misTouchDto.
 */
package com.torbedor.read.kt.ad.model

data class MisTouch(
    val startMisTouchCount: Int,
    val percent: Int,
    val misTouchFrequency: Int,
    val priority: Int,
)
