/*
 * Carries ad view counts and a gift amount; id may be null.
 */
package com.torbedor.read.kt.model

data class AdReportBody(
    val gift_amount: Int,
    val id: Int?,
    val receive_status: Int,
    val remain_count: Int, // 剩余的可看次数
    val total_count: Int
)
