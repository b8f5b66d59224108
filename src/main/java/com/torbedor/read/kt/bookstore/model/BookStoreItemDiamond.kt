/*
 * Parses a diamond store entry. After the base context fields it reads id, name, link and picture
 * URLs and order id from flat keys; a missing key gives 0 from optInt or an empty string from
 * optString.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

class BookStoreItemDiamond : BookStoreItemBase() {

    var id: Int = 0
    var name: String? = null
    var picUrl: String? = null
    var linkUrl: String? = null
    var orderId: Int = 0

    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        id = jsonObject.optInt("id")
        name = jsonObject.optString("name")
        linkUrl = jsonObject.optString("linkUrl")
        picUrl = jsonObject.optString("picUrl")
        orderId = jsonObject.optInt("orderId")
    }
}
