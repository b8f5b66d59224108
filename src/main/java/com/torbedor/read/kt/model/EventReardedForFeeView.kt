package com.torbedor.read.kt.model

/**
 * 激励视频奖励已发放，付费视图刷新代金券余额
 */
class EventReardedForFeeView(val isReaded: Boolean)
