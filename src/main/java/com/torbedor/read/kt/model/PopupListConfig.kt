/*
 * A popup's type and id, with an optional gift list and title.
 */
package com.torbedor.read.kt.model

data class PopupListConfig(
    val list: List<GiftInfo>?,
    val popType: Int,
    val popId: Int,
    val title: String? = "",
)
