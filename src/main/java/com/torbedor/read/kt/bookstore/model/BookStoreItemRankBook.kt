/*
 * Parses one book inside a ranking or aggregate card: it reads the numeric bookId, mirrors it into
 * the string mBookID, and reads name, cover URL and tag; a missing bookId gives 0 and so mBookID
 * "0".
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

class BookStoreItemRankBook : BookStoreItemBase() {
    var bookId: Int = 0
    var bookName: String? = null
    var picUrl: String? = null
    var tag: String? = null

    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        bookId = jsonObject.optInt("bookId")
        mBookID = bookId.toString()
        bookName = jsonObject.optString("bookName")
        picUrl = jsonObject.optString("picUrl")
        tag = jsonObject.optString("tag")
    }
}
