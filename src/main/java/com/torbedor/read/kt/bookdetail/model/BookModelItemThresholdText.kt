package com.torbedor.read.kt.bookdetail.model

/**
 * Text row at the end of the trial content, telling the user to pull to enter the reader.
 */
class BookModelItemThresholdText(private val text: String) : IBookModelItem {
    override val type: Int
        get() = TYPE_ITEM_THRESHOLD_TEXT

    fun getText(): String = text
}
