/*
 * Nullable start and interval chapter numbers configuring in-book recommendations.
 */
package com.torbedor.read.kt.model

data class ChapterRecommendConfig(
    val start_chapter: Int?,
    val interval_chapter: Int?
)
