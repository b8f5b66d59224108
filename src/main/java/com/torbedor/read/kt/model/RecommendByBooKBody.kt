/*
 * Pairs a Page2 value with a nullable list of recommended book items.
 */
package com.torbedor.read.kt.model

data class RecommendByBooKBody(
    val page: com.torbedor.read.kt.model.Page2,
    val data: List<RecommendByBooKItem>?
)
