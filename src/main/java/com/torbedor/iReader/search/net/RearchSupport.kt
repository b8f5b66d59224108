package com.torbedor.iReader.search.net

import androidx.annotation.Keep

/**
 * One suggestion of the search box: the suggested text and its kind ("author", "book" or "word").
 */
@Keep
data class RearchSupport (
    val type: String,
    val value: String
)
