/*
 * Wraps several comments as a single item with type code 13.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemCommentList(val list: List<BookModelItemComment>) : BookModelItemCommentBase() {
    override val type: Int get() = 13
}
