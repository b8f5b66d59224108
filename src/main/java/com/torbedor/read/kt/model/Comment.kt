/*
 * Holds book comments with an author id and page info; has_comment defaults to true.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment

data class Comment(
    val author_id: String,
    val data: List<BookModelItemComment>?,
    val page: PageInfoBean,
    var has_comment: Boolean? = true
)
