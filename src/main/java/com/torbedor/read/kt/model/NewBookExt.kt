/*
 * Holds extra book details carried as the nullable ext of NewCommonBookItemBean; popular_count is
 * a String while hot_count is an Int.
 */
package com.torbedor.read.kt.model

data class NewBookExt(
    val author: String,
    val base_price: Int,
    val book_type: Int,
    val chapter_price_unit: Int,
    val corner: Int,
    val custom_pic: String,
    val custom_title: String,
    val fee_unit: Int,
    val full_name: String,
    val hot_count: Int,
    val is_kr_forbid: Boolean,
    val lang: Int,
    val popular_count: String,
    val price_per_unit: Int
)
