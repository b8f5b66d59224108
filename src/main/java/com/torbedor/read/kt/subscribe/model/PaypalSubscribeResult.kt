/*
 * Pairs an integer status with the success details of a PayPal subscription.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeResult(val status: Int, val successData: PaypalSubscribeSuccessData)
