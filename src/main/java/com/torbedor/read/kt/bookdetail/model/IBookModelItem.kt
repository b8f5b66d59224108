package com.torbedor.read.kt.bookdetail.model

/**
 * Defines the minimic shared attributes of all items in the book-detail list.
 */
interface IBookModelItem {
    /**
     * Must be one of the TYPE_ constants in BookDetailModel.kt; the list tells items apart by this
     * value alone.
     */
    val type: Int
}
