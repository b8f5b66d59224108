package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 开屏广告配置
 * @property displayCount 展示次数
 * @property hotStartLimitTime 热启动间隔
 * @property displayTime 展示时长
 * @property openScreenTimeOut 开屏超时时间
 * @property google_adId_android 谷歌开屏广告 id
 */
@Keep
data class AdOpenScreeConfigBean(
    val displayCount: Int,
    val hotStartLimitTime: Int,
    val displayTime: Int,
    val openScreenTimeOut: Int,
    val google_adId_android: String?
)
