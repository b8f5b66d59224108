package com.torbedor.read.kt.model

/**
 * @description 书籍推荐接口
 */
data class RecommendBody(
    val data: MutableList<RecommendItem>?,
    val author_book: MutableList<AuthorBookItem>?,
    val comment_count: Int = 0,
    val author_book_count: Int? = 0
)
