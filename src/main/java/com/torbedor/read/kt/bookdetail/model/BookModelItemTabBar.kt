package com.torbedor.read.kt.bookdetail.model

/**
 * Defines the tab bar that is used for scrolling (and switching) among views in different book sections.
 */
class BookModelItemTabBar : IBookModelItem {
    /**
     * A getter with no backing field, so this item always reports TYPE_ITEM_TAB_BAR whatever the
     * instance.
     */
    override val type: Int
        get() = TYPE_ITEM_TAB_BAR
}
