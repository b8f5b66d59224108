/*
 * Wraps a nullable list of book tags; the Keep annotation stops code shrinking from removing or
 * renaming the class.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class BookInfoTag(
    val bookInfo: List<BookTag>?
)
