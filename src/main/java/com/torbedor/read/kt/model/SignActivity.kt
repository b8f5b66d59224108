package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 签到活动展示
 */
@Keep
data class SignActivity(
    val reSignNum: Int, //补签需要的圈叉
    val signRule: textList, //签到规则
    val reSignRule: String, //补签规则
    val actName: String, //活动名称
    val subtitle: String, //副标题
    val id: Int, //活动id
    val coinNum: Int //圈叉数量
)
