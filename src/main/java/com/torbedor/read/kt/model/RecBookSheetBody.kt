/*
 * Holds nullable recommendations and a nullable button description.
 */
package com.torbedor.read.kt.model

data class RecBookSheetBody(
        var book_recommend_get: List<RecBookSheetItem>?,
        var btnDesc: BtnDesc?
) {
    /**
     * A null list counts as empty and returns false.
     */
    fun hasRecBook() = book_recommend_get?.isNotEmpty() == true
}
