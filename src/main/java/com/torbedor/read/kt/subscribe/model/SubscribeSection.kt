/*
 * Describes a subscription resource by its id, type and name, together with its book.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeSection(
    val resourceId: String,
    val type: String,
    val resourceName: String,
    val book: SubscribeBook
)
