/*
 * Holds one VIP offer row's display texts and id, defaulting to placeholders.
 */
package com.torbedor.read.kt.topup.model

data class VipItemData constructor(
    val title: String = "title",
    val price: String = "price",
    val tip: String = "tip",
    val hotTip: String = "hotTip",
    val id : Int = 0
)
