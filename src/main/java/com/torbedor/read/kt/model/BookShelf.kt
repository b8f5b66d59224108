/*
 * Holds the bookshelf show_dot value as an Int, which is zero when not given.
 */
package com.torbedor.read.kt.model

data class BookShelf(val show_dot:Int = 0)
