/*
 * Holds the content part of a statistics event and turns it into the JSON string that event models
 * store in their content field; the constants give standard content and content_type values.
 * toJsonStr writes every field as a string and adds the ad fields only when network_request_id is
 * set. It returns an empty string for null input or a failed serialization.
 */
package com.torbedor.read.kt.statistic.model

import json.JsonHelper
import org.json.JSONObject

data class ContentParam @JvmOverloads constructor(
    var content: String?,
    var content_number: Int = 0,
    var content_id: String? = null,
    var content_type: String? = null,
    // 广告事件：网络耗时、请求 id（收益）和收益精度
    var network_response_time: Int = 0,
    var network_request_id: String? = null,
    var change_type: String? = null
) {
    companion object {

        //占位
        const val CONTENT_NONE = "none"

        const val CONTENT_CLOSE = "close"
        const val CONTENT_MORE = "more" //更多
        const val CONTENT_SURE = "sure" // 确定
        const val CONTENT_SIGN_IN = "signIn" //签到
        const val CONTENT_CHANGE = "change" //换一换

        const val CONTENT_READ_TASK = "task" //完成阅读任务

        const val CONTENT_TYPE_NONE = "none"

        const val CONTENT_TYPE_BUTTON = "button"
        const val CONTENT_TYPE_PAGE = "page"
        const val CONTENT_TYPE_CATEGORY = "category"
        const val CONTENT_TYPE_BOOK = "book"
        const val CONTENT_TYPE_LINK = "link"
        const val CONTENT_TYPE_DIAMOND = "diamond"
        const val CONTENT_TYPE_BANNER = "banner"

        /**
         * Example: ContentParam("more", 0, "m1", "button") gives content "more", content_number
         * "1", content_id "m1" and content_type "button", all as string values.
         */
        fun toJsonStr(contentParam : ContentParam?): String {
            return contentParam?.let {
                val map = HashMap<String, String>()
                map["content"] = it.content ?: ""
                // content_number is reported 1-based
                map["content_number"] = "${it.content_number + 1}"
                map["content_id"] = it.content_id ?: ""
                map["content_type"] = it.content_type ?: ""
                // The ad fields are sent only by ad events, which always set network_request_id.
                if (it.network_request_id != null) {
                    map["network_response_time"] = "${it.network_response_time}"
                    map["network_request_id"] = it.network_request_id ?: ""
                    map["change_type"] = it.change_type ?: ""
                }
                // The map is passed through JsonHelper and then re-parsed by JSONObject; any
                // exception in that step returns "" instead of propagating.
                try {
                    JSONObject(JsonHelper().toJson(map)).toString()
                } catch (e: Exception) {
                    ""
                }
            }?:""
        }

    }

}
