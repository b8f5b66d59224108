package com.torbedor.read.kt.model

/**
 * 激励视频看完：isSuccess 为发奖结果，附带今日剩余次数和每日总次数
 */
class EventDoneRewardedVideoAd(val isSuccess: Boolean, val leftWatchCountDay: Int, val dailyAdCount: Int)
