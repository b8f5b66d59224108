/*
 * Holds whether inviting is allowed, the invitation link URL and the prize amount.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityInviter(
    val canInvite: Boolean,
    val linkUrl: String,
    val prizeAmount: Int
)
