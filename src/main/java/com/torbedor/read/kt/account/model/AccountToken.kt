/*
 * Holds a token as a DesKey string and a Data string.
 */
package com.torbedor.read.kt.account.model

data class AccountToken(
    val DesKey: String,
    val Data: String
)
