/*
 * Wraps a possibly null list of tags as an item of type 2.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.Tag

data class BookModelItemTag(
        val tags: List<Tag>?) : IBookModelItem {
    override val type: Int
        get() = 2
}
