/*
 * Holds one saved card: token, number, card type and a mutable time.
 */
package com.torbedor.read.kt.topup.model

data class FenmeNoItem(
    val token: String,
    val number: String,
    val cardType: Int,
    var time: Long
)
