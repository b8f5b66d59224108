/*
 * Base parser for store items: it copies the list context (type, style, rank name and id,
 * position) into the inherited bean fields, which each subclass here does first through super
 * before reading its own keys.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean

import org.json.JSONObject

open class BookStoreItemBase : BaseStoreItemBean(), IDataBuilder {
    /**
     * 书籍 ID 的字符串形式，书籍类子项解析时填入
     */
    @JvmField
    var mBookID: String? = null


    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String,
                           rankId: String, position: Int) {
        mStyle = style
        mRankStyle = style
        mRankType = type
        mRankName = rankName
        mRankID = rankId
        mDataPosition = position
    }

}
