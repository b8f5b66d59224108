/*
 * Carries a book's pricing and status fields, all as non-null strings, under item type 6.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemStatus(
        val price: String,
        val discountPrice: String,
        val endTime: String,
        val status: String,
        val wordsCount: String,
        val addedTime: String) : IBookModelItem {
    override val type: Int
        get() = 6
}
