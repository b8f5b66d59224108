package com.torbedor.read.kt.model

/**
 * 读本内章后推荐-数据实体
 */
data class ChapterRecommendBody(
    val conf: ChapterRecommendConfig?,
    var data: List<RecommendBookItem>?
)
