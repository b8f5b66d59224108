/*
 * Holds one book entry of a ranking list; only bookName can be reassigned.
 */
package com.torbedor.read.kt.rank.model

data class BookItemInRankList(
    val bookId: String, // 书id
    var bookName: String, // 书名
    val popularCount: String?, // 书热度
    val authorName: String, // 作者名
    val picUrl: String,
    val tag: String?
)
