/*
 * Paging metadata with current page, page size, total records and total pages.
 */
package com.torbedor.read.kt.model

data class Page2(
        val currentPage: Int,
        val pageSize: Int,
        val totalRecord: Int,
        val totalPage: Int
)
