/*
 * Wraps a list of recommended books; the list itself may be null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class AuthorBookData(
    val recommend_books: List<RecommendItemV2>?,
)
