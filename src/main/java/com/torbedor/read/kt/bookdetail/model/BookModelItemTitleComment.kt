/*
 * Holds a comment section title with optional action text, list item type 8.
 */
package com.torbedor.read.kt.bookdetail.model

/**
 * 评论标题
 * */
data class BookModelItemTitleComment(
    val title: String,
    val actionText: String?,
) : IBookModelItem {
    override val type: Int
        get() = 8
    var newCommentPosition = 0
}
