/*
 * Holds a subscribed book's id, name, picture URL and tag.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeBook(
    val bookId: Int,
    val bookName: String,
    val picUrl: String,
    val tag: String//标签
)
