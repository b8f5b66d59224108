package com.torbedor.read.kt.statistic.model

import java.io.Serializable

/**
 * 页面事件上报——》模型
 */
data class PageEventParam(
    val page_type : String = "freq",
    var page_key: String? = "",
    var page: String? = "",
    var page_number : Int = 0
) : Serializable
