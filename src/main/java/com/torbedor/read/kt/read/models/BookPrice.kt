/*
 * Plain pricing record; @Keep stops code shrinking from renaming or removing its snake_case
 * fields.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

@Keep
data class BookPrice(
    val fee_unit: Int,
    val word_count: Long,
    val free_chapter_count: Int,
    val base_price: Int,
    val price_per_unit: Int,
    val chapter_price_unit: Int,
    val type: Int
)
