/*
 * Groups VIP offer rows, button tip and rights tips under a title.
 */
package com.torbedor.read.kt.topup.model

data class VipPayInfo constructor(
    val title: String = "vip title",
    val list: List<VipItemData>,
    val buttonTip: String = "btn tip",
    val rightsTip: List<VipRightTip>
)
