/*
 * Same four paging values as Page2, but in a different declaration order, which changes the order
 * used when destructuring.
 */
package com.torbedor.read.kt.model

data class PageInfo(
    val totalPage: Int,
    val pageSize: Int,
    val currentPage: Int,
    val totalRecord: Int
)
