/*
 * Groups a titled list of books with a moreId string, all non-null.
 */
package com.torbedor.read.kt.subscribe.model

data class TSubscribeBookBody(
    val title: String,
    val moreId: String,
    val book: List<TBookForSubscribe>
)
