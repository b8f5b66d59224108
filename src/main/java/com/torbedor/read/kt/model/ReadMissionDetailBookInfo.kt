/*
 * Holds one book's id, chapter count, fee unit and picture URL as item type 7.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailBookInfo(
        val book_id: String,
        val chapter_count: String,
        val fee_unit: String,
        val pic_url: String
) : BaseReadMissionDetailItem(7)
