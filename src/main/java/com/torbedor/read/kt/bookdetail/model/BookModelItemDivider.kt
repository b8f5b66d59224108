/*
 * Spacer item whose index keeps otherwise identical dividers unequal as data objects.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemDivider(val index: Int) : IBookModelItem {
    override val type: Int get() = 4//空白item
}
