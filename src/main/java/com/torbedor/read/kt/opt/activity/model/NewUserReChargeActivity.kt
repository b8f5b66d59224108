/*
 * Defaults give status true, an empty URL and amount 10 when omitted.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserReChargeActivity(
    val status: Boolean = true,
    val url: String = "",
    val amount: Int = 10
)
