/*
 * Holds one recommended book's fields as an item of type 16.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemRecommend(
        val bookId: String,
        val bookName: String,
        val author: String?,
        val desc: String?,
        val score: Float,
        val coverUrl: String?,
        val hotCount: String?) : IBookModelItem {
    /**
     * A body getter, not a constructor field, so equals and copy ignore it.
     */
    override val type: Int
        get() = 16
}
