/*
 * Paging state that defaults to page 1 of 1 with 10 records; only current_page and page_count can
 * be reassigned.
 */
package com.torbedor.read.kt.model

data class CategoryDetailPage(
    val record_count: Int = 10,
    var current_page: Int = 1,
    val current_size: Int = 10,
    var page_count: Int = 1,
)
