/*
 * Holds a subscription's description, price and currency strings and an integer period type.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeSuccessData(
    val desc: String,
    val price: String,
    val currency: String,
    val periodType: Int
)
