/*
 * Wraps a single integer VIP status value as a data class.
 */
package com.torbedor.read.kt.model

data class VipStatus(
    val vipStatus: Int
)
