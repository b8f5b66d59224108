package com.torbedor.read.kt.rank.model

/**
 * 榜单列表
 *
 */
data class RankBookListBody(
    val page: PageBody?, // 分页信息
    val data: List<BookItemInRankList> // 书籍列表
)
