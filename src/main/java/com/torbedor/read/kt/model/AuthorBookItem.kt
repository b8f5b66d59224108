/*
 * Holds one book by an author as a LoadMoreBean item; text fields may be null but default to
 * empty, and book_id defaults to zero.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

data class AuthorBookItem(
    val author_name: String? = "",//作者名字
    val book_id: Int = 0,//书id
    val book_name: String? = "",//书名
    val desc: String? = "",//描述
    val pic_url: String? = "",//封面url
    val read_uv: String? = "",
    val categorys: String? = ""//分类
) : LoadMoreBean()
