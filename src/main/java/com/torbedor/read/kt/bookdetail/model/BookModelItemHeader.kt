package com.torbedor.read.kt.bookdetail.model

/**
 * Defines the Item (type) of book base model
 * TODO: not good way, "header" does not reflect what is the item really functioning
 */
class BookModelItemHeader : IBookModelItem {
    /**
     * A getter with no backing field, so every instance reports TYPE_HEADER and the type cannot
     * drift per instance.
     */
    override val type: Int
        get() = TYPE_HEADER
}
