/*
 * Serializable paging metadata with snake_case fields: current page, current size, page count and
 * record count.
 */
package com.torbedor.read.kt.model

import java.io.Serializable

data class Page(
    val current_page: Int,
    val current_size: Int,
    val page_count:Int,
    val record_count: Int
): Serializable
