/*
 * Carries the books section heading as item type 6, defaulting to an empty title.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailBooksTop(
        val book_title: String = ""
) : BaseReadMissionDetailItem(6)
