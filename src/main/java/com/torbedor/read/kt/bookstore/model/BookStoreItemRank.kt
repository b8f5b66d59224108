/*
 * Parses a ranking entry: it reads the ranking's ids, name and type fields, then turns each object
 * in the bookList array into a rank book carrying the same type, style, rank and position context.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

class BookStoreItemRank : BookStoreItemBase() {
    var rankingRuleId: Int = 0 //排行榜ID（用于请求数据）
    var rankingId: Int = 0 // 榜单ID
    var rankingName: String? = null //排行榜名字
    var rankingType: String? = null //排行榜的分类
    var rankingTypeName: String? = null //排行榜的分类的名字
    var isSelected = false
    var bookList: MutableList<BookStoreItemRankBook>? = null
    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        rankingRuleId = jsonObject.optInt("rankingRuleId")
        rankingId = jsonObject.optInt("rankingId")
        rankingName = jsonObject.optString("rankingName")
        rankingType = jsonObject.optString("rankingType")
        rankingTypeName = jsonObject.optString("rankingTypeName")
        // The list is replaced by a fresh empty list on every call, so a missing bookList array
        // leaves it empty rather than null.
        bookList = mutableListOf()
        jsonObject.optJSONArray("bookList")?.let {
            for (index: Int in 0 until it.length()) {
                val item = it.optJSONObject(index)
                bookList?.let { list ->
                    val bookStoreItemRankBook = BookStoreItemRankBook()
                    // Every book gets the parent's position argument, not its own index in the
                    // array.
                    bookStoreItemRankBook.buildFrom(item, type, style, rankName, rankId, position)
                    list.add(bookStoreItemRankBook)
                }
            }
        }
    }
}
