/*
 * Describes one recommended book; copy() rebuilds it from the same field values.
 */
package com.torbedor.read.kt.model

data class RecommendByBooKItem(
    val display_book_name: String,
    val book_type: Int,
    val lang: Int?,
    val chapter_count: Int?,
    val pic_url: String,
    val book_id: Int,
    val tag: String?,
) {
    fun copy(): RecommendByBooKItem {
        // Arguments follow declaration order, so the new instance references the same strings.
        return RecommendByBooKItem(display_book_name, book_type, lang, chapter_count, pic_url, book_id, tag)
    }
}
