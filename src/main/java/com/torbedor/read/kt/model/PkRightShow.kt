package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * @description 个人页面PK卡片右侧展示内容
 */
@Keep
data class PkRightShow(
        val content: String,//文案
        val imgUrl: String//图片url
)
