/*
 * Holds one recommended book's fields, plus a mutable position kept outside the data-class
 * constructor.
 */
package com.torbedor.read.kt.model

data class RecommendItem(
    val book_id: String,
    val book_name: String,
    val book_full_name: String,
    val book_type: Int,
    val chapter_count: Int,
    val complete_state: String,
    val coupon_day: Int,
    val coupon_discount: Int,
    val coupon_key: String?,
    val has_coupon: Int,

    var is_draw: Boolean = false,
    val pic_url: String?,
    val score: Float,
    val popular_count: String?,
    val desc: String?,
    val author: String?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and copies start at
     * 0.
     */
    var index: Int = 0

    // book_type 为 0 时视为 ebk3 书籍
    fun isEbk3Book(): Boolean {
        return book_type == 0
    }
}
