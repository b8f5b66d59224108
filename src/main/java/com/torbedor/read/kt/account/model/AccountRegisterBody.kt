/*
 * Account registration data with a nested AccountToken; @Keep stops code shrinking from removing
 * or renaming its properties.
 */
package com.torbedor.read.kt.account.model

import androidx.annotation.Keep

@Keep
data class AccountRegisterBody(
    val name: String,
    val nick: String,
    val avatar: String,
    val status: Int,
    val zyeid: String,
    val sex: String,
    val fid: Int,
    val area: String,
    val language: String,
    val create_time: String,
    val reg_type: String,
    val token: AccountToken
)
