/*
 * Pairs an author name with a nullable list of book items.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

data class RecommendItemOnAuthorBook(
    val data: List<RecommendItemV2>?,
    val author_name: String
) : LoadMoreBean()
