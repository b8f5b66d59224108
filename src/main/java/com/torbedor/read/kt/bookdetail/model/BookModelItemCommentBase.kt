package com.torbedor.read.kt.bookdetail.model

/**
 * Common parent of the comment and trial-content rows; each subclass gives its own type.
 */
abstract class BookModelItemCommentBase : IBookModelItem
