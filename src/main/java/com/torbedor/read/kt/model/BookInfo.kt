/*
 * Mutable book entry used as a LoadMoreBean; book_name is non-null and the other text fields may
 * be null, while the numbers default to zero.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

class BookInfo : LoadMoreBean() {
    var id = 0
    var book_id: String? = ""
    var book_name = ""
    var book_full_name: String? = ""
    var image_url: String? = ""
    var content: String? = ""
    var jump_url: String? = ""
    var book_type = 0
}
