/*
 * Bundles a VIP status with nullable language, content text and image URL.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscriptionTitleShow(
    val language: String?,
    val vipStatus: Int,
    val content: String?,
    val imgUrl: String?,
) {

}
