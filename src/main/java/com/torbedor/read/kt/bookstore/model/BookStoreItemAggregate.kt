/*
 * Parses an aggregate store card from JSON. It fills the shared base context first, then the
 * resource fields. When a nested book object exists, it is built as a rank book with the same
 * context, and that book's id becomes mBookID.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

class BookStoreItemAggregate : BookStoreItemBase() {

    var resourceId: Int = 0
    var resourceName: String? = null
    var type: String? = null
    var book: BookStoreItemRankBook? = null //卡片数据
    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        resourceId = jsonObject.optInt("resourceId")
        resourceName = jsonObject.optString("resourceName")
        // The qualified receiver is needed because the parameter named type shadows this property.
        this@BookStoreItemAggregate.type = jsonObject.optString("type")
        jsonObject.optJSONObject("book")?.let {
            book = BookStoreItemRankBook().apply {
                buildFrom(it, type, style, rankName, rankId, position)
            }
        }
        // Without a nested book, mBookID is set to the empty string rather than left null.
        mBookID = if(book != null) book!!.bookId.toString() else ""
    }
}
