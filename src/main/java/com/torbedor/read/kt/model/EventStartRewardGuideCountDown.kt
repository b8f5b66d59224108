package com.torbedor.read.kt.model

/**
 * 开始翻页激励引导的倒计时
 *
 */
class EventStartRewardGuideCountDown
