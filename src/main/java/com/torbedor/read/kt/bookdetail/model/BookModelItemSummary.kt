/*
 * Holds a book's summary fields as an item of type 1, plus a mutable flag for whether its
 * description is expanded.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import com.torbedor.read.kt.model.Author

data class BookModelItemSummary(
        val bookName: String?,
        val authors: List<Author>?,
        val authorAvatar: String,
        val hotCount: String?,
        val desc: String,
        val chapterCount: Int,
        val score: Float,
        val isComplete: Boolean,
        val delayInfo: DelayInfo? = null,
) : IBookModelItem {

    /**
     * Joins author names with ", "; gives an empty string when authors is null.
     */
    val authorString: String
        get() = authors?.joinToString { it.name } ?: ""

    override val type: Int
        get() = 1

    var isExpandedDesc = false
}
