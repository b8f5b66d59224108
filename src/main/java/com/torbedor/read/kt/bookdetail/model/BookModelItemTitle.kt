/*
 * Wraps a single title string as an item of type 3.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemTitle(val title: String) : IBookModelItem {
    override val type: Int
        get() = 3
}
