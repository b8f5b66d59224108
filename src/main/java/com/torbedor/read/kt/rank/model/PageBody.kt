package com.torbedor.read.kt.rank.model

/**
 * Plain paging values with no checks, so a page index of zero or one beyond totalPage is not
 * rejected.
 */
data class PageBody(
    val currentPage: Int, // 当前页
    val totalRecord: Int, // 全部记录总数
    val pageSize: Int, // 每页包含记录数
    val totalPage: Int, // 全部页数
)
