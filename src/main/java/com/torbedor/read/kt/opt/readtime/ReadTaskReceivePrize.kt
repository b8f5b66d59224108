/*
 * Wraps one integer status that defaults to 1 when omitted.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTaskReceivePrize(val status: Int = 1)
