/*
 * Data holder for one date's sign fields; only signStatus can be reassigned after construction.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignDate(
    var signStatus: Int,
    val currentGift: String,
    val isToday: Int,
    val signDate: String
)
