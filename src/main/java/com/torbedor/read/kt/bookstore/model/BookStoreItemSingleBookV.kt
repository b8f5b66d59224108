/*
 * Parses a vertical single-book entry whose JSON uses generic keys: value as book id, text as
 * name, image as cover. Author, description and book_type come from the nested ext object only
 * when it exists, otherwise bookType stays -1.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

class BookStoreItemSingleBookV : BookStoreItemBase() {
    var bookId: Int = 0
    var bookName: String? = null
    var picUrl: String? = null
    var author: String? = null
    var score: String? = null
    var description: String? = null
    var bookType:Int = -1

    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        bookId = jsonObject.optInt("value")
        try {
            // Formats to one decimal place, so 7.86 becomes "7.9"; a missing score gives NaN from
            // optDouble, which formats as "NaN".
            score = String.format("%.1f", jsonObject.optDouble("score"))
        } catch (e: Exception) {

        }
        picUrl = jsonObject.optString("image")
        bookName = jsonObject.optString("text")
        jsonObject.optJSONObject("ext")?.let {
            description = it.optString("description")
            author = it.optString("author")
            bookType = it.optInt("book_type")
        }
    }

}
