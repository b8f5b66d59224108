/*
 * Pairs an optional icon with the tip text for one VIP right.
 */
package com.torbedor.read.kt.topup.model

data class VipRightTip constructor(
    val icon: String?,
    val tip: String)
