package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.iReader.app.PATH
import bookholder.BookHolder
import bookholder.BookExtra

/**
 * Keep stops the class and its field names from being renamed or stripped.
 */
@Keep
data class RecommendBookOnShelf(
    val bookId: Int,
    val bookName: String,
    val bookType: Int,
    val testPosition: Int,
    val testId: Int
) {
    fun toBookHolder(): BookHolder {
        return BookHolder().apply {
            id = bookId
            name = bookName
            // The file name is bookName followed by ".ebk3" when bookType is 0 and ".epub" for any
            // other type, placed under PATH.getBooksDir().
            path = PATH.getBooksDir() + bookName+ if(bookType == 0) ".ebk3" else ".epub"
            coverPath = PATH.getCoverJpgPath(bookName)
            type = bookType
            id = bookId
            source = 5
            extra = BookExtra()
        }
    }
}
