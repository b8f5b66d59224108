/*
 * Bundles subscribed items, subscribable items and the book list into one body.
 */
package com.torbedor.read.kt.subscribe.model

data class TSubscribeBundleBody(
    val subscribedItem: List<TSubscribedItem>,
    val subscribeItem: List<TSubscribeItem>,
    val bookList: TSubscribeBookBody
)
