package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean

import org.json.JSONObject

open class BookStoreItemBase : BaseStoreItemBean(), IDataBuilder {


    /**
     * Copies the list context onto the item so every subclass carries the same rank and position
     * metadata; subclasses call this first.
     */
    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String,
                           rankId: String, position: Int) {
        mStyle = style
        // The one style value fills both the display style and the rank style.
        mRankStyle = style
        mRankType = type
        mRankName = rankName
        mRankID = rankId
        mDataPosition = position
    }

}
