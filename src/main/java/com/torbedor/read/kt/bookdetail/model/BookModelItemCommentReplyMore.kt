/*
 * Deprecated item pairing a moreCount value with a CommentBean, reported under type code 11.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.iReader.nativeBookStore.model.CommentBean

@Deprecated("not useful from now on")
data class BookModelItemCommentReplyMore(
        val moreCount: Int,
        val commentBean: CommentBean
) : IBookModelItem {
    override val type: Int get() = 11
}
