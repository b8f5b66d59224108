/*
 * A popup's type and id, with an optional gift_info list and title.
 */
package com.torbedor.read.kt.model

data class PopupRecommondBookListConfig(
    val gift_info: List<GiftInfo>?,
    val popType: Int,
    val popId: Int,
    val title: String? = "",
)
