/*
 * Both fields have defaults, so SignTotal() builds a zero-total, unsigned value; isSign is
 * reassignable.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignTotal(
    val signTotalAmount: Int = 0,
    var isSign : Boolean = false
)
