/*
 * Holds one subscribed item's details as read-only strings, compared by value.
 */
package com.torbedor.read.kt.subscribe.model

data class TSubscribedItem(
    val subscribeTitle: String,
    val expireData: String,
    val availableThisWeek: String,
    val hasGetCount: String,
    val subScribedId: String
)
