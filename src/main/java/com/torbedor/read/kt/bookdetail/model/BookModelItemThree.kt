/*
 * Wraps a list of RecommendItem as an item of type 5; marked deprecated.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RecommendItem

@Deprecated("")
data class BookModelItemThree(val list: List<RecommendItem>) : IBookModelItem {
    override val type: Int
        get() = 5
}
