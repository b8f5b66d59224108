package com.torbedor.read.kt.statistic.model

import json.JsonSerializer
import org.json.JSONObject

data class ContentParam(
    var content: String?,
    var content_number: Int = 0,
    var content_id: String?,
    var content_type: String?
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
         * Returns an empty string for a null argument or when serialization fails, so callers
         * never get null.
         */
        fun toJsonStr(contentParam : ContentParam?): String {
            return contentParam?.let {
                // Every value is a string, including the number, so the JSON holds
                // "content_number":"1" rather than a numeric 1.
                val map = HashMap<String, String>()
                map["content"] = it.content ?: ""
                // content_number is reported 1-based
                map["content_number"] = "${it.content_number + 1}"
                map["content_id"] = it.content_id ?: ""
                map["content_type"] = it.content_type ?: ""
                try {
                    // Re-parsing through JSONObject normalizes the serializer output; key order
                    // follows JSONObject, not insertion.
                    JSONObject(JsonSerializer().toJson(map)).toString()
                } catch (e: Exception) {
                    ""
                }
            }?:""
        }

    }

}
