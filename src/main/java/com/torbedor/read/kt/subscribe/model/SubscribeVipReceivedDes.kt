/*
 * Holds a nullable description together with an integer amount.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeVipReceivedDes(val desc: String?, val amount: Int)
