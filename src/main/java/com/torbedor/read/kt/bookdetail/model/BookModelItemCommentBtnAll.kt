/*
 * Deprecated button item holding a label, a has-comments flag and the first comment position.
 */
package com.torbedor.read.kt.bookdetail.model

@Deprecated("not useful from now on")
class BookModelItemCommentBtnAll(val text: String, val hasComments: Boolean = false, val firstCommentPosition: Int) : IBookModelItem {
    override val type: Int get() = 12
}
