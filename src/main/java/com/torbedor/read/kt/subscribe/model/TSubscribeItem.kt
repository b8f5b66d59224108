/*
 * Holds one subscription option's tip texts, button text and subScribedId, all non-null strings.
 */
package com.torbedor.read.kt.subscribe.model

data class TSubscribeItem(
    val tipTop: String,
    val tip1: String,
    val tip2: String,
    val tip3: String,
    val buttonTip: String,
    val subScribedId: String
)
