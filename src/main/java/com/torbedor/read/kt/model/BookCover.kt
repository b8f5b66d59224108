/*
 * Serializable pair of a book id, kept as a string, and its cover picture url.
 */
package com.torbedor.read.kt.model

import java.io.Serializable

data class BookCover(val book_id:String,val pic_url:String):Serializable
