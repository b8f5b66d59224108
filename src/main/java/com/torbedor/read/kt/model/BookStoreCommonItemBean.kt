/*
 * Holds one bookstore entry and fills it from a JSON object with the org.json opt getters, which
 * do not throw on missing keys.
 */
package com.torbedor.read.kt.model

import org.json.JSONObject
import kotlin.jvm.JvmStatic

class BookStoreCommonItemBean {
    var order_id: Int = 0
    var id: Int = 0
    var name: String? = null
    var link_url: String? = null
    var pic_url: String? = null
    /**
     * buildFrom never sets tag, so it stays null after parsing. Missing "id" or "order_id" keys
     * leave those fields at 0.
     */
    var tag: String? = null

    companion object {
        @JvmStatic
        fun buildFrom(jsonObject: JSONObject): BookStoreCommonItemBean {
            return BookStoreCommonItemBean().apply {
                id = jsonObject.optInt("id")
                name = jsonObject.optString("name")
                link_url = jsonObject.optString("link_url")
                pic_url = jsonObject.optString("pic_url")
                order_id = jsonObject.optInt("order_id")
            }
        }
    }
}
