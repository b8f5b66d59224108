/*
 * Holds one book's name, cover and id, all as non-null strings.
 */
package com.torbedor.read.kt.subscribe.model

data class TBookForSubscribe(
    val bookName: String,
    val bookCover: String,
    val bookId: String
)
