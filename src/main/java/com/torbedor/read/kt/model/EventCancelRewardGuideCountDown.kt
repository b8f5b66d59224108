package com.torbedor.read.kt.model

/**
 * 取消翻页激励引导的倒计时
 *
 */
class EventCancelRewardGuideCountDown
