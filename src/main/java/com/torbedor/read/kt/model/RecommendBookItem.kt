/*
 * Describes one recommended book; each field defaults to an empty string or zero.
 */
package com.torbedor.read.kt.model

data class RecommendBookItem(
    val author_name:String? = "",
    val book_id:Int = 0,
    val book_name:String = "",
    val desc:String? = "",
    val pic_url:String? = ""
)
