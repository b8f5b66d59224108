package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * @description 个人页面卡片的点亮/未点亮标题
 */
@Keep
data class PkMineTitleShow(
        val vipStatus: Int,//vip点亮状态
        val content: String//标题
)
