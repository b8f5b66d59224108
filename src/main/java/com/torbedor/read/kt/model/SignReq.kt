/*
 * Data holder whose multiple defaults to 1; multiple and surplusDays are its only reassignable
 * fields.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignReq(
    val expireTime: Int,
    val prizeAmount: String,
    val expireDateUnit: Int,
    var multiple: Int = 1,
    var surplusDays : Int
)
