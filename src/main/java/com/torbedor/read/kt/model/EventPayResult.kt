/*
 * Reports a payment's status code and payWay, and can read a tip out of optional JSON in infoJson,
 * which is set after construction. Only status 0 (SUCCESS) makes isSuccess true.
 */
package com.torbedor.read.kt.model

import org.json.JSONObject

class EventPayResult(val status: Int, val payWay: Int) {
    companion object {
        const val SUCCESS = 0
        const val CANCEL = 1
        const val FAILED = 2

        // 额外信息
        const val INFO_TYPE = "infoType"
        const val INFO_TYPE_VIP_SUCCESS = "vipSuccessTip"
        const val INFO_TYPE_VIP_SUCCESS_TIP_KEY = "desc"
    }

    var infoJson: String? = null

    val isSuccess: Boolean
        get() = status == SUCCESS

    /**
     * Returns null when infoJson is null, blank or unparsable, or when its infoType is not
     * vipSuccessTip. If the type matches but the desc key is missing, optString returns an empty
     * string, not null.
     */
    fun getVipSuccessTip(): String? {
        infoJson?.let {
            if (!it.isBlank()) {
                try {
                    val jsonObject = JSONObject(it)
                    val infoType = jsonObject.optString(INFO_TYPE)
                    if (infoType == INFO_TYPE_VIP_SUCCESS) {
                        return jsonObject.optString(INFO_TYPE_VIP_SUCCESS_TIP_KEY)
                    }
                } catch (e: Exception) {
                }
            }
        }
        return null
    }
}
