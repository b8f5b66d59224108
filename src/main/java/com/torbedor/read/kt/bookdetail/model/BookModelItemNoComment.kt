package com.torbedor.read.kt.bookdetail.model

/**
 * Defines the Item (type) of "No Comment" Item (type).
 */
class BookModelItemNoComment : IBookModelItem {
    /**
     * A getter with no backing field, so this item always reports TYPE_ITEM_NO_COMMENT regardless
     * of instance state.
     */
    override val type: Int
        get() = TYPE_ITEM_NO_COMMENT
}
