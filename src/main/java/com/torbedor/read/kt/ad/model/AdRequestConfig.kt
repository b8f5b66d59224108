package com.torbedor.read.kt.ad.model

/**
 * @desc:
 *
startShowBreakTime 广告启动时展示时间，超出这个时间，就展示广告
appOpenDisplayTime app_open广告出现，且保持这个时间，再跳转到其他页面
 */
data class AdRequestConfig(
    val refreshAdStrategyTime: Int,
    val hotStartOpenAdTimeOut: Int,
    val coldStartOpenAdTimeOut: Int,
    val hotStartShowAdTimeInterval: Int,
    val startShowBreakTime: Int? = 0,
    val appOpenDisplayTime: Int? = 0,
)
