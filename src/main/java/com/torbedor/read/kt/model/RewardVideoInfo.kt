package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 激励视频信息
 */
@Keep
data class RewardVideoInfo(
     val adCountHour:Int, //当前小时的广告次数
     val adCountDay:Int, //当天广告的次数
     val rewardType:Int, //奖励类型
     val rewardCount:Int, //奖励数，根据rewardType来取值
     val adId:Int, //广告Id
     val rewardTotalCountDisplay:Int, //总获取奖励
     val url:String,
     val adAuthority:Boolean, //是否有广告权限
     val adCountLimitToday: Boolean, //今天广告次数是否超限
     val leftAdWatchCountDay:Int // 剩余的可拉取的广告次数
)
